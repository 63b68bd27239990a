/*
 * Caches the image, text and action views of one product detail row, filled once when the row is
 * inflated.
 */
package com.privirel.shoppingplantform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * @ClassName: ProductDetailHolder
 * @Description: 商品详情Holder
 *
 */
final class ProductDetailHolder {
    ImageView imageView;
    TextView nameView;
    TextView countView;
	TextView priceView;
	TextView descView;
	TextView soldView;
	TextView specView;
	TextView stateView;
	TextView actionView;
}
