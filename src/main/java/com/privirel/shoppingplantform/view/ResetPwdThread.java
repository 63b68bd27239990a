/*
 * Calls ServerApi.changePassword on a worker thread with the phone, code, user type and new
 * password, then posts the reply string to the activity's handler as code 2.
 */
package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

class ResetPwdThread extends Thread {

	private final ResetPwdActivity activity;
	private final String phone;
	private final String code;
	private final String userType;
	private final String newPassword;

	ResetPwdThread(ResetPwdActivity activity, String phone, String code,
			String userType, String newPassword) {
		this.activity = activity;
		this.phone = phone;
		this.code = code;
		this.userType = userType;
		this.newPassword = newPassword;
	}

	@Override
	public void run() {
		try {
			ServerApi requestBuilder = new ServerApi();
			String response = requestBuilder.changePassword(phone, code,
					userType, newPassword);
			Message msg = new Message();
			msg.what = 2;
			msg.obj = response;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// Posting an empty string on exception means ResetPwdHandler still gets code 2 and
			// shows the failure toast.
			activity.handler.sendMessage(activity.handler.obtainMessage(2, ""));
		}
	}

}
