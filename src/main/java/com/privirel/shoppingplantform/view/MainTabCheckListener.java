/*
 * Maps the checked bottom tab to a ViewPager page with smooth scrolling: the first, find and
 * jiedan tabs go to pages 0, 1 and 2.
 */
package com.privirel.shoppingplantform.view;

import android.widget.RadioGroup;

import com.privirel.shoppingplantform.R;

/** Switches the main ViewPager when a bottom tab is checked. */
class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbt_main_first:
                activity.pager.setCurrentItem(0, true);
                break;
            case R.id.rbt_main_find:
                activity.pager.setCurrentItem(1, true);
                break;
            case R.id.rbt_main_jiedan:
                activity.pager.setCurrentItem(2, true);
                break;
            case R.id.rbt_main_mine:
                // The mine tab depends on the static MainActivity.userType: 0 sends it to page 2,
                // the same page as the jiedan tab, and any other value sends it to page 3.
                if (MainActivity.userType == 0) {
                    activity.pager.setCurrentItem(2, true);
                } else {
                    activity.pager.setCurrentItem(3, true);
                }
                break;
        }
    }
}
