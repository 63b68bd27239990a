package com.privirel.shoppingplantform.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Receives a loaded bitmap together with the view it was requested for.
 */
public interface ImageCallback {
	public abstract void onImageLoaded(ImageView imageView, Bitmap bitmap);
}
