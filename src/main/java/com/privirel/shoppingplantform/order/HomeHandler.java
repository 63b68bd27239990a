/*
 * Receives the home page product list on what=15 and shows it through a new ProductSimpleAdapter;
 * a null obj shows a server-busy toast, and other codes are ignored.
 */
package com.privirel.shoppingplantform.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privirel.shoppingplantform.adapter.ProductSimpleAdapter;

import java.util.List;

class HomeHandler extends Handler{
	
	final HomeFragment fragment;
	
	HomeHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 15:
				if (msg.obj != null) {
					// Each result replaces the adapter, so earlier rows are dropped rather than
					// merged.
					ProductSimpleAdapter adapter = new ProductSimpleAdapter(fragment.getActivity(),(List) msg.obj);
					fragment.listView.setAdapter(adapter);
				} else {
					Toast.makeText(fragment.getActivity(), "服务器繁忙，请稍后重试", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}
}
