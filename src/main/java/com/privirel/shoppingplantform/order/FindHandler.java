/*
 * Applies results posted by LoadThread and SearchThread to FindFragment on the handler's thread,
 * choosing the action by msg.what. A null obj means the worker failed, and that shows a
 * server-busy toast instead of changing the data.
 */
package com.privirel.shoppingplantform.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privirel.shoppingplantform.adapter.ProductListAdapter;

import java.util.List;

class FindHandler extends Handler {
	
	
	final FindFragment fragment;
	
	FindHandler(FindFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		List list = (List) msg.obj;
		switch (msg.what) {
		case 0: // 下拉刷新
			// The refresh indicator is closed before the result is checked, so it also stops on
			// failure.
			fragment.listView.onRefreshComplete();
			if (list != null) {
				fragment.items.clear(); // 清空原有数据
				fragment.items.addAll(list);
				fragment.page++;
			} else {
				Toast.makeText(fragment.getActivity(),
						"服务器繁忙，请稍后重试", Toast.LENGTH_LONG).show();
			}
			break;
		case 1: // 加载更多
			fragment.listView.onLoadComplete();
			if (list != null) {
				fragment.items.addAll(list);
				fragment.page++;
			} else {
				Toast.makeText(fragment.getActivity(),
						"服务器繁忙，请稍后重试", Toast.LENGTH_LONG).show();
			}
			break;
		case 3: // 按关键字搜索
			// Search results come from fragment.searchResults, not from list; a separate adapter
			// shows them, and items is cleared so the back button knows to reload.
			if (fragment.searchResults != null) {
				fragment.items.clear();
				fragment.adapter = new ProductListAdapter(fragment.getActivity(),
						fragment.searchResults);
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				Toast.makeText(fragment.getActivity(), "没有找到该商品", Toast.LENGTH_SHORT).show();
			}
			break;
		case 4: // 显示全部
			if (list != null) {
				fragment.items.addAll(list);
				fragment.page++;
				fragment.adapter = new ProductListAdapter(fragment.getActivity(), fragment.items);
				fragment.listView.setAdapter(fragment.adapter);
				fragment.searchInput.setText(""); // 清空搜索框
			} else {
				Toast.makeText(fragment.getActivity(),
						"服务器繁忙，请稍后重试", Toast.LENGTH_LONG).show();
			}
			break;
		}
		// Runs for every non-null result, including search, so list.size() is the size of the
		// batch just received, not of the whole list.
		if (msg.obj != null) {
			fragment.listView.setResultSize(list.size());
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
