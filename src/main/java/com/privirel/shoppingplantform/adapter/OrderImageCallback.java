/*
 * Image-load callback for order rows; when a picture arrives it is set directly on the ImageView
 * the loader passes back.
 */
package com.privirel.shoppingplantform.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privirel.shoppingplantform.image.ImageCallback;

class OrderImageCallback implements ImageCallback {
	final OrderListAdapter adapter;
	OrderImageCallback(OrderListAdapter orderListAdapter) {
		this.adapter = orderListAdapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap imageBitmap) {
		 imageView.setImageBitmap(imageBitmap);
	}
}
