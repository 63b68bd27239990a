/*
 * Asks the server about a verification message for one phone number off the main thread and posts
 * the reply string to ShopRegisterFragment's handler as what=2; on an exception nothing is posted.
 */
package com.privirel.shoppingplantform.order;

import android.os.Message;

import com.privirel.shoppingplantform.data.ServerApi;

class QueryThread extends Thread {
	
	final ShopRegisterFragment owner;
	
	private final String phone;

	QueryThread(ShopRegisterFragment owner,String phone) {
		this.owner = owner;
		this.phone = phone;
	}

	@Override
	public void run() {
		try {
			String msg = new ServerApi()
					.judgeVerifyMsg(phone);
			Message message = new Message();
			message.what = 2;
			message.obj = msg;
			
			owner.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
