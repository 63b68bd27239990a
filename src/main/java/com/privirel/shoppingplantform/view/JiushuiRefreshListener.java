/*
 * Pull-to-refresh resets activity.currentSort to 1 and reloads the label at activity.page with
 * code 170, which replaces the list; load-more asks for the current currentSort with code 187,
 * which appends.
 */
package com.privirel.shoppingplantform.view;

import com.privirel.shoppingplantform.myview.MyListViewListener;

/** Refresh and load-more callbacks for the Jiushui product list. */
class JiushuiRefreshListener implements MyListViewListener {
    final JiushuiActivity activity;

    JiushuiRefreshListener(JiushuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.currentSort = 1;
        activity.loadData(activity.pendingItems.get(activity.page).getLabel(),
                activity.currentSort, 170);
    }

    @Override
    public void onLoadMore() {
        activity.loadData(activity.pendingItems.get(activity.page).getLabel(),
                activity.currentSort, 187);
    }
}
