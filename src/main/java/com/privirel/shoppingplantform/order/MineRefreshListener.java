/*
 * Connects MineFragment's pull-to-refresh and load-more gestures to loadOrders with the session's
 * type and telephone.
 */
package com.privirel.shoppingplantform.order;

import com.privirel.shoppingplantform.myview.MyListViewListener;

class MineRefreshListener implements MyListViewListener {
    final MineFragment owner;

    MineRefreshListener(MineFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
        // Resetting page makes the handler replace the list instead of appending.
        owner.page = 1;
        owner.loadOrders(owner.session.getType(), owner.session.getTelephone(), owner.page);
    }

    @Override
    public void onLoadMore() {
        // Uses the page that the handler already advanced after the last full page.
        owner.loadOrders(owner.session.getType(), owner.session.getTelephone(), owner.page);
    }
}
