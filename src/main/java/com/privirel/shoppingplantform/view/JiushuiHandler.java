/*
 * Runs on the UI thread and drives JiushuiActivity's two lists from the results of its background
 * tasks. Message 1 carries the category labels: it builds the category adapter, checks the first
 * label and loads products for it with reply code 170. Message 170 replaces the product list and
 * message 187 appends to it. Both use the size of the result to decide whether load-more stays on
 * and whether activity.currentSort advances, and the refresh listener passes currentSort to
 * loadData on load-more.
 */
package com.privirel.shoppingplantform.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.privirel.shoppingplantform.adapter.CategoryAdapter;
import com.privirel.shoppingplantform.adapter.ProductSimpleAdapter;
import com.privirel.shoppingplantform.bean.CheckableLabel;
import com.privirel.shoppingplantform.bean.Product;

import java.util.List;

/** Handles category, page, and load-more messages for JiushuiActivity. */
class JiushuiHandler extends Handler {
    final JiushuiActivity activity;
    /**
     * Built on message 170 and reused by message 187, so appended rows show in the list that the
     * last 170 set up.
     */
    private ProductSimpleAdapter adapter;

    JiushuiHandler(JiushuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.pendingItems = (List<CheckableLabel>) msg.obj;
                activity.pendingItems.get(0).setChecked(true);
                activity.adapter = new CategoryAdapter(activity, activity.pendingItems);
                activity.sortList.setAdapter(activity.adapter);
                activity.loadData(activity.pendingItems.get(0).getLabel(),
                        activity.currentSort, 170);
                break;
            case 170:
                activity.finishRefresh();
                activity.items = (List<Product>) msg.obj;
                if (activity.items != null) {
                    adapter = new ProductSimpleAdapter(activity, activity.items);
                    activity.dataList.setAdapter(adapter);
                    activity.dataList.setPullRefreshEnable(true);
                    // Exactly 8 products count as a full page: load-more is turned on and
                    // currentSort moves on, for example from 1 to 2, so the next load-more asks
                    // for the next page. Any other size turns paging off.
                    if (activity.items.size() == 8) {
                        activity.dataList.setPullLoadEnable(true);
                        activity.currentSort++;
                    } else {
                        activity.dataList.setPullLoadEnable(false);
                    }
                } else {
                    activity.dataList.setPullLoadEnable(false);
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case 187:
                activity.finishRefresh();
                List<Product> items2 = (List<Product>) msg.obj;
                if (items2 != null) {
                    // The new products are added in place to the list the 170 adapter holds, so
                    // notifyDataSetChanged shows them without a new adapter.
                    activity.items.addAll(items2);
                    adapter.notifyDataSetChanged();
                    if (items2.size() == 8) {
                        activity.dataList.setPullLoadEnable(true);
                        activity.currentSort++;
                    } else {
                        activity.dataList.setPullLoadEnable(false);
                    }
                } else {
                    activity.dataList.setPullLoadEnable(false);
                    Toast.makeText(activity, "无新数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
