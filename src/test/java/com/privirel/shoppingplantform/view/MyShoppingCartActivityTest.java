/*
 * Seeds a cart of three goods for one user through ServerApi, then drives the cart screen.
 * Quantity buttons and typed counts update each row's total, and the footer total sums only the
 * checked rows. Delete needs a checked row and a confirmation. Alipay pays the checked rows:
 * PayTask refuses until setPaidForTest(true) and then accepts. Afterwards the server is read back,
 * showing an empty cart and two orders with the paid prices and counts.
 */
package com.privirel.shoppingplantform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.data.ResponseParser;
import com.privirel.shoppingplantform.data.ServerApi;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyShoppingCartActivityTest extends AppTestCase {

	/**
	 * Works on any view, so the footer total is read from the decor view as well as from rows.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void cartTotalsDeletesAndPaysTheCheckedRows() throws Exception {
		ServerApi api = new ServerApi();
		// Goods 4, 13 and 15 with counts 1, 2 and 1 become rows 0, 1 and 2 (fenjiu, beer, water).
		api.saveUserCartGoods("4", "1", "13800000001");
		api.saveUserCartGoods("13", "2", "13800000001");
		api.saveUserCartGoods("15", "1", "13800000001");
		loggedInAs(0, "13800000001");
		prefs().saveUserAddress("武汉市洪山区1号");
		MyShoppingCartActivity activity = Robolectric.buildActivity(MyShoppingCartActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// ListView has children only after layout, and getChildAt returns only laid-out rows.
		layout();
		View fenjiu = list.getChildAt(0), beer = list.getChildAt(1), water = list.getChildAt(2);
		assertEquals("汾酒", text(fenjiu, R.id.tv_cart_name));
		assertEquals("￥12.0", text(beer, R.id.tv_cart_total));

		fenjiu.findViewById(R.id.ib_cart_jia).performClick();
		assertEquals("2", text(fenjiu, R.id.et_cart_number));
		// Fenjiu goes from 1 to 2 at 98.0 each, giving ￥196.0. Beer is 6.0 each: 3 gives ￥18.0,
		// and minus back to 2 gives ￥12.0.
		assertEquals("￥196.0", text(fenjiu, R.id.tv_cart_total));
		((EditText) beer.findViewById(R.id.et_cart_number)).setText("3");
		assertEquals("￥18.0", text(beer, R.id.tv_cart_total));
		beer.findViewById(R.id.ib_cart_jian).performClick();
		assertEquals("￥12.0", text(beer, R.id.tv_cart_total));
		((EditText) beer.findViewById(R.id.et_cart_number)).setText("");
		beer.findViewById(R.id.ib_cart_jian).performClick();
		beer.findViewById(R.id.ib_cart_jia).performClick();
		assertEquals("1", text(beer, R.id.et_cart_number));
		beer.findViewById(R.id.ib_cart_jia).performClick();
		assertEquals("￥12.0", text(beer, R.id.tv_cart_total));

		click(activity, R.id.btn_dele);
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		water.findViewById(R.id.cb_cart_check).performClick();
		// Only water is checked, with count 1 at 2.0, so the total is 2.0.
		assertEquals("商品总额：2.0元", text(activity.getWindow().getDecorView(), R.id.tv_total));
		click(activity, R.id.btn_dele);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(2, new ResponseParser().parseCartGoods(api.queryUserCartGoods("13800000001")).size());

		layout();
		list.getChildAt(0).findViewById(R.id.cb_cart_check).performClick();
		list.getChildAt(1).findViewById(R.id.cb_cart_check).performClick();
		// 196.0 for fenjiu plus 12.0 for beer gives 208.0. One more beer (3 × 6.0 = 18.0) gives
		// 214.0.
		assertEquals("商品总额：208.0元", text(activity.getWindow().getDecorView(), R.id.tv_total));
		list.getChildAt(1).findViewById(R.id.ib_cart_jia).performClick();
		assertEquals("商品总额：214.0元", text(activity.getWindow().getDecorView(), R.id.tv_total));
		click(activity, R.id.btn_alipay);
		// PayTask answers status 6001 until told otherwise, so the first payment fails.
		waitFor(() -> ShadowToast.showedToast("支付失败"));

		// The flag is static, so it stays set for any later PayTask in the same process.
		PayTask.setPaidForTest(true);
		click(activity, R.id.btn_alipay);
		waitFor(() -> ShadowToast.showedToast("提交订单成功"));
		assertEquals(MainActivity.class.getName(), nextStarted(activity));
		assertTrue(activity.isFinishing());
		assertEquals(0, new ResponseParser().parseCartGoods(api.queryUserCartGoods("13800000001")).size());
		List orders = new ResponseParser().parseUserOrders(api.postEmptyForm(
				ServerApi.HOST + "/jpd/getOrderItemWithUser.action?userTel=13800000001&currentPage=1"));
		assertEquals(2, orders.size());
		assertEquals("196.0", ((Product) orders.get(0)).getPrice());
		assertEquals("2", ((Product) orders.get(0)).getNumber());
		assertEquals("18.0", ((Product) orders.get(1)).getPrice());
	}
}
