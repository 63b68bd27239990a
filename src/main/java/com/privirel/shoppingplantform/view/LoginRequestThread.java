/*
 * Runs the login request on its own thread. It uses the userId, encoded password and userType that
 * LoginClickListener stored on LoginActivity, picks the user or shop login call by userType, and
 * posts the result string to the activity's handler as message 1.
 */
package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.data.RequestBuilder;
import com.privirel.shoppingplantform.data.ServerApi;

/** Performs the login API request off the UI thread. */
class LoginRequestThread extends Thread {
    final LoginClickListener listener;

    LoginRequestThread(LoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // userType 0 sends the user call's reply, 1 sends the shop call's reply, and for any
            // other value result stays empty.
            String result = "";
            RequestBuilder serverApi = new ServerApi();
            if (listener.activity.userType == 0) {
                result = serverApi.userLogin(listener.activity.userId, listener.activity.encodedPassword);
            } else if (listener.activity.userType == 1) {
                result = serverApi.shopLogin(listener.activity.userId, listener.activity.encodedPassword);
            } else if (listener.activity.userType == 3 || listener.activity.userType == 2) {
                listener.activity.handler.sendEmptyMessage(2);
            }

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            listener.activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
