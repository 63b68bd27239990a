/*
 * Runs MainActivity under Robolectric as a user and as a shop. The tests check that the bottom
 * radio tabs and the pager follow each other both ways, and that a location fix inside or outside
 * the area is stored or refused. They also check that the shop form receives a fix, that losing
 * the network raises a toast, and that the back key asks before logging out and exiting.
 * LocationClient.start reads the fix from the "baidu.location.fix" system property, so each test
 * sets that property before it starts an activity.
 */
package com.privirel.shoppingplantform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.DemoApplication;
import com.privirel.shoppingplantform.R;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestCase {

	/**
	 * Passes the wanted page index as the "fragID" extra, then takes the activity through create,
	 * start and resume; the tests open page 0 for a user and page 3 for a shop.
	 */
	private static MainActivity start(int fragId) {
		Intent intent = new Intent(context(), MainActivity.class).putExtra("fragID", fragId);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void tabsAndPagerStayInStepForUserAndShop() {
		MainActivity user = start(0);
		RadioGroup tabs = (RadioGroup) user.findViewById(R.id.rg_main);
		assertEquals(3, tabs.getChildCount());
		// The find and mine tabs select pages 1 and 2. Setting the pager back to 0 then checks the
		// first tab, which proves the binding runs from pager to tabs as well as from tabs to
		// pager.
		user.findViewById(R.id.rbt_main_find).performClick();
		assertEquals(1, user.pager.getCurrentItem());
		user.findViewById(R.id.rbt_main_mine).performClick();
		assertEquals(2, user.pager.getCurrentItem());
		user.pager.setCurrentItem(0);
		assertEquals(R.id.rbt_main_first, tabs.getCheckedRadioButtonId());

		// Logging in with 1 as the first argument gives the shop layout: four tabs, with "mine" on
		// page 3 and "jiedan" on page 2. A user (0 elsewhere) has three tabs with "mine" on page
		// 2.
		loggedInAs(1, "13900000001");
		MainActivity shop = start(3);
		tabs = (RadioGroup) shop.findViewById(R.id.rg_main);
		assertEquals(4, tabs.getChildCount());
		assertEquals(3, shop.pager.getCurrentItem());
		assertEquals(R.id.rbt_main_mine, tabs.getCheckedRadioButtonId());
		shop.findViewById(R.id.rbt_main_jiedan).performClick();
		assertEquals(2, shop.pager.getCurrentItem());
	}

	@Test
	public void locationInsideTheAreaIsStoredAndHasShops() throws Exception {
		System.setProperty("baidu.location.fix", FIX_INSIDE);
		// hasShops is cleared first, so the wait below can pass only once the activity has stored
		// a fresh true from this fix.
		prefs().saveHasShops(false);
		start(0);
		waitFor(() -> prefs().hasShops());
		assertEquals("湖北省武汉市洪山区珞喻路100号", prefs().getUserAddress());
		// The latitude is kept as a string under "Latitude" in the "jiupindao" preferences, so the
		// fix's 30.512 reads back as "30.512".
		assertEquals("30.512", context().getSharedPreferences("jiupindao", 0).getString("Latitude", ""));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void locationOutsideTheAreaWarnsAndClearsHasShops() throws Exception {
		System.setProperty("baidu.location.fix", FIX_OUTSIDE);
		start(0);
		waitFor(() -> ShadowToast.showedToast("抱歉，您所在区域暂不在配送范围内！"));
		assertFalse(prefs().hasShops());
	}

	@Test
	public void applicationListenerFillsTheShopFormsAddressField() {
		// This fix has an empty address part, so the form shows the can't-locate hint instead of
		// filling the field.
		System.setProperty("baidu.location.fix", "30.5;114.3;");
		RegistActivity form = Robolectric.buildActivity(RegistActivity.class).setup().get();
		EditText address = (EditText) form.findViewById(R.id.et_shop_address);
		// LocationClient posts its report to the main looper, so the listener runs only when the
		// looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("无法定位，请手动输入您的地址", address.getHint().toString());

		System.setProperty("baidu.location.fix", FIX_INSIDE);
		// The location image restarts the client with the inside fix. The application's listener
		// then fills the field, the latitude field of DemoApplication and the "Longitude"
		// preference.
		click(form, R.id.image_location);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("湖北省武汉市洪山区珞喻路100号", address.getText().toString());
		assertEquals(30.512, ((DemoApplication) context()).latitude, 1e-9);
		assertEquals("114.315", context().getSharedPreferences("jiupindao", 0).getString("Longitude", ""));
	}

	@Test
	public void lostNetworkShowsAToast() {
		start(0);
		ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network set, the connectivity broadcast that follows reaches the
		// activity's receiver when the looper idles.
		shadowOf(manager).setActiveNetworkInfo(null);
		context().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("网络不可用,请检查您的网络"));
	}

	@Test
	public void backAsksToExitAndConfirmLogsOutAndEnds() {
		loggedInAs(0, "13800000001");
		MainActivity activity = start(0);
		// Keys other than back return false, so the system still handles them.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The back key is sent with a null event, so the activity's back branch must not read the
		// event.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要退出吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(prefs().isLoggedIn());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Confirming exit calls System.exit(0). This manager turns that call into a
		// SecurityException carrying "exit 0". checkPermission is empty so that every other check,
		// including restoring the old manager in finally, still passes.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		String exit = null;
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} catch (RuntimeException e) {
			// The cause chain is walked because the exception can arrive wrapped in another
			// RuntimeException from the click or the looper.
			for (Throwable t = e; t != null; t = t.getCause())
				if (t instanceof SecurityException)
					exit = t.getMessage();
		} finally {
			System.setSecurityManager(previous);
		}
		assertEquals("exit 0", exit);
		assertFalse(prefs().isLoggedIn());
		assertTrue(activity.isFinishing());
	}
}
