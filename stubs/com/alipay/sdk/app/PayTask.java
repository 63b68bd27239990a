/*
 * Stand-in for the Alipay payment task (a billing service, not rebuilt here). Every payment answers unpaid
 * (status 6001) unless a test's own call to setPaidForTest(true) makes it answer paid (status 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static boolean paid;

	public PayTask(Activity activity) {
	}

	public static void setPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	/**
	 * Answers at once, with no Alipay payment flow.
	 */
	public String pay(String orderInfo) {
		return "resultStatus={" + (paid ? "9000" : "6001") + "};memo={" + (paid ? "" : "未支付") + "};result={"
				+ (paid ? orderInfo : "") + "}";
	}
}
