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

	public MyGallery(Context paramContext, AttributeSet paramAttributeSet,
                     int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		timer.schedule(scrollTask, 3000L, 3000L);
	}

	public MyGallery(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		timer.schedule(scrollTask, 3000L, 3000L);
	}

	public MyGallery(Context paramContext) {
		super(paramContext);
		timer.schedule(scrollTask, 3000L, 3000L);
	}

	public void stopAutoScroll() {
		timer.cancel();
	}

	private boolean isFlingRight(MotionEvent paramMotionEvent1,
                                 MotionEvent paramMotionEvent2) {
		return paramMotionEvent2.getX() > paramMotionEvent1.getX();
	}

	@Override
	public boolean onFling(MotionEvent paramMotionEvent1,
                           MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		int i = KeyEvent.KEYCODE_DPAD_LEFT;
		if (!isFlingRight(paramMotionEvent1, paramMotionEvent2))
			i = KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(i, null);
		return true;
	}
}
