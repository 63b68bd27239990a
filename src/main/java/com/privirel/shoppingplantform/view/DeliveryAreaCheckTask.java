/*
 * Runs on a worker thread, passes params[1] and params[2] to the server's nearby-shops call, and
 * posts the boolean reply to MainActivity's handler as message 206.
 */
package com.privirel.shoppingplantform.view;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

/** Background worker that asks the server whether a location is deliverable. */
class DeliveryAreaCheckTask implements Runnable {
    final MainActivity activity;
    private final String[] params;

    DeliveryAreaCheckTask(MainActivity activity, String[] params) {
        this.activity = activity;
        this.params = params;
    }

    public void run() {
        ServerApi serverApi = new ServerApi();
        // In the "address;latitude;longitude" text that MainMessageHandler splits, indexes 1 and 2
        // are the coordinates.
        boolean response = serverApi.getNearbyShops(params[1], params[2]);

        Message msg = new Message();
        msg.what = 206;
        msg.obj = response;
        activity.mHandler.sendMessage(msg);
    }
}
