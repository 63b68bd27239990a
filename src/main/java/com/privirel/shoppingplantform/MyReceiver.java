package com.privirel.shoppingplantform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.b.f;

public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (f.b.equals(intent.getAction())) {

		} else if (f.f.equals(intent.getAction())) {
			handleNotificationReceived(context, bundle);
		} else if (f.g.equals(intent.getAction())) {
			handleNotificationOpened(context, bundle);
		} else if (f.h_2.equals(intent.getAction())) {
			handleCustomMessage(context, bundle);
		}
	}

	private void handleNotificationReceived(Context context, Bundle bundle) {
		String title = bundle.getString(f.w);
		String nId = bundle.getString(f.u);
		String mIntro = bundle.getString(f.x);
		String rId = bundle.getString(f.v);
		String extra = bundle.getString(f.A);
		String rContent = bundle.getString(f.r);
	}

	private void handleNotificationOpened(Context context, Bundle bundle) {
		String nContent = bundle.getString(f.p);
		String nTitle = bundle.getString(f.t);
		String nId = bundle.getString(f.x);
		String sId = bundle.getString(f.y);
		String rId = bundle.getString(f.v);
		String extra = bundle.getString(f.C);
		String maxId = bundle.getString(f.D);
	}

	private void handleCustomMessage(Context context, Bundle bundle) {
		String jsonStr = bundle.getString(f.r);
		f.a(context, jsonStr);
		bundle.getString(f.y);
		f.b(context, bundle.getInt(f.y));
		bundle.getString(f.p);
		bundle.getString(f.t);
		bundle.getString(f.x);
		bundle.getString(f.r);
	}

}
