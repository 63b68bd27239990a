/*
 * Runs when the delete dialog is confirmed: it records the row position and that row's product id
 * on the adapter, then starts the background delete.
 */
package com.privirel.shoppingplantform.adapter;

import android.content.DialogInterface;

import com.privirel.shoppingplantform.bean.Product;

/**
 * 删除确认按钮监听
 * 
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final OrderAdapter adapter;
	private final int position;

	/**
	 * 持有owner引用
	 */
	DeleteConfirmListener(OrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// removeItem later reads adapter.position, so it must be set before the request starts.
		adapter.position = position;
		adapter.orderId = ((Product) adapter.list.get(position)).getId();
		OrderAdapter.startDeleteOrder(adapter, adapter.orderId);
	}
}
