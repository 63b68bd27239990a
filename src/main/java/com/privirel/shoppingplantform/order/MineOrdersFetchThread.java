/*
 * Fetches one page of the user's orders off the UI thread and posts the parsed list to
 * MineFragment's handler, as 102 for customer orders and 103 for shop orders.
 */
package com.privirel.shoppingplantform.order;

import android.os.Message;

import com.privirel.shoppingplantform.data.ResponseParser;
import com.privirel.shoppingplantform.data.ServerApi;

import java.util.List;

class MineOrdersFetchThread extends Thread {
    final MineFragment owner;
    private final int page;
    private final int type;
    private final String tel;

    MineOrdersFetchThread(MineFragment fragment, int type, String tel, int page) {
        super();
        owner = fragment;
        this.type = type;
        this.tel = tel;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            ServerApi api = new ServerApi();
            ResponseParser responseParser = new ResponseParser();
            List items;
            String result;
            Message m;
            // type 0 is a customer, type 1 a shop
            switch (type) {
                case 0:
                    // Customer orders are posted with the telephone and page in the query string
                    // and parsed as user orders.
                    result = api.postEmptyForm(ServerApi.HOST + "/jpd/getOrderItemWithUser.action?userTel=" + tel + "&currentPage=" + page);
                    items = responseParser.parseUserOrders(result);
                    m = new Message();
                    m.what = 102;
                    m.obj = items;
                    owner.handler.sendMessage(m);
                    break;
                case 1:
                    // Shop orders use a plain GET and are parsed with the shop-order parser.
                    result = api.getRaw(ServerApi.HOST + "/jpd/shopUI.action?shopTel=" + tel + "&currentPage=" + page);
                    items = responseParser.parseShopOrders(result);
                    m = new Message();
                    m.what = 103;
                    m.obj = items;
                    owner.handler.sendMessage(m);
                    break;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            // An empty message with the matching code still reaches the handler, so the indicators
            // stop and the null list shows the empty toast. Any non-zero type maps to 103 here.
            owner.handler.sendEmptyMessage(type == 0 ? 102 : 103);
        }
    }
}
