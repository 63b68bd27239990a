/*
 * Receives a location fix, stores its latitude and longitude as text in PrefsStore, and fills
 * ItemInfoActivity's address input with the fix's address or, when there is none, a prompt to type
 * the address by hand.
 */
package com.privirel.shoppingplantform.view;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.privirel.shoppingplantform.data.InputValidator;
import com.privirel.shoppingplantform.data.PrefsStore;

/** Stores the location fix and fills in the address field. */
class AddressLocationListener implements BDLocationListener {
    final ItemInfoActivity activity;

    AddressLocationListener(ItemInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is dropped, so the stored coordinates and the address field keep their
        // earlier values.
        if (location == null) {
            return;
        }
        double currentLat = location.getLatitude();
        double currentLon = location.getLongitude();

        PrefsStore prefsStore = new PrefsStore(activity.getApplicationContext());
        // Concatenating with an empty string turns the double into text, so a latitude of 30.5 is
        // stored as "30.5".
        prefsStore.saveLatitude(currentLat + "");
        prefsStore.saveLongitude(currentLon + "");

        String addr = location.getAddrStr();
        String addressValue;
        // The literal text null is treated like a blank address and gets the manual-entry prompt.
        if (InputValidator.isBlank(addr) || addr.trim().equals("null")) {
            addressValue = "无法定位，请手动输入您的地址";
        } else {
            addressValue = addr;
        }
        activity.addressInput.setText(addressValue);
    }
}
