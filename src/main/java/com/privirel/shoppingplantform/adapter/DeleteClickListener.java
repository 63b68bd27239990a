/*
 * Remembers a row position and, on click, asks the OrderAdapter to show its delete-confirmation
 * dialog for that row.
 */
package com.privirel.shoppingplantform.adapter;

import android.view.View;

/**
 * 删除点击操作
 */
class DeleteClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	private final int position;

	/**
	 * owner对象引用
	 * @param position 位置
	 */
	DeleteClickListener(OrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		OrderAdapter.requestDelete(adapter, position);
	}
}
