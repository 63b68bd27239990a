/*
 * Fetches one page of products off the main thread and posts the parsed list to FindFragment's
 * handler under the caller's what code.
 */
package com.privirel.shoppingplantform.order;

import android.os.Message;

import com.privirel.shoppingplantform.data.RequestBuilder;
import com.privirel.shoppingplantform.data.ResponseParser;
import com.privirel.shoppingplantform.data.ServerApi;

import java.util.List;

//按页加载列表数据
class LoadThread extends Thread {
	
	final FindFragment fragment;
	
	private final int page;
	private final int messageWhat;
	
	LoadThread(FindFragment fragment, int page, int what) {
		this.fragment = fragment;
		// page is copied at construction, so later changes to fragment.page do not alter this
		// request.
		this.page = page;
		this.messageWhat = what;
	}

	@Override
	public void run() {
		try {
			RequestBuilder service = new ServerApi();
			ResponseParser dao = new ResponseParser();
			List list = dao.parseFindPage(service.findByPage(page));
			Message message = new Message();
			message.what = messageWhat;
			message.obj = list;
			
			fragment.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			// An empty message with the same code still reaches FindHandler, which closes the
			// refresh or load indicator and shows the error toast.
			fragment.handler.sendEmptyMessage(messageWhat);
		}
	}
}
