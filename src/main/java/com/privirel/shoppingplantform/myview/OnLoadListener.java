/*
 * AutoListView calls this once per load, with no further calls until setResultSize or
 * onLoadComplete.
 */
package com.privirel.shoppingplantform.myview;

/**
 * AutoListView加载更多回调
 */
public interface OnLoadListener {
	public void onLoadMore();
}
