/*
 * Caches one row's image and text views, discount view included, so ProductSimpleAdapter looks
 * them up once per inflated row.
 */
package com.privirel.shoppingplantform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * @ClassName: ProductSimpleHolder
 * @Description: 商品(简要)Holder
 *
 */
final class ProductSimpleHolder {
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
