/*
 * Tests the category screen that JiushuiActivity opens for a category number in the "data" extra.
 * It shows a title, a horizontal chip row that filters the product list, and a paged list with
 * pull-up and pull-down loading. The chips are tracked in pendingItems, whose isChecked() flags
 * must follow the chip the user taps. When no shops are stored, a notice replaces the list.
 */
package com.privirel.shoppingplantform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.myview.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JiushuiActivityTest extends AppTestCase {

	/**
	 * Category 2 is titled 酒 in the first test, and category 1 shows the out-of-area notice in the
	 * second.
	 */
	static JiushuiActivity open(int data) {
		Intent intent = new Intent(context(), JiushuiActivity.class).putExtra("data", data);
		return Robolectric.buildActivity(JiushuiActivity.class, intent).setup().get();
	}

	@Test
	public void chipsPageAndReloadTheCategory() throws Exception {
		JiushuiActivity activity = open(2);
		assertEquals("酒", ((TextView) activity.findViewById(R.id.tv_sortName)).getText().toString());
		HorizontalListView chips = (HorizontalListView) activity.findViewById(R.id.gundonglistview);
		ListView list = (ListView) activity.findViewById(R.id.listview_data);
		// The first page holds 8 products, and the category has three chips, with the first one
		// checked by default.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + 8);
		assertEquals(3, chips.getChildCount());
		assertTrue(activity.pendingItems.get(0).isChecked());

		list.setSelection(list.getCount() - 1);
		layout();
		drag(list, 300, 50);
		// The pull-up adds the last 2 products, 8 + 2 = 10. rl_jiu stays GONE while shops exist.
		waitFor(() -> list.getAdapter().getCount() == 2 + 10);
		assertEquals(View.GONE, activity.findViewById(R.id.rl_jiu).getVisibility());
		list.setSelection(0);
		layout();
		drag(list, 20, 300);
		waitFor(() -> list.getAdapter().getCount() == 2 + 8);

		layout();
		View beer = chips.getChildAt(1);
		// Tapping the second chip takes a down and an up at the same point, 5 px past its left
		// edge, which layout() has just computed. That chip narrows the list to one product and
		// moves the checked flag from item 0 to item 1.
		touch(chips, MotionEvent.ACTION_DOWN, beer.getLeft() + 5, 10);
		touch(chips, MotionEvent.ACTION_UP, beer.getLeft() + 5, 10);
		waitFor(() -> list.getAdapter().getCount() == 2 + 1);
		assertTrue(activity.pendingItems.get(1).isChecked());
		assertTrue(!activity.pendingItems.get(0).isChecked());

		// Position 1 is the only product of that chip, and its name goes on to the detail screen.
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ItemInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("青岛啤酒", detail.getStringExtra("name"));
	}

	@Test
	public void outsideTheDeliveryAreaShowsTheNotice() {
		// With hasShops false, the notice is shown, the list is hidden and tv_jiu_dai reads
		// "(代送)".
		prefs().saveHasShops(false);
		JiushuiActivity activity = open(1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_jiu).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.listview_data).getVisibility());
		assertEquals("(代送)", ((TextView) activity.findViewById(R.id.tv_jiu_dai)).getText().toString());
	}
}
