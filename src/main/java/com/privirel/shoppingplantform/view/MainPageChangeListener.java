/*
 * Forwards each page the ViewPager settles on to activity.selectTab, so a swipe updates the tab
 * selection; the two scroll callbacks are left empty.
 */
package com.privirel.shoppingplantform.view;

import android.support.v4.view.ViewPager;

/** Updates the selected tab when the ViewPager changes pages. */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
