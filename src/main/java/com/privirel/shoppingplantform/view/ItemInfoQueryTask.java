/*
 * Off the UI thread, sends a product id, a number and a user phone value to the server's
 * save-cart-goods call and posts the raw response string to ItemInfoActivity's handler as message
 * 4.
 */
package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

/** Background request whose response is posted to ItemInfoActivity with what = 4. */
class ItemInfoQueryTask implements Runnable {
    final ItemInfoActivity activity;
    private final String productId;
    private final String number;
    private final String userTel;

    ItemInfoQueryTask(ItemInfoActivity activity, String productId, String number, String userTel) {
        this.activity = activity;
        this.productId = productId;
        this.number = number;
        this.userTel = userTel;
    }

    @Override
    public void run() {
        // When anything in the block throws, the stack trace is printed and nothing is sent, so
        // the handler gets no message 4 for this request.
        try {
            ServerApi serverApi = new ServerApi();
            String response = serverApi.saveUserCartGoods(productId, number, userTel);

            Message msg = new Message();
            msg.what = 4;
            msg.obj = response;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
