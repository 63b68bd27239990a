/*
 * Background job that sends one order status update to the server and passes the answer to the
 * ReceiveOrderFragment's handler, tagged with the caller's message code.
 */
package com.privirel.shoppingplantform.order;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

class AcceptOrderTask implements Runnable {
    final ReceiveOrderFragment owner;
    private final String action;
    private final String orderId;
    private final int messageWhat;
    private final String userTel;

    AcceptOrderTask(ReceiveOrderFragment fragment, String action, String orderId, String userTel, int messageWhat) {
        owner = fragment;
        this.action = action;
        this.orderId = orderId;
        this.userTel = userTel;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        try {
            String result = new ServerApi().updateOrderItemStatus(action, orderId, userTel);
            Message m = new Message();
            // Index 0 is the order id and index 1 the server reply, and ReceiveOrderHandler reads
            // them in that order.
            String[] data = new String[]{orderId, result};
            m.what = messageWhat;
            m.obj = data;
            owner.handler.sendMessage(m);
        } catch (Exception e) {
            // On failure nothing is posted, so the screen gets no reply for this order.
            e.printStackTrace();
        }
    }
}
