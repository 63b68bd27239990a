/*
 * Closes the RegistActivity it was given whenever the attached view is clicked.
 */
package com.privirel.shoppingplantform.view;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

	private final RegistActivity activity;

	FinishOnClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
