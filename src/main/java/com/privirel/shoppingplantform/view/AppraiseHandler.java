/*
 * Turns the result of an appraisal submission into user feedback on the handler's thread. Code 236
 * must match what AppraiseSubmitRunnable sends, and the server reply travels in arg1.
 */
package com.privirel.shoppingplantform.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AppraiseHandler extends Handler {

	private final AppraiseActivity activity;

	AppraiseHandler(AppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 236:
			// Only an arg1 of 1 counts as success and closes the screen; any other value keeps it
			// open so the user can submit again.
			if (msg.arg1 == 1) {
				Toast.makeText(activity, "评价成功", Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity, "评价失败", Toast.LENGTH_SHORT).show();
			}
			break;
		
		default:
			break;
		}
	}

}
