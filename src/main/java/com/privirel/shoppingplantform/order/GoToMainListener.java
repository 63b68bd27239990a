/*
 * Dialog button handler that leaves the order-receiving screen for MainActivity, passing fragID
 * and UserType extras, and closes the current activity.
 */
package com.privirel.shoppingplantform.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.privirel.shoppingplantform.view.MainActivity;

class GoToMainListener implements DialogInterface.OnClickListener {
    final ReceiveOrderFragment owner;

    GoToMainListener(ReceiveOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.getActivity(), MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fragID", 3);
        bundle.putInt("UserType", 1);
        intent.putExtras(bundle);
        owner.getActivity().startActivity(intent);
        // Finishing right after starting keeps the old activity off the back stack, so Back does
        // not return to it.
        owner.getActivity().finish();
    }
}
