/*
 * Bridges adapter notifications to HorizontalListView: both a change and an invalidation rebuild
 * all of its children from the adapter.
 */
package com.privirel.shoppingplantform.myview;

import android.database.DataSetObserver;

/**
 * 数据变化时重新生成HorizontalListView的子项
 */
class HorizontalDataObserver extends DataSetObserver {
	final HorizontalListView listView;

	HorizontalDataObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.reloadChildren();
	}

	@Override
	public void onInvalidated() {
		listView.reloadChildren();
	}
}
