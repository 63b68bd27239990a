/*
 * First guide page: inflates the shared fragment_wel_all layout and fills its ImageView with
 * guide_1.
 */
package com.privirel.shoppingplantform;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 引导页面一
 */
public class WelcomeFragmentOne extends Fragment {
	final WelcomeActivity welcomeActivity;

	/**
	 * The no-argument constructor lets the framework recreate the fragment. It leaves
	 * welcomeActivity null, so only the activity-taking constructor supplies the host.
	 */
	public WelcomeFragmentOne() {
		this(null);
	}

	WelcomeFragmentOne(WelcomeActivity activity) {
		this.welcomeActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wel_all, null);
		ImageView guideImgView = (ImageView) view
				.findViewById(R.id.ivVPGuideFrgmnt);
		guideImgView.setImageResource(R.drawable.guide_1);
		return view;
	}
}
