/*
 * Requests a verification code for one phone number off the main thread and posts the server reply
 * as what=3; an exception posts nothing, so no failure toast appears.
 */
package com.privirel.shoppingplantform.order;

import android.os.Message;

//获取验证码
class SendCodeThread extends Thread {
	
	final RegisterFragment fragment;
	
	private final String phone;

	SendCodeThread(RegisterFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}

	@Override
	public void run() {
		try {
			String msg = fragment.service.judgeVerifyMsg(phone);
			Message message = new Message();
			message.what = 3;
			message.obj = msg;
			
			fragment.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
