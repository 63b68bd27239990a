/*
 * Loads HomeFragment's product list off the UI thread with the fragment's builder, url and parser,
 * and posts it to the fragment's handler as code 15.
 */
package com.privirel.shoppingplantform.order;

import android.os.Message;

import java.util.List;

class OrderLoadThread extends Thread {
    final HomeFragment owner;

    OrderLoadThread(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void run() {
        try {
            String s = this.owner.builder.postEmptyForm(this.owner.url);
            List products = this.owner.parser.parseIndexProducts(s);
            Message m = new Message();
            m.what = 15;
            m.obj = products;
            this.owner.handler.sendMessage(m);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure still sends code 15, with a null list.
            this.owner.handler.sendEmptyMessage(15);
        }
    }
}
