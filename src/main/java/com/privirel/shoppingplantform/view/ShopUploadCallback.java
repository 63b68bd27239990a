/*
 * Upload callback for SendShopPictureActivity. A spinner dialog is shown when the request starts;
 * onFinish, which runs after success or failure, dismisses it, sets result 255 and closes the
 * activity.
 */
package com.privirel.shoppingplantform.view;

import android.app.ProgressDialog;

import com.loopj.android.http.JsonHttpResponseHandler;

class ShopUploadCallback extends JsonHttpResponseHandler {
	final SendShopPictureActivity activity;
	private ProgressDialog progressDialog;

	ShopUploadCallback(SendShopPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The dialog is created for each request in onStart, which the HTTP client calls before
		// onFinish.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("恭喜注册成功");
		progressDialog.show();
		super.onStart();
	}

	@Override
	public void onFinish() {
		progressDialog.cancel();
		activity.setResult(255);
		activity.finish();
		super.onFinish();
	}
}
