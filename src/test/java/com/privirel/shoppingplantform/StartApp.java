/*
 * Builds WelcomeActivity and reports which guide page the pager opens on. It walks the visible
 * views to print their text, image resource names or class names, then renders the whole window
 * into a bitmap.
 */
package com.privirel.shoppingplantform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host: launches WelcomeActivity under Robolectric with the jpd stand-in running,
 * prints what the first screen shows and saves it as target/first-screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_wel);
		// getCurrentItem is zero-based, so the first page prints as 1.
		System.out.println("== WelcomeActivity, first screen: guide page " + (pager.getCurrentItem() + 1) + " of "
				+ pager.getAdapter().getCount());
		View shown = activity.findViewById(R.id.rl_wel2);
		// Prints only the rl_wel2 subtree when it's visible, otherwise the whole window.
		print(shown.getVisibility() == View.VISIBLE ? shown : activity.getWindow().getDecorView(), "   ");
		View root = activity.getWindow().getDecorView().getRootView();
		// Native graphics mode makes draw produce real pixels; the bitmap matches the root view's
		// laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, or this throws FileNotFoundException.
		FileOutputStream out = new FileOutputStream("target/first-screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== screenshot: target/first-screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
	}

	private static void print(View view, String indent) {
		// Views that are hidden or fully clipped are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect()))
			return;
		if (view instanceof TextView) {
			System.out.println(indent + "text: " + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			// The resource id the drawable was created from; 0 or below prints "?".
			int id = Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			System.out.println(indent + "image: " + (id > 0 ? view.getResources().getResourceEntryName(id) : "?"));
		} else if (!(view instanceof ViewGroup)) {
			System.out.println(indent + view.getClass().getSimpleName());
		}
		// The indent is passed down unchanged, so nested views print flat.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
		}
	}
}
