/*
 * Turns LoginRequestThread's messages into UI on the main thread. In message 1, a reply of "1"
 * calls performLogin, opens MainActivity with the user type in the "UserType" extra and closes the
 * login screen. A reply of "-1" shows a credentials error, and a null reply shows a fetch error.
 * Message 2 asks the user to choose a role.
 */
package com.privirel.shoppingplantform.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/** Processes login server responses and routes successful users into the app. */
class LoginResultHandler extends Handler {
    final LoginActivity activity;

    LoginResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    Object result = msg.obj;
                    // A non-null reply other than "1" or "-1", such as an empty string, matches
                    // neither branch and shows no toast.
                    if (result.equals("1")) {
                        activity.performLogin();
                        Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG)
                                .show();
                        Intent intent = new Intent();
                        Bundle data = new Bundle();
                        data.putInt("UserType", activity.userType);
                        intent.putExtras(data);
                        intent.setClass(activity, MainActivity.class);
                        activity.startActivity(intent);
                        // Calling finish after startActivity removes the login screen, so pressing
                        // back in MainActivity does not return to it.
                        activity.finish();
                    } else if (result.equals("-1")) {
                        Toast.makeText(activity, "登录失败,请检查用户名跟密码",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "访问出错，未拿到数据",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                Toast.makeText(activity, "请选择身份", Toast.LENGTH_LONG).show();
                break;
            // Any other message code is reported as a system error.
            default:
                Toast.makeText(activity, "系统错误，请稍后再试",
                        Toast.LENGTH_LONG).show();
                break;
        }
    }
}
