/*
 * Drives the welcome screen under Robolectric along two paths, chosen by the launch count kept in
 * prefs(). At a count of zero it shows a three-page guide pager, and its start button opens
 * MainActivity, finishes the welcome screen and raises the count to one. At a count of one the
 * guide layout stays hidden and MainActivity is started only after a main-looper delay. The second
 * test sets the count itself, so it does not depend on the first.
 */
package com.privirel.shoppingplantform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.privirel.shoppingplantform.view.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTestCase {

	@Test
	public void firstLaunchShowsThreeGuidePagesAndStartOpensMain() {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_wel);
		assertEquals(3, pager.getAdapter().getCount());
		// The first guide page must be built from guide_1, checked through the resource id the
		// shadow recorded when the drawable was created.
		ImageView guide = (ImageView) pager.getChildAt(0).findViewById(R.id.ivVPGuideFrgmnt);
		assertEquals(R.drawable.guide_1, shadowOf(guide.getDrawable()).getCreatedFromResId());

		pager.setCurrentItem(2);
		// Idling the main looper lets the page change to the last guide page settle before the
		// start button is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.tv_wel_start).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// The start button is what records the launch, so a later launch takes the splash path of
		// the second test.
		assertEquals(1, prefs().getCount());

		prefs().saveCount(0);
		// With the count back at zero, this instance is destroyed and rebuilt by recreate(), and
		// rl_wel2 is expected to be GONE afterwards.
		ActivityController<WelcomeActivity> rotated = Robolectric.buildActivity(WelcomeActivity.class).setup();
		rotated.recreate();
		assertEquals(View.GONE, rotated.get().findViewById(R.id.rl_wel2).getVisibility());
	}

	@Test
	public void laterLaunchShowsSplashThenMainAfterTwoSeconds() {
		prefs().saveCount(1);
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.rl_wel2).getVisibility());

		// 1500 ms is short of the delay, so nothing has started yet. Another 600 ms brings the
		// total to 2100 ms, past two seconds, and MainActivity must now have been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
