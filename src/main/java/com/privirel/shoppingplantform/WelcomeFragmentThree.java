/*
 * Last guide page: inflates fragment_welcome and wires its start view to StartClickListener, which
 * reads welcomeActivity from this fragment.
 */
package com.privirel.shoppingplantform;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导页面三
 */
public class WelcomeFragmentThree extends Fragment {
	final WelcomeActivity welcomeActivity;

	/**
	 * This constructor is used when the framework recreates the fragment; it stores null as
	 * welcomeActivity, which only the other constructor sets.
	 */
	public WelcomeFragmentThree() {
		this(null);
	}

	/**
	 * 调用类WelcomeActivity对象
	 */
	WelcomeFragmentThree(WelcomeActivity activity) {
		this.welcomeActivity = activity;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_welcome, null);
		view.findViewById(R.id.tv_wel_start).setOnClickListener(
				new StartClickListener(this));
		return view;
	}
}
