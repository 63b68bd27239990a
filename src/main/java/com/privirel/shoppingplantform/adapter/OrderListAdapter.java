/*
 * Shows the user's orders and drives three row actions: confirm trade, confirm receipt and
 * appraise. A click opens an AlertDialog whose positive button starts a background thread running
 * ConfirmGoodsTask or DeleteOrderTask. That thread posts the server reply to handler, and
 * OrderListHandler then marks the order finished or removes it and refreshes the list. The package
 * fields client, handler, orders, context, position and orderId are the state these helpers share.
 */
package com.privirel.shoppingplantform.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.data.RequestBuilder;
import com.privirel.shoppingplantform.data.ServerApi;
import com.privirel.shoppingplantform.image.ImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	
	
	/**
	 * Shared by the request tasks, which call getMsg on their own threads.
	 */
	RequestBuilder client = new ServerApi();
	
	/**
	 * Row to drop after a successful delete. ConfirmReceiptDialogListener sets it just before the
	 * request, and removeSelected reads it.
	 */
	int position;
	String orderId;
	
	/**
	 * Handler() binds to the looper of the thread that constructs the adapter, so replies are
	 * handled on that thread, where they touch the list and views.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderListHandler(this);
	
	/**
	 * Elements are Product. The list is changed in place by removeSelected and by state updates.
	 */
	List orders;
	public OrderListAdapter(Context context, List objects) {
		orders = objects;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Runs on the handler's thread after a delete reply of "1". notifyDataSetChanged makes the
	 * list view rebind without the removed row.
	 */
	final void removeSelected() {
		orders.remove(position);
		notifyDataSetChanged();
	}

	// Lets the dialog listeners start the private request methods.
	static void callConfirmOrder(OrderListAdapter adapter, String orderId, int position) {
		adapter.confirmOrder(orderId, position);
	}

	/**
	 * The network call runs on a new thread; only the handler touches the list afterwards.
	 */
	private void confirmOrder(String orderId, int position) {
		new Thread(new ConfirmGoodsTask(this, orderId, position)).start();
	}

	final void showConfirmTradeDialog(int position) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage("是否确认该交易已经完成？")
				.setPositiveButton("确认", new ConfirmTradeDialogListener(this, position))
				.setNegativeButton("取消", null).show();
	}

	private void deleteOrder(String orderId) {
		new Thread(new DeleteOrderTask(this, orderId)).start();
	}

	static void callDeleteOrder(OrderListAdapter adapter, String orderId) {
		adapter.deleteOrder(orderId);
	}

	/**
	 * Confirming here deletes the order on the server and, on success, from the list.
	 */
	final void showConfirmReceiptDialog(int position) {
		new AlertDialog.Builder(context).setTitle("提示")
				.setMessage("您已经确认成功收货，该订单将从列表中取消")
				.setPositiveButton("确认", new ConfirmReceiptDialogListener(this, position))
				.setNegativeButton("取消", null).show();
	}

	public Product getOrder(int position) {
		return (Product) orders.get(position);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	Context context;
    private OrderItemHolder holder = null;    // 订单_条目Holder
    private LayoutInflater inflater;
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built once per inflated view and stored as its tag. countView is looked up
        // twice and the later lookup wins, so the quantity text goes to tv_rongliang_mine while
        // tv_count_mine stays with soldView.
        if (convertView == null) {
           convertView = inflater.inflate(R.layout.item_mine, null);
           holder = new OrderItemHolder();
           holder.appraiseView = (TextView) convertView.findViewById(R.id.tv_myorder_appraise);
           holder.imageView = (ImageView) convertView.findViewById(R.id.iv_picture_mine);
           holder.nameView = (TextView) convertView.findViewById(R.id.tv_name_mine);
           holder.stateView = (TextView) convertView.findViewById(R.id.tv_state_mine);
           holder.stateView.setGravity(Gravity.RIGHT);
           holder.countView = (TextView) convertView.findViewById(R.id.tv_count_mine);
           holder.priceView = (TextView) convertView.findViewById(R.id.tv_price_mine);
           holder.descView = (TextView) convertView.findViewById(R.id.tv_discrept_mine);
           holder.soldView = (TextView) convertView.findViewById(R.id.tv_count_mine);
           holder.specView = (TextView) convertView.findViewById(R.id.tv_guige_mine);
           holder.countView  = (TextView) convertView.findViewById(R.id.tv_rongliang_mine);
           holder.confirmTradeView = (TextView) convertView.findViewById(R.id.tv_mine_dianji);
           holder.appraiseView = (TextView) convertView.findViewById(R.id.tv_myorder_appraise);
           holder.confirmReceiptView = (TextView) convertView.findViewById(R.id.tv_myorder_delete);
           convertView.setTag(holder);
        } else {
           holder = (OrderItemHolder) convertView.getTag();
        }

        Product product = (Product) orders.get(position);
        holder.nameView.setText(product.getName());
        holder.stateView.setText(product.getState());
        holder.specView.setText("规格：" + product.getRule());
        holder.descView.setText(product.getDescription());
        holder.soldView.setText("已售:" + product.getHasSales());
        holder.countView.setText("数量：" + product.getNumber());  // 数量
        holder.priceView.setText("总价:￥" + product.getPrice());  // 价格

        // Descriptions longer than 7 characters are cut: a 10-character text shows its first 7
        // plus "...". This overrides the text set just above.
        if(product.getDescription().length()>7){
        	holder.descView.setText(product.getDescription().substring(0, 7)+"...");
        	}else{
        		holder.descView.setText(product.getDescription());
        	}
        // All three buttons are made visible first because a recycled row keeps the visibility of
        // the order it showed before. Then "交易完成" hides confirm trade, "待收货" hides appraise and
        // confirm receipt, and "待接单" hides all three. Any other state keeps all three visible.
        holder.confirmTradeView.setVisibility(View.VISIBLE);
        holder.appraiseView.setVisibility(View.VISIBLE);
        holder.confirmReceiptView.setVisibility(View.VISIBLE);
        if (product.getState().equals("交易完成")) {
        	holder.confirmTradeView.setVisibility(View.INVISIBLE);
                } else if(product.getState().equals("待收货") ){                 // 收货
                	holder.appraiseView.setVisibility(View.INVISIBLE);
                	holder.confirmReceiptView.setVisibility(View.INVISIBLE);
                } else if(product.getState().equals("待接单")){                 // 接单
                	holder.confirmTradeView.setVisibility(View.INVISIBLE);
                	holder.appraiseView.setVisibility(View.INVISIBLE);
                        holder.confirmReceiptView.setVisibility(View.INVISIBLE);
                } 

        String imageUrl = product.getPath();
        if (imageUrl != null) {
          // A null return shows the defaultimg placeholder, and a non-null bitmap is shown at
          // once. OrderImageCallback only sets whatever bitmap the loader hands it.
          Bitmap cachedImage = new ImageLoader().loadBitmap(holder.imageView,
					imageUrl, new OrderImageCallback(this));

          if(cachedImage == null){
            holder.imageView.setImageResource(R.drawable.defaultimg);
          }
          else{
            holder.imageView.setImageBitmap(cachedImage);
          }

       }
       // Listeners are rebound on every bind so each button carries the current position, not that
       // of a row this view displayed earlier.
       bindClickListeners(holder, position);
       return convertView;
	}

	void bindClickListeners(OrderItemHolder holder, int position) {
		holder.confirmTradeView.setOnClickListener(new ConfirmTradeClickListener(this, position));
		holder.confirmReceiptView.setOnClickListener(new ConfirmReceiptClickListener(this, position));	
		holder.appraiseView.setOnClickListener(new AppraiseClickListener(this, position));
	}


}
