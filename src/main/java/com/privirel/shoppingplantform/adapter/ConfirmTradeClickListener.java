package com.privirel.shoppingplantform.adapter;

import android.view.View;

class ConfirmTradeClickListener implements View.OnClickListener {
	private final int position;

	final OrderListAdapter adapter;

	ConfirmTradeClickListener(OrderListAdapter odderListAdapter, int positon) {
		this.adapter = odderListAdapter;
		this.position = positon;
	}

	@Override
	public void onClick(View view) {
		adapter.showConfirmTradeDialog(this.position);
	}
}
