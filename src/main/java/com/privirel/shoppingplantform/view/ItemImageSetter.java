/*
 * Image-load callback that sets each finished bitmap directly on the ImageView that came with it,
 * whichever view of ItemInfoActivity asked for it.
 */
package com.privirel.shoppingplantform.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privirel.shoppingplantform.image.ImageCallback;

/** Puts a loaded bitmap into its image view. */
class ItemImageSetter implements ImageCallback {
    final ItemInfoActivity activity;

    ItemImageSetter(ItemInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
