/*
 * Applies replies from ShopOrderFetchThread and AcceptOrderTask to ReceiveOrderFragment. Code 0
 * replaces the list, 1 appends a page and 101 reports an accept.
 */
package com.privirel.shoppingplantform.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

class ReceiveOrderHandler extends Handler {
    final ReceiveOrderFragment owner;

    ReceiveOrderHandler(ReceiveOrderFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        List list;
        switch (msg.what) {
            case 0:
                list = (List) msg.obj;
                // The refresh indicator is closed first, so it stops even when the fetch failed
                // and the list is null.
                owner.listView.onRefreshComplete();
                // pageIndex advances only on a non-empty page. For example, a refresh returning 8
                // orders swaps the contents and moves pageIndex from 1 to 2.
                if (!(owner.orders == null || list == null || list.size() <= 0)) {
                    owner.orders.clear();
                    owner.orders.addAll(list);
                    ReceiveOrderFragment.pageIndex++;
                }
                if (list != null) {
                    // The size is passed even when it is 0, while a null list skips this step and
                    // the redraw.
                    owner.listView.setResultSize(list.size());
                    owner.orderAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            case 1:
                list = (List) msg.obj;
                owner.listView.onLoadComplete();
                if (!(owner.orders == null || list == null || list.size() <= 0)) {
                    owner.orders.addAll(list);
                    ReceiveOrderFragment.pageIndex++;
                } else {
                    // Unlike refresh, an empty or failed load-more shows a toast.
                    Toast.makeText(owner.getActivity(), "暂无数据", Toast.LENGTH_LONG).show();
                }
                if (list != null) {
                    owner.listView.setResultSize(list.size());
                    owner.orderAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            case 101:
                // obj holds the order id and the server's answer
                String[] answer = (String[]) msg.obj;
                String isSuccess = answer[1];
                String orderId = answer[0];
                // Only the reply "1" counts as success, and anything else is ignored without
                // feedback.
                if (isSuccess.equals("1")) {
                    owner.orderAdapter.notifyDataSetChanged();
                    owner.showSuccessDialog();
                    owner.startAutoRefresh(orderId);
                    break;
                }
                break;
        }
    }
}
