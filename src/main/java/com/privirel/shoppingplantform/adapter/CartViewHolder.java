/*
 * Caches the views of one cart row so that the quantity listeners and the text watcher can reach
 * the quantity field and the price text without lookups.
 */
package com.privirel.shoppingplantform.adapter;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class CartViewHolder {
	CheckBox checkBox;
	ImageView picture;
	TextView nameView;
	TextView descView;
	TextView priceView;
	TextView countView;
	ImageButton increaseButton;
	EditText quantityField;
	ImageButton decreaseButton;
}
