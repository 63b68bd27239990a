/*
 * Handles the start button on the last guide page: it launches MainActivity through the fragment
 * and then finishes the host WelcomeActivity held by that fragment.
 */
package com.privirel.shoppingplantform;

import android.content.Intent;
import android.view.View;

import com.privirel.shoppingplantform.view.MainActivity;

class StartClickListener implements View.OnClickListener {
	final WelcomeFragmentThree fragment;

	/**
	 * 调用类WelcomeFragmentThree对象
	 */
	StartClickListener(WelcomeFragmentThree fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.welcomeActivity, MainActivity.class);
		fragment.startActivity(intent);
		fragment.welcomeActivity.finish();
	}
}
