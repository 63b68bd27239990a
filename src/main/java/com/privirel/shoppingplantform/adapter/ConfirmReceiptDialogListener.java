/*
 * Positive-button handler of the confirm-receipt dialog. It records the row and order id on the
 * adapter and starts the delete request for that order.
 */
package com.privirel.shoppingplantform.adapter;

import android.content.DialogInterface;

import com.privirel.shoppingplantform.bean.Product;

class ConfirmReceiptDialogListener implements DialogInterface.OnClickListener {
	
	final OrderListAdapter adapter;
	private final int position;
	
	ConfirmReceiptDialogListener(OrderListAdapter orderListAdapter, int position) {
		this.adapter = orderListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Must be set before the request starts, since removeSelected later drops the row at
		// adapter.position after a "1" reply.
		adapter.position = this.position;
		adapter.orderId = ((Product) adapter.orders.get(position)).getId();
		OrderListAdapter.callDeleteOrder(adapter, adapter.orderId);
	}
}
