/*
 * Counts down from 30 on a background thread, posting the remaining seconds to RegisterFragment's
 * handler once a second and a final reset message after zero.
 */
package com.privirel.shoppingplantform.order;

import android.os.Message;

class CountdownThread extends Thread {
	final RegisterFragment fragment;
	
	CountdownThread(RegisterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		int time = 30;
		
		while (time >= 0) {
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message msg = fragment.handler.obtainMessage();
			msg.what = 0; // 更新时间
			msg.obj = time;
			fragment.handler.sendMessage(msg);
			// Post-decrement sends 0 as a normal tick first, then what=1 follows, giving 31 ticks
			// (30 down to 0) in all.
			if (time-- == 0) {
				msg = fragment.handler.obtainMessage();
				msg.what = 1; // 更新时间与按钮状态
				fragment.handler.sendMessage(msg);
				break;
			}
		}
	}
}
