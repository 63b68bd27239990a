/*
 * Image-load callback used with NewOrderAdapter; when an image arrives it is set directly on the
 * ImageView the loader hands back.
 */
package com.privirel.shoppingplantform.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privirel.shoppingplantform.image.ImageCallback;

class BitmapViewCallback implements ImageCallback {
	
	final NewOrderAdapter adapter;
	
	BitmapViewCallback(NewOrderAdapter newOrderAdapter) {
		this.adapter = newOrderAdapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap imageBitmap) {
		imageView.setImageBitmap(imageBitmap);
	}

}
