/*
 * Receives Baidu location fixes and copies the latitude, longitude and address into the shared
 * DemoApplication. It saves the coordinates as strings through PrefsStore and shows the address in
 * app.addressField when one is set.
 */
package com.privirel.shoppingplantform;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.privirel.shoppingplantform.data.InputValidator;
import com.privirel.shoppingplantform.data.PrefsStore;

/**
 * 用于接收BaiduLocation的实现类
 */
class LocationListener implements BDLocationListener {
	final DemoApplication app;

	LocationListener(DemoApplication app) {
		this.app = app;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			app.latitude = location.getLatitude();
			app.longitude = location.getLongitude();
			PrefsStore prefsStore = new PrefsStore(
					app.getApplicationContext());
			prefsStore.saveLatitude(app.latitude + "");
			prefsStore.saveLongitude(app.longitude + "");
			app.address = location.getAddrStr();
			StringBuffer sb = new StringBuffer(256);
			sb.append(location.getAddrStr());
			updateAddress(sb.toString());
		}
	}

	public void updateAddress(String s) {
		try {
			if (app.addressField != null) {
				// A missing address arrives here as the text "null", because appending a null
				// String to a StringBuffer writes that word. It is treated like blank text and
				// shown as a hint instead.
				if (InputValidator.isBlank(s) || s.trim().equals("null")) {
					app.addressField.setHint("无法定位，请手动输入您的地址");
				} else {
					app.addressField.setText(s);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
