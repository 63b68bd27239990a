/*
 * Checks the active network each time the broadcast arrives and shows a long warning toast when
 * there is none or it is unavailable; when a network is up it does nothing.
 */
package com.privirel.shoppingplantform.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

class NetworkStateReceiver extends BroadcastReceiver {

	private final MainActivity activity;

	NetworkStateReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Looks up the connectivity service through the activity rather than the context passed
		// in.
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		if (info == null || !info.isAvailable())
			Toast.makeText(
					activity,
					"网络不可用,请检查您的网络",
					Toast.LENGTH_LONG).show();
	}

}
