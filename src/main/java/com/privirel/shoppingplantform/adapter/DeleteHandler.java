/*
 * Receives the delete result on the handler's thread. Message 3 with the text "1" removes the
 * recorded row, and any other result shows a failure toast.
 */
package com.privirel.shoppingplantform.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DeleteHandler extends Handler {
	final OrderAdapter owner;

	/**
	 * 持有owner对象引用
	 */
	DeleteHandler(OrderAdapter owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			Object result = msg.obj;
			if (result.equals("1")) {
				owner.removeItem();
			} else {
				Toast.makeText(owner.context, "删除数据失败",
						Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
}
