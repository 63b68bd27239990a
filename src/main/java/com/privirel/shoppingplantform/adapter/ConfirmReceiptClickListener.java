/*
 * Click listener for an order row's confirm-receipt button that only asks the adapter to show the
 * dialog for its own row.
 */
package com.privirel.shoppingplantform.adapter;

import android.view.View;

class ConfirmReceiptClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;
	private final  int position;
	
	ConfirmReceiptClickListener(OrderListAdapter orderListAdapter, int position) {
		this.adapter = orderListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.showConfirmReceiptDialog(this.position);
	}

}
