package com.privirel.shoppingplantform.view;

import android.view.View;

/** Closes JiushuiActivity when the back button is tapped. */
class JiushuiBackListener implements View.OnClickListener {
    final JiushuiActivity activity;

    JiushuiBackListener(JiushuiActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishing the activity returns to the previous screen in the back stack.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
