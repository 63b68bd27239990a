/*
 * Shows a pageable product list with pull-to-refresh, load-more and keyword search. Each action
 * starts a worker thread (LoadThread or SearchThread) that posts its result back through handler,
 * where FindHandler updates items, page and the adapter. The what code picks the handling: 0
 * replaces the list, 1 appends, 3 shows search results, 4 restores the full list.
 */
package com.privirel.shoppingplantform.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.adapter.ProductListAdapter;
import com.privirel.shoppingplantform.myview.AutoListView;
import com.privirel.shoppingplantform.myview.OnLoadListener;
import com.privirel.shoppingplantform.myview.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends Fragment implements View.OnClickListener,OnRefreshListener,OnLoadListener {
	
	EditText searchInput;
	AutoListView listView;
	ProductListAdapter adapter;
	
	String keyword;
	/**
	 * Next page to request; it starts at 1, FindHandler increments it after each successful load,
	 * and onRefresh resets it.
	 */
	int page = 1;
	List items = new ArrayList();
	List searchResults = new ArrayList(); 
	Handler handler = new FindHandler(this);
	
	private void loadPage(int what,int page){
		new LoadThread(this, page, what).start();
	}
	
	/**
	 * The keyword argument is not passed on; SearchThread reads searchInput itself and stores the
	 * trimmed text in keyword.
	 */
	private void searchProducts(int what,String keyword) {
		new SearchThread(this, what).start();
	}
	
	
	
	@Override
	public void onLoadMore() {
		System.out.println("onLoad......");
		loadPage(1,page);
	}

	@Override
	public void onRefresh() {
		System.out.println("onRefresh.........");
		page = 1;
		loadPage(0,page);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find, null);
		listView = (AutoListView)view.findViewById(R.id.find_listview);
		this.searchInput = (EditText) view.findViewById(R.id.edit_serch);
		ImageView btnSerch = (ImageView) view.findViewById(R.id.btn_serch);
		ImageView btn_back = (ImageView) view.findViewById(R.id.btn_back);
		
		btn_back.setOnClickListener(this);
		btnSerch.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		
		// The first page uses what=1, so it is appended to the still-empty items list.
		loadPage(1, page);

		// 建立适配器
		adapter = new ProductListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		
		//给listview添加点击事件
		
		setupItemClick();
		
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// items is emptied when search results are shown; in that case back reloads from page
			// 1 with what=4, which also rebuilds the adapter over items and clears the search box.
			if(this.items.isEmpty()){
				page = 1;
				loadPage(4, page);
			}
			break;
		case R.id.btn_serch:
			searchProducts(3,keyword);
			break;
		default:
			break;
		}
	}
	
	public void setupItemClick(){
	    listView.setOnItemClickListener(new ItemClickListener(this));
	}

}
