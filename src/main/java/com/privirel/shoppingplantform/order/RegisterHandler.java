/*
 * Turns messages from CountdownThread, SendCodeThread and RegisterThread into changes to the code
 * button and into result toasts.
 */
package com.privirel.shoppingplantform.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RegisterHandler extends Handler {
	final RegisterFragment fragment;
	
	RegisterHandler(RegisterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			fragment.sendCodeButton.setText(msg.obj + "秒");
			fragment.sendCodeButton.setClickable(false);
			break;
		case 1:
			fragment.sendCodeButton.setText("重新获取");
			fragment.sendCodeButton.setClickable(true);
			break;
		case 3:
			// Only "-2" is reported and any other reply is silent; obj must be non-null because
			// equals is called on it.
			if (msg.obj.equals("-2")) {
				Toast.makeText(fragment.getActivity(), "验证码发送失败", Toast.LENGTH_LONG).show();
			}
			break;
		case 4:
			// null comes from RegisterThread's empty message after an exception; unrecognised
			// codes show nothing.
			if (msg.obj != null) {
				if (msg.obj.equals("1")) {
					Toast.makeText(fragment.getActivity(), "注册成功", Toast.LENGTH_LONG).show();
					// Only "1" counts as success, and it also closes the hosting activity.
					fragment.getActivity().finish();
				} else if (msg.obj.equals("-3")) {
					Toast.makeText(fragment.getActivity(), "该账号已经注册过", Toast.LENGTH_LONG).show();
				} else if (msg.obj.equals("-2")) {
					Toast.makeText(fragment.getActivity(), "验证码错误", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(fragment.getActivity(), "访问出错，返回数据为空", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
