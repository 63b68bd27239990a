/*
 * MyListView calls onRefresh after a released over-threshold pull, and onLoadMore after a footer
 * pull or click.
 */
package com.privirel.shoppingplantform.myview;

/**
 * MyListView的下拉刷新与上拉加载回调
 */
public interface MyListViewListener {
	public void onRefresh();

	public void onLoadMore();
}
