/*
 * Main tabbed screen of the app. onCreate reads the stored login to choose the static userType,
 * then sets the matching layout and push alias, starts location updates and a connectivity
 * receiver, and builds a ViewPager that is kept in step with the RadioGroup tabs. The order in
 * onCreate matters: initContentView must set the layout before initPager looks up views, and
 * initPager must create tabGroup and pager before initListeners attaches to them. userType is read
 * by initContentView, initPager and selectTab, so the layout, the page list and the tab mapping
 * always agree.
 */
package com.privirel.shoppingplantform.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import com.privirel.shoppingplantform.DemoApplication;
import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.adapter.FragmentListPagerAdapter;
import com.privirel.shoppingplantform.order.FindFragment;
import com.privirel.shoppingplantform.order.HomeFragment;
import com.privirel.shoppingplantform.order.MineFragment;
import com.privirel.shoppingplantform.order.ReceiveOrderFragment;
import com.privirel.shoppingplantform.data.PrefsStore;
import com.privirel.shoppingplantform.data.PushRegistrar;

import java.util.ArrayList;

public class MainActivity extends android.support.v4.app.FragmentActivity {
	private final int requestCodeFirst = 205;
	private final int requestCodeSecond = 206;

	private RadioGroup tabGroup;
	private NetworkStateReceiver networkReceiver;
	private int fragmentId;
	private com.baidu.location.LocationClient locationClient; // 定位

	/**
	 * Static, so it is shared by all instances. onCreate sets it before any view is built, and it
	 * is forced to 0 when nobody is logged in.
	 */
	static int userType = 1; // 用户类型：0 普通用户，1 商家

	Handler mHandler = new MainMessageHandler(this);
	ViewPager pager;

	/**
	 * Each call starts a new background thread running DeliveryAreaCheckTask with the given
	 * params.
	 */
	protected void startTask(String[] params) {
		new Thread(new DeliveryAreaCheckTask(this,
				params)).start();
	}

	/**
	 * Maps a pager index to its radio button. Plain users have three pages (Home, Find, Mine), so
	 * index 2 is Mine. Shops have four pages with the receive-order page at 2 and Mine at 3. Any
	 * other id checks nothing.
	 */
	void selectTab(int id) {
		switch (id) {
			case 0:
				this.tabGroup.check(R.id.rbt_main_first);
				break;
			case 1:
				this.tabGroup.check(R.id.rbt_main_find);
				break;
			case 2:
				if (userType == 0)
					this.tabGroup.check(R.id.rbt_main_mine);
				else
					this.tabGroup.check(R.id.rbt_main_jiedan);
				break;
			case 3:
				this.tabGroup.check(R.id.rbt_main_mine);
		}
	}

