/*
 * Reads the Product at the tapped position from the list's adapter, copies its fields into intent
 * extras under fixed keys, and starts ItemInfoActivity with those extras.
 */
package com.privirel.shoppingplantform.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privirel.shoppingplantform.bean.Product;

/** Opens ItemInfoActivity with the tapped product's details. */
class JiushuiItemClickListener implements AdapterView.OnItemClickListener {
    final JiushuiActivity activity;

    JiushuiItemClickListener(JiushuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast means the list's adapter must hold Product items.
        Product product = (Product) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        intent.putExtra("name", product.getName());
        intent.putExtra("disgript", product.getDescription());
        intent.putExtra("price", product.getPrice());
        intent.putExtra("number", product.getNumber());
        intent.putExtra("detailDiscript", product.getItemDetail());
        intent.putExtra("path", product.getPath());
        intent.putExtra("shopId", product.getId());
        intent.putExtra("shopRule", product.getRule());

        // A content value equal to the literal text null is sent as "1" in its place.
        if (!product.getContent().equals("null")) {
            intent.putExtra("content", product.getContent());
        } else {
            intent.putExtra("content", "1");
        }

        intent.setClass(activity, ItemInfoActivity.class);
        activity.startActivity(intent);
    }
}
