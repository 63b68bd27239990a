/*
 * Resets a user's password (userType 0) with an SMS code. A wrong code gets a failure toast. The
 * right code opens LoginActivity and ends this page, after which the server accepts only the new
 * password.
 */
package com.privirel.shoppingplantform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
public class ResetPwdActivityTest extends AppTestCase {

	@Test
	public void newPasswordWithTheSmsCodeLogsIn() throws Exception {
		Intent intent = new Intent(context(), ResetPwdActivity.class).putExtra("userType", 0);
		ResetPwdActivity activity = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
		type(activity, R.id.et_newTel, "13800000001");
		click(activity, R.id.btn_newCode);
		waitFor(() -> server.smsCode("13800000001") != null);
		String code = server.smsCode("13800000001");
		type(activity, R.id.et_newPwd, "newpw123");
		// Chosen to differ from the real code so that the modify request is refused.
		type(activity, R.id.et_newCode, "000000".equals(code) ? "111111" : "000000");
		click(activity, R.id.btn_modify);
		waitFor(() -> ShadowToast.showedToast("短信验证发送失败"));

		type(activity, R.id.et_newCode, code);
		click(activity, R.id.btn_modify);
		waitFor(() -> ShadowToast.showedToast("修改密码成功"));
		assertEquals(LoginActivity.class.getName(), nextStarted(activity));
		assertTrue(activity.isFinishing());
		assertEquals("1", new ServerApi().userLogin("13800000001", new PasswordEncoder().encode("newpw123", "o2o")));
		// The earlier password "123456" now answers "-1".
		assertEquals("-1", new ServerApi().userLogin("13800000001", new PasswordEncoder().encode("123456", "o2o")));
	}
}
