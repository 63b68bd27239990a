/*
 * Screen listing orders a shop can accept, with pull-to-refresh and load-more. Loads run on
 * ShopOrderFetchThread and accept requests on AcceptOrderTask. Both reply to ReceiveOrderHandler,
 * which updates orders in place and shows the success dialog.
 */
package com.privirel.shoppingplantform.order;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.adapter.NewOrderAdapter;
import com.privirel.shoppingplantform.myview.AutoListView;
import com.privirel.shoppingplantform.myview.OnLoadListener;
import com.privirel.shoppingplantform.myview.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ReceiveOrderFragment extends Fragment implements OnRefreshListener, OnLoadListener {
    /**
     * Static, so every instance shares one page counter. It is reset on create and refresh and
     * raised by the handler after each non-empty page.
     */
    static int pageIndex = 1;
    AutoListView listView;
    /**
     * The adapter holds this same list, so the handler changes it in place rather than replacing
     * it.
     */
    List orders = new ArrayList();
    NewOrderAdapter orderAdapter;
    private int requestType = 0;

    Handler handler = new ReceiveOrderHandler(this);

    private void bindItemClick() {
        this.listView.setOnItemClickListener(new OrderItemClickListener(this));
    }

    final void showSuccessDialog() {
        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("恭喜您已成功接单，请在已售商品列表查看该信息").setPositiveButton("确认", new GoToMainListener(this)).show();
    }

    /**
     * type becomes the reply code, 0 for a refresh and 1 for load-more.
     */
    private void loadOrders(int type, int page) {
        new ShopOrderFetchThread(this, page, type).start();
    }

    void postAcceptOrder(String action, String orderId, String userTel, int messageWhat) {
        new Thread(new AcceptOrderTask(this, action, orderId, userTel, messageWhat)).start();
    }

    @Override
    public void onLoadMore() {
        loadOrders(1, pageIndex);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadOrders(0, pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jiedan, null);
        this.listView = (AutoListView) view.findViewById(R.id.order_listview);
        pageIndex = 1;
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadListener(this);
        // The fetch starts before the adapter is set, but its reply is handled on this thread only
        // after onCreateView returns, so the adapter exists by then.
        loadOrders(0, pageIndex);
        this.orderAdapter = new NewOrderAdapter(getActivity(), this.orders);
        this.listView.setAdapter(this.orderAdapter);
        bindItemClick();
        return view;
    }

    protected void startAutoRefresh(String orderId) {
        this.requestType = 0;
        // CountDownTimer takes milliseconds, so both the length and the tick interval are 1800000
        // ms.
        new RefreshCountdownTimer(this, 1800000L, 1800000L).start();
    }
}
