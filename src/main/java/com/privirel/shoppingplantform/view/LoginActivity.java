/*
 * Shows the login form, restores the last saved account and role, and after a successful login
 * stores the session and registers a push alias. onCreate binds the views and then calls
 * restoreSelection, which checks the box for the saved type. Every button and both role boxes get
 * LoginClickListener instances. The public performLogin writes the login flag, remember flag, type
 * and telephone before registering.
 */
package com.privirel.shoppingplantform.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.privirel.shoppingplantform.DemoApplication;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.data.PrefsStore;
import com.privirel.shoppingplantform.data.PushRegistrar;

/**
 * 登陆页面
 */
public class LoginActivity extends Activity {
	EditText accountInput, passwordInput;
	/**
	 * Index 0 is the user role and index 1 the shop role, matching userType values 0 and 1.
	 */
	CheckBox[] roleBoxes = new CheckBox[2];
	int userType;
	private PrefsStore session;
	String userId, password, encodedPassword;
	@SuppressLint("HandlerLeak")
	Handler handler = new LoginResultHandler(this);

	/**
	 * 获取控件
	 */
	private void bindViews() {
		session = new PrefsStore(getApplicationContext());
		accountInput = (EditText) findViewById(R.id.et_name);
		passwordInput = (EditText) findViewById(R.id.et_pwd);
		Button btnForgetPwd = (Button) findViewById(R.id.btn_ftPwd);
		Button btnLogin = (Button) findViewById(R.id.login);
		ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
		roleBoxes[0] = (CheckBox) findViewById(R.id.box_user);
		roleBoxes[1] = (CheckBox) findViewById(R.id.box_shop);
		btnForgetPwd.setOnClickListener(new LoginClickListener(this));
		btnLogin.setOnClickListener(new LoginClickListener(this));
		btnBack.setOnClickListener(new LoginClickListener(this));
		for (int i = 0; i < roleBoxes.length; i++) {
			roleBoxes[i].setOnClickListener(new LoginClickListener(this));
		}
	}

	/**
	 * 处理登陆成功信息
	 */
	public void performLogin() {
		session.saveLogin(true);
		session.saveRemember(true);
		session.saveType(this.userType);
		session.saveTelephone(userId);
		String alias = "nologin";
		String tags = "user";
		switch (userType) {
		// For example, type 1 with userId "100" registers alias "s100" under tag shop. A type
		// other than 0 or 1 keeps alias nologin and tag user.
		case 0:
			alias = "u" + userId;
			tags = "user";
			break;
		case 1:
			alias = "s" + userId;
			tags = "shop";
			break;
		}
		new PushRegistrar().registerAlias(this, alias, tags);
	}

	/**
	 * 显示上次保存的账号
	 */
	public void restoreSelection() {
		accountInput.setText(session.getStoredTelephone());
		int type = session.getType();
		switch (type) {
		case 0:
			this.roleBoxes[0].setChecked(true);
			break;
		case 1:
			this.roleBoxes[1].setChecked(true);
			break;
		}
		// userType takes the saved type even when it is neither 0 nor 1 and no box was checked.
		this.userType = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DemoApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		session = new PrefsStore(this);
		bindViews();
		restoreSelection();
	}

	/**
	 * 返回键退出登陆界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下的如果是BACK，关闭页面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returns true for every key, so all key events stop here; only BACK closes the page.
		return true;
	}
}
