/*
 * Shows the category screen as tabs over a ViewPager, built from the full catalog. Each ordinary
 * page is a WoodyCustomFragment: setData gives it its category, the activity and this fragment's
 * state view, and initData makes it load. The response is kept in categoryAllBean and the pages in
 * mFragments, both in category order, and the tab listener and jumpGivenCategory rely on that. A
 * category chosen through jumpGivenCategory before the catalog arrives is stored in categoryId,
 * and updateView selects it directly.
 */
package com.selvolor.tuanduoduo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SearchActivity;
import com.selvolor.tuanduoduo.bean.category.CategoryAllBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.subject.JiaSubjectFragment;
import com.selvolor.tuanduoduo.utils.CustomScrollViewPager;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;

/*
 分类
 */
public class CategoryFragment2 extends BaseFragment {

    @BindView(R.id.viewPager)
    CustomScrollViewPager mViewPager;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.SlidingTabLayout)
    SlidingTabLayout SlidingTabLayout;

    @BindView(R.id.nsv_state_view)
    NetworkStateView networkStateView;
    private View mView = null;
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private MainActivity mAty;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Holds the category to open. It is zero until jumpGivenCategory sets it, and updateView reads
     * it to pick the starting page.
     */
    private int categoryId = 0;
    CategoryAllBean categoryAllBean;
    private RelativeLayout search_lv;

    /**
     * The activity is kept in a field, not in the empty bundle, and init falls back to getActivity
     * when the field is null.
     */
    public static CategoryFragment2 newInstance(MainActivity mAty) {
        CategoryFragment2 fragment = new CategoryFragment2();
        //设置参数
        Bundle bundle = new Bundle();
        fragment.mAty = mAty;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Records the id, then, if the pages and the catalog exist, selects the page whose category
     * matches and calls initData on it. Id 1005000 is skipped because its page is a
     * JiaSubjectFragment. Example: with ids [1005000, 1008000], a jump to 1008000 selects page 1.
     */
    public void jumpGivenCategory(int categoryId){
        this.categoryId = categoryId;
        if (mFragments.size()>0){
            if (categoryAllBean==null){
                return;
            }
            for (int i =0;i<categoryAllBean.getData().getCategoryList().size();i++){
                CategoryAllBean.DataBean.CategoryListBean categoryListBean = categoryAllBean.getData().getCategoryList().get(i);
               if (1005000!=this.categoryId){
                    if (this.categoryId == categoryListBean.getId()){
                        mViewPager.setCurrentItem(i);
                        WoodyCustomFragment woodyCustomFragment = (WoodyCustomFragment) mFragments.get(i);
                        woodyCustomFragment.initData();
                    }
               }
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once and returns the same root later, so the search row's listener is attached
        // once. The row opens SearchActivity with no login check.
        if (mView == null) {
            mView = inflater.inflate(R.layout.category_fragment, null);
            search_lv = (RelativeLayout) mView.findViewById(R.id.search_lv);
            search_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    startActivity(intent);
                }
            });
        }
        return mView;
    }


    @Override
    public void init() {
        // Needed when the fragment was not made through newInstance, because the callbacks and
        // updateView read mAty.
        if (mAty == null) {
            mAty = (MainActivity) getActivity();
        }
        iv_back.setVisibility(View.GONE);
        tv_common_title.setText("分类");
        // The state view's refresh button repeats only this catalog request.
        getCategoryData();
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCategoryData();
            }
        });
    }

    private void getCategoryData() {
        HashMap<String, Object> params = new HashMap<>();
        okHttpHelper.get("http://mall.example:8085/tddmall/wx/catalog/all", params, new SpotsCallBack<CategoryAllBean>(mAty) {
            @Override
            public void onSuccess(Response response, CategoryAllBean categoryAllBean) {
                // The bean replaces the field before its data and errno are checked.
                CategoryFragment2.this.categoryAllBean = categoryAllBean;
                if (CategoryFragment2.this.categoryAllBean.getData() == null) {
                    return;
                }
                LogUtils.e("分类rduixiang:" + CategoryFragment2.this.categoryAllBean.getData().getCategoryList().size());
                // Only errno 0 switches the state view to success and rebuilds the tabs.
                if (CategoryFragment2.this.categoryAllBean.getErrno() == 0) {
                    networkStateView.showSuccess();
                    updateView();
                }
            }

            // Response errors and transport failures both show the no-network state, and a refresh
            // from there retries the request.
            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.e("分类rduixiang:" + response);
                if (networkStateView != null) {
                    networkStateView.showNoNetwork();
                }
            }
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                if (networkStateView != null) {
                    networkStateView.showNoNetwork();
                }
            }
        });
    }


    /**
     * Rebuilds the pages and titles from categoryAllBean and finds index, the position of
     * categoryId. When no category matches, index stays 0; the default categoryId of 0 also gives
     * 0 unless some category has id 0. The adapter, the listener and the selection are set up on
     * the loop's last pass, so an empty list sets up none of them.
     */
    public void updateView() {
        int index = 0;
        mFragments.clear();
        mTitles.clear();
        for (int i = 0; i < categoryAllBean.getData().getCategoryList().size(); i++) {
            CategoryAllBean.DataBean.CategoryListBean categoryListBean = categoryAllBean.getData().getCategoryList().get(i);
            int mFragmentSize = categoryAllBean.getData().getCategoryList().size();
            if (categoryListBean.getId() == 1005000) {
                JiaSubjectFragment jiaSubjectFragment = JiaSubjectFragment.newInstance(categoryListBean.getId());
                mFragments.add(jiaSubjectFragment);
            } else {
                // Each page other than 1005000 is built directly and given its name, its category
                // bean, the activity and the shared state view.
                WoodyCustomFragment woodyCustomFragment = new WoodyCustomFragment();
                woodyCustomFragment.setData(categoryListBean.getName(),categoryListBean,mAty,networkStateView);
                mFragments.add(woodyCustomFragment);
            }
            if (categoryId == categoryListBean.getId()) {
                index = i;
            }
            mTitles.add(categoryListBean.getName());
            if (i == mFragmentSize - 1) {
                mAdapter = new MyPagerAdapter(mAty.getSupportFragmentManager());
                mViewPager.setAdapter(mAdapter);
                SlidingTabLayout.setViewPager(mViewPager);
                SlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // Selecting a tab loads any page except the 1005000 one. The cast holds
                        // because mFragments follows the category order.
                        if (categoryAllBean.getData().getCategoryList().get(position).getId() != 1005000) {
                            WoodyCustomFragment woodyCustomFragment = (WoodyCustomFragment) mFragments.get(position);
                            woodyCustomFragment.initData();
                        }
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
                mViewPager.setCurrentItem(index);
                // The limit equals the page count, so every page stays alive after it is first
                // created.
                mViewPager.setOffscreenPageLimit(mFragmentSize);
                // Loads the starting page. A matched non-zero index loads unless that page is a
                // JiaSubjectFragment, and index 0 loads unless the first category has id 1005000.
                // Example: with ids [1005000, 1008000] and categoryId 1008000, index is 1, so page
                // 1 is shown and initData runs.
                if (index != 0 && !(mFragments.get(index) instanceof JiaSubjectFragment)) {
                    WoodyCustomFragment woodyCustomFragment = (WoodyCustomFragment) mFragments.get(index);
                    woodyCustomFragment.initData();
                } else if (index == 0) {
                    if (categoryAllBean.getData().getCategoryList().get(0).getId() != 1005000) {
                        WoodyCustomFragment woodyCustomFragment = (WoodyCustomFragment) mFragments.get(0);
                        woodyCustomFragment.initData();
                    }
                }
            }
        }
    }

    /**
     * Serves the prebuilt pages and titles from the shared lists, so the count and titles follow
     * the last updateView.
     */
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
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
