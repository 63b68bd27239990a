/*
 * Positive-button handler of the accept-order dialog: it reads the stored telephone and asks the
 * ReceiveOrderFragment, reached through the item click listener's owner, to post the acceptance.
 */
package com.privirel.shoppingplantform.order;

import android.content.DialogInterface;

import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.data.PrefsStore;

class AcceptOrderClickListener implements DialogInterface.OnClickListener {
    final OrderItemClickListener owner;
    private final Product item;

    AcceptOrderClickListener(OrderItemClickListener listener, Product product) {
        owner = listener;
        item = product;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String userTel = new PrefsStore(owner.owner.getActivity()).getTelephone();
        // 101 becomes the reply message code, which ReceiveOrderHandler treats as the accept
        // result.
        owner.owner.postAcceptOrder("yijiedan", item.getId(), userTel, 101);
    }
}
