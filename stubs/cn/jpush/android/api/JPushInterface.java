/*
 * Stand-in for the JPush client (a push service, not rebuilt here). It keeps the init, resume and pause state,
 * answers alias and tag registration through the callback on the main thread with a code it works out from the
 * alias and tags (0 when they are acceptable, and then it keeps them as registered), and names the broadcast actions and extras that MyReceiver reads.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String p = "jpush.extra.p";
	public static final String r = "jpush.extra.r";
	public static final String t = "jpush.extra.t";
	public static final String u = "jpush.extra.u";
	public static final String v = "jpush.extra.v";
	public static final String w = "jpush.extra.w";
	public static final String x = "jpush.extra.x";
	public static final String y = "jpush.extra.y";
	public static final String A = "jpush.extra.A";
	public static final String C = "jpush.extra.C";
	public static final String D = "jpush.extra.D";

	public static boolean debugMode;
	public static boolean initialised;
	public static boolean resumed;
	public static String registeredAlias;
	public static Set<String> registeredTags;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/**
	 * Only sets a flag here; JPush's own init starts its push service.
	 */
	public static void init(Context context) {
		initialised = true;
	}

	public static void onResume(Context context) {
		resumed = true;
	}

	public static void onPause(Context context) {
		resumed = false;
	}

	/**
	 * Here the code is worked out locally and nothing is sent; JPush's own call registers the
	 * alias and tags with its server.
	 */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
		final int code = check(alias, tags);
		if (code == 0) {
			registeredAlias = alias;
			registeredTags = tags;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(code, alias, tags);
			}
		});
	}

	/**
	 * Only logs, and only in debug mode; JPush's own call reports the opened message to its
	 * server.
	 */
	public static void reportNotificationOpened(Context context, String messageId) {
		if (debugMode)
			Log.i("JPush", "message reported: " + messageId);
	}

	public static void clearNotificationById(Context context, int notificationId) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
	}

	static int check(String alias, Set<String> tags) {
		if (alias == null && tags == null)
			return 6001;
		int total = 0;
		if (alias != null) {
			int length = alias.getBytes(StandardCharsets.UTF_8).length;
			if (!alias.matches("[\\w@!#$&*+=.|]*"))
				return 6003;
			if (length > 40)
				return 6004;
			total += length;
		}
		if (tags != null) {
			for (String tag : tags) {
				int length = tag == null ? 0 : tag.getBytes(StandardCharsets.UTF_8).length;
				if (tag == null || !tag.matches("[\\w@!#$&*+=.|]+"))
					return 6005;
				if (length > 40)
					return 6006;
				total += length;
			}
			if (tags.size() > 100)
				return 6007;
		}
		return total > 1024 ? 6008 : 0;
	}
}
