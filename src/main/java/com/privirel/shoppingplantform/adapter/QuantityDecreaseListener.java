/*
 * Lowers the cart quantity text by one but never below 1. For example, "3" becomes "2" while "1"
 * stays. Text that is not a number counts as 1, so the field is left unchanged.
 */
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
		int count;
		try {
			count = Integer.parseInt(holder.quantityField.getText().toString());
		} catch (NumberFormatException e) {
			count = 1;
		}
		count--;
		if (count >= 1) {
			holder.quantityField.setText(count + "");
		}
	}
}
