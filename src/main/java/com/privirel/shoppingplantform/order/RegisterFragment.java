/*
 * Registers a user by phone. The code button validates the number, requests a code through
 * SendCodeThread and starts CountdownThread; the finish button validates all three inputs, encodes
 * the password and submits through RegisterThread. All three threads post to handler, where
 * RegisterHandler updates the code button and shows the results, and service is shared with the
 * threads, which call it from their own threads.
 */
package com.privirel.shoppingplantform.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.data.InputValidator;
import com.privirel.shoppingplantform.data.PasswordEncoder;
import com.privirel.shoppingplantform.data.RequestBuilder;
import com.privirel.shoppingplantform.data.ServerApi;

public class RegisterFragment extends Fragment implements View.OnClickListener {
	
	Button sendCodeButton;
	private EditText phoneInput;
	private EditText passwordInput;
	private EditText codeInput;
	RequestBuilder service = new ServerApi();
	Handler handler = new RegisterHandler(this);
	
	private void register(String phone, String code, String password) {
		new RegisterThread(this, phone, code, password).start();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user,container,false);
		bindViews(view);
		return view;
	}
	
	/***
	 * 绑定控件并设置点击监听
	 */
	public void bindViews(View view) {
		sendCodeButton = (Button) view.findViewById(R.id.yz_user_code);
		phoneInput = (EditText)view.findViewById(R.id.et_user_phone);
		passwordInput = (EditText) view.findViewById(R.id.et_user_pwd);
		codeInput = (EditText) view.findViewById(R.id.et_user_code);
		Button buttonFinish = (Button) view.findViewById(R.id.btn_user_finish);
		
		sendCodeButton.setOnClickListener(this);
		buttonFinish.setOnClickListener(this);
	}
	
	protected void sendCode(String value) {
		new SendCodeThread(this, value).start();
	}
	
	@Override
	public void onResume() {
		super.onResume();	
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.yz_user_code: // 验证码
			String phone = phoneInput.getText().toString().trim();
			if (InputValidator.isValidPhone(phone)) { // 输入的是手机号码
				sendCode(phone);
				// The countdown starts at once and runs whether or not the code request succeeds;
				// the button stays clickable until the first tick arrives about a second later.
				new CountdownThread(this).start();
			} else {
				Toast.makeText(getActivity(), "请核对您的手机号码是否正确。", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_user_finish: // 注册
			String number = phoneInput.getText().toString().trim();
			String code = codeInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			// Only the boolean result decides whether the request is sent.
			boolean isPass = InputValidator.validateRegistration(
					this.getActivity(), number, code, password);
			PasswordEncoder encoder = new PasswordEncoder();
			// The password is encoded with the fixed second argument before the check; the encoded
			// value, never the typed one, is what RegisterThread sends.
			String md5Password = encoder.encode(password, "o2o");
			if (isPass) {
				register(number,code,md5Password);
			}
			break;
		}
		
	}
}
