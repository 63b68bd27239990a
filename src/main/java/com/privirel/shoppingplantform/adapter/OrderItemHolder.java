/*
 * Caches one order row's views, including the three action buttons, so getView looks them up once
 * per inflated row.
 */
package com.privirel.shoppingplantform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderItemHolder {
	ImageView imageView;
    TextView nameView;
    TextView countView;
	TextView priceView;
	TextView descView;
	TextView soldView;
	TextView specView;
	TextView stateView;
	TextView confirmReceiptView;
	TextView appraiseView;
	TextView confirmTradeView;
}
