/*
 * Builds the home screen: a list whose header holds an image gallery with one indicator dot per
 * banner image, plus a data load whose server path depends on the stored user type. onCreateView
 * must run initViews before initGallery, because initViews finds the gallery and indicator
 * container and fills bitmaps, which initGallery iterates. The list adapter is set only in
 * HomeHandler, once a what=15 message with product data arrives.
 */
package com.privirel.shoppingplantform.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.adapter.GalleryAdapter;
import com.privirel.shoppingplantform.data.JsonParser;
import com.privirel.shoppingplantform.data.PrefsStore;
import com.privirel.shoppingplantform.data.RequestBuilder;
import com.privirel.shoppingplantform.data.ResponseParser;
import com.privirel.shoppingplantform.data.ServerApi;
import com.privirel.shoppingplantform.view.MyGallery;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment {
	
	/**
	 * Static, so the last value read in onCreateView is shared by every instance.
	 */
	private static int userType;
	
	ListView listView;

	private View headerView;

	private MyGallery gallery;

	String url;
	
	ArrayList<ImageView> indicators;
	
	RequestBuilder builder = new ServerApi();
	JsonParser parser = new ResponseParser();
	ArrayList bitmaps = new ArrayList();
	
	private LinearLayout indicatorContainer = null;
	
	int index = 0;
	
	Handler handler = new HomeHandler(this);
	
	private void initGallery() {
		indicators = new ArrayList<ImageView>();
		// Two bitmaps give two 24x24 indicators with ids 0 and 1; with no bitmaps, no indicator,
		// gallery adapter or selection listener is set.
		for (int i = 0; i < bitmaps.size(); i++) {
			ImageView imageView = new ImageView(this.getActivity());
			imageView.setId(i);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(24,
					24);
			imageView.setLayoutParams(layoutParams);
			imageView.setPadding(5, 5, 5, 5);
			imageView.setImageResource(R.drawable.ic_focus);
			indicators.add(imageView);
			indicatorContainer.addView(imageView);
			// The adapter and listener are set again on each pass; the final state is the same as
			// setting them once after the loop.
			gallery.setAdapter(new GalleryAdapter(this.getActivity(), bitmaps, 0));
			gallery.setFocusable(true);
			gallery.setOnItemSelectedListener(new BannerSelectListener(this));
		}
	}
	
	/**
	 * Values 0, 1 and 2 pick the user, shop and courier index path; any other value leaves url as
	 * it was, and the load thread still starts.
	 */
	private void loadUrlByType(int val) {
		switch (val) {
		case 0: // 用户
			url = ServerApi.HOST + "/jpd/userIndexPage.action";
			break;
		case 1: // 商家
			url = ServerApi.HOST + "/jpd/shopIndexPage.action";
			break;
		case 2: // 配送员
			url = ServerApi.HOST + "/jpd/courierIndexPage.action";
			break;
		}

		new OrderLoadThread(this).start(); // 开始加载首页数据
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		userType = new PrefsStore(context.getApplicationContext()).getType();
		View view = inflater.inflate(R.layout.fragment_first, null);
		initViews(view);
		loadUrlByType(userType);
		setupItemClick();
		initGallery();
		return view;
	}
	
	public void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.list_first);
		headerView = LayoutInflater.from(this.getActivity())
				.inflate(R.layout.headview, null);
		gallery = (MyGallery) headerView.findViewById(R.id.gallery);
		// The header is added while the list still has no adapter; older ListView versions reject
		// addHeaderView after setAdapter.
		listView.addHeaderView(headerView);

		indicatorContainer = (LinearLayout) headerView
				.findViewById(R.id.ll_focus_indicator_container);
		gallery.setSoundEffectsEnabled(false);
		Resources resources = this.getResources();
		bitmaps = new ArrayList();
		bitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.item1));
		bitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.item2));
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The gallery belongs to the view being destroyed, so its scrolling is stopped here rather
		// than left running.
		gallery.stopAutoScroll();
	}

	public void setupItemClick(){
	    listView.setOnItemClickListener(new ItemDetailClickListener(this));
	}
}
