/*
 * Exercises the find tab of MainActivity against the test server: paging with a load-more row,
 * pull-to-refresh, keyword search, a detail intent, going back to the full list, and error toasts
 * once the server stops. Adapter counts carry two rows beyond the products, and positions from 1
 * on hold Product items. The detail intent captured from the search is reused later to open
 * ItemInfoActivity for an add-to-cart run. The adapter is read again from the list after each
 * reload, and ShadowToast.reset() separates toasts that would otherwise satisfy a later wait.
 */
package com.privirel.shoppingplantform.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.bean.Appraisal;
import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.data.ServerApi;
import com.privirel.shoppingplantform.view.ItemInfoActivity;
import com.privirel.shoppingplantform.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest extends AppTestCase {

	@Test
	public void findPagesRefreshesSearchesAndGoesBack() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(activity, R.id.rbt_main_find);
		ListView list = (ListView) activity.findViewById(R.id.find_listview);
		// The first page holds 8 products, so the count is 2 + 8 = 10.
		waitFor(() -> list.getAdapter().getCount() == 2 + 8);

		ListAdapter adapter = list.getAdapter();
		// The view of the last row works as a load-more control. Clicking it appends a second
		// page, giving 8 + 8 = 16 products.
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2 + 16);
		layout();
		// A drag with the list at the top refreshes it, which drops it back to the first page of
		// 8.
		drag(list, 20, 400);
		waitFor(() -> list.getAdapter().getCount() == 2 + 8);

		type(activity, R.id.edit_serch, "红");
		click(activity, R.id.btn_serch);
		// The keyword matches 4 products, so the count is 2 + 4.
		waitFor(() -> list.getAdapter().getCount() == 2 + 4);
		// Position 2 is the second product row, and its intent must carry the name and the
		// discount as a double extra.
		list.performItemClick(null, 2, 2);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ItemInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("干红葡萄酒", detail.getStringExtra("name"));
		assertEquals(8, detail.getDoubleExtra("discount", 0), 0);

		type(activity, R.id.edit_serch, "茅台");
		click(activity, R.id.btn_serch);
		// A keyword with no match shows the not-found toast instead of changing the list.
		waitFor(() -> ShadowToast.showedToast("没有找到该商品"));
		click(activity, R.id.btn_back);
		// Going back restores the unfiltered first page and clears the search field, which the
		// next three checks confirm.
		waitFor(() -> list.getAdapter().getCount() == 2 + 8);
		assertEquals("红塔山", ((Product) list.getAdapter().getItem(1)).getName());
		assertEquals("", ((EditText) activity.findViewById(R.id.edit_serch)).getText().toString());
		adapter = list.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2 + 16);
		// Positions 1 to 8 hold page one, so position 9 is the first product of page two.
		assertEquals("洋河大曲", ((Product) list.getAdapter().getItem(9)).getName());

		// addComment returns 1 when the appraisal is stored. The detail screen opened from the
		// search intent then lists exactly that one appraisal.
		assertEquals(1, new ServerApi().addComment(new Appraisal(0, "13900000001", "99", 14, 5, 4, 3, "好喝", "")));
		loggedInAs(0, "13800000001");
		ItemInfoActivity info = Robolectric.buildActivity(ItemInfoActivity.class, detail).setup().get();
		type(info, R.id.et_LocAdd, "武汉市洪山区1号");
		ListView appraisals = (ListView) info.findViewById(R.id.lv_info_appraise);
		waitFor(() -> appraisals.getAdapter() != null && appraisals.getAdapter().getCount() == 1);
		click(info, R.id.btn_addShopping);
		waitFor(() -> ShadowToast.showedToast("已成功加入到购物车"));

		// With the server stopped, each refresh must raise the busy toast. The reset() between the
		// two drags makes the second wait need a new toast rather than the first one.
		server.stop();
		layout();
		drag(list, 20, 400);
		waitFor(() -> ShadowToast.showedToast("服务器繁忙，请稍后重试"));
		ShadowToast.reset();
		drag(list, 20, 400);
		waitFor(() -> ShadowToast.showedToast("服务器繁忙，请稍后重试"));
	}
}
