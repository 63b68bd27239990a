/*
 * Chooses between the first-run guide and the splash screen using a launch count kept in
 * PrefsStore. On the first launch it builds a ViewPager of three guide fragments with a circle
 * indicator, and the last page's button moves on. On later launches it hides the guide container
 * and lets SplashTimer open MainActivity after the countdown.
 */
package com.privirel.shoppingplantform;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.viewpagerindicator.CirclePageIndicator;
import com.privirel.shoppingplantform.data.PrefsStore;

import java.util.ArrayList;

/**
 * 引导页面(第一次使用应用时加载)
 */
public class WelcomeActivity extends FragmentActivity {
	private ViewPager viewPager;
	private CirclePageIndicator pageIndicator;

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vp_wel);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.vpc_wel);

		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new WelcomeFragmentOne(this));
		fragmentList.add(new WelcomeFragmentTwo(this));
		fragmentList.add(new WelcomeFragmentThree(this));
		WelcomePagerAdapter pagerAdapter = new WelcomePagerAdapter(this,
				getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(viewPager);
	}

	/**
	 * 开屏动画倒计时
	 */
	private void startCountdown() {
		new SplashTimer(this, 2000, 2000).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		PrefsStore prefsStore = new PrefsStore(getApplicationContext());
		int count = prefsStore.getCount();
		/**
		 * 判断是否用户第一次使用,第一次显示引导页,其余显示开屏页
		 */
		if (count == 0) {
			// The count rises on every launch, so 0 is read only once. For example, the first run
			// reads 0 and stores 1, and the next run reads 1 and takes the splash branch.
			prefsStore.saveCount(count + 1);
			initViewPager();
		} else {
			prefsStore.saveCount(count + 1);
			findViewById(R.id.rl_wel2).setVisibility(View.GONE);
			startCountdown();
		}
	}

}
