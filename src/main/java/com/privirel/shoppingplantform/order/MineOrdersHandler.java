/*
 * Applies order pages fetched by MineOrdersFetchThread to MineFragment on the handler's thread.
 * Code 102 drives the customer list with OrderListAdapter and 103 the shop list with OrderAdapter,
 * and both follow the same paging rules.
 */
package com.privirel.shoppingplantform.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privirel.shoppingplantform.adapter.OrderAdapter;
import com.privirel.shoppingplantform.adapter.OrderListAdapter;

import java.util.List;

class MineOrdersHandler extends Handler {
    final MineFragment owner;

    MineOrdersHandler(MineFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        List list;
        switch (msg.what) {
            case 102:
                owner.finishRefresh();
                list = (List) msg.obj;
                if (list != null && list.size() > 0) {
                    // Page 1 replaces items and builds a new adapter. Later pages append and
                    // notify the existing adapter, which must already exist from page 1.
                    if (owner.page == 1) {
                        owner.items = list;
                        owner.userOrderAdapter = new OrderListAdapter(owner.getActivity(), owner.items);
                        owner.listView.setAdapter(owner.userOrderAdapter);
                    } else {
                        owner.items.addAll(list);
                        owner.userOrderAdapter.notifyDataSetChanged();
                    }
                    // a full page of 8 means there may be more to load
                    if (list.size() == 8) {
                        // For example, page 1 returns 8 items, so page becomes 2 and pull-load is
                        // on. A later reply of 5 items turns pull-load off and leaves page
                        // unchanged.
                        owner.page++;
                        owner.listView.setPullLoadEnable(true);
                        break;
                    }
                    owner.listView.setPullLoadEnable(false);
                    break;
                }
                // A null or empty reply, including a failed fetch, only shows a toast, and the
                // items already shown stay, even after a refresh.
                Toast.makeText(owner.getActivity(), "暂无数据", Toast.LENGTH_LONG).show();
                break;
            case 103:
                owner.finishRefresh();
                list = (List) msg.obj;
                if (list != null && list.size() > 0) {
                    if (owner.page == 1) {
                        owner.items = list;
                        owner.orderAdapter = new OrderAdapter(owner.getActivity(), owner.items);
                        owner.listView.setAdapter(owner.orderAdapter);
                    } else {
                        owner.items.addAll(list);
                        owner.orderAdapter.notifyDataSetChanged();
                    }
                    if (list.size() == 8) {
                        owner.page++;
                        owner.listView.setPullLoadEnable(true);
                        break;
                    }
                    owner.listView.setPullLoadEnable(false);
                    break;
                }
                // The rules match 102, but the empty case shows a different toast text.
                Toast.makeText(owner.getActivity(), "已加载全部", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
