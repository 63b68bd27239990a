/*
 * Courier ID-card photo capture and upload. Tapping the image launches the camera with request
 * code 20. The returned thumbnail is saved as a JPEG under the app files directory in myImage and
 * shown scaled in the view. Submit posts that file as multipart field "fileName_kuaidi" with
 * AsyncHttpClient, and EmailUploadCallback handles the response. A captured idCardBitmap is the
 * precondition for submitting.
 */
package com.privirel.shoppingplantform.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.data.ServerApi;
import com.privirel.shoppingplantform.image.BitmapUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SendEmailPictureActivity extends Activity implements
		View.OnClickListener {
	String photoPath = null;
	String imagePath = null;
	/**
	 * Filled from the "kuai_tel" extra in onCreate and used to name the saved image.
	 */
	String courierTel;
	private ImageView idCardView;

	@SuppressLint("HandlerLeak")
	private Handler handler = new PictureUploadHandler(this);

	String fileName = "courier_" + courierTel + ".jpg";
	private Bitmap idCardBitmap;

	public void initViews() {
		this.idCardView = ((ImageView) findViewById(R.id.img_email_Idcard));

		Button submit = (Button) findViewById(R.id.btn_submit_emil_apply);
		this.idCardView.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Request code 20 matches the one used in onClick for the camera intent.
		if (resultCode == RESULT_OK && requestCode == 20) {
			if (intent != null) {
				// 获取缩略图信息
				String bitmapName = "courier_" + courierTel + ".jpg";
				Bundle extras = intent.getExtras();
				// Without an output URI, the camera returns only a thumbnail bitmap in the "data"
				// extra.
				this.idCardBitmap = ((Bitmap) extras.get("data"));
				System.out.println("bitmapName=" + bitmapName);
				// 进行保存
				FileOutputStream b = null;
				File file = new File(
						getFilesDir().toString()
								+ "/myImage");
				file.mkdirs();// 创建文件夹
				// With courierTel "123" this is <filesDir>/myImage/courier_123.jpg, so each
				// courier has one file that a new capture overwrites.
				this.imagePath = (file.getPath() + "/" + bitmapName);
				try {
					b = new FileOutputStream(this.imagePath);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				this.idCardBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);

				// The preview is decoded back from the saved file and scaled to 120 by 80 before
				// display.
				Bitmap bmp = BitmapUtil.scaleBitmap(
						BitmapUtil.decodeBitmap(this.imagePath, 160), 120, 80);
				this.idCardView.setImageBitmap(bmp);

				try {
					b.flush();
					b.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.img_email_Idcard:
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 20);
			break;
		case R.id.btn_submit_emil_apply:
			// Only a bitmap captured in onActivityResult allows a submit.
			if (this.idCardBitmap == null) {
				Toast.makeText(this, "身份证图片不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			File file;
			try {
				file = new File(this.imagePath);

				// If the file cannot be opened, the exception is printed and the post still goes
				// out without this field.
				params.put("fileName_kuaidi", file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			com.loopj.android.http.AsyncHttpClient uphelper = new com.loopj.android.http.AsyncHttpClient();

			uphelper.post(ServerApi.HOST + "/jpd/upload2.action", params, new EmailUploadCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registeremil_picture);
		this.courierTel = getIntent().getStringExtra("kuai_tel");
		initViews();
	}
}
