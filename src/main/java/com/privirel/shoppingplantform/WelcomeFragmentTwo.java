/*
 * Second guide page: uses the same layout as page one but shows guide_2 in the shared ImageView.
 */
package com.privirel.shoppingplantform;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 引导页面二
 */
public class WelcomeFragmentTwo extends Fragment {
	final WelcomeActivity welcomeActivity;

	public WelcomeFragmentTwo() {
		this(null);
	}

	WelcomeFragmentTwo(WelcomeActivity activity) {
		this.welcomeActivity = activity;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the container's layout params are not applied to the
		// inflated root.
		View view = inflater.inflate(R.layout.fragment_wel_all, null);
		ImageView guideImgView = (ImageView) view
				.findViewById(R.id.ivVPGuideFrgmnt);
		guideImgView.setImageResource(R.drawable.guide_2);
		return view;
	}
}
