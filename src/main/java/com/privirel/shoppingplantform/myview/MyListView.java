/*
 * A ListView with a pull-down header and a pull-up footer, both resized from raw touch deltas
 * divided by OFFSET_RADIO. Releasing past a threshold starts a refresh or a load and calls
 * MyListViewListener; otherwise both retract. A refresh holds the header open and a load keeps the
 * footer loading until stopRefresh or stopLoadMore. A footer click also starts a load while
 * pull-load is enabled.
 */
package com.privirel.shoppingplantform.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privirel.shoppingplantform.R;

/**
 * 下拉刷新、上拉加载更多的ListView。头部和底部分别由MyListViewHeader和MyListViewFooter显示状态。
 */
public class MyListView extends ListView implements View.OnClickListener {
	/** 拖动距离与头部/底部伸出距离之比 */
	private final static float OFFSET_RADIO = 1.8f;
	/** 上拉超过此距离(dp)松开即加载更多 */
	private final static int PULL_LOAD_MORE_DELTA = 50;
	/** 下拉超过此高度(dp)松开即刷新 */
	private final static int REFRESH_HEIGHT = 60;

	private MyListViewListener listViewListener;
	private MyListViewHeader header;
	private TextView timeView;
	private MyListViewFooter footer;
	private float lastY = -1;
	private int headerHeight;
	private int loadMoreDelta;
	private int headerVisibleHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded = false;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// Pixel thresholds, e.g. 120 and 100 at density 2.
		headerHeight = (int) (REFRESH_HEIGHT * density);
		loadMoreDelta = (int) (PULL_LOAD_MORE_DELTA * density);
		header = new MyListViewHeader(this, context);
		timeView = (TextView) header.findViewById(R.id.listview_header_time);
		addHeaderView(header);
		footer = new MyListViewFooter(this, context);
		// Pull-load starts off: the footer is hidden and not clickable until
		// setPullLoadEnable(true).
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只添加一次，并且保证在最后
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(MyListViewListener listener) {
		listViewListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			// Enabling also clears any load in progress and resets the footer state.
			pullLoading = false;
			footer.showContent();
			footer.setState(0);
			footer.setOnClickListener(this);
		} else {
			footer.hideContent();
			footer.setOnClickListener(null);
		}
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			header.setState(MyListViewHeader.STATE_NORMAL);
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footer.setState(0);
		}
	}

	public void setRefreshTime(String time) {
		timeView.setText(time);
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	private void setHeaderHeight(int height) {
		headerVisibleHeight = Math.max(height, 0);
		header.setVisibleHeight(headerVisibleHeight);
	}

	private void startRefresh() {
		pullRefreshing = true;
		header.setState(MyListViewHeader.STATE_REFRESHING);
		setHeaderHeight(headerHeight);
		if (listViewListener != null) {
			listViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Repeated triggers while loading are ignored.
		if (pullLoading) {
			return;
		}
		pullLoading = true;
		footer.setState(MyListViewFooter.STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Without a recorded DOWN, this move starts tracking with zero travel.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			// Deltas are between consecutive events, so the header follows the finger step by step
			// and shrinks again when the finger moves back up.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
					&& (headerVisibleHeight > 0 || deltaY > 0)) {
				// 第一项显示时下拉，伸出头部
				setHeaderHeight(headerVisibleHeight + (int) (deltaY / OFFSET_RADIO));
				// At density 2, about 270 px of pull gives 150 px of header, beyond 120, so the
				// header shows READY.
				header.setState(headerVisibleHeight > headerHeight ? MyListViewHeader.STATE_READY
						: MyListViewHeader.STATE_NORMAL);
				return true;
			}
			if (enablePullLoad && !pullLoading && getLastVisiblePosition() == getCount() - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
				// 最后一项显示时上拉，伸出底部
				footer.setBottomMargin(footer.getBottomMargin() - (int) (deltaY / OFFSET_RADIO));
				// Upward moves (negative delta) grow the margin; READY once it exceeds
				// loadMoreDelta.
				footer.setState(footer.getBottomMargin() > loadMoreDelta ? MyListViewFooter.STATE_READY : 0);
				return true;
			}
			break;
		default:
			// Up or cancel: reset tracking so the next move starts fresh.
			lastY = -1;
			if (headerVisibleHeight > 0 && !pullRefreshing) {
				if (headerVisibleHeight > headerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			if (footer.getBottomMargin() > 0) {
				if (footer.getBottomMargin() > loadMoreDelta) {
					startLoadMore();
				}
				// The footer margin retracts whether or not a load started.
				footer.setBottomMargin(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
