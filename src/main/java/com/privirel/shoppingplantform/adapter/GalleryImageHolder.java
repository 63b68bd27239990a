/*
 * Tag object that caches a banner cell's ImageView so recycled cells skip the lookup.
 */
package com.privirel.shoppingplantform.adapter;

import android.widget.ImageView;

class GalleryImageHolder {
	ImageView imageView;
}
