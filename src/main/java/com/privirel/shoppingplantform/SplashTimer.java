/*
 * Counts down once and, on finish, opens MainActivity from the welcome screen and finishes
 * WelcomeActivity so that Back does not return to it; ticks do nothing.
 */
package com.privirel.shoppingplantform;

import android.content.Intent;
import android.os.CountDownTimer;

import com.privirel.shoppingplantform.view.MainActivity;

/**
 * 倒计时结束跳转到MainActivity
 */
class SplashTimer extends CountDownTimer {
	final WelcomeActivity activity;

	/**
	 * 
	 * @param activity
	 *            引用调用类WelcomeActivity对象
	 * @param millisInFuture
	 *            毫秒
	 * @param countDownInterval
	 *            间隔时间
	 */
	SplashTimer(WelcomeActivity activity, long millisInFuture,
			long countDownInterval) {
		// With millisInFuture and interval both 2000, as WelcomeActivity passes them, onFinish
		// fires after about two seconds.
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
