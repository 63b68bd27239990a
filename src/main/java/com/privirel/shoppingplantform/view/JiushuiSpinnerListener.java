package com.privirel.shoppingplantform.view;

import android.view.View;
import android.widget.AdapterView;

import com.privirel.shoppingplantform.bean.CheckableLabel;

/** Loads a product page when a category spinner item is selected. */
class JiushuiSpinnerListener implements AdapterView.OnItemSelectedListener {
    final JiushuiActivity activity;

    JiushuiSpinnerListener(JiushuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A newly chosen category starts again at page number 1.
        activity.currentSort = 1;
        // page holds the checked index. The old entry is unchecked before the new one is checked,
        // so only one stays marked.
        activity.pendingItems.get(activity.page).setChecked(false);
        activity.pendingItems.get(position).setChecked(true);
        activity.page = position;

        activity.adapter.notifyDataSetChanged();

        // Pulling is turned off while the fresh page loads. Message 170 turns refresh back on, and
        // load-more after a full page.
        activity.dataList.setPullRefreshEnable(false);
        activity.dataList.setPullLoadEnable(false);

        CheckableLabel info = (CheckableLabel) parent.getAdapter().getItem(position);
        activity.loadData(info.getLabel(), activity.currentSort, 170);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
