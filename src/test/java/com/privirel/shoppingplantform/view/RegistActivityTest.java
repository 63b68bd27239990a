/*
 * Registers a user and a shop through RegistActivity against the test server. requestCode gets
 * each SMS code from the server's record of sent codes. The user test covers a short number, a
 * wrong code, a success whose password then logs in, and a second registration of the same phone
 * that is refused. The shop test takes its address from the location fix, refuses one ID number
 * and accepts another, then opens the picture page for a result and finishes when that page
 * returns 255.
 */
package com.privirel.shoppingplantform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;

import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.data.PasswordEncoder;
import com.privirel.shoppingplantform.data.ServerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest extends AppTestCase {

	/**
	 * Builds a RegistActivity through create, start and resume.
	 */
	private RegistActivity open() {
		return Robolectric.buildActivity(RegistActivity.class).setup().get();
	}

	/**
	 * Types the phone and taps the code button. The server records a code for that number once the
	 * request arrives, so the helper waits until smsCode stops returning null and then reads the
	 * code.
	 */
	private String requestCode(RegistActivity activity, int phoneField, String phone, int codeButton) throws Exception {
		type(activity, phoneField, phone);
		click(activity, codeButton);
		waitFor(() -> server.smsCode(phone) != null);
		return server.smsCode(phone);
	}

	@Test
	public void userRegistersWithTheSmsCodeAndThenLogsIn() throws Exception {
		RegistActivity activity = open();
		type(activity, R.id.et_user_phone, "1380000");
		// A seven-digit number is refused locally with a toast.
		click(activity, R.id.yz_user_code);
		assertEquals("请核对您的手机号码是否正确。", ShadowToast.getTextOfLatestToast());

		String code = requestCode(activity, R.id.et_user_phone, "13811112222", R.id.yz_user_code);
		// After a code is sent, the button counts down; "30秒" shows the countdown has begun.
		waitFor(() -> "30秒".equals(((Button) activity.findViewById(R.id.yz_user_code)).getText().toString()));
		type(activity, R.id.et_user_pwd, "abc123");
		// Chosen to differ from the real code, so the server must refuse it.
		type(activity, R.id.et_user_code, "000000".equals(code) ? "111111" : "000000");
		click(activity, R.id.btn_user_finish);
		waitFor(() -> ShadowToast.showedToast("验证码错误"));

		type(activity, R.id.et_user_code, code);
		click(activity, R.id.btn_user_finish);
		waitFor(() -> ShadowToast.showedToast("注册成功"));
		assertTrue(activity.isFinishing());
		// The server keeps the password in the form that PasswordEncoder gives with "o2o", and
		// userLogin answers "1" for a match.
		String encoded = new PasswordEncoder().encode("abc123", "o2o");
		assertEquals("1", new ServerApi().userLogin("13811112222", encoded));

		RegistActivity again = open();
		type(again, R.id.et_user_pwd, "abc123");
		type(again, R.id.et_user_code, requestCode(again, R.id.et_user_phone, "13811112222", R.id.yz_user_code));
		click(again, R.id.btn_user_finish);
		waitFor(() -> ShadowToast.showedToast("该账号已经注册过"));
	}

	@Test
	public void shopRegistersWithItsLocationAndMovesOnToItsDocuments() throws Exception {
		System.setProperty("baidu.location.fix", FIX_OUTSIDE);
		RegistActivity activity = open();
		// The shop image moves the menu pager to page 1, the shop form.
		click(activity, R.id.img_shop);
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.menu_pager)).getCurrentItem());

		String code = requestCode(activity, R.id.et_shop_tel, "13922223333", R.id.yz_shop_code);
		waitFor(() -> {
			// Each click restarts location. The fix arrives later on the main looper, so the click
			// is repeated inside the wait until the field holds the fix's address.
			click(activity, R.id.image_location);
			return "北京市东城区长安街1号".equals(((EditText) activity.findViewById(R.id.et_shop_address)).getText().toString());
		});
		type(activity, R.id.et_shop_name, "张三");
		type(activity, R.id.et_shop_code, code);
		type(activity, R.id.et_shop_pwd, "abc123");
		type(activity, R.id.et_shop_idCard, "110101199003071234");
		type(activity, R.id.et_shop_alipay, "zhangsan@example.com");
		click(activity, R.id.btn_next);
		assertEquals("身份证号码不正确，请重新输入", ShadowToast.getTextOfLatestToast());

		// The refused number ends in 4; this one ends in lowercase x and passes.
		type(activity, R.id.et_shop_idCard, "11010519491231002x");
		click(activity, R.id.btn_next);
		waitFor(() -> ShadowToast.showedToast("用户名注册成功，请续传照片"));
		Intent pictures = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(SendShopPictureActivity.class.getName(), pictures.getComponent().getClassName());
		assertEquals("13922223333", pictures.getStringExtra("tel"));
		assertEquals("1", new ServerApi().shopLogin("13922223333", new PasswordEncoder().encode("abc123", "o2o")));
		// The new shop is found near the queried coordinates, which shows its location was stored
		// with the registration.
		assertTrue(new ServerApi().getNearbyShops("39.9042", "116.4074"));

		// 255 is the result code the picture pages set after uploading (see
		// SendPictureActivityTest); receiving it ends the registration page.
		shadowOf(activity).receiveResult(pictures, 255, null);
		assertTrue(activity.isFinishing());
	}
}
