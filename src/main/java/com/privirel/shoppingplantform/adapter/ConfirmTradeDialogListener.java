/*
 * Positive-button handler of the confirm-trade dialog. It reads its row's order id and starts the
 * confirm request, passing the position so the reply can update that row.
 */
package com.privirel.shoppingplantform.adapter;

import android.content.DialogInterface;

import com.privirel.shoppingplantform.bean.Product;

class ConfirmTradeDialogListener implements DialogInterface.OnClickListener {
	
	final OrderListAdapter adapter;
	private final int position;
	
	ConfirmTradeDialogListener(OrderListAdapter orderListAdapter, int position) {
		this.adapter = orderListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String orderId = ((Product) adapter.orders.get(this.position)).getId();
		OrderListAdapter.callConfirmOrder(adapter, orderId, this.position);
	}
}
