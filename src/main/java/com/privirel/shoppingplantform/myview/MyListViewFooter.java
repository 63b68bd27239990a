/*
 * Builds the footer row of a MyListView from an inflated layout and shows either a hint text or a
 * progress bar, never both. setState picks which of the two is visible. hideContent, showContent
 * and the bottom-margin methods resize the inner content view, so the owning list can collapse the
 * footer or stretch it.
 */
package com.privirel.shoppingplantform.myview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privirel.shoppingplantform.R;

/**
 * MyListView的底部更多视图，它包含一个正在加载的等待图和查看更多图，两种图只能显示其中之一。
 */
class MyListViewFooter extends LinearLayout {
	/** 准备加载 */
	public final static int STATE_READY = 1;
	/** 正在加载 */
	public final static int STATE_LOADING = 3;
	final MyListView owner;

	private View contentView;
	private View progressBar;
	private TextView hintView;

	public MyListViewFooter(MyListView owner, Context context) {
		super(context);
		this.owner = owner;
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with a null parent drops the root's layout params, so a MATCH_PARENT width and
		// a WRAP_CONTENT height are set explicitly once the view is added.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.listview_footer1, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		contentView = moreView.findViewById(R.id.listview_footer_content);
		progressBar = moreView.findViewById(R.id.listview_footer_progressbar);
		hintView = (TextView) moreView
				.findViewById(R.id.listview_footer_hint_textview);
	}

	public int getBottomMargin() {
		// The cast requires the content view's parent to be a LinearLayout, as set up in initView.
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * 根据状态显示提示文字或进度条
	 */
	public void setState(int state) {
		hintView.setVisibility(INVISIBLE);
		progressBar.setVisibility(INVISIBLE);
		hintView.setVisibility(INVISIBLE);
		// State 1 shows the release hint and 3 shows only the progress bar. Any other value, such
		// as 0, falls back to the 查看更多 hint.
		if (state == STATE_READY) {
			hintView.setVisibility(VISIBLE);
			hintView.setText("松开显示更多");
		} else if (state == STATE_LOADING) {
			progressBar.setVisibility(VISIBLE);
		} else {
			hintView.setVisibility(VISIBLE);
			hintView.setText("查看更多");
		}
	}

	public void hideContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	public void setBottomMargin(int height) {
		// Negative heights are clamped, so a value of -15 leaves a bottom margin of 0.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public void showContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

}
