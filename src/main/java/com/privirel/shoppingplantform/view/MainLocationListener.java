/*
 * Receives location fixes and forwards each one to MainActivity's handler as code 205, packed into
 * one string.
 */
package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class MainLocationListener implements BDLocationListener {

	private final MainActivity activity;

	MainLocationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is dropped without posting anything.
		if (location == null)
			return;
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		String address = location.getAddrStr();
		Message msg = new Message();
		msg.what = 205;
		// Joined as address;latitude;longitude, so a fix at 30.5, 114.3 gives "addr;30.5;114.3". A
		// null address becomes the text "null".
		msg.obj = address + ";" + latitude + ";" + longitude;
		activity.mHandler.sendMessage(msg);
	}

}
