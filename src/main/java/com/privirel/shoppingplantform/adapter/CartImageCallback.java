/*
 * Loader callback for cart rows that shows the loaded bitmap in whichever ImageView the loader
 * passes back, so it needs no row position.
 */
package com.privirel.shoppingplantform.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privirel.shoppingplantform.image.ImageCallback;

class CartImageCallback implements ImageCallback {
	final CartAdapter adapter;

	CartImageCallback(CartAdapter cartAdapter) {
		this.adapter = cartAdapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap imageBitmap) {
		imageView.setImageBitmap(imageBitmap);
	}
}
