/*
 * Sends the cart's order JSON to cartGenerateOrder on a worker thread and posts the reply to the
 * cart handler as code 2. ShoppingCartHandler counts it as success only when the reply equals "1".
 */
package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

class SubmitOrderRunnable implements Runnable {

	private final MyShoppingCartActivity activity;
	private final String orderJson;

	SubmitOrderRunnable(MyShoppingCartActivity activity, String orderJson) {
		this.activity = activity;
		this.orderJson = orderJson;
	}

	@Override
	public void run() {
		try {
			ServerApi requestBuilder = new ServerApi();
			String response = requestBuilder.cartGenerateOrder(orderJson);
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;
			msg.obj = response;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// On exception an empty string is posted under code 2, so the handler shows the
			// failure toast instead of staying silent.
			activity.handler.sendMessage(activity.handler.obtainMessage(2, ""));
		}
	}
}
