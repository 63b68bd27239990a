/*
 * Checks the home tab of MainActivity. The banner gallery must advance on its own and move the
 * selected indicator dot. Index-list rows open ItemInfoActivity with string extras, and nine
 * category shortcuts open JiushuiActivity with data 1 to 9. Once the activity is destroyed the
 * banner must stop advancing. A second test shows that a logged-in shop gets a shorter index list.
 */
package com.privirel.shoppingplantform.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.view.ItemInfoActivity;
import com.privirel.shoppingplantform.view.JiushuiActivity;
import com.privirel.shoppingplantform.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTestCase {

	@Test
	public void homeListsTheIndexPageAndOpensDetailsAndCategories() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.list_first);
		LinearLayout indicators = (LinearLayout) activity.findViewById(R.id.ll_focus_indicator_container);
		// Two indicator dots must already be in the container at setup, before the list load is
		// awaited.
		assertEquals(2, indicators.getChildCount());
		// The customer index holds 7 products plus one other row, so the count is 1 + 7.
		waitFor(() -> list.getAdapter().getCount() == 1 + 7);
		Gallery banner = (Gallery) activity.findViewById(R.id.gallery);
		assertEquals(0, banner.getSelectedItemPosition());
		// The banner starts at 0 and must reach 1 with no input, so the advance is driven by time
		// alone.
		waitFor(() -> banner.getSelectedItemPosition() == 1);
		layout();
		// After the advance and a layout pass, dot 1 must carry the selected drawable and dot 0
		// the plain one.
		assertEquals(R.drawable.ic_focus_select,
				shadowOf(((ImageView) indicators.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_focus, shadowOf(((ImageView) indicators.getChildAt(0)).getDrawable()).getCreatedFromResId());

		// The row at position 2 must pass its name, price and shopId as string extras, so price
		// arrives as "15", not as a number.
		list.performItemClick(null, 2, 2);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ItemInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("二锅头", detail.getStringExtra("name"));
		assertEquals("15", detail.getStringExtra("price"));
		assertEquals("3", detail.getStringExtra("shopId"));

		int[] shortcuts = { R.id.rl_first_yan, R.id.rl_first_jiu, R.id.rl_first_shui, R.id.rl_first_cha,
				R.id.rl_first_mian, R.id.rl_first_mi, R.id.rl_first_zhi, R.id.rl_first_shi, R.id.rl_first_you };
		// Shortcut i (counted from 0) must send data i + 1, so the nine tiles map to 1 through 9
		// in array order. getNextStartedActivity removes each intent it returns, so every pass
		// sees only its own.
		for (int i = 0; i < shortcuts.length; i++) {
			click(activity, shortcuts[i]);
			Intent category = shadowOf(activity).getNextStartedActivity();
			assertEquals(JiushuiActivity.class.getName(), category.getComponent().getClassName());
			assertEquals(i + 1, category.getIntExtra("data", 0));
		}

		// After destroy, a real 3.5 s sleep followed by idling the looper must leave the banner
		// where it was. Any pending advance must therefore stop running once the activity is gone.
		controller.pause().stop().destroy();
		int position = banner.getSelectedItemPosition();
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(position, banner.getSelectedItemPosition());
	}

	@Test
	public void aShopSeesTheShopIndexPage() throws Exception {
		// Logging in as type 1 switches the index to the shop page, which lists 4 products.
		loggedInAs(1, "13900000001");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list_first);
		waitFor(() -> list.getAdapter().getCount() == 1 + 4);
	}
}
