/*
 * Builds a two-level category screen from data the presenter returns: a banner, a top row of
 * category tabs, and a lower row of pages, each a HomeImAvPitFragment for one sub-menu. reLoadData
 * asks the presenter for categories, and the presenter replies through
 * showHomeImAvPitCategoryData, which fills the banner and the tab rows. The fragments, titles and
 * current fragment are shared between the tab listener, which rebuilds the pages for the chosen
 * category, and the page listeners, which refresh whichever page becomes visible. onPause and
 * onResume together refresh the current page when the user comes back to the screen.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.stx.xhb.xbanner.XBanner;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.mvp.renovaclass.RenovaClassActivity;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentDetailAcitivty;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.ArrayList;

public class HomeImAvPitActivity extends BaseMvpActivity<HomeImAvPitPresenter> implements HomeImAvPitContract.View{
    XBanner banner;
    ViewPager mViewPager;
    CommonTabLayout commontablayoutOne;
    AvoViewPagerIndicator avoViewPagerIndicator;
    /**
     * mFragments and mTitles stay index-aligned, one entry per page of the selected category;
     * mTabEntities holds the top row, one entry per category.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Screen width, read in initView; the banner height is derived from it.
     */
    private int width = 0;
    private HomeImAvPitPresenter homeImAvPitPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_imavpit_activity;
    }

    @Override
    protected void initData() {
        mContext = this;
        reLoadData();
    }
    /**
     * Set in onPause so that onResume refreshes the current page only when the screen is
     * returning, not when it is first shown.
     */
    private boolean pauseTag=false;

    @Override
    protected void onResume() {
        super.onResume();
        if(pauseTag){
            pauseTag=false;
            if(currentHomeImAvPitFragment!=null){
                currentHomeImAvPitFragment.updateView();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTag=true;
    }

    @Override
    protected void initView() {
        setTitle("装修避坑");
        setShowLeftImg();
        setShowRefresh(true,false);
        width = TDDApplication.getScreenWidth(this);
        // reLoadData uses this presenter, so it must exist before any reload.
        homeImAvPitPresenter=new HomeImAvPitPresenter(this,mContext);
        banner.setAutoPlayAble(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // The dialog stays up until the response arrives; showErrorPage dismisses it on failure.
        showDialog();
        homeImAvPitPresenter.getHomeImAvPitCategoryData(0);
    }

    @Override
    protected void loadMoreData() {
        // This calls only the base reLoadData, so no new presenter request is made here.
        super.reLoadData();
    }

    @Override
    public void onCloseCurActivity() {

    }

    @Override
    public void onStartRequest() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.online_application:
                // A stored userId above 0, the default being 0, counts as logged in; otherwise the
                // user is sent to login instead.
                if(PreferencesUtils.getInt(mContext, "userId",0)>0){
                    homeImAvPitPresenter.addService(0,12);
                    Utils.startQImoor(this.helper, mContext);
                }else{
                    goToLogin();
                }
                break;
        }
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void showErrorPage() {
        dismissDialog();
        showErrorPage("",false);
    }

    @Override
    public void showEmptyPage() {
        showEmptyPage("", R.mipmap.no_coupon01_normal);
    }

    @Override
    public void hideErrorPage() {
        hideEmptyPage();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mContext,msg);
    }

    @Override
    public void goToLogin() {
        Intent intent=new Intent(mContext, LoginActivity.class);
        // Login is started for a result with request code 0.
        startActivityForResult(intent,0);
    }

    @Override
    public void showHomeImAvPitCategoryData(final HomeImAvPitCategoryBean.DataBean data) {
        homeImData=data;
        // Banner height is 11/20 of the screen width; for example, a width of 1080 gives
        // 1080*11/20 = 594 pixels.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width*11/20);
        banner.setLayoutParams(linearParams);
        // The click handler looks up the item by position in data.getBannerList(), the same list
        // passed to setBannerData, so positions line up.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                HomeImAvPitCategoryBean.DataBean.BannerListBean bannerBean
                        = data.getBannerList().get(position);
                // addressType 2 opens RenovaClassActivity, 3 and 4 open ContentDetailAcitivty with
                // different subject types, and any other value opens a web view only for a
                // non-empty address starting with "http".
                int addressType = bannerBean.getAddressType();
                if(addressType==2){
                    Intent intent = new Intent(mContext, RenovaClassActivity.class);
                    mContext.startActivity(intent);
                }else if(addressType==3){
                    Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
                    intent.putExtra("detailId", bannerBean.getAddressContext());
                    intent.putExtra("subject_type", "subject_realcase_type");
                    mContext.startActivity(intent);
                }else if(addressType==4){
                    Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
                    intent.putExtra("detailId", bannerBean.getAddressContext());
                    intent.putExtra("subject_type", "SUBJECT_EXPERIENCE_TYPE");
                    mContext.startActivity(intent);
                }else {
                    // The null check comes before startsWith so that a missing address does not
                    // throw.
                    boolean isHttpUrl = bannerBean.getAddressContext() != null && bannerBean.getAddressContext().startsWith("http");
                    if(!TextUtils.isEmpty(bannerBean.getAddressContext()) && isHttpUrl){
                        Intent intent=new Intent(mContext,WebViewActivity.class);
                        intent.putExtra("webview_url",bannerBean.getAddressContext());
                        intent.putExtra("title",bannerBean.getAdTitle());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                HomeImAvPitCategoryBean.DataBean.BannerListBean bean = (HomeImAvPitCategoryBean.DataBean.BannerListBean) model;
                GlideUtils.showCornersImageBackground(mContext,imageView,bean.getAdPicUrl());
            }
        });
        // A null banner list hides the banner rather than leaving it empty.
        if(data.getBannerList()!=null){
            banner.setAutoPlayAble(false);
            banner.setIsClipChildrenMode(true);
            banner.setBannerData(R.layout.home_banner_item,data.getBannerList());
        }else{
            banner.setVisibility(View.GONE);
        }

        //顶部菜单全部编号-1
        for (int i = 0; i < data.getCategoryList().size(); i++) {
            HomeImAvPitCategoryBean.DataBean.CategoryListBean categoryListBean = data.getCategoryList().get(i);
            HomeImAvPitCategoryBean.DataBean.CategoryListBean.SubMenusBean item=new HomeImAvPitCategoryBean.DataBean.CategoryListBean.SubMenusBean();
            item.setId(categoryListBean.getId());
            item.setPid(-1);
            item.setName("全部");
            categoryListBean.getSubMenus().add(0,item);
        }
        // The lists and both views are emptied first, so a second response replaces the old pages
        // instead of adding to them.
        mTabEntities.clear();
        mFragments.clear();
        mTitles.clear();
        avoViewPagerIndicator.removeAllViews();
        mViewPager.removeAllViews();
        for (int i = 0; i < data.getCategoryList().size(); i++) {
            HomeImAvPitCategoryBean.DataBean.CategoryListBean categoryListBean = data.getCategoryList().get(i);
            mTabEntities.add(new TabEntity(categoryListBean.getName(), R.mipmap.home_normal, R.mipmap.home_normal));
            // Only the first category gets pages now; the other categories get theirs when their
            // top tab is selected.
            if(i==0){
                final ArrayList<CustomTabEntity> dtabEntities = new ArrayList<>();
                for(int j=0;j<categoryListBean.getSubMenus().size();j++){
                    HomeImAvPitFragment fragment=new HomeImAvPitFragment();
                    fragment.setData(categoryListBean.getSubMenus().get(j),this);
                    mFragments.add(fragment);
                    mTitles.add(categoryListBean.getSubMenus().get(j).getName());
                    dtabEntities.add(new TabEntity(categoryListBean.getSubMenus().get(j).getName(), R.mipmap.home_normal, R.mipmap.home_normal));
                    // The adapter and indicator are wired once, after the last sub-menu. Because
                    // every category gained an entry at index 0, this branch is always reached.
                    if(j==(categoryListBean.getSubMenus().size()-1)){
                        int limit=categoryListBean.getSubMenus().size();
                        mAdapter = new HomeImAvPageAdapter(mContext,getSupportFragmentManager(),mFragments,mTitles);
                        mViewPager.setAdapter(mAdapter);
                        mViewPager.setAdapter(mAdapter);
                        avoViewPagerIndicator.setTabItemTitles(mTitles);
                        avoViewPagerIndicator.setViewPager(mViewPager, 0);
                        avoViewPagerIndicator.setOnPageChangeListener(new AvoViewPagerIndicator.PageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // This stays the page that onResume refreshes.
                                currentHomeImAvPitFragment=(HomeImAvPitFragment)mFragments.get(position);
                                currentHomeImAvPitFragment.refreshData();
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        mViewPager.setCurrentItem(0);
                        // The offscreen limit equals the page count, so every page of the category
                        // stays alive; for example, 5 sub-menus give a limit of 5.
                        mViewPager.setOffscreenPageLimit(limit);
                        currentHomeImAvPitFragment=(HomeImAvPitFragment)mFragments.get(0);
                        currentHomeImAvPitFragment.refreshData();
                    }
                }
            }
            // Tab data is set after the last category has been added, so the top row holds every
            // category.
            if(i==data.getCategoryList().size()-1){
                commontablayoutOne.setTabData(mTabEntities);
                commontablayoutOne.setIndicatorAnimEnable(false);
                commontablayoutOne.setCurrentTab(0);
                commontablayoutOne.notifyDataSetChanged();
                commontablayoutOne.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // This reads from the data captured by this call, so a tab position maps
                        // to the same category list the tabs were built from.
                        HomeImAvPitCategoryBean.DataBean.CategoryListBean clistBean
                                = data.getCategoryList().get(position);
                        // mTabEntities is not cleared here, so the top row stays while only the
                        // lower pages are rebuilt.
                        mFragments.clear();
                        mTitles.clear();
                        avoViewPagerIndicator.removeAllViews();
                        mViewPager.removeAllViews();
                        int limit=clistBean.getSubMenus().size();
                        for(int k=0;k<clistBean.getSubMenus().size();k++){
                            HomeImAvPitFragment fragment=new HomeImAvPitFragment();
                            fragment.setData(clistBean.getSubMenus().get(k),HomeImAvPitActivity.this);
                            mFragments.add(fragment);
                            mTitles.add(clistBean.getSubMenus().get(k).getName());
                            if(k==clistBean.getSubMenus().size()-1) {
                                HomeImAvPageAdapter adapter = new HomeImAvPageAdapter(mContext, getSupportFragmentManager(), mFragments, mTitles);
                                mViewPager.setAdapter(adapter);
                                avoViewPagerIndicator.setTabItemTitles(mTitles);
                                mViewPager.setAdapter(mAdapter);
                                avoViewPagerIndicator.setViewPager(mViewPager, 0);
                                // Item click handling on the indicator is enabled only in this
                                // path.
                                avoViewPagerIndicator.setItemClickEvent();
                                avoViewPagerIndicator.setOnPageChangeListener(new AvoViewPagerIndicator.PageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        currentHomeImAvPitFragment = (HomeImAvPitFragment) mFragments.get(position);
                                        currentHomeImAvPitFragment.refreshData();
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                mViewPager.setCurrentItem(0);
                                mViewPager.setOffscreenPageLimit(limit);
                                // Each tab switch starts on page 0 and refreshes it.
                                currentHomeImAvPitFragment = (HomeImAvPitFragment) mFragments.get(0);
                                currentHomeImAvPitFragment.refreshData();
                            }
                        }
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
            }
        }

    }
    private HomeImAvPageAdapter mAdapter;
    /**
     * This is null until the first category response, which is why onResume checks it.
     */
    HomeImAvPitFragment currentHomeImAvPitFragment;
    @Override
    public void refreshData(int categoryId) {

    }

    /**
     * Set at the start of showHomeImAvPitCategoryData to the latest category response.
     */
    HomeImAvPitCategoryBean.DataBean homeImData;
    @Override
    public void showHomeImAvPitListData(HomeImAvPitDetailBean.DataBean data) {

    }
}
