/*
 * Receives replies from the order request threads: what=0 is a delete and what=1 a trade
 * confirmation. A reply of "1" counts as success.
 */
package com.privirel.shoppingplantform.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privirel.shoppingplantform.bean.Product;

class OrderListHandler extends Handler {
	
	final OrderListAdapter adapter;
	
	OrderListHandler(OrderListAdapter orderListAdapter) {
		this.adapter = orderListAdapter;
		
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// Any other reply, including the empty string sent after an exception, shows a failure
			// toast and leaves the list unchanged.
			if (message.obj.equals("1")) {
				adapter.removeSelected();
			} else {
				Toast.makeText(adapter.context, "请求失败", Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
			if(message.obj.equals("1")){
				((Product) adapter.orders.get(message.arg1)).setState("交易完成");
				adapter.notifyDataSetChanged();
			}else{
				Toast.makeText(adapter.context, "改变商品状态失败",Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
