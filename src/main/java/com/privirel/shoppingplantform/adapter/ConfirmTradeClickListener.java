/*
 * Click listener for the confirm-trade button that asks the adapter to show the trade dialog for
 * the row it was bound to.
 */
package com.privirel.shoppingplantform.adapter;

import android.view.View;

class ConfirmTradeClickListener implements View.OnClickListener {
	private final int position;

	final OrderListAdapter adapter;

	ConfirmTradeClickListener(OrderListAdapter orderListAdapter, int position) {
		this.adapter = orderListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.showConfirmTradeDialog(this.position);
	}
}
