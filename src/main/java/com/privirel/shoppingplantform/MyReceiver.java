/*
 * Dispatches JPush broadcasts by intent action. Registration-ID broadcasts are ignored, while
 * notification-received, notification-opened and custom-message broadcasts each go to their own
 * handler along with the intent's extras bundle.
 */
package com.privirel.shoppingplantform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Each branch calls equals on the constant with intent.getAction() as the argument, so a
		// null action matches no branch and the broadcast is dropped.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			handleNotificationReceived(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			handleNotificationOpened(context, bundle);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			handleCustomMessage(context, bundle);
		}
	}

	private void handleNotificationReceived(Context context, Bundle bundle) {
		String title = bundle.getString(JPushInterface.w);
		String nId = bundle.getString(JPushInterface.u);
		String mIntro = bundle.getString(JPushInterface.x);
		String rId = bundle.getString(JPushInterface.v);
		String extra = bundle.getString(JPushInterface.A);
		String rContent = bundle.getString(JPushInterface.r);
	}

	private void handleNotificationOpened(Context context, Bundle bundle) {
		String nContent = bundle.getString(JPushInterface.p);
		String nTitle = bundle.getString(JPushInterface.t);
		String nId = bundle.getString(JPushInterface.x);
		String sId = bundle.getString(JPushInterface.y);
		String rId = bundle.getString(JPushInterface.v);
		String extra = bundle.getString(JPushInterface.C);
		String maxId = bundle.getString(JPushInterface.D);
	}

	/**
	 * Passes the string stored under key r to reportNotificationOpened. It then clears the
	 * notification whose id is read as an int under key y, and Bundle.getInt returns 0 when that
	 * key holds no int.
	 */
	private void handleCustomMessage(Context context, Bundle bundle) {
		String jsonStr = bundle.getString(JPushInterface.r);
		JPushInterface.reportNotificationOpened(context, jsonStr);
		bundle.getString(JPushInterface.y);
		JPushInterface.clearNotificationById(context, bundle.getInt(JPushInterface.y));
		bundle.getString(JPushInterface.p);
		bundle.getString(JPushInterface.t);
		bundle.getString(JPushInterface.x);
		bundle.getString(JPushInterface.r);
	}

}
