/*
 * Binds a list of Product orders to item_shop_neworder rows for display only, with no actions.
 * Each row shows the name, a shortened description, sales, spec, total price, quantity and state,
 * plus an image requested from ImageLoader with a BitmapViewCallback. Views are recycled through a
 * ProductDetailHolder stored in the row's tag.
 */
package com.privirel.shoppingplantform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
 * 新订单列表数据适配器
 */
public class NewOrderAdapter extends BaseAdapter {
	private List list;
	private ImageLoader imageLoader;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * This holder field is reassigned on every getView call, so it only refers to the row
	 * currently being bound.
	 */
	private ProductDetailHolder holder = null;

	/**
	 * @param context
	 *            上下文,调用对象引用
	 * @param list
	 *            商品列表
	 */
	public NewOrderAdapter(Context context, List list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shop_neworder, null);
			holder = new ProductDetailHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_shoppicture);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_shopname);
			holder.countView = (TextView) convertView
					.findViewById(R.id.tv_shopnumber);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_shopprice);
			// Gravity is set once when the row is inflated, and recycled rows keep it.
			holder.priceView.setGravity(Gravity.RIGHT); // 右对齐
			holder.descView = (TextView) convertView
					.findViewById(R.id.tv_shopdiscrept);
			holder.soldView = (TextView) convertView
					.findViewById(R.id.tv_shophasSale);
			holder.specView = (TextView) convertView
					.findViewById(R.id.tv_shopspec);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tv_shopstate);
			holder.stateView.setGravity(Gravity.RIGHT); // 右对齐
			holder.actionView = (TextView) convertView
					.findViewById(R.id.tv_dianji);
			holder.actionView.setGravity(Gravity.RIGHT);
			convertView.setTag(holder);
		} else {
			holder = (ProductDetailHolder) convertView.getTag();
		}

		// 装载数据
		Product product = (Product) list.get(position);
		holder.nameView.setText(product.getName());
		holder.descView.setText(product.getDescription());
		// Descriptions longer than 13 characters are cut to their first 13 plus "...". For
		// example, a 20-character text shows 13 characters and the dots, while a 13-character text
		// is shown whole.
		if (product.getDescription().length() > 13) {
			// 描述文字大于13截取前面部分
			holder.descView.setText(product.getDescription().substring(0, 13)
					+ "...");
		} else {
			holder.descView.setText(product.getDescription());
		}
		holder.soldView.setText(product.getHasSales());
		holder.specView.setText(product.getRule());
		holder.priceView.setText("总价:￥" + product.getPrice());
		holder.countView.setText("数量:" + product.getNumber());
		holder.stateView.setText("状态：" + product.getState());
		String path = product.getPath();
		// A null path skips image loading and leaves the ImageView as it was.
		if (path != null) {
			Bitmap bitmap = imageLoader.loadBitmap(holder.imageView, path,
					new BitmapViewCallback(this));
			// A null return from loadBitmap shows defaultimg; otherwise the returned bitmap is
			// shown.
			if (bitmap == null) {
				holder.imageView.setImageResource(R.drawable.defaultimg);
			} else {
				holder.imageView.setImageBitmap(bitmap);
			}
		}
		return convertView;
	}

}
