package com.privirel.shoppingplantform.order;

import android.os.Message;

/**
 * Sleeps first and then, once per second, sends the remaining count from 30 down to 0 as a what-0
 * message to the fragment's handler. After the 0 it sends one what-1 message and stops.
 */
class CountdownThread2 extends Thread {
	final ShopRegisterFragment fragment;

	CountdownThread2(ShopRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		int i = 30;
		while (i >= 0) {
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message msg = fragment.handler.obtainMessage();
			msg.what = 0;
			msg.obj = i;
			fragment.handler.sendMessage(msg);
			if (i == 0) {
				msg = fragment.handler.obtainMessage();
				msg.what = 1;
				fragment.handler.sendMessage(msg);
				break;
			}
			i--;
		}
	}
}
