package com.privirel.shoppingplantform.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Returns a live bitmap from a soft-reference cache keyed by URL. For an uncached URL, it decodes
 * a file on external storage named like the URL's last path segment. Otherwise it starts a
 * download thread whose handler delivers the result to the callback, and returns null for now. A
 * URL whose cached entry has been cleared skips the file lookup and goes straight to download.
 */
public class ImageLoader {
	HashMap<String, SoftReference<Bitmap>> cache = null;

	public ImageLoader() {
		cache = new HashMap<String, SoftReference<Bitmap>>();
	}

	public Bitmap loadBitmap(ImageView imageView, String url,
			ImageCallback callback) {
		Bitmap bitmap = null;
		if (cache.containsKey(url)) {
			bitmap = cache.get(url).get();
			if (bitmap != null)
				return bitmap;
		} else {
			String filename = url.substring(url.lastIndexOf("/") + 1);
			File[] files = new File("/mnt/sdcard/test/").listFiles();
			if (files != null) {
				int i = 0;
				for (; i < files.length; i++) {
					if (filename.equals(files[i].getName())) {
						break;
					}
				}
				if (i < files.length) {
					bitmap = BitmapFactory
							.decodeFile("/mnt/sdcard/test/" + filename);
					return bitmap;
				}
			}
		}
		ImageHandler imageHandler = new ImageHandler(this, callback, imageView);
		Thread thread = new ImageDownloadThread(this, url, imageHandler);
		thread.start();
		return bitmap;
	}
}
