/*
 * A ListView whose zero-height header grows as the top is pulled down and whose footer text
 * reports load state. Releasing a pull beyond the threshold calls onRefresh and keeps the header
 * open until onRefreshComplete. Coming to rest at the end or tapping the footer calls onLoadMore
 * once. setResultSize then ends the load and, when fewer than a page came back, stops further
 * loads.
 */
package com.privirel.shoppingplantform.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部自动加载更多的ListView。每页8条，一页不满即为已加载全部。
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
	private final static int PAGE_SIZE = 8;
	/** 下拉超过此高度(dp)松开即刷新 */
	private final static int REFRESH_HEIGHT = 60;

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	private TextView header;
	private TextView footer;
	private int refreshHeight;
	/**
	 * -1 means the current gesture can't pull the header.
	 */
	private float startY = -1;
	private boolean refreshing;
	private boolean loading;
	private boolean loadFull;

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Threshold in pixels, e.g. 120 at density 2.
		refreshHeight = (int) (REFRESH_HEIGHT * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 20, 0, 20);
		footer.setText("加载更多");
		footer.setOnClickListener(this);
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		onLoadListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void onLoadComplete() {
		// Only clears the flag; the footer text stays as it is.
		loading = false;
	}

	/**
	 * 根据本次返回的条数设置底部提示：0条为暂无数据，不满一页为已加载全部
	 */
	public void setResultSize(int resultSize) {
		loading = false;
		// E.g. 8 results keep loading open, 5 mark the list full, and 0 also marks it full since 0
		// < 8.
		loadFull = resultSize < PAGE_SIZE;
		if (resultSize == 0) {
			footer.setText("暂无数据");
		} else if (loadFull) {
			footer.setText("已加载全部");
		} else {
			footer.setText("加载更多");
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = header.getLayoutParams();
		params.height = Math.max(height, 0);
		header.setLayoutParams(params);
	}

	private void startLoad() {
		// Guards against overlapping loads and loads past the last page.
		if (loading || loadFull || onLoadListener == null) {
			return;
		}
		loading = true;
		footer.setText("正在加载...");
		onLoadListener.onLoadMore();
	}

	@Override
	public void onClick(View v) {
		startLoad();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes header and footer, so this fires when the footer row is in view as
		// scrolling stops.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull counts only when the gesture starts with the first row, the header, in view.
			startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY != -1 && !refreshing && ev.getY() > startY) {
				// The header grows by half the finger's travel: a 300 px drag gives 150, past a
				// 120 px threshold.
				int height = (int) (ev.getY() - startY) / 2;
				setHeaderHeight(height);
				header.setText(height > refreshHeight ? "松开刷新" : "下拉刷新");
				// Consuming the move keeps the list from scrolling while the header is pulled.
				return true;
			}
			break;
		// Up, cancel and any other action end the gesture; the header either holds at the
		// threshold for a refresh or collapses.
		default:
			if (startY != -1 && !refreshing && (ev.getY() - startY) / 2 > refreshHeight
					&& onRefreshListener != null) {
				refreshing = true;
				setHeaderHeight(refreshHeight);
				header.setText("正在刷新...");
				onRefreshListener.onRefresh();
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			startY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
