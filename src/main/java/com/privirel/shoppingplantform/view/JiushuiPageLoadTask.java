/*
 * Fetches one page of products for a category label, parses the response into Product objects, and
 * posts the list to JiushuiActivity's handler under the caller's type code. JiushuiHandler uses
 * code 170 to replace the list and 187 to append to it.
 */
package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.data.RequestBuilder;
import com.privirel.shoppingplantform.data.ResponseParser;
import com.privirel.shoppingplantform.data.ServerApi;

import java.util.List;

/** Loads product pages for JiushuiActivity. */
class JiushuiPageLoadTask implements Runnable {
    final JiushuiActivity activity;
    private final String category;
    private final int page;
    private final int type;

    JiushuiPageLoadTask(JiushuiActivity activity, String category, int page, int type) {
        this.activity = activity;
        this.category = category;
        this.page = page;
        this.type = type;
    }

    @Override
    public void run() {
        // If anything throws, only the stack trace is printed and no message is sent, so the
        // handler never calls finishRefresh for this request.
        try {
            RequestBuilder serverApi = new ServerApi();
            // page is sent as the page number being requested, starting from 1.
            String response = serverApi.getSecondCategory(category, page);
            ResponseParser parser = new ResponseParser();
            List<Product> dataList = parser.parseCategoryProducts(response);

            Message msg = new Message();
            msg.what = type;
            msg.obj = dataList;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
