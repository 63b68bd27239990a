/*
 * Copies each checkbox change into its row's Product and has the cart activity recompute the
 * checked total at once, so the total never lags the checkbox.
 */
package com.privirel.shoppingplantform.adapter;

import android.widget.CompoundButton;

import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.view.MyShoppingCartActivity;

/**
 * 勾选购物车商品后更新总额
 */
class CartCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final Product product;

	CartCheckListener(Product product) {
		this.product = product;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		product.setChecked(isChecked);
		MyShoppingCartActivity.updateTotal();
	}
}
