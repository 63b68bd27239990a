/*
 * Runs one download off the main thread. It opens the URL through NetUtil, decodes and closes the
 * stream, then stores a soft reference in the loader's shared cache keyed by URL. Last, it posts
 * the result to the handler.
 */
package com.privirel.shoppingplantform.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 * 下载图片，放入缓存后交给handler
 */
class ImageDownloadThread extends Thread {
	final ImageLoader loader;
	private final String url;
	private final Handler handler;

	ImageDownloadThread(ImageLoader loader, String url, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		InputStream inputStream = NetUtil.openStream(url);
		if (inputStream != null) {
			bitmap = BitmapFactory.decodeStream(inputStream);
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null) {
			loader.cache.put(url, new SoftReference<Bitmap>(bitmap));
		}
		// Posted even when opening or decoding failed, so the handler then sees a null obj.
		Message msg = handler.obtainMessage();
		msg.obj = bitmap;
		handler.sendMessage(msg);
	}
}
