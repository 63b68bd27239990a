/*
 * Covers a shop's new-order tab in MainActivity, opened with fragID 2 after a shop login. Nine
 * seeded orders drive paging with the load-more row and a refresh. Accepting the first order takes
 * a confirm dialog and then a success dialog. The server must then list the order as sold and
 * waiting for receipt, and the success button opens MainActivity on fragID 3. Once the server
 * stops, a refresh must still collapse the pull header.
 */
package com.privirel.shoppingplantform.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.data.ResponseParser;
import com.privirel.shoppingplantform.data.ServerApi;
import com.privirel.shoppingplantform.view.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReceiveOrderFragmentTest extends AppTestCase {

	@Test
	public void shopPagesNewOrdersAndAcceptsOne() throws Exception {
		// Nine orders are one more than a page of 8, so loading more adds exactly one row.
		for (int i = 0; i < 9; i++)
			new ServerApi().updateOrderItem("可乐", "3.0", "13800000001", "武汉市洪山区1号", "1");
		loggedInAs(1, "13900000001");
		Intent intent = new Intent(context(), MainActivity.class).putExtra("fragID", 2);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.order_listview);
		waitFor(() -> list.getAdapter().getCount() == 2 + 8);

		ListAdapter adapter = list.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2 + 9);
		layout();
		// A refresh drops back to the first page; the load-more row is then clicked again to reach
		// 9 rows.
		drag(list, 20, 400);
		waitFor(() -> list.getAdapter().getCount() == 2 + 8);
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2 + 9);

		// Position 1 is the first order row. Clicking it must ask for confirmation before anything
		// is sent.
		list.performItemClick(null, 1, 1);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("请确认接单？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The success dialog appears only after the accept request returns, so the wait is for any
		// dialog newer than ask.
		waitFor(() -> ShadowDialog.getLatestDialog() != ask);
		AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("恭喜您已成功接单，请在已售商品列表查看该信息", ((ShadowAlertDialog) shadowOf(success)).getMessage().toString());
		// The first page of the shop's sold list on the server must hold the accepted order, in
		// the waiting-for-receipt state.
		List sold = new ResponseParser().parseShopOrders(new ServerApi().getRaw(
				ServerApi.HOST + "/jpd/shopUI.action?shopTel=13900000001&currentPage=1"));
		assertEquals(1, sold.size());
		assertEquals("待收货", ((Product) sold.get(0)).getState());

		success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent mine = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), mine.getComponent().getClassName());
		// fragID 3 is the sold list that the success message points to.
		assertEquals(3, mine.getIntExtra("fragID", 0));

		server.stop();
		layout();
		drag(list, 20, 400);
		View header = list.getAdapter().getView(0, null, list);
		// With the server stopped, the refresh must still end with the header view at height 0.
		waitFor(() -> header.getLayoutParams().height == 0);
	}
}
