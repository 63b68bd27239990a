/*
 * Called once per released over-threshold pull; the header stays open until onRefreshComplete.
 */
package com.privirel.shoppingplantform.myview;

/**
 * AutoListView下拉刷新回调
 */
public interface OnRefreshListener {
	public void onRefresh();
}
