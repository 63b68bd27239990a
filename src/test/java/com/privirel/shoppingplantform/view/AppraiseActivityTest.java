/*
 * Submits an appraisal from AppraiseActivity and reads it back from the server by product id. The
 * order used is the customer's first order from the server, with its product id overridden to pick
 * the product the appraisal is filed under. The expected record holds the trimmed comment, the
 * order id, the masked phone and the three ratings. A second screen, given an id the server
 * rejects, must show the failure toast and stay open.
 */
package com.privirel.shoppingplantform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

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
public class AppraiseActivityTest extends AppTestCase {

	/**
	 * Parses the customer's first order page and takes order 0. Only one order is created in this
	 * test, so that is order 1. The overridden product id decides where the appraisal is stored:
	 * "4" succeeds and "999" fails.
	 */
	private AppraiseActivity open(String productId) throws Exception {
		List orders = new ResponseParser().parseUserOrders(new ServerApi().postEmptyForm(
				ServerApi.HOST + "/jpd/getOrderItemWithUser.action?userTel=13800000001&currentPage=1"));
		Product order = (Product) orders.get(0);
		order.setProductId(productId);
		Intent intent = new Intent(context(), AppraiseActivity.class).putExtra("product", order);
		return Robolectric.buildActivity(AppraiseActivity.class, intent).setup().get();
	}

	@Test
	public void appraisalIsStoredForTheProductAndOrder() throws Exception {
		new ServerApi().updateOrderItem("汾酒", "83.3", "13800000001", "武汉市洪山区1号", "1");
		loggedInAs(0, "13800000001");
		AppraiseActivity activity = open("4");
		assertEquals("汾酒", ((TextView) activity.findViewById(R.id.tv_appraise_name)).getText().toString());
		((RatingBar) activity.findViewById(R.id.rb_appraise_quality)).setRating(5);
		((RatingBar) activity.findViewById(R.id.rb_appraise_speed)).setRating(3);
		((RatingBar) activity.findViewById(R.id.rb_appraise_manner)).setRating(4);
		// The comment is typed with surrounding spaces, and it is stored as "清香好喝" without them.
		type(activity, R.id.et_appraise_comment, "  清香好喝  ");
		click(activity, R.id.bt_appraise_submit);
		waitFor(() -> ShadowToast.showedToast("评价成功"));
		// Success finishes the screen, so a maintainer can rely on isFinishing() as the sign of a
		// completed submit.
		assertTrue(activity.isFinishing());

		List<Appraisal> appraisals = new ServerApi().viewCommentByProduct("4");
		assertEquals(1, appraisals.size());
		Appraisal appraisal = appraisals.get(0);
		assertEquals("清香好喝", appraisal.getValue());
		// The order id comes from the passed Product, not from the product id override.
		assertEquals("1", appraisal.getOrderId());
		assertEquals("138****0001", appraisal.getMaskedUserPhone());
		assertEquals(5, appraisal.getQuality(), 0);
		assertEquals(3, appraisal.getSpeed(), 0);
		assertEquals(4, appraisal.getManner(), 0);

		// Submitting for product "999" with no ratings or comment gives the failure toast and
		// leaves the screen open.
		AppraiseActivity failing = open("999");
		click(failing, R.id.bt_appraise_submit);
		waitFor(() -> ShadowToast.showedToast("评价失败"));
		assertFalse(failing.isFinishing());
	}
}
