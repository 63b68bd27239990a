/*
 * Shows the product list for one category chosen by an index in the launching intent, with a
 * horizontal sort list above it. onCreate resets the static currentSort and the page counter,
 * binds views, maps the index to a category name and starts JiushuiInitTask with it. Later pages
 * go through loadData on new threads, and finishRefresh ends both list indicators. List listeners
 * are bound only when delivery shops are stored; otherwise the list is hidden.
 */
package com.privirel.shoppingplantform.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.privirel.shoppingplantform.DemoApplication;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.adapter.CategoryAdapter;
import com.privirel.shoppingplantform.bean.CheckableLabel;
import com.privirel.shoppingplantform.data.PrefsStore;
import com.privirel.shoppingplantform.myview.HorizontalListView;
import com.privirel.shoppingplantform.myview.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 分类商品列表页面
 */
public class JiushuiActivity extends Activity {
	/**
	 * Static, so it is shared by every instance and reset to 1 in each onCreate.
	 */
	static int currentSort = 1;
	HorizontalListView sortList;
	MyListView dataList;
	CategoryAdapter adapter;
	int page;
	private final int sortCodeA = 170, sortCodeB = 187;
	List items = new ArrayList();
	List<CheckableLabel> pendingItems = new ArrayList<CheckableLabel>();

	@SuppressLint("HandlerLeak")
	Handler handler = new JiushuiHandler(this);

	/**
	 * first and second are passed unchanged to JiushuiPageLoadTask; the thread is not kept, so it
	 * cannot be cancelled from here.
	 */
	final void loadData(String category, int first, int second) {
		Thread thread = new Thread(new JiushuiPageLoadTask(this,
				category, first, second));
		thread.start();

	}

	/**
	 * 为HorizontalListView的Item设置监听器
	 */
	private void bindSortListener() {
		sortList.setOnItemSelectedListener(new JiushuiSpinnerListener(this));
	}

	/**
	 * 为ListView设置各种监听器
	 */
	private void bindListListeners() {
		dataList.setXListViewListener(new JiushuiRefreshListener(this));
		dataList.setOnItemClickListener(new JiushuiItemClickListener(this));
	}

	final void finishRefresh() {
		// Both indicators are stopped so whichever one was running ends. The label then gets the
		// current time as yyyy-MM-dd HH:mm:ss.
		this.dataList.stopRefresh();
		this.dataList.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.dataList.setRefreshTime(format.format(new Date()));
	}

	public String getSortName(int sortIndex) {
		// Indices 1 to 9 each set the title and return the same one-character name. Any other
		// index returns "" and leaves the title unchanged.
		String sortName = "";
		TextView sortNameView = (TextView) findViewById(R.id.tv_sortName);
		switch (sortIndex) {
		case 1:
			sortNameView.setText("烟");
			TextView tvDai = (TextView) findViewById(R.id.tv_jiu_dai);
			// Only index 1 shows the "(代送)" tag.
			tvDai.setVisibility(View.VISIBLE);
			tvDai.setText("(代送)");
			sortName = "烟";
			break;
		case 2:
			sortNameView.setText("酒");
			sortName = "酒";
			break;
		case 3:
			sortNameView.setText("水");
			sortName = "水";
			break;
		case 4:
			sortNameView.setText("茶");
			sortName = "茶";
			break;
		case 5:
			sortNameView.setText("面");
			sortName = "面";
			break;
		case 6:
			sortNameView.setText("米");
			sortName = "米";
			break;
		case 7:
			sortNameView.setText("纸");
			sortName = "纸";
			break;
		case 8:
			sortNameView.setText("食");
			sortName = "食";
			break;
		case 9:
			sortNameView.setText("油");
			sortName = "油";
			break;
		}
		return sortName;
	}

	public void initViews() {
		sortList = (HorizontalListView) findViewById(R.id.gundonglistview);
		dataList = (MyListView) findViewById(R.id.listview_data);
		// Pull refresh and pull load start disabled, and nothing in this class turns them on.
		dataList.setPullRefreshEnable(false);
		dataList.setPullLoadEnable(false);
		View btnBack = findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new JiushuiBackListener(this));
		this.bindSortListener();
		// 不可配送时显示提示
		PrefsStore store = new PrefsStore(getApplicationContext());
		if (store.hasShops()) {
			// With shops, the notice is hidden and list listeners are bound.
			// Without shops, the list is hidden and gets no listeners.
			findViewById(R.id.rl_jiu).setVisibility(View.GONE);
			bindListListeners();
		} else {
			dataList.setVisibility(View.GONE);
		}
	}

	public void loadCategory(String category) {
		JiushuiInitTask libTask = new JiushuiInitTask(this, category);
		libTask.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DemoApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_jiu);
		currentSort = 1;
		page = 0;
		initViews();
		Intent intent = getIntent();
		// Without a data extra, the default 100 maps to no category, so loadCategory receives an
		// empty string.
		int data = intent.getIntExtra("data", 100);
		String category = getSortName(data);
		loadCategory(category);
	}
}
