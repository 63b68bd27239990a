package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

/** Background submit request whose response is posted to ItemInfoActivity with what = 3. */
class ItemInfoSubmitTask implements Runnable {
    final ItemInfoActivity activity;
    private final String shopId;
    private final String goodsId;
    private final String userId;
    private final String userName;
    private final String remark;

    ItemInfoSubmitTask(ItemInfoActivity activity, String shopId, String goodsId, String userId,
            String userName, String remark) {
        this.activity = activity;
        this.shopId = shopId;
        this.goodsId = goodsId;
        this.userId = userId;
        this.userName = userName;
        this.remark = remark;
    }

    /**
     * Sends the submit request off the UI thread and hands the raw response to the handler as
     * message 3, which keeps it apart from the query's message 4.
     */
    @Override
    public void run() {
        try {
            ServerApi serverApi = new ServerApi();
            String response = serverApi.updateOrderItem(shopId, goodsId, userId, userName, remark);

            Message msg = new Message();
            msg.what = 3;
            msg.obj = response;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            // If an exception is thrown, no message 3 is posted for this submit.
            e.printStackTrace();
        }
    }
}
