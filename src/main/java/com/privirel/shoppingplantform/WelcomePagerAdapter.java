/*
 * Serves a fixed list of fragments to the ViewPager: the page count is the list size, and each
 * position returns the fragment at that index.
 */
package com.privirel.shoppingplantform;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class WelcomePagerAdapter extends FragmentPagerAdapter {
	final WelcomeActivity activity;
	private ArrayList<Fragment> fragments;

	/**
	 * Constructor
	 * @param activity 引用调用类WelcomeActivity对象
	 * @param fm 调用类提供的Fragment管理器
     * @param fragments 要展示的Fragment集合
	 */
	public WelcomePagerAdapter(WelcomeActivity activity,
			FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions run from 0 to getCount() minus one, so with the three guide pages, index 2 is
		// the start page.
		return fragments.get(position);

	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
