/*
 * On each timer tick, posts code 1 to the gallery's autoScrollHandler so the step runs on that
 * handler's thread rather than on the timer thread.
 */
package com.privirel.shoppingplantform.view;

import java.util.TimerTask;

class GalleryScrollTask extends TimerTask {

	final MyGallery gallery;

	GalleryScrollTask(MyGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		gallery.autoScrollHandler.sendEmptyMessage(1);
	}
}
