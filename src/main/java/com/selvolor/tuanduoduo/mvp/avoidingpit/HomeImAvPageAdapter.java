package com.selvolor.tuanduoduo.mvp.avoidingpit;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Sub-menu pages of the selected category. A state adapter, because the screen builds new
 * fragments and a new adapter each time another category is picked: the old pages are removed
 * rather than kept and shown again.
 */
public class HomeImAvPageAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitles;

    public HomeImAvPageAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
