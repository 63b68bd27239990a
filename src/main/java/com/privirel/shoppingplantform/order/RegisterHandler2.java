package com.privirel.shoppingplantform.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privirel.shoppingplantform.view.SendShopPictureActivity;

/**
 * Applies background results to the shop registration screen on the handler's thread. What 0 shows
 * the remaining seconds on the code button and disables it, and what 1 re-enables it. What 2
 * reports a failed code send when obj is "-2". What 3 handles the registration reply: "1" marks
 * the fragment registered and opens the photo upload screen with the phone number. "-3" and "-2"
 * report an existing account or a wrong code, null reports an empty response, and other values are
 * ignored.
 */
class RegisterHandler2 extends Handler {
	final ShopRegisterFragment fragment;

	RegisterHandler2(ShopRegisterFragment fragment) {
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
		case 2:
			if (msg.obj.equals("-2")) {
				Toast.makeText(fragment.getActivity(), "验证码发送失败",
						Toast.LENGTH_LONG).show();
			}
			break;
		case 3:
			if (msg.obj != null) {
				if (msg.obj.equals("1")) {
					fragment.registered = true;
					Toast.makeText(fragment.getActivity(),
							"用户名注册成功，请续传照片", Toast.LENGTH_LONG)
							.show();
					Intent intent = new Intent();
					intent.putExtra("tel", fragment.tel);
					intent.setClass(fragment.getActivity(), SendShopPictureActivity.class);
					fragment.startActivityForResult(intent, 0xFF);

				} else if (msg.obj.equals("-3")) {
					Toast.makeText(fragment.getActivity(), "该账号已经注册过",
							Toast.LENGTH_LONG).show();
				} else if (msg.obj.equals("-2")) {
					Toast.makeText(fragment.getActivity(), "验证码错误",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(fragment.getActivity(), "访问出错，返回数据为空",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
