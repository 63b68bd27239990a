/*
 * Image-load callback for ProductSimpleAdapter rows; when a picture arrives it is set on the
 * ImageView the loader passes back, replacing whatever that view showed.
 */
package com.privirel.shoppingplantform.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privirel.shoppingplantform.image.ImageCallback;

class ProductSimpleImageCallback implements ImageCallback {
	
	final ProductSimpleAdapter adapter;
	
	ProductSimpleImageCallback(ProductSimpleAdapter productSimpleAdapter) {
		this.adapter = productSimpleAdapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap imageBitmap) {
		imageView.setImageBitmap(imageBitmap);                          //设置图片
	}

}
