/*
 * Applies background results to ItemInfoActivity on the UI thread. Code 1 carries a raw payment
 * result string, code 3 the order-submission reply and code 4 the add-to-cart reply. Only a
 * payment status of 9000 goes on to submitOrder, using the product name, total, user id, address
 * and quantity held on the activity. Replies for codes 3 and 4 count as success only when they
 * equal the string "1".
 */
package com.privirel.shoppingplantform.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.privirel.shoppingplantform.pay.PayResult;

class ItemInfoHandler extends Handler {

	private final ItemInfoActivity activity;

	ItemInfoHandler(ItemInfoActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			// PayResult parses the raw string in msg.obj, and only its resultStatus field is used
			// here.
			PayResult payResult = new PayResult((String) msg.obj);

			String resultStatus = payResult.resultStatus;

			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				// totalAmount and quantity are turned into strings by concatenating them with an
				// empty string.
				activity.submitOrder(activity.product.getName(),
						activity.totalAmount + "", activity.userId,
						activity.address, activity.quantity + "");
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
		case 3:
			// msg.obj must be non-null because equals is called on it. A reply other than "1"
			// shows nothing here, unlike code 4, which shows a failure toast.
			if (msg.obj.equals("1")) {
				Toast.makeText(activity, "提交订单成功", Toast.LENGTH_LONG).show();
				// Opens MainActivity with fragID 2 and UserType 0 in the extras, then finishes so
				// this screen is not returned to.
				Intent intent = new Intent(activity, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("fragID", 2);
				bundle.putInt("UserType", 0);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
			}
			break;
		case 4:
			if (msg.obj.equals("1")) {
				Toast.makeText(activity, "已成功加入到购物车", Toast.LENGTH_LONG).show();
				activity.finish();
			} else {
				Toast.makeText(activity, "加入购物车失败，请稍后重试", Toast.LENGTH_LONG)
						.show();
			}
			break;
		default:
			break;
		}
	}

}
