/*
 * A horizontal AdapterView that builds every adapter item as a child, lays them edge to edge and
 * scrolls them by a clamped pixel offset. Drags move the offset and request layout. A tap that
 * never passed the touch slop reports the child under the finger through OnItemSelectedListener.
 * Data changes arrive through HorizontalDataObserver and rebuild all children.
 */
package com.privirel.shoppingplantform.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列、可左右拖动的列表，点击某一项即通知OnItemSelectedListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private final HorizontalDataObserver dataObserver = new HorizontalDataObserver(this);
	private final int touchSlop;
	private int scrollOffset;
	private float downX;
	private float lastX;
	private boolean dragged;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering first stops the old adapter from rebuilding this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		scrollOffset = 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		reloadChildren();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Creates every child at once with no recycled views; addViewInLayout avoids a layout request
	 * per child, and one requestLayout follows.
	 */
	final void reloadChildren() {
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = generateDefaultLayoutParams();
				}
				addViewInLayout(child, -1, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children may be as tall as this view but no taller, unless the parent leaves height
		// unspecified.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
				MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED
						: MeasureSpec.AT_MOST);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Width is unconstrained, so each child takes its natural width.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		// Keeps the offset within 0 to total minus visible width: 900 px of children in a 400 px
		// view allow 0–500; when they fit, it stays 0.
		scrollOffset = Math.max(0, Math.min(scrollOffset, total - (r - l)));
		int left = -scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragged = true;
			}
			// A finger moving left by 30 px raises the offset by 30, shifting the content left.
			scrollOffset += (int) (lastX - ev.getX());
			lastX = ev.getX();
			requestLayout();
			break;
		case MotionEvent.ACTION_UP:
			if (!dragged) {
				selectChildAt(ev.getX());
			}
			break;
		}
		// Always consuming keeps the whole gesture here.
		return true;
	}

	private void selectChildAt(float x) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child bounds already include the scroll offset, and the child index equals the
			// adapter position since children were added in order.
			if (x >= child.getLeft() && x < child.getRight() && getOnItemSelectedListener() != null) {
				getOnItemSelectedListener().onItemSelected(this, child, i, adapter.getItemId(i));
			}
		}
	}
}
