/*
 * Drives the password-reset screen from background threads. Codes 0 and 1 come from
 * CodeCountdownThread and set the code button's label and whether it can be clicked. Code 2
 * carries the password-change reply from ResetPwdThread.
 */
package com.privirel.shoppingplantform.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ResetPwdHandler extends Handler {

	private final ResetPwdActivity activity;

	ResetPwdHandler(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// While counting down, the button shows the remaining seconds, such as 12 followed by
			// the seconds suffix, and cannot be clicked.
			activity.codeButton.setText(msg.obj + "秒");
			activity.codeButton.setClickable(false);
			break;
		case 1:
			// Code 1 arrives once the countdown reaches zero and makes the button clickable again.
			activity.codeButton.setText("重新获取");
			activity.codeButton.setClickable(true);
			break;
		case 2:
			// 显示密码修改结果
			if (msg.obj.equals("1")) {
				Toast.makeText(activity, "修改密码成功", Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else if (msg.obj.equals("-2")) {
				Toast.makeText(activity, "短信验证发送失败", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, "修改密码失败", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

}
