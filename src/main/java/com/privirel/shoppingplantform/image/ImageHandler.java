package com.privirel.shoppingplantform.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Runs on the handler's thread and passes the bitmap carried in the message's obj to the callback,
 * along with the requesting view. A null callback drops the result.
 */
class ImageHandler extends Handler {
	final ImageLoader loader;
	private final ImageCallback callback;
	private final ImageView target;

	ImageHandler(ImageLoader imageLoader, ImageCallback imageCallback,
			ImageView imageView) {
		loader = imageLoader;
		callback = imageCallback;
		target = imageView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (callback != null)
			callback.onImageLoaded(target, (Bitmap) msg.obj);
	}
}
