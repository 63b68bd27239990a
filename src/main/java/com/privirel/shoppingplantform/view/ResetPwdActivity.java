/*
 * Password reset screen. The user enters a phone number and requests a code, which starts
 * SendCodeThread and a CodeCountdownThread that drives codeButton. Then the user enters the code
 * and a new password, which ResetPwdThread sends. Replies arrive through ResetPwdHandler.
 */
package com.privirel.shoppingplantform.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.data.InputValidator;
import com.privirel.shoppingplantform.data.PasswordEncoder;

public class ResetPwdActivity extends Activity implements View.OnClickListener {
	private EditText telView;
	private EditText codeView;
	private EditText pwdView;
	/**
	 * Read from the "userType" extra, 3 when absent, and sent to the server as a string.
	 */
	private int userType;
	Button codeButton;

	@SuppressLint("HandlerLeak")
	Handler handler = new ResetPwdHandler(this);
	/**
	 * Set only when a code is requested, so a reset uses that number rather than whatever the
	 * phone field holds later.
	 */
	private String tel;

	private void initViews() {
		this.telView = ((EditText) findViewById(R.id.et_newTel));
		this.codeView = ((EditText) findViewById(R.id.et_newCode));
		this.pwdView = ((EditText) findViewById(R.id.et_newPwd));
		this.codeButton = ((Button) findViewById(R.id.btn_newCode));
		Button cStatu = (Button) findViewById(R.id.btn_modify);
		ImageView back = (ImageView) findViewById(R.id.btn_back);

		cStatu.setOnClickListener(this);
		back.setOnClickListener(this);
		codeButton.setOnClickListener(this);
	}

	// 向服务器发送重置信息
	private void resetPassword(String tel, String code, String userType,
			String pwd) {
		new ResetPwdThread(this, tel, code, userType, pwd).start();
	}

	// 发送验证码
	protected void sendCode(String phone) {
		new SendCodeThread(this, phone).start();
	}

	@Override
	public void onClick(View v) {
		String code, pwd;
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_newCode:
			this.tel = telView.getText().toString().trim();
			if (InputValidator.isValidPhone((this.tel))) {
				this.sendCode(this.tel);
				new CodeCountdownThread(this).start();
			} else {
				Toast.makeText(this, "请核对您的手机号码是否正确。", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_modify:					
				
			code = this.codeView.getText().toString().trim();
			pwd = this.pwdView.getText().toString().trim();
			
			// The password is encoded with PasswordEncoder and the fixed "o2o" argument. Only the
			// encoded form is sent, and only when validation passes.
			boolean valid = InputValidator.validateRegistration(this, this.tel,
					code, pwd);						
			String encryPwd = new PasswordEncoder().encode(pwd, "o2o");
			if (valid) {				
				this.resetPassword(this.tel, code, userType + "", encryPwd);
			}				
				
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_resetpwd);
		this.userType = getIntent().getIntExtra("userType",
				3);

		initViews();
	}
}
