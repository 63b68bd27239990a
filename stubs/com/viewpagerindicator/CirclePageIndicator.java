/*
 * Stand-in for the ViewPagerIndicator library's CirclePageIndicator (not served as a jar): a small view that
 * draws one circle per page of its pager and fills the current one.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
	}

	/**
	 * Accepts a pager with no adapter; the library's indicator throws IllegalStateException then.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		currentPage = pager.getCurrentItem();
		pager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				(int) (radius * 4) + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewPager == null || viewPager.getAdapter() == null)
			return;
		int count = viewPager.getAdapter().getCount();
		float step = radius * 4;
		float left = (getWidth() - step * (count - 1)) / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(i == currentPage ? Color.rgb(0xE6, 0x5C, 0x00) : Color.GRAY);
			canvas.drawCircle(left + step * i, y, radius, paint);
		}
	}

	/**
	 * Empty here; the library's indicator moves its filled circle with the scroll offset.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
