/*
 * Submits phone, code and encoded password through the fragment's shared service off the main
 * thread and posts the reply as what=4. On an exception it posts an empty what=4, so
 * RegisterHandler reports the failure.
 */
package com.privirel.shoppingplantform.order;

import android.os.Message;

class RegisterThread extends Thread {
	
	final RegisterFragment fragment;
	
	private final String phone;
	private final String code;
	private final String password;

	RegisterThread(RegisterFragment fragment, String number, String code, String md5Password) {
		this.fragment = fragment;
		this.phone = number;
		this.code = code;
		this.password = md5Password;
	}

	@Override
	public void run() {
		try {
			String msg = fragment.service.userRegist(
							phone, code,password);
			Message message = new Message();
			message.what = 4;
			message.obj = msg;
			
			fragment.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			fragment.handler.sendEmptyMessage(4);
		}
	}
}
