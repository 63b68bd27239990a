/*
 * When the dialog's positive button is pressed, records the logged-out state in PrefsStore and
 * then calls DemoApplication's exitApp; any other button changes nothing.
 */
package com.privirel.shoppingplantform.view;

import android.content.DialogInterface;

import com.privirel.shoppingplantform.DemoApplication;
import com.privirel.shoppingplantform.data.PrefsStore;

/** Logs the user out when the confirmation dialog accepts. */
class LogoutDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LogoutDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The flag is written before exitApp, so it is stored before the app exits.
                new PrefsStore(activity.getApplicationContext()).saveLogin(false);
                DemoApplication.getInstance().exitApp();
                break;
            default:
                break;
        }
    }
}
