package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.g;

class MainLocationListener implements g {

	private final MainActivity activity;

	MainLocationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(BDLocation location) {
		if (location == null)
			return;
		double latitude = location.b();
		double longitude = location.c();
		String address = location.f();
		Message msg = new Message();
		msg.what = 205;
		msg.obj = address + ";" + latitude + ";" + longitude;
		activity.mHandler.sendMessage(msg);
	}

}
