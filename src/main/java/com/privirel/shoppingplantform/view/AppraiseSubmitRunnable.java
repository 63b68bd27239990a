/*
 * Sends one Appraisal to the server through ServerApi.addComment on a worker thread, then posts
 * the integer reply to the activity's handler as code 236, where AppraiseHandler reads it from
 * arg1.
 */
package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.bean.Appraisal;
import com.privirel.shoppingplantform.data.ServerApi;

class AppraiseSubmitRunnable implements Runnable {

	private final AppraiseActivity activity;
	private final Appraisal appraiseInfo;

	AppraiseSubmitRunnable(AppraiseActivity activity, Appraisal appraiseInfo) {
		this.activity = activity;
		this.appraiseInfo = appraiseInfo;
	}

	@Override
	public void run() {
		try {
			ServerApi requestBuilder = new ServerApi();
			int response = requestBuilder.addComment(appraiseInfo);
			Message msg = new Message();
			msg.what = 236;
			msg.arg1 = response;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
