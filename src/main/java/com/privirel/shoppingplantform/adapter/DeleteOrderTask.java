/*
 * Background request that asks the server to delete one order and posts the reply to the adapter's
 * handler as a what=0 message.
 */
package com.privirel.shoppingplantform.adapter;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

class DeleteOrderTask implements Runnable {
	
	final OrderListAdapter adapter;
	private final String orderId;
	
	DeleteOrderTask(OrderListAdapter orderListAdapter, String orderid) {
		super();
		this.adapter = orderListAdapter;
		this.orderId = orderid;
	}
	
	@Override
	public void run() {
		String url = ServerApi.HOST + "/jpd/userOrderDelete.action?orderId=" + orderId;
		try {
			String data = adapter.client.getMsg(url);
			Message message = adapter.handler.obtainMessage();
			message.what = 0;
			message.obj = data;
			adapter.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			// An exception sends an empty reply, which the handler treats as failure. No position
			// travels with this message; the handler removes the row stored in adapter.position.
			adapter.handler.sendMessage(adapter.handler.obtainMessage(0, ""));
		}
	}
}
