/*
 * Background request that tells the server an order's goods are confirmed. It posts the reply to
 * the adapter's handler as a what=1 message.
 */
package com.privirel.shoppingplantform.adapter;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

class ConfirmGoodsTask implements Runnable {
	
	final OrderListAdapter adapter;
	private final int position;
    private final String orderId;
    
    ConfirmGoodsTask(OrderListAdapter orderListAdapter, String orderId, int position){
    	super();
		this.adapter = orderListAdapter;
		this.orderId = orderId;
		this.position = position;
    }
    
    @Override
    public void run(){
    	String url = ServerApi.HOST + "/jpd/confirmGoods.action?orderId="+orderId;
    	try {
    		String data = adapter.client.getMsg(url);
    		Message message = new Message();
    		message.what = 1;
    		message.obj = data;
    		// arg1 carries the row position so OrderListHandler can mark that exact order finished
    		// when the reply is "1".
    		message.arg1 = position;
    		adapter.handler.sendMessage(message);
    	} catch (Exception e){
    		e.printStackTrace();
    		// Any failure sends an empty reply, which the handler reads as failure and answers
    		// with a toast. arg1 is then never read.
    		adapter.handler.sendMessage(adapter.handler.obtainMessage(1, ""));
    	}
    }
}
