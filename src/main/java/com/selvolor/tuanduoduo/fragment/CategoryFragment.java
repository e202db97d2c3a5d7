/*
 * Shows the category screen: it downloads the full catalog, turns each category into a tab and a
 * page in a ViewPager under a SlidingTabLayout, and asks a page to load its goods when its tab is
 * selected or jumped to. A second request puts the approximate goods count into the search hint.
 * The response is kept in categoryAllBean and the pages in mFragments, both in category order, and
 * the tab listener and jumpGivenCategory rely on that index match. A jump that is asked for before
 * the catalog arrives is remembered in categoryId.
 */
package com.selvolor.tuanduoduo.fragment;

import android.content.Intent;
import android.os.Build;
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
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SearchActivity;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.GoodsNumBean;
import com.selvolor.tuanduoduo.bean.category.CategoryAllBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.category.CategoryMvpFragment;
import com.selvolor.tuanduoduo.mvp.subject.JiaSubjectFragment;
import com.selvolor.tuanduoduo.utils.CustomScrollViewPager;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;

/*
 分类
 */
public class CategoryFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    CustomScrollViewPager mViewPager;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.SlidingTabLayout)
    SlidingTabLayout SlidingTabLayout;
    Unbinder unbinder;
    @BindView(R.id.nsv_state_view)
    NetworkStateView networkStateView;
    @BindView(R.id.edit_query)
    TextView editQuery;
    private View mView = null;
    /**
     * Titles and pages are filled together by updateView, so index i of each list belongs to
     * category i of categoryAllBean.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private MainActivity mAty;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Holds the category to open. It is zero until jumpGivenCategory is called, and it is kept so
     * that updateView can replay the jump.
     */
    private int categoryId = 0;
    CategoryAllBean categoryAllBean;
    private RelativeLayout search_lv;

    /**
     * The activity goes into a field, not into the empty bundle, and init falls back to
     * getActivity when the field is null.
     */
    public static CategoryFragment newInstance(MainActivity mAty) {
        CategoryFragment fragment = new CategoryFragment();
        //设置参数
        Bundle bundle = new Bundle();
        fragment.mAty = mAty;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests the goods count for the saved city and province, and adds userId only when the user
     * is logged in. The hint changes only on errno 0 with a positive count: data 120 gives
     * 搜索约120款好物. A null body, any other errno, a zero count or an onError call leaves the hint as
     * it was laid out.
     */
    public void getSearchNum() {
        HashMap<String, Object> params = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn()) {
            params.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        }
        params.put("city", PreferencesUtils.getString(mAty, "city", ""));
        params.put("province", PreferencesUtils.getString(mAty, "province", ""));
        params.put("userType", "ANDROID");
        SpotsCallBack<GoodsNumBean> spotsCallBack = new SpotsCallBack<GoodsNumBean>(mAty, true) {
            @Override
            public void onSuccess(Response response, GoodsNumBean lbt) {
                if (lbt == null) {
                    return;
                }
                if (lbt.getErrno() == 0) {
                    if (lbt.getData() > 0) {
                        editQuery.setHint("搜索约"+lbt.getData()+"款好物");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        };
        spotsCallBack.setIsShow(false);
        OkHttpHelper.getInstance().get("http://mall.example:8085/tddmall/wx/goods/count", params, spotsCallBack);
    }

    /**
     * Records categoryId first, then acts only if the pages and the catalog exist. It scans every
     * category and, on a match, selects that page and calls requestData on it. Id 1005000 is never
     * jumped to, because updateView gives that id a JiaSubjectFragment. Example: with ids
     * [1005000, 1008000, 1010000], a jump to 1010000 selects page 2.
     */
    public void jumpGivenCategory(int categoryId) {
        this.categoryId = categoryId;
        if (mFragments.size() > 0) {
            if (categoryAllBean == null) {
                return;
            }
            for (int i = 0; i < categoryAllBean.getData().getCategoryList().size(); i++) {
                CategoryAllBean.DataBean.CategoryListBean categoryListBean = categoryAllBean.getData().getCategoryList().get(i);
                if (1005000 != this.categoryId) {
                    if (this.categoryId == categoryListBean.getId()) {
                        mViewPager.setCurrentItem(i);
                        CategoryMvpFragment categoryMvpFragment = (CategoryMvpFragment) mFragments.get(i);
                        categoryMvpFragment.requestData();
                    }
                }
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call and returns the same root afterwards, so the search
        // row's listener is attached once. The row opens SearchActivity with no login check.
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
        // mAty is null when the fragment was not made through newInstance. The preference reads,
        // the callbacks and the fragment manager below all use mAty.
        if (mAty == null) {
            mAty = (MainActivity) getActivity();
        }
        iv_back.setVisibility(View.GONE);
        tv_common_title.setText("分类");
        // Both requests start here. The state view's refresh button repeats only the catalog
        // request.
        getCategoryData();
        getSearchNum();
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
                // Drops the response once the activity is destroyed. isDestroyed exists only from
                // API 17, so older devices skip this check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (mAty.isDestroyed()) {
                        return;
                    }
                }
                // A null state view means the views are already unbound, so nothing on screen may
                // be touched.
                if (networkStateView == null) {
                    return;
                }
                CategoryFragment.this.categoryAllBean = categoryAllBean;
                if (CategoryFragment.this.categoryAllBean.getData() == null) {
                    return;
                }
                LogUtils.e("分类rduixiang:" + CategoryFragment.this.categoryAllBean.getData().getCategoryList().size());
                // Only errno 0 switches the state view to success and builds the tabs; any other
                // errno leaves the screen as it is.
                if (CategoryFragment.this.categoryAllBean.getErrno() == 0) {
                    networkStateView.showSuccess();
                    updateView();
                }
            }

            // A response error and a transport failure both show the no-network state, and a
            // refresh from there repeats getCategoryData.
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
     * Rebuilds every page and title from categoryAllBean. The adapter, the tab listener and the
     * first selection are set up on the loop's last pass, once both lists are complete. With an
     * empty category list, none of this runs.
     */
    public void updateView() {
        mFragments.clear();
        mTitles.clear();
        for (int i = 0; i < categoryAllBean.getData().getCategoryList().size(); i++) {
            CategoryAllBean.DataBean.CategoryListBean categoryListBean = categoryAllBean.getData().getCategoryList().get(i);
            int mFragmentSize = categoryAllBean.getData().getCategoryList().size();
            // Category 1005000 gets a JiaSubjectFragment. Every other id gets a
            // CategoryMvpFragment keyed by the id as a string, so 1008000 becomes "1008000".
            if (categoryListBean.getId() == 1005000) {
                JiaSubjectFragment jiaSubjectFragment = JiaSubjectFragment.newInstance(categoryListBean.getId());
                mFragments.add(jiaSubjectFragment);
            } else {
                CategoryMvpFragment categoryMvpFragment = CategoryMvpFragment.newInstance(String.valueOf(categoryListBean.getId()));
                mFragments.add(categoryMvpFragment);
            }
            mTitles.add(categoryListBean.getName());
            if (i == mFragmentSize - 1) {
                mAdapter = new MyPagerAdapter(mAty.getSupportFragmentManager());
                mViewPager.setAdapter(mAdapter);
                SlidingTabLayout.setViewPager(mViewPager);
                SlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // Selecting a tab loads its page unless it is the 1005000 page. The cast
                        // holds because mFragments follows the category order.
                        if (categoryAllBean.getData().getCategoryList().get(position).getId() != 1005000) {
                            CategoryMvpFragment categoryMvpFragment = (CategoryMvpFragment) mFragments.get(position);
                            categoryMvpFragment.requestData();
                        }
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
                // Page 0 is shown and, unless it is category 1005000, is asked to load its goods.
                mViewPager.setCurrentItem(0);
                // The limit equals the page count, so every page stays alive once created instead
                // of being rebuilt when the user scrolls away from it.
                mViewPager.setOffscreenPageLimit(mFragmentSize);
                if (categoryAllBean.getData().getCategoryList().get(0).getId() != 1005000) {
                    CategoryMvpFragment categoryMvpFragment = (CategoryMvpFragment) mFragments.get(0);
                    categoryMvpFragment.requestData();
                }
                // A jump that came before the tabs existed opens its category now.
                jumpGivenCategory(categoryId);
            }
        }
    }

    /**
     * Serves the prebuilt pages and titles straight from the shared lists, so its count and titles
     * follow whatever updateView last put there.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView has already bound the views once and run init. This bind keeps its
        // own unbinder in this class's field.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases this class's binding after the base class has released its own.
        super.onDestroyView();
        unbinder.unbind();
    }
}
