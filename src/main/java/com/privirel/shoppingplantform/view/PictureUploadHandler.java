/*
 * Shows the outcome of a picture upload for SendEmailPictureActivity. For code 0, a reply of "1"
 * opens MainActivity and closes this screen; any other reply only shows a failure toast.
 */
package com.privirel.shoppingplantform.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PictureUploadHandler extends Handler {

	private final SendEmailPictureActivity activity;

	PictureUploadHandler(SendEmailPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			// msg.obj must be non-null since equals is called on it, and a value that is not a
			// string never matches "1".
			if (msg.obj.equals("1")) {
				Toast.makeText(activity, "图片上传成功", Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Toast.makeText(activity, "图片上传失败", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

}
