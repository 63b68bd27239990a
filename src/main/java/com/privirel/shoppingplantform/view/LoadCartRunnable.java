/*
 * Fetches the user's cart on a worker thread and parses it into activity.cartItems, then posts
 * code 5 to the cart handler. ShoppingCartHandler builds its CartAdapter from that same field
 * rather than from msg.obj. The field is written before the message is sent, so the handler sees
 * the new list.
 */
package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.data.JsonParser;
import com.privirel.shoppingplantform.data.RequestBuilder;
import com.privirel.shoppingplantform.data.ResponseParser;
import com.privirel.shoppingplantform.data.ServerApi;

class LoadCartRunnable implements Runnable {

	private final MyShoppingCartActivity activity;
	private final String userId;

	LoadCartRunnable(MyShoppingCartActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		try {
			RequestBuilder requestBuilder = new ServerApi();
			JsonParser responseParser = new ResponseParser();
			String response = requestBuilder.queryUserCartGoods(userId);
			// Assigned only after parsing succeeds, so a failed parse leaves the previous list in
			// place.
			activity.cartItems = responseParser
					.parseCartGoods(response);
			Message msg = activity.handler.obtainMessage();
			msg.what = 5;
			msg.obj = activity.cartItems;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
