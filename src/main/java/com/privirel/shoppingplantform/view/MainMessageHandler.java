/*
 * Handles two main-screen messages. Message 205 carries "address;latitude;longitude", which is
 * split, stored in PrefsStore and passed to activity.startTask. Message 206 carries the
 * delivery-area boolean from DeliveryAreaCheckTask; it is stored as the has-shops flag, with a
 * toast when it is false.
 */
package com.privirel.shoppingplantform.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privirel.shoppingplantform.data.PrefsStore;

/** Handles address and delivery-area status messages for MainActivity. */
class MainMessageHandler extends Handler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 地址及经纬度
            case 205:
                String cityInfo = (String) msg.obj;
                // For example, "Road 1;30.5;114.3" gives params[0] "Road 1", params[1] "30.5" and
                // params[2] "114.3".
                String[] params = cityInfo.split(";");
                PrefsStore prefsStore = new PrefsStore(activity.getApplicationContext());
                prefsStore.saveUserAddress(params[0]);
                prefsStore.saveLatitude(params[1]);
                prefsStore.saveLongitude(params[2]);
                activity.startTask(params);
                break;

            // 派送区域信息
            case 206:
                boolean isInArea = (Boolean) msg.obj;
                if (!isInArea) {
                    Toast.makeText(activity, "抱歉，您所在区域暂不在配送范围内！",
                            Toast.LENGTH_SHORT).show();
                }
                new PrefsStore(activity.getApplicationContext())
                        .saveHasShops(isInArea);
                break;

            default:
                break;
        }
    }
}
