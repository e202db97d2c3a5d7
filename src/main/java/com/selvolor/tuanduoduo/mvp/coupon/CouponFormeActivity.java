/*
 * Hosts the user's own coupons in three swipeable tabs, one CouponFragment per status index 0, 1
 * and 2, linked to a sliding tab strip. The back icon finishes the activity.
 */
package com.selvolor.tuanduoduo.mvp.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.selvolor.tuanduoduo.BaseActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.coupon.mycoupon.CouponFragment;

import java.util.ArrayList;

public class CouponFormeActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Order must match the fragments added in initTab, since the page adapter receives both.
     */
    private final String[] mTitles = {
            "未使用", "已使用", "已过期"
    };
    private static int UNUSERING = 0;
    private static int USERING = 1;
    private static int ALAWAYLD = 2;

    CouponFormePageAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_forme_activity);
        // initView reads the bound views, so it runs after setContentView.
        initView();
        initData();
    }

    protected void initView() {
        tvCommonTitle.setText(R.string.coupon_forme_title);
        initTab();
        initLinstener();
    }

    private void initLinstener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTab() {
        // Each fragment gets its own index, 0, 1 or 2, matching its tab position.
        CouponFragment fragment = CouponFragment.newInstance(UNUSERING);//未使用
        mFragments.add(fragment);
        CouponFragment fragment1 = CouponFragment.newInstance(USERING);
        mFragments.add(fragment1);//已使用
        CouponFragment fragment2 = CouponFragment.newInstance(ALAWAYLD);
        mFragments.add(fragment2);//已过期
        mAdapter = new CouponFormePageAdapter(getSupportFragmentManager(), mTitles, mFragments);
        // A limit equal to the tab count keeps every page alive while swiping.
        viewpager.setOffscreenPageLimit(mTitles.length);
        viewpager.setAdapter(mAdapter);
        // The tab strip takes its tabs from the pager, so the adapter is set first.
        mTablayout.setViewPager(viewpager);

    }

    private void initData() {

    }

}
