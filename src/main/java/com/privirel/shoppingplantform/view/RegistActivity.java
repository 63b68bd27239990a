/*
 * Registration screen with two pages: plain-user registration at index 0 and shop registration at
 * index 1. The two image buttons act as tabs. A click moves the pager, and onPageSelected swaps
 * the drawables so the current role shows its highlighted icon. roleButtons indexes must match the
 * fragment order.
 */
package com.privirel.shoppingplantform.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.adapter.FragmentListPagerAdapter;
import com.privirel.shoppingplantform.order.RegisterFragment;
import com.privirel.shoppingplantform.order.ShopRegisterFragment;

import java.util.ArrayList;

public class RegistActivity extends android.support.v4.app.FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager pager;
    /**
     * Index 0 is the user button and index 1 the shop button, the same order as the pages.
     */
    ImageButton[] roleButtons = new ImageButton[2];

    private void initPager() {
        this.pager = ((ViewPager) findViewById(R.id.menu_pager));
        ArrayList fragments = new ArrayList();
        RegisterFragment pFragment = new RegisterFragment();
        ShopRegisterFragment sFragment = new ShopRegisterFragment();
        fragments.add(pFragment);
        fragments.add(sFragment);
        roleButtons[0] = (ImageButton) findViewById(R.id.img_user);
        roleButtons[1] = (ImageButton) findViewById(R.id.img_shop);
        // The pager starts on page 0, so the user icon is highlighted from the start.
        roleButtons[0].setImageResource(R.drawable.yonghu1);

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);

        this.pager.setAdapter(adapter);
    }

    private void initListeners() {
        for (ImageButton ib : roleButtons)
            ib.setOnClickListener(this);

        // The back button finishes the activity through FinishOnClickListener.
        findViewById(R.id.btn_regist_back).setOnClickListener(new FinishOnClickListener(this));

        this.pager.setOnPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_regist);
        initPager();
        initListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected button gets the drawable ending in 1, and the other gets the plain one. For
        // position 1, the user button shows yonghu and the shop button shows shangjia1.
        for (int i = 0; i < roleButtons.length; i++) {
            if (position == i) {
                switch (i) {
                    case 0:
                        roleButtons[i].setImageResource(R.drawable.yonghu1);
                        break;
                    case 1:
                        roleButtons[i].setImageResource(R.drawable.shangjia1);
                        break;
                }
            } else {
                switch (i) {
                    case 0:
                        roleButtons[i].setImageResource(R.drawable.yonghu);
                        break;
                    case 1:
                        roleButtons[i].setImageResource(R.drawable.shangjia);
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // -1 remains only when the clicked id matches neither role button.
        int index = -1;
        switch (v.getId()) {
            case R.id.img_user:
                index = 0;
                break;
            case R.id.img_shop:
                index = 1;
        }

        this.pager.setCurrentItem(index);
    }

}
