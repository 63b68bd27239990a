/*
 * Binds a list of Appraisal objects to item_appraise rows, showing each one's masked user phone,
 * value and date. Rows are recycled through convertView, with an OrderTextHolder kept in the view
 * tag, so findViewById runs only when a row is first inflated.
 */
package com.privirel.shoppingplantform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.bean.Appraisal;

import java.util.List;

public class AppraiseAdapter extends BaseAdapter {

	/**
	 * A raw list in which every element must be an Appraisal, because getItemAt and getView cast
	 * without checking.
	 */
	private List items;
	private LayoutInflater inflater;

	public AppraiseAdapter(Context context, List list) {
		items = list;
		inflater = LayoutInflater.from(context);
	}

	public Appraisal getItemAt(int position) {
		return (Appraisal) items.get(position);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * The position doubles as the row id, so ids do not stay stable when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderTextHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_appraise, null);
			holder = new OrderTextHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_infoapp_name);
			holder.extraView = (TextView) convertView
					.findViewById(R.id.tv_infoapp_value);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.tv_infoapp_date);
			convertView.setTag(holder);
		} else {
			holder = (OrderTextHolder) convertView.getTag();
		}

		Appraisal a = (Appraisal) items.get(position);
		holder.titleView.setText(a.getMaskedUserPhone());
		holder.extraView.setText(a.getValue());
		holder.subtitleView.setText(a.getDate());
		return convertView;
	}
}