	private void initLocation() {
		// 注册定位
		locationClient = new com.baidu.location.LocationClient(getApplicationContext());
		MainLocationListener myListener = new MainLocationListener(this);
		locationClient.registerLocationListener(myListener);
		// High accuracy mode with bd09ll coordinates and address lookup. The options are applied
		// before start, so the first fix already uses them. Results reach MainLocationListener.
		com.baidu.location.LocationClientOption option = new com.baidu.location.LocationClientOption();
		option.setLocationMode(com.baidu.location.LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * Builds the push alias and tag from the stored telephone. With an empty telephone the alias
	 * stays "nologin" and the tag "user". With telephone "123", a plain user gets alias "u123" and
	 * tag "user", and a shop gets alias "s123" and tag "shop".
	 */
	private void initContentView() {
		String tel = new PrefsStore(
				getApplicationContext()).getTelephone();
		String tag = "user";
		String alias = "nologin";

		switch (userType) {
			case 0:
				alias = tel.equals("") ? alias : "u" + tel;
				setContentView(R.layout.activity_main_user);
				break;
			case 1:
				tag = tel.equals("") ? tag : "shop";
				alias = tel.equals("") ? alias : "s" + tel;
				setContentView(R.layout.activity_main_shop);
		}
		new PushRegistrar().registerAlias(this, alias,
				tag);
	}

	/**
	 * The fragment order here must match the index mapping in selectTab. ReceiveOrderFragment is
	 * only inserted for userType 1, which pushes MineFragment from index 2 to 3.
	 */
	private void initPager() {
		this.tabGroup = ((RadioGroup) findViewById(R.id.rg_main));
		this.pager = ((ViewPager) findViewById(R.id.menu_pager));
		ArrayList fragments = new ArrayList();

		fragments.add(new HomeFragment());

		fragments.add(new FindFragment());

		switch (userType) {
			case 1:
				fragments.add(new ReceiveOrderFragment());
		}
		fragments.add(new MineFragment());

		FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
				getSupportFragmentManager(), fragments);

		this.pager.setAdapter(adapter);
		// fragmentId comes from the launching intent. The radio button is checked to match the
		// starting page.
		this.pager.setCurrentItem(this.fragmentId, true);

		selectTab(this.fragmentId);
	}

	/**
	 * Listeners are attached after initPager's first selectTab, so that initial check is not
	 * reported to MainTabCheckListener.
	 */
	private void initListeners() {
		// 设置选项选中监听
		this.tabGroup
				.setOnCheckedChangeListener(new MainTabCheckListener(this));
		// 设置页切换监听
		this.pager
				.setOnPageChangeListener(new MainPageChangeListener(this));
	}

	// 点击分类，跳转到对应分类的商品页
	public void onColock(View v) {
		Intent it = new Intent();
		// Each category view sends a fixed "data" value from 1 to 9 to JiushuiActivity. A view id
		// not listed starts nothing.
		switch (v.getId()) {
			case R.id.rl_first_yan:
				it.putExtra("data", 1);
				it.setClass(MainActivity.this, JiushuiActivity.class);
				startActivity(it);
				break;
			case R.id.rl_first_jiu:
				it.putExtra("data", 2);
				it.setClass(MainActivity.this, JiushuiActivity.class);
				startActivity(it);
				break;
			case R.id.rl_first_shui:
				it.putExtra("data", 3);
				it.setClass(MainActivity.this, JiushuiActivity.class);
				startActivity(it);
				break;
			case R.id.rl_first_cha:
				it.putExtra("data", 4);
				it.setClass(MainActivity.this, JiushuiActivity.class);
				startActivity(it);
				break;
			case R.id.rl_first_mian:
				it.putExtra("data", 5);
				it.setClass(MainActivity.this, JiushuiActivity.class);
				startActivity(it);
				break;
			case R.id.rl_first_mi:
				it.putExtra("data", 6);
				it.setClass(MainActivity.this, JiushuiActivity.class);
				startActivity(it);
				break;
			case R.id.rl_first_zhi:
				it.putExtra("data", 7);
				it.setClass(MainActivity.this, JiushuiActivity.class);
				startActivity(it);
				break;
			case R.id.rl_first_shi:
				it.putExtra("data", 8);
				it.setClass(MainActivity.this, JiushuiActivity.class);
				startActivity(it);
				break;
			case R.id.rl_first_you:
				it.putExtra("data", 9);
				it.setClass(MainActivity.this, JiushuiActivity.class);
				startActivity(it);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 将activity添加到容器中
		DemoApplication.getInstance().addActivity(this);
		// 获取传递过来的数据
		Bundle data = getIntent().getExtras();
		// Defaults to page 0 when there are no extras or no "fragID".
		this.fragmentId = (data == null ? 0 : data.getInt("fragID", 0));

		// 读取保存的用户类型
        PrefsStore store = new PrefsStore(getApplicationContext());
        // Not logged in means type 0, whatever type is stored.
        userType = store.isLoggedIn() ? store.getType() : 0;

		initContentView();
		// 初始化定位
		initLocation();
		// 注册网络接收器
		final IntentFilter filter = new IntentFilter();
		// The receiver registered here is unregistered in onDestroy. The two calls must stay
		// paired.
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		this.networkReceiver = new NetworkStateReceiver(this);
		this.registerReceiver(this.networkReceiver, filter);

		initPager();
		initListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		this.getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(this.networkReceiver);
		if (this.locationClient != null)
			this.locationClient.stop();
	}

	DialogInterface.OnClickListener exitClickListener = new LogoutDialogListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always opens the exit confirmation. Both buttons go to the same
		// LogoutDialogListener, which tells them apart.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog dialog = new AlertDialog.Builder(
					this)
					.create();
			dialog.setTitle("系统提示");
			dialog.setMessage("确定要退出吗?");
			dialog.setButton("确定", this.exitClickListener);
			dialog.setButton2("取消", this.exitClickListener);

			dialog.show();
		}
		// Returns true for back, so the key is consumed and the activity does not finish by
		// itself. Other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// JPush is told of resume and pause in step with the activity lifecycle.
		cn.jpush.android.api.JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		cn.jpush.android.api.JPushInterface.onPause(this);
	}
}
