/*
 * On each edit of the quantity field, multiplies quantity by price and by the product's discount,
 * divides by 10, passes the result through activity.roundToCents, and shows it in the total price
 * view.
 */
package com.privirel.shoppingplantform.view;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the displayed total price in sync with quantity edits. */
class TotalPriceWatcher implements TextWatcher {
    final ItemInfoActivity activity;

    TotalPriceWatcher(ItemInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from quantityInput, and an empty field counts as 1. For example,
        // quantity 2, price "15" and discount 8 give 2 * 15 * 8 / 10 = 24.
        double quantity = activity.quantityInput.getText().toString().length() == 0
                ? 1
                : Double.valueOf(activity.quantityInput.getText().toString().trim());
        double price = Double.valueOf(activity.product.getPrice());
        double totalPrice = activity.roundToCents(quantity * price * activity.product.getDiscount() / 10);
        activity.totalPriceView.setText("\uffE5" + totalPrice);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
