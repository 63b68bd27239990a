/*
 * Recomputes one cart row whenever its quantity text changes. The product's unit price times the
 * quantity, rounded by CartAdapter.roundPrice, is shown in countView and stored as the product's
 * total price. The quantity is saved with setCount, and the activity total is refreshed.
 */
package com.privirel.shoppingplantform.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.view.MyShoppingCartActivity;

class QuantityTextWatcher implements TextWatcher {
	final CartAdapter owner;
	private final CartViewHolder holder;
	private final int position;

	/**
	 * 引用owner对象
	 * @param position 位置
	 */
	QuantityTextWatcher(CartAdapter owner, CartViewHolder holder, int position) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String str = holder.quantityField.getText().toString().trim();

		// Empty text also passes this digits-only check. Parsing then fails and the quantity stays
		// 1, as it does for digit strings too large for an int. For example, a unit price of 3.5
		// with an empty field is priced as 3.5. Text with any other character leaves the row
		// unchanged.
		boolean isNumber = str.matches("[0-9]*");
		if (isNumber) {
			int quantity = 1;
			try {
				quantity = Integer.parseInt(str);
			} catch (NumberFormatException e) {
			}
			holder.countView
					.setText("￥"
							+ owner.roundPrice(Double
									.valueOf(((Product) owner.items
											.get(position)).getPrice())
									* quantity));
			((Product) owner.items.get(position)).setTotalPrice(String
					.valueOf(owner
							.roundPrice(Double.valueOf(((Product) owner.items
									.get(position)).getPrice()) * quantity)));
			((Product) owner.items.get(position)).setCount(quantity);
			MyShoppingCartActivity.updateTotal();
		}
	}
}
