/*
 * Off the UI thread, passes the product name, price, user phone, order address and count to the
 * server's update-order-item call and posts its string response to ItemInfoActivity's handler as
 * message 3.
 */
package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

/** Background submit request whose response is posted to ItemInfoActivity with what = 3. */
class ItemInfoSubmitTask implements Runnable {
    final ItemInfoActivity activity;
    private final String productName;
    private final String buyPrice;
    private final String userTel;
    private final String orderAddress;
    private final String buyCount;

    ItemInfoSubmitTask(ItemInfoActivity activity, String productName, String buyPrice, String userTel,
            String orderAddress, String buyCount) {
        this.activity = activity;
        this.productName = productName;
        this.buyPrice = buyPrice;
        this.userTel = userTel;
        this.orderAddress = orderAddress;
        this.buyCount = buyCount;
    }

    @Override
    public void run() {
        // All values go to the server as the strings given; if anything throws, the trace is
        // printed and message 3 is skipped, so the screen gets no reply.
        try {
            ServerApi serverApi = new ServerApi();
            String response = serverApi.updateOrderItem(productName, buyPrice, userTel, orderAddress, buyCount);

            Message msg = new Message();
            msg.what = 3;
            msg.obj = response;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
