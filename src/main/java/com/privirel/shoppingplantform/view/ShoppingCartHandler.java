/*
 * Applies worker-thread results to MyShoppingCartActivity on the UI thread. Code 5 installs a new
 * CartAdapter over activity.cartItems in the static cartManager field. Codes 1, 2 and 4 carry the
 * payment result, the order reply and the delete reply. Codes 2 and 4 use cartManager, so code 5
 * must have been handled first.
 */
package com.privirel.shoppingplantform.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.privirel.shoppingplantform.adapter.CartAdapter;
import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.pay.PayResult;

class ShoppingCartHandler extends Handler {

	private final MyShoppingCartActivity activity;

	ShoppingCartHandler(MyShoppingCartActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 5:
			// cartManager is static, so it outlives this activity instance and is replaced each
			// time the cart loads.
			MyShoppingCartActivity.cartManager = new CartAdapter(activity,
					activity.cartItems);
			activity.listView.setAdapter(MyShoppingCartActivity.cartManager);
			break;
		case 2:
			// The empty string SubmitOrderRunnable posts on failure ends up in the failure toast.
			if (msg.obj.equals("1")) {
				Toast.makeText(activity, "提交订单成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(activity, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("fragID", 2);
				bundle.putInt("UserType", 0);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
				// refresh runs after finish has been called, on the adapter still held in the
				// static field.
				MyShoppingCartActivity.cartManager.refresh();
			} else {
				Toast.makeText(activity, "提交订单失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			PayResult payResult = new PayResult((String) msg.obj);

			String resultStatus = payResult.resultStatus;

			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				// A confirmed payment moves on to buildOrderList, while pending or failed statuses
				// only show a toast.
				activity.buildOrderList();
			} else {
				// 判断resultStatus 为非"9000"则代表可能支付失败
				// "8000"代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 支付宝返回其他错误码代表的支付失败
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		case 4:
			if (msg.obj.equals("1")) {
				// The row count is taken before any removal, so the loop visits every original row
				// once.
				int totalCount = MyShoppingCartActivity.cartManager.getCount();
				for (int i = 0; i < totalCount; i++) {
					// Subtracts how far the count has dropped so far, which keeps position on the
					// i-th original row when the adapter's count follows cartItems. For example,
					// with 3 rows and only row 1 checked, i=1 removes it and the count falls to 2,
					// so i=2 reads position 1, which is the old row 2.
					int position = i
							- (totalCount - MyShoppingCartActivity.cartManager
									.getCount());
					Product productItem = (Product) MyShoppingCartActivity.cartManager
							.getItem(position);
					// Removal is by object, so List.remove drops the first element that equals
					// productItem.
					if (productItem.isChecked())
						activity.cartItems.remove(productItem);
				}
				// One refresh after the loop redraws the list once all checked items are gone.
				MyShoppingCartActivity.cartManager.refresh();
				Toast.makeText(activity, "该商品已从列表中移除", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The empty string that RemoveCartItemsRunnable posts on failure also lands here.
				// Codes not listed in the switch are ignored.
				Toast.makeText(activity, "请求失败，请稍后再试", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

}
