package com.privirel.shoppingplantform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.t;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends t {
	
	private ArrayList fragments;
	
	public FragmentListPagerAdapter(n fagmentManger, ArrayList fragments){
		super(fagmentManger);
		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}

}
