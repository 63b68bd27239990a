/*
 * Opens ItemInfoActivity for a tapped product, copying the product's fields into intent extras
 * under the keys exactly as spelled here.
 */
package com.privirel.shoppingplantform.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.view.ItemInfoActivity;

class ItemDetailClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment owner;

    ItemDetailClickListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // The adapter's items must be Product, or the cast throws.
        Product p = (Product) adapterView.getAdapter().getItem(pos);
        Intent intent = new Intent();
        intent.putExtra("name", p.getName());
        intent.putExtra("disgript", p.getDescription());
        intent.putExtra("price", p.getPrice());
        intent.putExtra("number", p.getNumber());
        intent.putExtra("detailDiscript", p.getItemDetail());
        intent.putExtra("path", p.getPath());
        intent.putExtra("shopId", p.getId());
        intent.putExtra("shopRule", p.getRule());
        // A content value equal to the text "null" is sent as "1" instead, and any other value
        // passes through unchanged.
        if (p.getContent().equals("null")) {
            intent.putExtra("content", "1");
        } else {
            intent.putExtra("content", p.getContent());
        }
        // The activity is started through the fragment, which must still be attached for
        // getActivity to return a context.
        intent.setClass(this.owner.getActivity(), ItemInfoActivity.class);
        this.owner.startActivity(intent);
    }
}
