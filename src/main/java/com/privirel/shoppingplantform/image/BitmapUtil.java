/*
 * Static helpers: a two-pass file decode that downsamples by powers of two, and a filtered resize
 * to an exact width and height.
 */
package com.privirel.shoppingplantform.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

	/**
	 * 按边长采样读取图片，宽高都不小于size
	 */
	public static Bitmap decodeBitmap(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while both halved sides stay at least size; a 1000x800 file with size
		// 200 stops at 4 and decodes 250x200.
		while (options.outWidth / (sample * 2) >= size
				&& options.outHeight / (sample * 2) >= size) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 缩放到指定宽高
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
