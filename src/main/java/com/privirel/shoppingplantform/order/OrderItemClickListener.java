/*
 * Asks the user to confirm accepting a tapped order. The confirm button hands the product to
 * AcceptOrderClickListener, and cancel only closes the dialog.
 */
package com.privirel.shoppingplantform.order;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.privirel.shoppingplantform.bean.Product;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final ReceiveOrderFragment owner;

    OrderItemClickListener(ReceiveOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        Product product = (Product) adapterView.getAdapter().getItem(pos);
        // A null item at the tapped position is ignored, so no dialog appears.
        if (product != null) {
            new AlertDialog.Builder(owner.getActivity()).setTitle("温馨提示").setMessage("请确认接单？").setPositiveButton("确定", new AcceptOrderClickListener(this, product)).setNegativeButton("取消", null).show();
        }
    }
}
