/*
 * Tests the "mine" tab of MainActivity for a logged-out visitor, a customer and a shop. The tab is
 * opened through the fragID extra: 2 for the visitor and the customer, 3 for the shop. Orders are
 * seeded through ServerApi before the activity starts, and the tests expect ids to run from 1 in
 * creation order. Each order action (confirm receipt, delete) goes through an AlertDialog whose
 * positive button must be clicked and followed by a looper idle. Results are then checked both in
 * the adapter and, for the shop, in what the server returns.
 */
package com.privirel.shoppingplantform.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.data.ServerApi;
import com.privirel.shoppingplantform.view.AppraiseActivity;
import com.privirel.shoppingplantform.view.LoginActivity;
import com.privirel.shoppingplantform.view.MainActivity;
import com.privirel.shoppingplantform.view.RegistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends AppTestCase {

	/**
	 * Which list appears depends on the logged-in role as well as on fragID. Here 2 gives the
	 * customer's bought list and 3 the shop's sold list.
	 */
	private static MainActivity openMine(int fragId) {
		Intent intent = new Intent(context(), MainActivity.class).putExtra("fragID", fragId);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the positive button of the newest dialog, then idles the main looper so the work the
	 * click posts runs before the caller starts waiting.
	 */
	private static void confirmDialog() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Orders 1..count for the customer, bought as buy-now does. */
	private static void buy(int count) throws Exception {
		// Each pass adds one order for one item at 15.0, always for the same customer and address.
		// The tests expect the first two ids to be "1" and "2".
		for (int i = 0; i < count; i++)
			new ServerApi().updateOrderItem("二锅头", "15.0", "13800000001", "武汉市洪山区1号", "1");
	}

	@Test
	public void loggedOutMineLinksToLoginAndRegister() {
		MainActivity activity = openMine(2);
		click(activity, R.id.tv_login);
		// The text and the image of each entry both lead to the same screen. nextStarted consumes
		// the intent, so each check sees a fresh start.
		assertEquals(LoginActivity.class.getName(), nextStarted(activity));
		click(activity, R.id.img_login);
		assertEquals(LoginActivity.class.getName(), nextStarted(activity));
		click(activity, R.id.tv_regist);
		assertEquals(RegistActivity.class.getName(), nextStarted(activity));
		click(activity, R.id.img_regist);
		assertEquals(RegistActivity.class.getName(), nextStarted(activity));
		// The order list needs a login: the toast is shown and LoginActivity is started.
		click(activity, R.id.tv_myShopping);
		assertEquals("您还没有登录，请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), nextStarted(activity));
	}

	@Test
	public void customerPagesConfirmsReceivesAndAppraisesOrders() throws Exception {
		// Nine orders are one more than a page of 8, so the pull-up later adds exactly one. Only
		// order 1 is accepted by the shop, which makes it the single row waiting for receipt.
		buy(9);
		new ServerApi().updateOrderItemStatus("yijiedan", "1", "13900000001");
		loggedInAs(0, "13800000001");
		MainActivity activity = openMine(2);
		View root = activity.getWindow().getDecorView();
		assertEquals("用户名：13800000001", text(root, R.id.tv_tel));
		assertEquals("身份：用户", text(root, R.id.tv_type));
		assertEquals("已购商品", text(root, R.id.tv_mine_order));
		// line_mine2 must be GONE for a customer.
		assertEquals(View.GONE, root.findViewById(R.id.line_mine2).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.mine_listview);
		// The adapter stays null until the first load, hence the null check inside the wait.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + 8);

		layout();
		// With the last row selected, an upward drag loads the next page, giving 8 + 1 = 9.
		list.setSelection(list.getCount() - 1);
		layout();
		drag(list, 300, 50);
		waitFor(() -> list.getAdapter().getCount() == 2 + 9);
		// Back at the top, a downward drag refreshes the list to the first page of 8.
		list.setSelection(0);
		layout();
		drag(list, 20, 300);
		waitFor(() -> list.getAdapter().getCount() == 2 + 8);

		layout();
		// Child 1 is order 1, the accepted one. Only it shows the confirm control, and its
		// appraise control stays invisible until the order completes. Order 2, never accepted, has
		// no confirm control.
		View first = list.getChildAt(1);
		assertEquals("待收货", text(first, R.id.tv_state_mine));
		assertEquals(View.VISIBLE, first.findViewById(R.id.tv_mine_dianji).getVisibility());
		assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_myorder_appraise).getVisibility());
		assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.tv_mine_dianji).getVisibility());
		first.findViewById(R.id.tv_mine_dianji).performClick();
		confirmDialog();
		// Confirming receipt changes the state of item 1 to the completed text. The state is read
		// from the adapter, so the wait covers the reload.
		waitFor(() -> "交易完成".equals(((Product) list.getAdapter().getItem(1)).getState()));

		layout();
		list.getChildAt(1).findViewById(R.id.tv_myorder_appraise).performClick();
		Intent appraise = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppraiseActivity.class.getName(), appraise.getComponent().getClassName());
		// The appraise control must pass the whole order as the serializable "product" extra with
		// id "1".
		assertEquals("1", ((Product) appraise.getSerializableExtra("product")).getId());

		list.getChildAt(1).findViewById(R.id.tv_myorder_delete).performClick();
		confirmDialog();
		// Deleting order 1 leaves 7 rows, and order 2 moves up to position 1.
		waitFor(() -> list.getAdapter().getCount() == 2 + 7);
		assertEquals("2", ((Product) list.getAdapter().getItem(1)).getId());

		// With the server down, the refresh shows the same no-data toast as an empty list. reset()
		// first keeps an earlier toast from satisfying the wait.
		server.stop();
		ShadowToast.reset();
		list.setSelection(0);
		layout();
		drag(list, 20, 300);
		waitFor(() -> ShadowToast.showedToast("暂无数据"));
	}

	@Test
	public void customerWithoutOrdersSeesNoData() throws Exception {
		loggedInAs(0, "13800000009");
		openMine(2);
		waitFor(() -> ShadowToast.showedToast("暂无数据"));
	}

	@Test
	public void shopSeesSoldOrdersAndDeletesAFinishedOne() throws Exception {
		// Both orders are accepted, then confirmGoods completes order 2. Order 1 stays waiting for
		// receipt and order 2 is finished.
		buy(2);
		ServerApi api = new ServerApi();
		api.updateOrderItemStatus("yijiedan", "1", "13900000001");
		api.updateOrderItemStatus("yijiedan", "2", "13900000001");
		api.getMsg(ServerApi.HOST + "/jpd/confirmGoods.action?orderId=2");
		loggedInAs(1, "13900000001");
		MainActivity activity = openMine(3);
		View root = activity.getWindow().getDecorView();
		assertEquals("身份：商家", text(root, R.id.tv_type));
		assertEquals("已售商品", text(root, R.id.tv_mine_order));
		ListView list = (ListView) activity.findViewById(R.id.mine_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + 2);
		layout();
		View pending = list.getChildAt(1), finished = list.getChildAt(2);
		assertEquals("待收货", text(pending, R.id.tv_shopstate));
		assertEquals("用户电话：13800000001", text(pending, R.id.tv_userTel));
		assertEquals("地址：武汉市洪山区1号", text(pending, R.id.tv_userAddress));
		// A pending order shows empty tv_dianji text; only a finished one offers deletion.
		assertEquals("", text(pending, R.id.tv_dianji));
		assertEquals("点击删除", text(finished, R.id.tv_dianji));

		finished.findViewById(R.id.tv_dianji).performClick();
		confirmDialog();
		waitFor(() -> list.getAdapter().getCount() == 2 + 1);
		// The shop's first page on the server also holds a single order, so the deletion reached
		// the server and not only the adapter.
		assertEquals(1, new com.privirel.shoppingplantform.data.ResponseParser().parseShopOrders(api.getRaw(
				ServerApi.HOST + "/jpd/shopUI.action?shopTel=13900000001&currentPage=1")).size());
	}
}
