package com.privirel.shoppingplantform.view;

import android.app.ProgressDialog;

import com.a.a.a.f;

class EmailUploadCallback extends f {
	final SendEmailPictureActivity activity;
	private ProgressDialog progressDialog;

	EmailUploadCallback(SendEmailPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("恭喜注册成功");
		progressDialog.show();
		super.a();
	}

	@Override
	public void b() {
		progressDialog.cancel();
		activity.setResult(255);
		activity.finish();
		super.b();
	}

}
