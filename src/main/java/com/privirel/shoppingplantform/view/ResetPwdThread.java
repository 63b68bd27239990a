package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

class ResetPwdThread extends Thread {

	private final ResetPwdActivity activity;
	private final String account;
	private final String password;
	private final String smsCode;
	private final String newPassword;

	ResetPwdThread(ResetPwdActivity activity, String account, String password,
			String smsCode, String newPassword) {
		this.activity = activity;
		this.account = account;
		this.password = password;
		this.smsCode = smsCode;
		this.newPassword = newPassword;
	}

	@Override
	public void run() {
		try {
			ServerApi requestBuilder = new ServerApi();
			String response = requestBuilder.changePassword(account, password,
					smsCode, newPassword);
			Message msg = new Message();
			msg.what = 2;
			msg.obj = response;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(2, ""));
		}
	}

}
