/*
 * Gallery that advances by itself every 3 seconds through a Timer task, and turns any fling into a
 * single one-item step by feeding a D-pad key to onKeyDown. Every constructor schedules the timer.
 * stopAutoScroll cancels it for good, because a cancelled java.util.Timer cannot take new tasks.
 */
package com.privirel.shoppingplantform.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.Timer;
import java.util.TimerTask;

public class MyGallery extends Gallery {
	final Handler autoScrollHandler = new GalleryKeyHandler(this);
	private final Timer timer = new Timer();
	private final TimerTask scrollTask = new GalleryScrollTask(this);

	public MyGallery(Context context, AttributeSet attrs,
                     int defStyle) {
		super(context, attrs, defStyle);
		timer.schedule(scrollTask, 3000L, 3000L);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		timer.schedule(scrollTask, 3000L, 3000L);
	}

	public MyGallery(Context context) {
		super(context);
		timer.schedule(scrollTask, 3000L, 3000L);
	}

	public void stopAutoScroll() {
		timer.cancel();
	}

	private boolean isFlingRight(MotionEvent e1,
                                 MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onFling(MotionEvent e1,
                           MotionEvent e2, float velocityX, float velocityY) {
		// A fling to the right (e2 right of e1) moves to the previous item through DPAD_LEFT. Any
		// other fling, including zero movement, moves forward. Returning true stops the normal
		// fling scroll.
		int keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		if (!isFlingRight(e1, e2))
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, null);
		return true;
	}
}
