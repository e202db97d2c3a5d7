/*
 * Shows the user's group-coin screen as a pager of two fragments, the coin balance and a
 * transaction bill, with a sliding tab strip tied to the pager. initTab builds the fragment list,
 * reusing pages the fragment manager restored. MyPagerAdapter serves that list, taking titles from
 * mTitles by position. Both fragments are told to reload through init when the screen returns
 * after a pause or when an EventBus event of type 0 arrives.
 */
package com.selvolor.tuanduoduo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.fragment.GroupBalanceFragment;
import com.selvolor.tuanduoduo.fragment.TransactionBillFragment;
import com.selvolor.tuanduoduo.utils.CustomScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGroupRatioActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.SlidingTabLayout)
    SlidingTabLayout SlidingTabLayout;
    @BindView(R.id.viewPager)
    CustomScrollViewPager mViewPager;

    private MyPagerAdapter mAdapter;
    /**
     * 我的团币
     */
    GroupBalanceFragment groupBalanceFragment;
    /**
     * 交易账单
     */
    TransactionBillFragment transactionBillFragment;
    public static final int GROUP_BALANCE = 0;
    public static final int TRANSACTION_BILL = 1;
    private int status = 0;
    /**
     * Page order here sets both the pager position and the title taken from mTitles, so the two
     * must keep the same order and length.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "团币余额", "交易账单"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_group_ratio_activity);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Cleared so the onResume that follows creation skips the reload; only a return after
        // onPause triggers it.
        pauseTag = false;
        initTab();
        initView();
    }

    private void initView(){
        tvCommonTitle.setText("我的团币");
        ivBack.setVisibility(View.VISIBLE);
    }

    /***
     * 初始化tab
     */
    private void initTab(){
        // Reuse the pages the fragment manager restored, if any, so the fields point at attached fragments.
        Fragment restoredBalance = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":0");
        // FragmentPagerAdapter names the pages it adds android:switcher:<pager id>:<position>, so
        // these lookups find pages kept from a previous instance and return null otherwise.
        Fragment restoredBill = getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":1");
        groupBalanceFragment = restoredBalance instanceof GroupBalanceFragment
                ? (GroupBalanceFragment) restoredBalance : GroupBalanceFragment.getInstance("团币余额");
        transactionBillFragment = restoredBill instanceof TransactionBillFragment
                ? (TransactionBillFragment) restoredBill : TransactionBillFragment.getInstance("交易账单");

        mFragments.add(groupBalanceFragment);
        mFragments.add(transactionBillFragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Must follow setAdapter, since the tab strip builds its tabs from the adapter's count and
        // page titles.
        SlidingTabLayout.setViewPager(mViewPager);
        SlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {

            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        mViewPager.setCurrentItem(0);
        // With two pages, a limit of 2 keeps both alive, so neither is destroyed while the other
        // is shown.
        mViewPager.setOffscreenPageLimit(2);
    }

    @OnClick(R.id.iv_back)
    public void setIvBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {
        if (event.type == 0) {

            // Event type 0 reloads both pages in place rather than closing the screen.
            groupBalanceFragment.init();
            transactionBillFragment.init();
        }
    }

    /**
     * Set by onPause and consumed by onResume.
     */
    private boolean pauseTag = false;

    @Override
    protected void onPause() {
        super.onPause();
        pauseTag = true;
    }

    // Reload both pages when coming back to this screen
    @Override
    protected void onResume() {
        super.onResume();
        if (pauseTag) {
            pauseTag = false;

            groupBalanceFragment.init();
            transactionBillFragment.init();
        }
    }



    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTitles directly, so a position past its length throws.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prepared instance rather than a new one; the adapter asks for it only
            // for positions that have no page yet.
            return mFragments.get(position);
        }
    }
}
