/*
 * Sends one shop registration through ServerApi off the main thread, using the nine values fixed
 * at construction. It posts the returned string to the fragment's handler as message 3. Any
 * exception is only printed, so on failure the handler receives nothing.
 */
package com.privirel.shoppingplantform.order;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

//商家注册
class ShopRegisterThread extends Thread {

	final ShopRegisterFragment fragment;

	private final String name;
	private final String tel;
	private final String code;
	private final String password;
	private final String idCard;
	private final String address;
	private final String alipay;
	private final String lat;
	private final String lng;

	ShopRegisterThread(ShopRegisterFragment fragment, String name, String tel, String code,
			String password, String idCard, String address, String alipay, String lat, String lng) {
		this.fragment = fragment;
		this.name = name;
		this.tel = tel;
		this.code = code;
		this.password = password;
		this.idCard = idCard;
		this.address = address;
		this.alipay = alipay;
		this.lat = lat;
		this.lng = lng;
	}

	@Override
	public void run() {
		try {
			String msg = new ServerApi().shopRegist(name, tel, code, password,
					idCard, address, alipay, lat, lng);
			Message message = new Message();
			// The handler tells this reply apart by what = 3.
			message.what = 3;
			message.obj = msg;

			fragment.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
