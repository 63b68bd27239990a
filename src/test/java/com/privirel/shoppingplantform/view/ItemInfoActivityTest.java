/*
 * Checks the product detail screen, which is built only from intent extras. It shows the fields,
 * discount pricing and a running total, the image loaded from the server, appraisals, and an
 * address filled from the location fix. Add-to-cart requires a login and a non-empty address, and
 * saves the address. Buy-now checks the delivery area first, then the login, then the PayTask
 * result, before any order is created. Shared state in prefs and on the server is set inside each
 * test before the screen is opened.
 */
package com.privirel.shoppingplantform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.bean.Appraisal;
import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.data.ResponseParser;
import com.privirel.shoppingplantform.data.ServerApi;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemInfoActivityTest extends AppTestCase {

	/** 汾酒 (id 4) as the lists hand it on, or 二锅头 (id 3) at full price. */
	private ItemInfoActivity open(boolean discounted) {
		Intent intent = new Intent(context(), ItemInfoActivity.class);
		if (discounted) {
			intent.putExtra("discount", 8.5).putExtra("name", "汾酒").putExtra("price", "98").putExtra("shopId", "4")
					.putExtra("content", "475ml").putExtra("detailDiscript", "53度").putExtra("disgript", "山西汾酒清香型");
		} else {
			intent.putExtra("name", "二锅头").putExtra("price", "15").putExtra("shopId", "3").putExtra("content", "1")
					.putExtra("detailDiscript", "56度").putExtra("disgript", "北京二锅头");
		}
		intent.putExtra("shopRule", "瓶").putExtra("path", ServerApi.HOST + "/jpd/images/jiu.png");
		return Robolectric.buildActivity(ItemInfoActivity.class, intent).setup().get();
	}

	private static String text(ItemInfoActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Posts an empty form to the order query for the given phone and parses the first page, so a
	 * count of 0 means nothing reached the server.
	 */
	private static List userOrders(String tel) throws Exception {
		return new ResponseParser().parseUserOrders(
				new ServerApi().postEmptyForm(ServerApi.HOST + "/jpd/getOrderItemWithUser.action?userTel=" + tel + "&currentPage=1"));
	}

	@Test
	public void detailShowsFieldsTotalsImageAppraisalsAndAddress() throws Exception {
		// addComment returns 1 when stored. The detail screen must then list this one appraisal,
		// with the phone masked.
		assertEquals(1, new ServerApi().addComment(new Appraisal(0, "13800000001", "99", 4, 5, 4, 3, "好酒", "")));
		// The location fix is set before the activity opens, and the address field later fills
		// with the address expected for FIX_INSIDE.
		System.setProperty("baidu.location.fix", FIX_INSIDE);
		ItemInfoActivity activity = open(true);
		assertEquals("名称:汾酒", text(activity, R.id.item_details_name));
		assertEquals("规格：瓶", text(activity, R.id.item_details_rule));
		assertEquals("容量:475ml", text(activity, R.id.item_details_content));
		assertEquals("53度", text(activity, R.id.text_info));
		// The discounted price is 98 × 0.85 = 83.3. It is shown as the unit price and as the total
		// for the default quantity of 1.
		assertEquals("打折价：￥83.3", text(activity, R.id.price));
		assertEquals("8.5折", text(activity, R.id.tv_details_zhe));
		assertEquals("￥83.3", text(activity, R.id.zongjia));

		// Plus makes 2, so 2 × 83.3 = 166.6. Typing 3 gives 249.9, and minus returns to 2 and
		// 166.6. An empty quantity is priced as 1, giving 83.3.
		click(activity, R.id.imgbtn_jia_number);
		assertEquals("2", text(activity, R.id.edit_input));
		assertEquals("￥166.6", text(activity, R.id.zongjia));
		type(activity, R.id.edit_input, "3");
		assertEquals("￥249.9", text(activity, R.id.zongjia));
		click(activity, R.id.imgbtn_jian_number);
		assertEquals("￥166.6", text(activity, R.id.zongjia));
		type(activity, R.id.edit_input, "");
		assertEquals("￥83.3", text(activity, R.id.zongjia));

		ImageView image = (ImageView) activity.findViewById(R.id.detail_img);
		// The image starts as defaultimg and must be replaced once the server image arrives.
		waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.defaultimg);
		ListView appraisals = (ListView) activity.findViewById(R.id.lv_info_appraise);
		waitFor(() -> appraisals.getAdapter() != null && appraisals.getAdapter().getCount() == 1);
		assertEquals("138****0001", ((Appraisal) appraisals.getAdapter().getItem(0)).getMaskedUserPhone());
		waitFor(() -> "湖北省武汉市洪山区珞喻路100号".equals(text(activity, R.id.et_LocAdd)));

		ItemInfoActivity plain = open(false);
		assertEquals("价格：￥15", text(plain, R.id.price));
		assertEquals("容量: 无", text(plain, R.id.item_details_content));
		assertEquals(View.GONE, plain.findViewById(R.id.tv_details_zhe).getVisibility());
	}

	@Test
	public void addToCartNeedsLoginAndAddress() throws Exception {
		ItemInfoActivity activity = open(true);
		// Without a login the click stops at the toast and starts LoginActivity before any address
		// check.
		click(activity, R.id.btn_addShopping);
		assertEquals("您还没有登录，请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), nextStarted(activity));

		loggedInAs(0, "13800000001");
		// Once logged in, an empty address is refused with a toast.
		type(activity, R.id.et_LocAdd, "");
		click(activity, R.id.btn_addShopping);
		assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.et_LocAdd, "武汉市洪山区1号");
		type(activity, R.id.edit_input, "2");
		click(activity, R.id.btn_addShopping);
		waitFor(() -> ShadowToast.showedToast("已成功加入到购物车"));
		assertTrue(activity.isFinishing());
		// A successful add finishes the screen, stores the typed address in prefs, and puts one
		// cart entry with the chosen count of 2 on the server.
		assertEquals("武汉市洪山区1号", prefs().getUserAddress());
		List cart = new ResponseParser().parseCartGoods(new ServerApi().queryUserCartGoods("13800000001"));
		assertEquals(1, cart.size());
		assertEquals("汾酒", ((Product) cart.get(0)).getName());
		assertEquals(2, ((Product) cart.get(0)).getCount());
	}

	@Test
	public void buyNowPaysThroughAlipayAndCreatesTheOrder() throws Exception {
		// With hasShops false, buy-now stops at the out-of-area toast, ahead of the login check.
		prefs().saveHasShops(false);
		ItemInfoActivity activity = open(true);
		click(activity, R.id.btn_pay);
		assertEquals("抱歉，您所在区域暂不在配送范围内!", ShadowToast.getTextOfLatestToast());

		prefs().saveHasShops(true);
		click(activity, R.id.btn_pay);
		assertEquals(LoginActivity.class.getName(), nextStarted(activity));

		loggedInAs(0, "13800000001");
		type(activity, R.id.et_LocAdd, "武汉市洪山区1号");
		// Before PayTask.setPaidForTest(true) is called, payment ends with the failure toast and
		// no order is created on the server.
		type(activity, R.id.edit_input, "");
		click(activity, R.id.btn_pay);
		waitFor(() -> ShadowToast.showedToast("支付失败"));
		assertEquals(0, userOrders("13800000001").size());

		type(activity, R.id.edit_input, "2");
		// Once payment is marked paid, the order is stored at 2 × 83.3 = 166.6 in the
		// waiting-for-acceptance state, and MainActivity opens on fragID 2.
		PayTask.setPaidForTest(true);
		click(activity, R.id.btn_pay);
		waitFor(() -> ShadowToast.showedToast("提交订单成功"));
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(2, main.getIntExtra("fragID", 0));
		List orders = userOrders("13800000001");
		assertEquals(1, orders.size());
		Product order = (Product) orders.get(0);
		assertEquals("汾酒", order.getName());
		assertEquals("166.6", order.getPrice());
		assertEquals("2", order.getNumber());
		assertEquals("待接单", order.getState());
		// A paid result must not pass through the pending-confirmation toast.
		assertFalse(ShadowToast.showedToast("支付结果确认中"));
	}
}
