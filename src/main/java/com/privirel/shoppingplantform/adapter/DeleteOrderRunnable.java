/*
 * Runs on a worker thread: it calls the order-delete action on ServerApi.HOST with the order id as
 * a query parameter, then posts the reply to the adapter's handler as message 3.
 */
package com.privirel.shoppingplantform.adapter;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

class DeleteOrderRunnable implements Runnable {
	final OrderAdapter adapter;
	private final String orderId;

	/**
	 * 持有owner对象引用
	 * @param adapter 当前适配器
	 * @param orderId 订单Id
	 */
	DeleteOrderRunnable(OrderAdapter adapter, String orderId) {
		this.adapter = adapter;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		try {
			ServerApi serverApi = new ServerApi();
			String DELETE_ORDER = "jpd/shopOrderDelete.action";
			String url = ServerApi.HOST + "/" + DELETE_ORDER + "?orderId="
					+ orderId;
			String result = serverApi.getMsg(url);
			Message msg = adapter.handler.obtainMessage();
			msg.what = 3;
			msg.obj = result;
			adapter.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// On any exception an empty string is posted under the same code, so the handler shows
			// its failure toast and the row stays in the list.
			adapter.handler.sendMessage(adapter.handler.obtainMessage(3, ""));
		}
	}
}
