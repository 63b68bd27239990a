/*
 * Builds the pull-to-refresh header of a MyListView, whose height starts at 0 and is grown through
 * setVisibleHeight. setState moves between normal, ready and refreshing. It swaps the arrow for a
 * progress bar and rotates the arrow 180 degrees with two prepared animations. Because it compares
 * the new state with the stored one, the same call made twice does nothing.
 */
package com.privirel.shoppingplantform.myview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privirel.shoppingplantform.R;

/**
 * 
 * MyListView的下拉刷新头部，处理三种状态：下拉刷新、松开加载和加载中，箭头以旋转的形式切换，加载中时显示progressbar。
 * 
 */
class MyListViewHeader extends LinearLayout {
	/** 正常状态 */
	public final static int STATE_NORMAL = 0;
	/** 准备加载 */
	public final static int STATE_READY = 1;
	/** 正在加载 */
	public final static int STATE_REFRESHING = 2;
	final MyListView owner;

	private LinearLayout headerView;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView hintView;
	private int state = STATE_NORMAL;
	private final int rotateAngle = 180;
	private Animation rotateUp;
	private Animation rotateDown;

	public MyListViewHeader(MyListView owner, Context context) {
		super(context);
		this.owner = owner;
		initView(context);
	}

	private void initView(Context context) {
		// 正常情况下header高度为0，如果想显示头部，就可以将高度设为固定值
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.listview_header, null);
		addView(headerView, lp);
		setGravity(Gravity.BOTTOM);

		arrowImage = (ImageView) findViewById(R.id.listview_header_arrow);
		hintView = (TextView) findViewById(R.id.listview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.listview_header_progressbar);

		// 箭头动画
		rotateUp = new RotateAnimation(0, -rotateAngle,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUp.setDuration(180);
		// fillAfter keeps the arrow at its end angle after the 180 ms turn instead of snapping
		// back. rotateDown reverses the turn from -180 to 0 around the same centre.
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-rotateAngle, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDown.setDuration(180);
		rotateDown.setFillAfter(true);
	}

	public int getVisibleHeight() {
		// This returns the laid-out height, so it still gives the old value until a layout pass
		// follows setVisibleHeight.
		return headerView.getHeight();
	}

	public void setState(int newState) {
		// Repeating the current state returns early, so the arrow animation is not replayed.
		if (newState == state)
			return;

		if (newState == STATE_REFRESHING) { // 显示进度
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else { // 显示箭头图片
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (newState) {
		case STATE_NORMAL:
			// Only a READY to NORMAL move rotates the arrow back. Coming from REFRESHING, the
			// arrow was hidden and only has its animation cleared.
			if (state == STATE_READY) {
				arrowImage.startAnimation(rotateDown);
			}
			if (state == STATE_REFRESHING) {
				arrowImage.clearAnimation();
			}
			hintView.setText("下拉刷新");
			break;
		case STATE_READY:
			if (state != STATE_READY) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUp);
				hintView.setText("松开加载数据");
			}
			break;
		case STATE_REFRESHING:
			hintView.setText("加载中");
			break;
		default:
		}

		// The stored state is updated last because the switch above compares against the previous
		// value.
		state = newState;
	}

	public void setVisibleHeight(int height) {
		// Negative heights become 0, the collapsed size set in initView.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		lp.height = height;
		headerView.setLayoutParams(lp);
	}

}
