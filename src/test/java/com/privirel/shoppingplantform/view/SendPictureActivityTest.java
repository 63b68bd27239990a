/*
 * Drives the photo pages of shop and courier registration. takePhoto taps an image view, checks
 * that a camera capture was started for a result, and answers it with a 320×240 bitmap in the
 * "data" extra. Submitting is refused with a toast while a required photo is missing. Once all
 * photos are present, the page uploads them, sets result 255 and finishes, and the server holds
 * non-empty uploads under each file field name.
 */
package com.privirel.shoppingplantform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.privirel.shoppingplantform.AppTestCase;
import com.privirel.shoppingplantform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendPictureActivityTest extends AppTestCase {

	/** Taps the image view and answers the camera intent it starts with a photo. */
	private static void takePhoto(Activity activity, int imageView) {
		click(activity, imageView);
		// If the click started no activity for result, this is null and the next line fails.
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Intent data = new Intent().putExtra("data", Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
		// Sends RESULT_OK back with the same intent that was started, so the activity matches it
		// to its own request.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, data);
		// A drawable in the view shows the activity took the bitmap from the result.
		assertNotNull(((ImageView) activity.findViewById(imageView)).getDrawable());
	}

	@Test
	public void shopUploadsLicenceAndIdPhotos() throws Exception {
		Intent intent = new Intent(context(), SendShopPictureActivity.class).putExtra("tel", "13922223333");
		SendShopPictureActivity activity = Robolectric.buildActivity(SendShopPictureActivity.class, intent).setup().get();
		click(activity, R.id.btn_submit_apply);
		// The licence photo is checked before the ID photo, so the licence message comes first.
		assertEquals("营业执照图片不能为空", ShadowToast.getTextOfLatestToast());
		takePhoto(activity, R.id.img_yingyezhizhao);
		click(activity, R.id.btn_submit_apply);
		assertEquals("身份证图片不能为空", ShadowToast.getTextOfLatestToast());
		takePhoto(activity, R.id.img_shengfencard);

		click(activity, R.id.btn_submit_apply);
		waitFor(() -> activity.isFinishing());
		assertEquals(255, shadowOf(activity).getResultCode());
		assertTrue(server.uploads().get("fileName_yingye").length > 0);
		assertTrue(server.uploads().get("fileName_shenfen").length > 0);
	}

	@Test
	public void courierUploadsIdPhoto() throws Exception {
		// The courier page reads its phone from "kuai_tel" rather than "tel".
		Intent intent = new Intent(context(), SendEmailPictureActivity.class).putExtra("kuai_tel", "13733334444");
		SendEmailPictureActivity activity = Robolectric.buildActivity(SendEmailPictureActivity.class, intent).setup().get();
		click(activity, R.id.btn_submit_emil_apply);
		assertEquals("身份证图片不能为空", ShadowToast.getTextOfLatestToast());
		takePhoto(activity, R.id.img_email_Idcard);

		click(activity, R.id.btn_submit_emil_apply);
		waitFor(() -> activity.isFinishing());
		assertEquals(255, shadowOf(activity).getResultCode());
		assertTrue(server.uploads().get("fileName_kuaidi").length > 0);
	}
}
