/*
 * Opens ItemInfoActivity for the tapped product in FindFragment's list, copying its fields into
 * intent extras under fixed keys that the receiving screen must read by the same names.
 */
package com.privirel.shoppingplantform.order;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.view.ItemInfoActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final FindFragment fragment;

	ItemClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Adapter listAdapter = parent.getAdapter();
		// The adapter item at position must be a Product; any other type fails the cast.
		Product product = (Product) listAdapter.getItem(position);
		intent.putExtra("discount", product.getDiscount());
		intent.putExtra("name", product.getName());
		intent.putExtra("disgript", product.getDescription());
		intent.putExtra("price", product.getPrice());
		intent.putExtra("number", product.getNumber());
		intent.putExtra("path", product.getPath());
		intent.putExtra("detailDiscript",
				product.getItemDetail());
		// The "shopId" extra carries getId(), not getProductId().
		intent.putExtra("shopId", product.getId());
		intent.putExtra("shopRule", product.getRule());
		// getContent() must be non-null; the literal text "null" is shown as "无", matching
		// Product's default.
		if (!product.getContent().equals("null")) {
			intent.putExtra("content", product.getContent());
		} else {
			intent.putExtra("content", "无");
		}

		intent.setClass(fragment.getActivity(), ItemInfoActivity.class);
		fragment.startActivity(intent);
	}
}
