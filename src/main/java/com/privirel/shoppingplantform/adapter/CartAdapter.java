/*
 * Backs the shopping cart list, where each row shows one Product with a checkbox, unit price,
 * subtotal and quantity controls. The constructor fills each product's totalPrice from price times
 * count. getTotalPrice later sums only those stored strings for checked products. Row listeners
 * receive this adapter and the row holder, and refresh() pairs a redraw with the static
 * MyShoppingCartActivity.updateTotal().
 */
package com.privirel.shoppingplantform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.image.ImageLoader;
import com.privirel.shoppingplantform.view.MyShoppingCartActivity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 购物车列表适配器：勾选、数量加减与小计、选中商品总额
 */
public class CartAdapter extends BaseAdapter {
	/**
	 * Raw list; every element is cast to Product, so any other type fails with ClassCastException.
	 */
	List items;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	public CartAdapter(Context context, List items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new ImageLoader();
		for (Object o : items) {
			Product product = (Product) o;
			// Subtotals are stored here because getTotalPrice parses totalPrice rather than
			// multiplying again; price is a decimal string, e.g. "19.99" with count 3 gives
			// "59.97".
			product.setTotalPrice(String.valueOf(roundPrice(Double.valueOf(product.getPrice())
					* product.getCount())));
		}
	}

	/**
	 * 保留两位小数
	 */
	double roundPrice(double value) {
		// BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 rounds
		// half-up to 2.68 rather than being read as 2.67499….
		return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 选中商品的总额
	 */
	public double getTotalPrice() {
		double total = 0;
		for (Object o : items) {
			Product product = (Product) o;
			if (product.isChecked()) {
				// Each stored subtotal is parsed back; with nothing checked the result is 0.0.
				total += Double.valueOf(product.getTotalPrice());
			}
		}
		// Re-rounding removes floating drift from the sum, e.g. 0.1 + 0.2 = 0.30000000000000004
		// becomes 0.3.
		return roundPrice(total);
	}

	public int getCheckedCount() {
		int count = 0;
		for (Object o : items) {
			if (((Product) o).isChecked()) {
				count++;
			}
		}
		return count;
	}

	public void refresh() {
		notifyDataSetChanged();
		// The total is recomputed after the rows are told to redraw, from the products' current
		// flags and subtotals.
		MyShoppingCartActivity.updateTotal();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they don't stay with a product when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每行的监听器绑定了行号与holder，所以每次都新建一行
		convertView = inflater.inflate(R.layout.item_cart, null);
		CartViewHolder holder = new CartViewHolder();
		holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_cart_check);
		holder.picture = (ImageView) convertView.findViewById(R.id.iv_cart_picture);
		holder.nameView = (TextView) convertView.findViewById(R.id.tv_cart_name);
		holder.descView = (TextView) convertView.findViewById(R.id.tv_cart_spec);
		holder.priceView = (TextView) convertView.findViewById(R.id.tv_cart_price);
		holder.countView = (TextView) convertView.findViewById(R.id.tv_cart_total);
		holder.increaseButton = (ImageButton) convertView.findViewById(R.id.ib_cart_jia);
		holder.quantityField = (EditText) convertView.findViewById(R.id.et_cart_number);
		holder.decreaseButton = (ImageButton) convertView.findViewById(R.id.ib_cart_jian);

		Product product = (Product) items.get(position);
		holder.nameView.setText(product.getName());
		holder.descView.setText(product.getRule());
		holder.priceView.setText("￥" + product.getPrice());
		holder.countView.setText("￥" + product.getTotalPrice());
		holder.quantityField.setText(product.getCount() + "");
		holder.checkBox.setChecked(product.isChecked());

		// Listeners are attached only after the row is filled, so the setChecked and setText calls
		// above don't fire them during binding.
		holder.checkBox.setOnCheckedChangeListener(new CartCheckListener(product));
		holder.quantityField.addTextChangedListener(new QuantityTextWatcher(this, holder, position));
		holder.increaseButton.setOnClickListener(new QuantityIncreaseListener(this, holder));
		holder.decreaseButton.setOnClickListener(new QuantityDecreaseListener(this, holder));

		Bitmap cachedImage = imageLoader.loadBitmap(holder.picture, product.getPath(),
				new CartImageCallback(this));
		// A null return leaves the default image; CartImageCallback sets the bitmap on this
		// ImageView when the loader calls it.
		if (cachedImage == null) {
			holder.picture.setImageResource(R.drawable.defaultimg);
		} else {
			holder.picture.setImageBitmap(cachedImage);
		}
		return convertView;
	}
}
