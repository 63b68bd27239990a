package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

class RemoveCartItemsRunnable implements Runnable {

	private final MyShoppingCartActivity activity;
	private final String userId;

	RemoveCartItemsRunnable(MyShoppingCartActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		try {
			ServerApi requestBuilder = new ServerApi();
			String response = requestBuilder.batchDeleteGoods(userId);
			Message msg = activity.handler.obtainMessage();
			msg.what = 4;
			msg.obj = response;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(4, ""));
		}
	}
}
