/*
 * Lists store orders as Product rows in item_shop_order and lets completed orders be removed. A
 * click on the action text opens a confirm dialog. Confirming stores the row position and order
 * id, and a worker thread calls the server. DeleteHandler then removes that position from the list
 * when the reply is "1". The shared position and orderId fields carry state between these steps.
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
import com.privirel.shoppingplantform.image.ImageLoader;

import java.util.List;

/**
 * 超市订单列表适配器,用于显示从服务器端获取到的订单信息。Extends {@link BaseAdapter}
 */
@SuppressLint("HandlerLeak")
public class OrderAdapter extends BaseAdapter {
	/**
	 * A raw list of Product; getView and the delete listeners cast its elements.
	 */
	List list;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	Context context;
	String orderId;
	/**
	 * Set by DeleteConfirmListener and read by removeItem once the server confirms.
	 */
	int position; // 用于删除订单
	private OrderViewHolder holder = null;
	/**
	 * A Handler built without a Looper binds to the constructing thread's looper, so delete
	 * replies are handled on that thread, normally the main one.
	 */
	Handler handler = new DeleteHandler(this);

	public OrderAdapter(Context context, List list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader();
	}

	/**
	 * 从列表中移除一项
	 */
	final void removeItem() {
		// Removes the item at the stored index, then notifyDataSetChanged redraws the list. For
		// example, position 2 drops the third order and shifts later rows up.
		list.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * 显示删除对话框
	 * 
	 * @param position
	 *            在列表中的位置
	 */
	private void showDeleteDialog(final int position) {
		// The negative button has no listener, so cancelling only dismisses the dialog.
		new AlertDialog.Builder(context).setTitle("提示")
				.setMessage("此项交易已经完成，是否要将该条信息从列表中移除")
				.setPositiveButton("确认", new DeleteConfirmListener(this, position))
				.setNegativeButton("取消", null).show();
	}

	// 供同包的监听器调用私有方法
	static void requestDelete(OrderAdapter adapter, int position) {
		adapter.showDeleteDialog(position);
	}

	private void deleteOrder(final String orderId) {
		new Thread(new DeleteOrderRunnable(this, orderId)).start();
	}

	// 供同包的监听器调用私有方法
	static void startDeleteOrder(OrderAdapter adapter, String orderId) {
		adapter.deleteOrder(orderId);
	}

	/**
	 * 绑定ClickListener
	 */
	void bindClickListener(OrderViewHolder holder, final int position) {
		holder.actionView.setOnClickListener(new DeleteClickListener(this,
				position));
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shop_order, null);
			holder = new OrderViewHolder();
			holder.picture = (ImageView) convertView
					.findViewById(R.id.iv_shoppicture);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_shopname);
			holder.countView = (TextView) convertView
					.findViewById(R.id.tv_shopnumber);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_shopprice);
			holder.priceView.setGravity(Gravity.RIGHT); // 右对齐
			holder.descView = (TextView) convertView
					.findViewById(R.id.tv_shopdiscrept);
			holder.hasSaleView = (TextView) convertView
					.findViewById(R.id.tv_shophasSale);
			holder.specView = (TextView) convertView
					.findViewById(R.id.tv_shopspec);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tv_shopstate);
			holder.stateView.setGravity(Gravity.RIGHT); // 右对齐
			holder.actionView = (TextView) convertView
					.findViewById(R.id.tv_dianji);
			holder.actionView.setGravity(Gravity.RIGHT);
			holder.userTelView = (TextView) convertView
					.findViewById(R.id.tv_userTel);
			holder.userAddressView = (TextView) convertView
					.findViewById(R.id.tv_userAddress);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		Product product = (Product) list.get(position);
		holder.nameView.setText(product.getName());
		holder.descView.setText(product.getDescription());
		// Descriptions over 7 characters are cut to 7 plus "...". For example, a 10-character text
		// shows its first 7 characters.
		if (product.getDescription().length() > 7) {
			holder.descView.setText(product.getDescription().substring(0, 7)
					+ "...");
		} else {
			holder.descView.setText(product.getDescription());
		}

		holder.hasSaleView.setText(product.getHasSales());
		holder.specView.setText(product.getRule());
		holder.priceView.setText("价格：￥" + product.getPrice());
		holder.countView.setText("数量：" + product.getNumber());
		holder.stateView.setText(product.getState());
		holder.userTelView.setText("用户电话：" + product.getUserTel());
		holder.userAddressView.setText("地址：" + product.getUserAddress());

		// Only rows in state 交易完成 show the 点击删除 text; other rows show empty action text.
		if (!product.getState().equals("交易完成")) {
			holder.actionView.setText("");
		} else {
			holder.actionView.setText("点击删除");
		}
		orderId = product.getId();

		String path = product.getPath();

		if (path != null) {
			Bitmap bitmap = imageLoader.loadBitmap(holder.picture, path,
					new ImageLoadCallback(this));
			// A null return from loadBitmap shows defaultimg; otherwise the returned bitmap is
			// shown.
			if (bitmap == null) {
				holder.picture.setImageResource(R.drawable.defaultimg);
			} else {
				holder.picture.setImageBitmap(bitmap);
			}
		}

		// The listener is rebound on every getView, so a recycled row always refers to the
		// position it currently shows.
		bindClickListener(holder, position);
		return convertView;
	}

}
