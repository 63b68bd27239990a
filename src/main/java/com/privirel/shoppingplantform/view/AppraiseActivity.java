/*
 * Shows the product passed in the launching intent and turns three star ratings plus a text review
 * into an Appraisal sent on a background thread. onCreate must run first, since showProduct reads
 * the product and wires the submit and back buttons to listeners holding this activity.
 * submitAppraise reads the widget values as they are at the moment it is called.
 */
package com.privirel.shoppingplantform.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.privirel.shoppingplantform.DemoApplication;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.bean.Appraisal;
import com.privirel.shoppingplantform.bean.Product;
import com.privirel.shoppingplantform.data.PrefsStore;
import com.privirel.shoppingplantform.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 评价界面，输入评分和评论后提交
 */
public class AppraiseActivity extends Activity {
	private final int requestCode=236;
	private Product product;
	
	Handler handler=new AppraiseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DemoApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_appraise);
		Intent intent = this.getIntent();
		// The extra must hold a Product. If it is absent the cast yields null and showProduct
		// throws a NullPointerException on its first getter.
		this.product = (Product) intent.getSerializableExtra("product");

		showProduct();
	}

	/**
	 * 显示所评价的产品
	 */
	private void showProduct() {
		ImageView iv = (ImageView) findViewById(R.id.iv_appraise_pic);
		TextView tvName = (TextView) findViewById(R.id.tv_appraise_name);
		TextView tvRule = (TextView) findViewById(R.id.tv_appraise_rule);
		TextView tvPrice = (TextView) findViewById(R.id.tv_appraise_price);
		TextView tvContent = (TextView) findViewById(R.id.tv_appraise_content);
		tvContent.setText("容量:" + product.getContent());
		tvName.setText(product.getName());
		tvPrice.setText("价格:￥" + product.getPrice());
		tvRule.setText("规格:" + product.getRule());
		ImageLoader loader = new ImageLoader();
		// With a null callback, the bitmap that loadBitmap returns at once decides the picture,
		// and a null result shows the default image.
		Bitmap bitmap = loader.loadBitmap(iv, product.getPath(), null);
		if (bitmap == null) {
			iv.setImageResource(R.drawable.defaultimg);
		} else {
			iv.setImageBitmap(bitmap);
		}
		findViewById(R.id.bt_appraise_submit).setOnClickListener(
				new AppraiseClickListener(this));
		findViewById(R.id.btn_back).setOnClickListener(
				new AppraiseCloseListener(this));
	}

	/**
	 * 提交评论
	 */
	protected void submitAppraise() {

		RatingBar rbQuality = (RatingBar) findViewById(R.id.rb_appraise_quality);
		RatingBar rbSpeed = (RatingBar) findViewById(R.id.rb_appraise_speed);
		RatingBar rbManner = (RatingBar) findViewById(R.id.rb_appraise_manner);
		EditText etReview = (EditText) findViewById(R.id.et_appraise_comment);

		float quality = rbQuality.getRating();
		float speed = rbSpeed.getRating();
		float manner = rbManner.getRating();
		// The review is trimmed, so a comment of only spaces is sent as an empty string.
		String review = etReview.getText().toString().trim();
		String account = new PrefsStore(getApplicationContext()).getTelephone();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = format.format(new Date());
		// The arguments pass manner before speed, unlike the order they are read in, with 0 as the
		// first field. getProductId must be numeric, or parseInt throws NumberFormatException
		// before any thread starts.
		Appraisal appraisal = new Appraisal(0, account, product.getId(),
				Integer.parseInt(product.getProductId()), quality, manner,
				speed, review, date);
		// The request runs off the UI thread; the runnable holds this activity, which also owns
		// the handler field.
		new Thread(new AppraiseSubmitRunnable(this, appraisal)).start();

	}
}
