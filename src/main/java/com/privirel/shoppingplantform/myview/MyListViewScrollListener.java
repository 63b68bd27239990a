/*
 * Adds one callback, onLoadTriggered, to the standard list scroll listener methods.
 */
package com.privirel.shoppingplantform.myview;

import android.view.View;
import android.widget.AbsListView;

public interface MyListViewScrollListener extends AbsListView.OnScrollListener {
	public void onLoadTriggered(View view);
}
