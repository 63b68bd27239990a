/*
 * Stand-in for the Baidu location client (a device service, not rebuilt here). start() reports the fix that this
 * machine sets in the system property "baidu.location.fix" ("latitude;longitude;address") to the registered
 * listeners on the main thread; when nothing is set it reports none.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Reports at most one fix per call, read from the property; Baidu's client gets its fixes from
	 * its location service.
	 */
	public void start() {
		started = true;
		String fix = System.getProperty("baidu.location.fix");
		if (fix == null)
			return;
		String[] parts = fix.split(";", 3);
		final BDLocation location = new BDLocation(Double.parseDouble(parts[0]),
				Double.parseDouble(parts[1]), option.needAddress && parts.length > 2 ? parts[2] : null);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started)
					return;
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					listener.onReceiveLocation(location);
			}
		});
	}

	public void stop() {
		started = false;
	}
}
