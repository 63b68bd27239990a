/*
 * Opens the appraisal screen for one order row. A click looks up the Product at the stored
 * position through the adapter and hands it to AppraiseActivity.
 */
package com.privirel.shoppingplantform.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privirel.shoppingplantform.view.AppraiseActivity;

class AppraiseClickListener implements View.OnClickListener {
	
	final OrderListAdapter adapter;
	private final int position;
	
	AppraiseClickListener(OrderListAdapter orderListAdapter, int position){
		this.adapter = orderListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context,AppraiseActivity.class);
		Bundle bundle = new Bundle();
		// Stored under the key "product". putSerializable accepts it only because Product is
		// Serializable.
		bundle.putSerializable("product", adapter.getOrder(this.position));
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}

}
