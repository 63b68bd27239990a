/*
 * pay builds the order string and starts the thread; run calls PayTask.pay on that thread and
 * posts the raw result string to the handler as message 1.
 */
package com.privirel.shoppingplantform.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 调用支付宝支付，结果以消息1交给handler
 */
public class OrderPayer extends Thread {
	private final String orderInfo;
	private final Handler handler;
	private final Activity activity;

	private OrderPayer(String orderInfo, Handler handler, Activity activity) {
		this.orderInfo = orderInfo;
		this.handler = handler;
		this.activity = activity;
	}

	public static void pay(String subject, String body, String price,
			Handler handler, Activity activity) {
		// E.g. subject A, body B and price 9.90 give subject="A"&body="B"&total_fee="9.90".
		String orderInfo = "subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"";
		new OrderPayer(orderInfo, handler, activity).start();
	}

	@Override
	public void run() {
		String result = new PayTask(activity).pay(orderInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
