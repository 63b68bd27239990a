/*
 * Dialog button callback that ignores both the dialog and which button was pressed, so every
 * button it is set on calls buildDeleteList on the cart activity.
 */
package com.privirel.shoppingplantform.view;

import android.content.DialogInterface;

class CartDialogClickListener implements DialogInterface.OnClickListener {

	private final MyShoppingCartActivity activity;

	CartDialogClickListener(MyShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.buildDeleteList();
	}

}
