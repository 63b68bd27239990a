/*
 * Holds three text views of a row so they are looked up once.
 */
package com.privirel.shoppingplantform.adapter;

import android.widget.TextView;

final class OrderTextHolder {
	TextView titleView;
	TextView subtitleView;
	TextView extraView;
}
