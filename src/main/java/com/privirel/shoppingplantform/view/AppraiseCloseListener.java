/*
 * Closes the AppraiseActivity it was built with whenever the attached view is clicked, ignoring
 * which view it was.
 */
package com.privirel.shoppingplantform.view;

import android.view.View;

class AppraiseCloseListener implements View.OnClickListener {

	private final AppraiseActivity activity;

	AppraiseCloseListener(AppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
