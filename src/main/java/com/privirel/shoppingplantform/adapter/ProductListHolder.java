/*
 * Caches the views of one product list row so getView looks them up once per inflated row.
 */
package com.privirel.shoppingplantform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductListHolder {
	ImageView imageView;
    TextView nameView;
    TextView countView;
	TextView priceView;
	TextView descView;
	TextView soldView;
	TextView discountView;
	TextView specView;
	TextView capacityView;
}
