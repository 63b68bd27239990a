package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

/** Background request whose response is posted to ItemInfoActivity with what = 4. */
class ItemInfoQueryTask implements Runnable {
    final ItemInfoActivity activity;
    private final String shopId;
    private final String goodsId;
    private final String userId;

    ItemInfoQueryTask(ItemInfoActivity activity, String shopId, String goodsId, String userId) {
        this.activity = activity;
        this.shopId = shopId;
        this.goodsId = goodsId;
        this.userId = userId;
    }

    /**
     * Posts the server response as message 4 for the activity's handler. The string is passed on
     * unparsed.
     */
    @Override
    public void run() {
        try {
            ServerApi serverApi = new ServerApi();
            String response = serverApi.saveUserCartGoods(shopId, goodsId, userId);

            Message msg = new Message();
            msg.what = 4;
            msg.obj = response;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            // On any exception the trace is printed and no message 4 is posted.
            e.printStackTrace();
        }
    }
}
