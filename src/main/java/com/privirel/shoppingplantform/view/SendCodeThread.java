/*
 * Asks the server to send a verification code to the given phone on a worker thread. The reply is
 * ignored, and nothing is posted back to the activity.
 */
package com.privirel.shoppingplantform.view;

import com.privirel.shoppingplantform.data.ServerApi;

class SendCodeThread extends Thread {

	private final ResetPwdActivity activity;
	private final String phone;

	SendCodeThread(ResetPwdActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		try {
			ServerApi requestBuilder = new ServerApi();
			requestBuilder.changePasswordVerify(phone);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
