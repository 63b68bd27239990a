package com.privirel.shoppingplantform.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.privirel.shoppingplantform.R;

class BannerSelectListener implements AdapterView.OnItemSelectedListener {
    final HomeFragment owner;

    BannerSelectListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int arg2, long arg3) {
        // the banner wraps around, so map the position back onto the image list
        arg2 %= this.owner.bitmaps.size();
        ((ImageView) this.owner.indicators.get(this.owner.index)).setImageResource(R.drawable.ic_focus);
        ((ImageView) this.owner.indicators.get(arg2)).setImageResource(R.drawable.ic_focus_select);
        this.owner.index = arg2;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
