/*
 * Sends a batch-delete request for cart items on a worker thread and reports the server reply to
 * the cart handler as code 4.
 */
package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

class RemoveCartItemsRunnable implements Runnable {

	private final MyShoppingCartActivity activity;
	private final String itemsJson;

	RemoveCartItemsRunnable(MyShoppingCartActivity activity, String itemsJson) {
		this.activity = activity;
		this.itemsJson = itemsJson;
	}

	@Override
	public void run() {
		try {
			ServerApi requestBuilder = new ServerApi();
			String response = requestBuilder.batchDeleteGoods(itemsJson);
			Message msg = activity.handler.obtainMessage();
			msg.what = 4;
			msg.obj = response;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure an empty string is posted under the same code, so the handler still
			// replies and, because it is not "1", shows its failure toast.
			activity.handler.sendMessage(activity.handler.obtainMessage(4, ""));
		}
	}
}
