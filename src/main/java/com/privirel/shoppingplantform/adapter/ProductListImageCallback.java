/*
 * Image-load callback for ProductListAdapter rows; when a picture arrives it is set straight on
 * the ImageView the loader passes back.
 */
package com.privirel.shoppingplantform.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privirel.shoppingplantform.image.ImageCallback;

class ProductListImageCallback implements ImageCallback {
	
	final ProductListAdapter adapter;
	
	ProductListImageCallback(ProductListAdapter productListAdapter) {
		this.adapter = productListAdapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap imageBitmap) {
		imageView.setImageBitmap(imageBitmap);
	}

}
