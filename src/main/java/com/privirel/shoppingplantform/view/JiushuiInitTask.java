package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.bean.CheckableLabel;
import com.privirel.shoppingplantform.data.RequestBuilder;
import com.privirel.shoppingplantform.data.ResponseParser;
import com.privirel.shoppingplantform.data.ServerApi;

import java.util.List;

/** Background worker that loads the category chips for JiushuiActivity. */
class JiushuiInitTask extends Thread {
    final JiushuiActivity activity;
    private final String category;

    JiushuiInitTask(JiushuiActivity activity, String category) {
        this.activity = activity;
        this.category = category;
    }

    /**
     * Fetches the second-level labels of the category and posts them as message 1, after which the handler
     * checks and loads the first label. On an exception the trace is printed and nothing is
     * posted.
     */
    @Override
    public void run() {
        try {
            RequestBuilder serverApi = new ServerApi();
            String response = serverApi.getCategory(category);
            ResponseParser parser = new ResponseParser();
            List<CheckableLabel> dataList = parser.parseCategories(response);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = dataList;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
