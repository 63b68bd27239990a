/*
 * Tests LoginActivity for customer and shop accounts. A successful login stores the role and phone
 * in prefs, starts MainActivity and finishes the screen. It also registers a JPush alias and tag
 * and logs the registration result. Password length and role selection are checked locally before
 * any request. The stored phone and role are restored into the form on the next open.
 */
package com.privirel.shoppingplantform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestCase {

	/**
	 * Fills in the phone and password, ticks the role box only if it is unticked (a click on a
	 * ticked box would untick it), then presses login. It returns without waiting, so callers wait
	 * on toasts or prefs themselves.
	 */
	private LoginActivity login(String tel, String password, int roleBox) throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(activity, R.id.et_name, tel);
		type(activity, R.id.et_pwd, password);
		if (!((CheckBox) activity.findViewById(roleBox)).isChecked())
			click(activity, roleBox);
		click(activity, R.id.login);
		return activity;
	}

	@Test
	public void userAndShopLogInAndAWrongPasswordIsRefused() throws Exception {
		// A wrong password gives the failure toast and leaves prefs logged out.
		login("13800000001", "654321", R.id.box_user);
		waitFor(() -> ShadowToast.showedToast("登录失败,请检查用户名跟密码"));
		assertFalse(prefs().isLoggedIn());

		LoginActivity user = login("13800000001", "123456", R.id.box_user);
		waitFor(() -> ShadowToast.showedToast("登录成功"));
		assertTrue(prefs().isLoggedIn());
		assertEquals(0, prefs().getType());
		assertEquals("13800000001", prefs().getTelephone());
		Intent main = shadowOf(user).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The role is passed on as the UserType extra, 0 for a customer.
		assertEquals(0, main.getIntExtra("UserType", -1));
		assertTrue(user.isFinishing());
		// The alias is the phone number with a "u" prefix for a customer, and the shop login below
		// uses "s". The "user" tag is also set, and the success log is checked under the
		// JPush_Register tag.
		waitFor(() -> "u13800000001".equals(JPushInterface.registeredAlias));
		assertTrue(JPushInterface.registeredTags.contains("user"));
		waitFor(() -> ShadowLog.getLogsForTag("JPush_Register").size() > 0);
		assertEquals("JPush注册成功", ShadowLog.getLogsForTag("JPush_Register").get(0).msg);

		login("13900000001", "12345", R.id.box_shop);
		// A 5-character password is refused right after the click with no wait, so the length
		// check runs before any request.
		assertEquals("密码为6-18位", ShadowToast.getTextOfLatestToast());
		// reset() lets the later assertFalse on the failure toast cover only the shop login.
		ShadowToast.reset();
		LoginActivity shop = login("13900000001", "123456", R.id.box_shop);
		// Ticking the shop box leaves the customer box unticked, so only one role can be chosen.
		assertFalse(((CheckBox) shop.findViewById(R.id.box_user)).isChecked());
		waitFor(() -> prefs().getType() == 1 && shop.isFinishing());
		assertEquals("13900000001", prefs().getTelephone());
		waitFor(() -> "s13900000001".equals(JPushInterface.registeredAlias));
		assertFalse(ShadowToast.showedToast("登录失败,请检查用户名跟密码"));
	}

	@Test
	public void lastAccountIsRestoredAndARoleIsRequired() {
		prefs().saveTelephone("13900000002");
		prefs().saveType(1);
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13900000002", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
		// The stored phone and type 1 are restored into the name field and the shop box.
		assertTrue(((CheckBox) activity.findViewById(R.id.box_shop)).isChecked());

		// Unticking the restored box leaves no role, and both login and forgot-password refuse
		// with the same toast.
		click(activity, R.id.box_shop);
		click(activity, R.id.login);
		assertEquals("请选择您的角色", ShadowToast.getTextOfLatestToast());
		click(activity, R.id.btn_ftPwd);
		assertEquals("请选择您的角色", ShadowToast.getTextOfLatestToast());

		click(activity, R.id.box_shop);
		click(activity, R.id.btn_ftPwd);
		Intent reset = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResetPwdActivity.class.getName(), reset.getComponent().getClassName());
		// Forgot-password passes the chosen role as userType 1 and finishes the login screen.
		assertEquals(1, reset.getIntExtra("userType", -1));
		assertTrue(activity.isFinishing());
	}
}
