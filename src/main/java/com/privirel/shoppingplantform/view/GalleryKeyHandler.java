/*
 * Steps MyGallery forward by one item for each code 1 message, running on the handler's thread. At
 * the last item it sends a left D-pad key press to the gallery instead.
 */
package com.privirel.shoppingplantform.view;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

class GalleryKeyHandler extends Handler {

	private final MyGallery gallery;

	GalleryKeyHandler(MyGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			// With a count of 5, positions 0 to 3 move forward by one, and position 4 triggers the
			// left key press.
			if (gallery.getSelectedItemPosition() >= gallery.getCount() - 1) {
				gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
			} else {
				gallery.setSelection(gallery.getSelectedItemPosition() + 1);
			}
			break;
		default:
			break;
		}
	}
}
