/*
 * Walks a table of bad inputs for the user page and for the shop page of RegistActivity. Each case
 * makes exactly one field invalid and compares the toast the page gives. The shop test then checks
 * that none of those attempts sent an SMS code to its valid phone.
 */
package com.privirel.shoppingplantform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each message the two registration pages give for bad input, and no request for it. */
@RunWith(RobolectricTestRunner.class)
public class RegistValidationTest extends AppTestCase {

	@Test
	public void userPageRefusesEachBadInput() {
		RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
		// Columns are phone, code, password and the expected toast. Later rows keep a valid phone
		// and code so that only the field under test fails. The length rule is checked from both
		// sides, at 5 and at 20 characters.
		String[][] cases = {
				{ "", "123456", "abc123", "手机号不能为空" },
				{ "23800000001", "123456", "abc123", "手机号输入有误，请输入正确的手机号码" },
				{ "1380000000#", "123456", "abc123", "用户名不能有特殊字符" },
				{ "13800000005", "12345", "abc123", "验证码为6位数字且不能为空" },
				{ "13800000005", "123456", "", "密码不能为空" },
				{ "13800000005", "123456", "abc12", "密码为6-18位" },
				{ "13800000005", "123456", "abcdefghij1234567890", "密码为6-18位" },
				{ "13800000005", "123456", "abc_123", "密码不能有特殊字符" } };
		for (String[] c : cases) {
			type(activity, R.id.et_user_phone, c[0]);
			type(activity, R.id.et_user_code, c[1]);
			type(activity, R.id.et_user_pwd, c[2]);
			click(activity, R.id.btn_user_finish);
			// The message names the phone and password of the failing row.
			assertEquals(c[0] + "/" + c[2], c[3], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void shopPageRefusesEachBadInput() throws Exception {
		RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
		// Valid values, in the same order as the fields array below.
		String[] good = { "张三", "13922220000", "123456", "abc123", "11010519491231002X", "武汉市", "a@b.cn" };
		int[] fields = { R.id.et_shop_name, R.id.et_shop_tel, R.id.et_shop_code, R.id.et_shop_pwd, R.id.et_shop_idCard,
				R.id.et_shop_address, R.id.et_shop_alipay };
		// Each case gives a field index into the arrays above, the bad value and the expected
		// toast.
		Object[][] cases = {
				{ 0, "", "姓名不能为空" }, { 1, "", "手机号不能为空" }, { 1, "1392222000", "手机号输入有误，请重新输入" },
				{ 1, "1392222000#", "手机号不能有特殊字符" }, { 2, "1234", "验证码为6位数字且不能为空" },
				{ 3, "", "密码不能为空" }, { 3, "abc", "密码为6-18位" }, { 3, "abc-123", "密码不能有特殊字符" },
				{ 4, "", "身份证号不能为空" }, { 4, "110105194912310021", "身份证号码不正确，请重新输入" },
				{ 4, "11010519491231002", "身份证号码不正确，请重新输入" }, { 5, "", "地址不能为空" },
				{ 6, "", "支付宝账号不能为空" } };
		for (Object[] c : cases) {
			// All seven fields are reset to valid values before each case, so a value left over
			// from the previous case can't cause the toast.
			for (int i = 0; i < fields.length; i++)
				type(activity, fields[i], good[i]);
			type(activity, fields[(Integer) c[0]], (String) c[1]);
			click(activity, R.id.btn_next);
			assertEquals(String.valueOf(c[1]), c[2], ShadowToast.getTextOfLatestToast());
		}
		// Gives any request that did slip out time to reach the server before checking that no
		// code was recorded.
		Thread.sleep(200);
		assertNull(server.smsCode("13922220000"));
	}
}
