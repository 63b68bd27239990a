package com.privirel.shoppingplantform.adapter;

import android.view.View;

/**
 * 数量-操作
 */
class QuantityDecreaseListener implements View.OnClickListener {
	final CartAdapter owner;
	private final CartViewHolder holder;

	/**
	 * 引用owner对象
	 */
	QuantityDecreaseListener(CartAdapter owner, CartViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		int count = Integer.parseInt(holder.quantityField.getText().toString());
		count--;
		if (count >= 1) {
			holder.quantityField.setText(count + "");
		}
	}
}
