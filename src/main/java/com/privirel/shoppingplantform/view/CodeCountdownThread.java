/*
 * Counts down for the verification-code button on a background thread. Once a second it posts code
 * 0 with the remaining seconds to the ResetPwdActivity handler, and at zero it also posts code 1.
 */
package com.privirel.shoppingplantform.view;

import android.os.Message;

class CodeCountdownThread extends Thread {

	private final ResetPwdActivity activity;

	CodeCountdownThread(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Starts at 30 and includes 0, so the first tick arrives after one second showing 30 and
		// the whole run lasts about 31 seconds.
		for (int i = 30; i >= 0; i--) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message msg = activity.handler.obtainMessage();
			msg.what = 0;
			msg.obj = i;
			activity.handler.sendMessage(msg);

			if (i == 0) {
				Message msg1 = activity.handler.obtainMessage();
				msg1.what = 1;
				activity.handler.sendMessage(msg1);
				break;
			}
		}

	}

}
