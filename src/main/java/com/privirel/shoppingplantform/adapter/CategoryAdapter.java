/*
 * Lists category labels as text cells, highlighting each one whose CheckableLabel is checked. Rows
 * reuse recycled views, and a null list is treated as empty.
 */
package com.privirel.shoppingplantform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.bean.CheckableLabel;

import java.util.List;

/**
 * 
 * @ClassName: CategoryAdapter
 * @Description: 显示商品类别的适配器
 *
 */
public class CategoryAdapter extends BaseAdapter {
	/**
	 * Elements must be CheckableLabel, because getView casts them.
	 */
	private List items;
	private LayoutInflater inflater;
	public CategoryAdapter(Context context, List objects) {
		this.items = objects;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view shows nothing instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_jiu_item, null);
		}
		TextView textView = (TextView) convertView
				.findViewById(R.id.item_img_1);
		CheckableLabel label = (CheckableLabel) items.get(position);
		textView.setText(label.getLabel());

		// The plain background is set first on every bind because a recycled view may still carry
		// the highlighted background from a checked label it showed earlier.
		textView.setBackgroundResource(R.drawable.rectangle);
		if (label.isChecked()) {
			textView.setBackgroundResource(R.drawable.horitem);
		}

		return convertView;
	}
}
