/*
 * Caches the views of one order row, including the action text that carries the delete listener,
 * so recycled rows skip findViewById.
 */
package com.privirel.shoppingplantform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class OrderViewHolder {
	ImageView picture;
	TextView nameView;
	TextView countView;
	TextView priceView;
	TextView hasSaleView;
	TextView descView;
	TextView specView;
	TextView stateView;
	TextView actionView;
	TextView userTelView;
	TextView userAddressView;
}
