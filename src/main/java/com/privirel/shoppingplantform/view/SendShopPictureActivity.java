/*
 * Collects two camera photos for a shop registration and uploads them together. Tapping either
 * image starts the camera with request code 10 or 20. onActivityResult keeps the returned bitmap,
 * writes it as a JPEG under files/myImage with a name built from tel, and shows a scaled preview.
 * Submit requires both bitmaps, then posts both saved files in one multipart request, and
 * ShopUploadCallback shows progress and closes the screen.
 */
package com.privirel.shoppingplantform.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.data.ServerApi;
import com.privirel.shoppingplantform.image.BitmapUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SendShopPictureActivity extends Activity implements View.OnClickListener {

	private ImageView licenseImageView;// 营业执照照片
	private ImageView idCardImageView;// 身份证照片
	String licensePath = null;// 营业执照图片路径
	String idCardPath = null;// 身份证图片路径
	/**
	 * Read from the launching intent in onCreate; it forms part of both saved file names, so tel
	 * "123" gives shopLicense_123.jpg and shopPhoto_123.jpg.
	 */
	private String tel;

	/**
	 * Set only when a photo comes back; submit treats a null bitmap as a missing photo.
	 */
	private Bitmap licenseBitmap;
	private Bitmap idCardBitmap;

	/**
	 * Registers this activity as the click listener for both images and both buttons, and onClick
	 * tells them apart by view id.
	 */
	public void initViews() {
		licenseImageView = (ImageView) findViewById(R.id.img_yingyezhizhao);
		idCardImageView = (ImageView) findViewById(R.id.img_shengfencard);
		Button btn_submit = (Button) findViewById(R.id.btn_submit_apply);
		licenseImageView.setOnClickListener(this);
		idCardImageView.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode 用于用户区分是营业执照还是身份证
		super.onActivityResult(requestCode, resultCode, data);
		FileOutputStream fos = null;
		// Any result other than RESULT_OK, such as a cancelled capture, leaves the previous bitmap
		// and path untouched.
		if (resultCode == RESULT_OK) {
			// Code 10 is the one the license image tap uses in onClick, and data must be present
			// because the bitmap is read from its extras.
			if (requestCode == 10 && data != null) {
				// 生成营业执照名字
				String bitmapName = "shopLicense_" + tel + ".jpg";
				// 获取拍摄的图片
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				// Kept in a field so the submit check can see that this photo exists.
				licenseBitmap = bitmap;
				// 创建一个文件夹
				File f = new File(getFilesDir(), "myImage");
				// mkdirs does nothing when the folder already exists, so repeated captures reuse
				// it.
				f.mkdirs();
				// 声明文件
				licensePath = f.getPath() + "/" + bitmapName;
				// 创建文件输出流
				try {
					fos = new FileOutputStream(licensePath);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// 压缩图片
				licenseBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				// The preview is decoded from the file just written and scaled to 120 by 80, so it
				// shows the saved image rather than the in-memory bitmap.
				licenseImageView.setImageBitmap(BitmapUtil.scaleBitmap(
						BitmapUtil.decodeBitmap(licensePath, 160), 120, 80));
				// 关闭输出流
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Code 20 comes from the ID-card image tap. Codes 10 and 20 never match together, so
			// only one branch runs per result.
			if (requestCode == 20 && data != null) {
				// 生成身份证照片名字
				String bitmapName = "shopPhoto_" + tel + ".jpg";
				// 获取拍摄的图片
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");

				idCardBitmap = bitmap;
				// Prints the chosen file name to standard output.
				System.out.println("bitmapName=" + bitmapName);
				// 创建一个文件夹
				File f = new File(getFilesDir(), "myImage");
				f.mkdirs();
				// 声明文件
				idCardPath = f.getPath() + "/" + bitmapName;
				// 创建文件输出流
				try {
					fos = new FileOutputStream(idCardPath);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// 压缩图片
				idCardBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				idCardImageView.setImageBitmap(BitmapUtil.scaleBitmap(
						BitmapUtil.decodeBitmap(idCardPath, 160), 120, 80));
				// 关闭输出流
				try {
					fos.flush();
					fos.close();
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
		case R.id.img_yingyezhizhao:
			// No output location is put on the capture intent, so the camera result is read from
			// the data extra in onActivityResult.
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 10);// 调用android的照相功能
			break;
		case R.id.img_shengfencard:
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 20);// 调用android的照相功能
			break;
		case R.id.btn_submit_apply:// 提交按钮
			// Each missing photo stops the submit with its own toast, and the license is checked
			// first.
			if (licenseBitmap == null) {
				Toast.makeText(this, "营业执照图片不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (idCardBitmap == null) {
				Toast.makeText(this, "身份证图片不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// Both files go into one request under the keys fileName_shenfen and fileName_yingye,
			// using the paths saved in onActivityResult.
			RequestParams params = new RequestParams();
			try {
				params.put("fileName_shenfen", new File(idCardPath));
				params.put("fileName_yingye", new File(licensePath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			AsyncHttpClient client = new AsyncHttpClient();
			String url = ServerApi.HOST + "/jpd/upload2.action";
			// ShopUploadCallback shows a spinner while the request runs and, when it finishes,
			// sets result 255 and closes this activity.
			client.post(url, params, new ShopUploadCallback(this));
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to run before setContentView, or Android throws.
		setContentView(R.layout.activity_registershop_picture);
		initViews();

		Intent intent = getIntent();
		// If the launcher sets no tel extra, tel is null and the file names contain the text
		// "null".
		tel = intent.getStringExtra("tel");
	}

}
