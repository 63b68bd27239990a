/*
 * Base for the Robolectric tests. Before each test it starts a JpdServer serving stubs/jpd on the
 * port of ServerApi.HOST. It also resets the location property, PayTask's paid flag and JPush's
 * alias, so no test inherits another's state. The static helpers write login prefs, fill and click
 * views, read the next started activity, send touches, and run the main looper while worker
 * threads reply.
 */
package com.privirel.shoppingplantform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.privirel.shoppingplantform.data.PrefsStore;
import com.privirel.shoppingplantform.data.ServerApi;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import jpd.JpdServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Starts a fresh jpd stand-in for each test at the address the app is pointed at, and waits for app threads. */
public abstract class AppTestCase {
	/** A fix inside the seeded shops' delivery area. */
	public static final String FIX_INSIDE = "30.5120;114.3150;湖北省武汉市洪山区珞喻路100号";
	/**
	 * Same latitude;longitude;address layout as FIX_INSIDE.
	 */
	public static final String FIX_OUTSIDE = "39.9042;116.4074;北京市东城区长安街1号";

	protected JpdServer server;

	@Before
	public void startServer() throws Exception {
		server = new JpdServer(new File("stubs/jpd"));
		server.start(URI.create(ServerApi.HOST).getPort());
		System.clearProperty("baidu.location.fix");
		PayTask.setPaidForTest(false);
		JPushInterface.registeredAlias = null;
	}

	/**
	 * Detaches every window the test left open, so that the app's timers and countdown threads, which go on
	 * posting, can't lay out a stale screen while the next test starts.
	 */
	@After
	public void closeWindowsAndStopServer() {
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (View view : new ArrayList<View>(windows.getWindowViews()))
			windows.removeView(view, true);
		server.stop();
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected static PrefsStore prefs() {
		return new PrefsStore(context());
	}

	protected static void loggedInAs(int type, String tel) {
		prefs().saveLogin(true);
		prefs().saveType(type);
		prefs().saveTelephone(tel);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	protected static String nextStarted(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// null when the activity started nothing, otherwise the started class's full name.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	protected static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are equal, and the event goes back to its pool after dispatch.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger drag on the view from one height to another. */
	protected static void drag(View view, float fromY, float toY) {
		touch(view, MotionEvent.ACTION_DOWN, 10, fromY);
		// The midpoint move gives views that measure travel between consecutive events two steps
		// of movement, not one.
		touch(view, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2);
		touch(view, MotionEvent.ACTION_MOVE, 10, toY);
		touch(view, MotionEvent.ACTION_UP, 10, toY);
	}

	protected static void layout() {
		// Runs tasks posted now or due within the next 100 ms of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Runs the main looper until the condition holds, as the app's worker threads answer. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Gives up after 10 s of wall time; idle() runs what worker threads posted, and the sleep
		// lets them progress.
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("timed out waiting");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
