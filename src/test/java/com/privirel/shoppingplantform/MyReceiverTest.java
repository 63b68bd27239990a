/*
 * One test walks the push setup end to end. JPush is already initialised before any activity. A
 * logged-out MainActivity registers alias "nologin", and a type-1 login registers "s" plus the
 * telephone with tag "shop". Resume and pause are tracked, the receiver's broadcasts leave no
 * notification posted, and an alias containing a space is rejected with a logged message.
 */
package com.privirel.shoppingplantform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.privirel.shoppingplantform.data.PushRegistrar;
import com.privirel.shoppingplantform.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest extends AppTestCase {

	@Test
	public void pushIsInitialisedFollowsMainAndReceiverHandlesItsActions() throws Exception {
		assertTrue(JPushInterface.initialised);
		Robolectric.buildActivity(MainActivity.class).setup();
		// Alias registration completes asynchronously, so the test polls rather than asserting at
		// once.
		waitFor(() -> "nologin".equals(JPushInterface.registeredAlias));
		loggedInAs(1, "13900000001");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(JPushInterface.resumed);
		waitFor(() -> "s13900000001".equals(JPushInterface.registeredAlias));
		assertTrue(JPushInterface.registeredTags.contains("shop"));
		main.pause();
		assertFalse(JPushInterface.resumed);

		NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		// Posts notification 7 before the broadcasts; the last broadcast carries 7 as an extra,
		// and the test expects nothing left afterwards.
		manager.notify(7, new Notification());
		context().sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID));
		context().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.w, "新订单"));
		context().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.p, "新订单"));
		context().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.r, "{\"order\":1}").putExtra(JPushInterface.y, 7));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(manager).size());

		ShadowLog.clear();
		// "s 139" contains a space; the expected log line is the rejection message under tag
		// JPush_Register.
		new PushRegistrar().registerAlias(context(), "s 139", "shop");
		waitFor(() -> ShadowLog.getLogsForTag("JPush_Register").size() > 0);
		assertEquals("alias 字符串不合法", ShadowLog.getLogsForTag("JPush_Register").get(0).msg);
	}
}
