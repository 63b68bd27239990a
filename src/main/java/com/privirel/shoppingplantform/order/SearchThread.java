/*
 * Runs a keyword search off the main thread, storing the trimmed input in fragment.keyword and the
 * parsed list in fragment.searchResults, then posting that list to FindHandler under the given
 * code.
 */
package com.privirel.shoppingplantform.order;

import android.os.Message;

import com.privirel.shoppingplantform.data.JsonParser;
import com.privirel.shoppingplantform.data.RequestBuilder;
import com.privirel.shoppingplantform.data.ResponseParser;
import com.privirel.shoppingplantform.data.ServerApi;

class SearchThread extends Thread {
	final FindFragment fragment;
	
	private final int messageWhat;
	
	SearchThread(FindFragment fragment, int messageWhat) {
		this.fragment = fragment;
		this.messageWhat = messageWhat;
	}

	@Override
	public void run() {
		fragment.keyword = fragment.searchInput.getText().toString().trim(); // 去除首尾空格
		try {
			RequestBuilder service = new ServerApi();
			JsonParser dao = new ResponseParser();
			String json = service.productSearch(fragment.keyword);
			fragment.searchResults = dao.parseSearchResults(json); // 搜索得到的列表
			Message message = new Message();
			message.what = messageWhat;
			message.obj = fragment.searchResults;
			
			fragment.handler.sendMessage(message);
		} catch (Exception e) {
			// On an exception no message is sent, so the list and searchResults keep their
			// previous state and no toast appears.
			e.printStackTrace();
		}
	}
}
