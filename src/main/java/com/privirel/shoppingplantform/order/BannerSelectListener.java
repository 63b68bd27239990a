/*
 * Keeps the banner's dot indicators in step with the selected banner image, using HomeFragment's
 * image list, indicator list and current index as shared state.
 */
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // the banner wraps around, so map the position back onto the image list
        position %= this.owner.bitmaps.size();
        // The old dot is reset before the new one is lit, so reselecting the same image leaves it
        // lit. For example, with 4 images position 9 maps to dot 1, and an empty image list makes
        // the modulo throw.
        this.owner.indicators.get(this.owner.index).setImageResource(R.drawable.ic_focus);
        this.owner.indicators.get(position).setImageResource(R.drawable.ic_focus_select);
        this.owner.index = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
