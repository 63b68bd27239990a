/*
 * Callback for OrderAdapter image loads: it puts the delivered bitmap into the ImageView passed
 * along with it.
 */
package com.privirel.shoppingplantform.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privirel.shoppingplantform.image.ImageCallback;

class ImageLoadCallback implements ImageCallback {
	final OrderAdapter owner;

	/**
	 * 持有owner对象引用
	 */
	ImageLoadCallback(OrderAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
