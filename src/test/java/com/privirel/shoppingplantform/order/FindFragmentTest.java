package com.privirel.shoppingplantform.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.R;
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
		waitFor(() -> list.getAdapter().getCount() == 2 + 8);

		ListAdapter adapter = list.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2 + 16);
		layout();
		drag(list, 20, 400);
		waitFor(() -> list.getAdapter().getCount() == 2 + 8);

		type(activity, R.id.edit_serch, "茅台");
		click(activity, R.id.btn_serch);
		waitFor(() -> ShadowToast.showedToast("没有找到该商品"));
		click(activity, R.id.btn_back);
		type(activity, R.id.edit_serch, "酒");
		click(activity, R.id.btn_serch);
		waitFor(() -> list.getAdapter().getCount() == 2 + 6);

		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ItemInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("汾酒", detail.getStringExtra("name"));
		assertEquals(8.5, detail.getDoubleExtra("discount", 0), 0);

		click(activity, R.id.btn_back);
		waitFor(() -> list.getAdapter().getCount() == 2 + 8);
		assertEquals("", ((EditText) activity.findViewById(R.id.edit_serch)).getText().toString());
	}
}
