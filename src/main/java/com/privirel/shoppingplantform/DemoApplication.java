/*
 * Holds app-wide state for the process: onCreate stores this object as the shared instance, sets
 * up the Baidu LocationClient with a LocationListener that writes coordinates and address back
 * into the public fields here, initializes JPush and fetches the vibrator service. Activities
 * register themselves through addActivity so that exitApp can finish them all before ending the
 * process. Fields such as addressField are set by other classes and read by the listener, so they
 * act as shared mutable state.
 */
package com.privirel.shoppingplantform;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.os.Vibrator;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.location.p;

import java.util.LinkedList;
import java.util.List;

public class DemoApplication extends Application {

	public LocationClient locationClient;
	public p locationService;
	public LocationListener locationListener;
	public double latitude, longitude;		// 经纬度
	public String address;					// 地址
	public EditText addressField;			// 显示地址的文本框
	public Vibrator vibrator;				// 用于震动
	
	// 用于程序退出时结束各activity
	private List<Activity> activityList = new LinkedList<Activity>();

	/**
	 * 用于单例设计模式
	 */
	private static DemoApplication instance = null;

	/**
	 * 创建单例
	 */
	public static synchronized DemoApplication getInstance() {
		// Returns the object stored by onCreate, and constructs one here only when onCreate has
		// not yet run.
		if (null == instance)
			instance = new DemoApplication();
		return instance;
	}

	/**
	 * 添加当前activity
	 */
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 程序退出时销毁所有activity
	 */
	public void exitApp() {
		try {
			for (Activity activity : activityList) {
				if(activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// System.exit sits in finally, so the process ends even if finishing one of the
			// activities throws.
			System.exit(0);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new LocationListener(this);
		locationClient.registerLocationListener(locationListener);
		locationService = new p(getApplicationContext());
		
		/**
		 * 初始化极光推送服务
		 */
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		vibrator = (Vibrator) getApplicationContext()
                .getSystemService(Service.VIBRATOR_SERVICE);
	}
	
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}
	
}
