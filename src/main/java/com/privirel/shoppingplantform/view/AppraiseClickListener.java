/*
 * Forwards a click on whatever view it is attached to into AppraiseActivity.submitAppraise,
 * keeping the activity as its only state.
 */
package com.privirel.shoppingplantform.view;

import android.view.View;

class AppraiseClickListener implements View.OnClickListener {

	private final AppraiseActivity activity;

	AppraiseClickListener(AppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitAppraise();
	}

}
