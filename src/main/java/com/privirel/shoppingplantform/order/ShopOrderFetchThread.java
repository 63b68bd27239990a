/*
 * Fetches one page of acceptable shop orders off the UI thread and posts the parsed list to
 * ReceiveOrderFragment's handler under the caller's code, 0 for refresh or 1 for load-more.
 */
package com.privirel.shoppingplantform.order;

import android.os.Message;

import com.privirel.shoppingplantform.data.ResponseParser;
import com.privirel.shoppingplantform.data.ServerApi;

import java.util.List;

class ShopOrderFetchThread extends Thread {
    final ReceiveOrderFragment owner;
    private final int page;
    private final int messageWhat;

    ShopOrderFetchThread(ReceiveOrderFragment owner, int page, int messageWhat) {
        super();
        this.owner = owner;
        this.page = page;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        try {
            // Only the page number goes into the query, and no user or shop id is sent.
            String result = new ServerApi().postEmptyForm(ServerApi.HOST + "/jpd/getShopOrderItem.action?currentPage=" + page);
            List list = new ResponseParser().parseShopOrders(result);
            Message m = new Message();
            m.what = messageWhat;
            m.obj = list;
            owner.handler.sendMessage(m);
        } catch (Exception e1) {
            e1.printStackTrace();
            // The same code with a null list still lets the handler close the refresh or load
            // indicator.
            owner.handler.sendEmptyMessage(messageWhat);
        }
    }
}
