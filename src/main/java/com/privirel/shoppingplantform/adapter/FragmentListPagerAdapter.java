/*
 * Pages a ViewPager through a list of fragments: page n is the fragment at index n, and the page
 * count is the list size.
 */
package com.privirel.shoppingplantform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	
	private ArrayList<Fragment> fragments;
	
	public FragmentListPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments){
		super(fragmentManager);
		// The list is kept by reference, not copied.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
