/*
 * CountDownTimer bound to the ReceiveOrderFragment that starts it. The total duration and the tick
 * interval, both in milliseconds, go straight to the base class.
 */
package com.privirel.shoppingplantform.order;

import android.os.CountDownTimer;

class RefreshCountdownTimer extends CountDownTimer {
    final ReceiveOrderFragment owner;

    RefreshCountdownTimer(ReceiveOrderFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
