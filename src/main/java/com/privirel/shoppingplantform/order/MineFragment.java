/*
 * Profile screen that shows the stored user's telephone and role and lists that user's orders page
 * by page. On creation it opens the PrefsStore session, builds the views and starts a
 * MineOrdersFetchThread. The thread posts to MineOrdersHandler, which fills items and the adapter
 * and advances page. MineRefreshListener reuses loadOrders for pull-to-refresh and load-more, and
 * finishRefresh closes both list indicators when a reply arrives. The register, login and cart
 * views open their activities, with the cart gated on login.
 */
package com.privirel.shoppingplantform.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.adapter.OrderAdapter;
import com.privirel.shoppingplantform.adapter.OrderListAdapter;
import com.privirel.shoppingplantform.data.PrefsStore;
import com.privirel.shoppingplantform.myview.MyListView;
import com.privirel.shoppingplantform.view.LoginActivity;
import com.privirel.shoppingplantform.view.MyShoppingCartActivity;
import com.privirel.shoppingplantform.view.RegistActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineFragment extends Fragment implements View.OnClickListener {
    /**
     * Used for shop orders (type 1), while userOrderAdapter covers customer orders (type 0).
     */
    OrderAdapter orderAdapter;
    MyListView listView;
    /**
     * Replaced by the first page's list and appended to on later pages by MineOrdersHandler.
     */
    List items = new ArrayList();
    /**
     * Next page to request. It is reset to 1 on create and refresh, and the handler raises it only
     * after a full page.
     */
    int page = 1;
    OrderListAdapter userOrderAdapter;
    /**
     * Built with the fragment, so replies from the fetch thread run on the thread that created the
     * fragment, where views may be touched.
     */
    Handler handler = new MineOrdersHandler(this);
    PrefsStore session;

    private void initViews(View view) {
        ImageView imgRegistView;
        ImageView imgLoginView;
        TextView registView;
        TextView loginView;
        TextView telView = (TextView) view.findViewById(R.id.tv_tel);
        TextView typeView = (TextView) view.findViewById(R.id.tv_type);
        ImageView myShoppingView = (ImageView) view.findViewById(R.id.tv_myShopping);
        TextView mineOrderView = (TextView) view.findViewById(R.id.tv_mine_order);
        this.listView = (MyListView) view.findViewById(R.id.mine_listview);
        // The register and login views are wired only when logged out, and when logged in their
        // row is hidden.
        if (this.session.isLoggedIn()) {
            view.findViewById(R.id.line_mine2).setVisibility(View.GONE);
        } else {
            registView = (TextView) view.findViewById(R.id.tv_regist);
            loginView = (TextView) view.findViewById(R.id.tv_login);
            imgRegistView = (ImageView) view.findViewById(R.id.img_regist);
            imgLoginView = (ImageView) view.findViewById(R.id.img_login);
            imgRegistView.setOnClickListener(this);
            imgLoginView.setOnClickListener(this);
            registView.setOnClickListener(this);
            loginView.setOnClickListener(this);
        }
        myShoppingView.setOnClickListener(this);
        String telephoneStr = this.session.getTelephone();
        // An empty telephone leaves the header unset and skips the first load.
        if (!telephoneStr.equals("")) {
            telView.setText("用户名：" + telephoneStr);
            // A type other than 0 or 1 keeps the layout's texts, and the fetch thread then sends
            // no reply.
            switch (this.session.getType()) {
                case 0:
                    typeView.setText("身份：用户");
                    mineOrderView.setText("已购商品");
                    break;
                case 1:
                    typeView.setText("身份：商家");
                    mineOrderView.setText("已售商品");
                    break;
            }
            loadOrders(this.session.getType(), telephoneStr, this.page);
        }
    }

    private void setListeners() {
        this.listView.setXListViewListener(new MineRefreshListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // session must be set before initViews reads it, and initViews assigns listView before
        // setListeners uses it.
        this.page = 1;
        this.session = new PrefsStore(getActivity().getApplicationContext());
        View view = inflater.inflate(R.layout.fragment_mine, null);
        initViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_regist:
                intent = new Intent();
                intent.setClass(getActivity(), RegistActivity.class);
                startActivity(intent);
                return;
            case R.id.img_login:
                intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                return;
            case R.id.tv_login:
                intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                return;
            case R.id.tv_regist:
                intent = new Intent();
                intent.setClass(getActivity(), RegistActivity.class);
                startActivity(intent);
                return;
            // The cart checks the login state again at tap time instead of using session. When
            // logged out it shows a toast and opens login.
            case R.id.tv_myShopping:
                if (new PrefsStore(getActivity()).isLoggedIn()) {
                    startActivity(new Intent().setClass(getActivity(), MyShoppingCartActivity.class));
                    return;
                }
                Toast.makeText(getActivity(), "您还没有登录，请先登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
                return;
            default:
                return;
        }
    }

    final void finishRefresh() {
        // Both indicators are stopped because a reply does not say whether a refresh or a
        // load-more asked for it.
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
        this.listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    void loadOrders(int type, String tel, int page) {
        // Each call starts a new thread, and nothing stops two loads from running at once.
        new MineOrdersFetchThread(this, type, tel, page).start();
    }
}
