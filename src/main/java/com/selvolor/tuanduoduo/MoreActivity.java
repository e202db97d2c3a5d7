/*
 * Shows the goods of one category as a row of tabs for its sibling subcategories above a paged
 * grid of goods. The activity first fetches the sibling list and adds one tab per entry. It then
 * selects either the tab whose id matches the "id" extra or the first tab, and loads page 1 of
 * goods for that tab's tag, which is kept in state. Tab changes, pull-to-refresh and load-more all
 * go through getMoreGoods, driven by the shared page and pages counters. Results collect in
 * bootomList, which the grid adapter reads directly, and an EventBus message of type 0 closes the
 * screen.
 */
package com.selvolor.tuanduoduo;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.MoreAdapter;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.bean.goodsdetail.MoreCategoryBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.MoreGoodsBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own tab listener, but registers itself only after the initial tab has been selected
 * in init.
 */
public class MoreActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.my_gridview)
    MyGridView my_gridview;
    @BindView(R.id.tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_nodata)
    View ll_nodata;
    @BindView(R.id.iv_nodata_image)
    ImageView iv_nodata_image;
    private Context mContext;
    MoreAdapter moreGridViewAdapter;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * The same list instance is handed to the adapter in showGoodList, so it is only ever cleared
     * or appended to, never reassigned.
     */
    private List<MoreGoodsBean.DataBean.ListBean> bootomList = new ArrayList<>();
    /**
     * Subcategory id to preselect; 0 (the default when the extra is absent) means select the first
     * tab.
     */
    private int id;
    private String categoryName;
    /**
     * Sent as "id" when fetching sibling categories and as "categoryId" when fetching goods.
     */
    private String categoryId;
    /**
     * Tag of the selected tab, sent as twoLevelCategoryIds to filter goods to that subcategory.
     */
    private int state;
    private Boolean isLoadMore = true;
    /**
     * page is the next page requested (1-based) and pages is the server's page count from the last
     * successful goods reply; pages stays 0 until the first reply arrives.
     */
    public int page = 1;
    public int pages = 0;
    private int userId;
    private int tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_activity);
        mContext = this;
        // Paired with unregister in onDestroy so the bus keeps no reference after the activity is
        // gone.
        EventBus.getDefault().register(this);
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        id = getIntent().getIntExtra("id", 0);
        userId = PreferencesUtils.getInt(mContext, "userId", 0);
        page = 1;
        initToolBar();
        init();
        initListener();
    }

    private void initToolBar() {
        tvCommonTitle.setText(categoryName);
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the sibling subcategories and builds the tabs, then kicks off the first goods load
     * from inside the success callback.
     */
    private void init() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", categoryId);
        map.put("city", PreferencesUtils.getString(mContext, "city", ""));
        map.put("province", PreferencesUtils.getString(mContext, "province", ""));
        okHttpHelper.get("http://api.example:8085/tddmall/wx/goods/category", map, new SpotsCallBack<MoreCategoryBean>(mContext) {

            @Override
            public void onSuccess(Response response, MoreCategoryBean moreBean) {
                // An error code or an empty sibling list leaves the screen without tabs and
                // without any goods request.
                if (moreBean.getErrno() == 0 && moreBean.getData().getBrotherCategory().size() > 0) {
                    for (int i = 0; i < moreBean.getData().getBrotherCategory().size(); i++) {
                        TabLayout.Tab tab = mTablayout.newTab(); //创建Tab标签
                        tab.setText(moreBean.getData().getBrotherCategory().get(i).getName());
                        // The subcategory id is stored as the tab's tag; onTabSelected and the
                        // preselection below read it back with an int cast.
                        tab.setTag(moreBean.getData().getBrotherCategory().get(i).getId());
                        mTablayout.addTab(tab); //添加到TabLayout上
                        // With a positive id, only the matching sibling triggers a load; if none
                        // matches, no goods are requested and no tab listener is attached.
                        if (id > 0) {
                            if (id == moreBean.getData().getBrotherCategory().get(i).getId()) {
                                state = (int) tab.getTag();
                                getMoreGoods();
                                mTablayout.getTabAt(i).select();
                                // Attaching the listener after select() keeps the programmatic
                                // selection from firing onTabSelected and issuing a second
                                // identical request.
                                mTablayout.setOnTabSelectedListener(MoreActivity.this);
                            }
                        } else {
                            if (i == 0) {
                                state = (int) tab.getTag();
                                getMoreGoods();
                                mTablayout.getTabAt(0).select();
                                mTablayout.setOnTabSelectedListener(MoreActivity.this);
                            }
                        }

                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                e.printStackTrace();
            }

        });
    }

    @OnClick({R.id.iv_back})
    public void setIvBack(View view) {
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switching tabs restarts paging: page goes back to 1, so the reply replaces bootomList
        // instead of appending to it.
        state = (int) tab.getTag();
        page = 1;
        getMoreGoods();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Requests one page of goods for categoryId filtered by the selected tab. Page 1 replaces the
     * list, and any later page is appended.
     */
    private void getMoreGoods() {
        // Captured so the failure handlers can roll back only the page they asked for. If page
        // moved from 2 to 3 and that request fails while page is still 3, page returns to 2 and
        // the next load-more retries page 3.
        final int requestedPage = page;
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("twoLevelCategoryIds", state);
        map.put("page", page);
        map.put("limit", Contants.LIMIT);
        map.put("sort", "");
        map.put("order", "");
        okHttpHelper.get("http://api.example:8085/tddmall/wx/fence/findAllList", map, new SpotsCallBack<MoreGoodsBean>(MoreActivity.this) {

            @Override
            public void onSuccess(Response response, MoreGoodsBean moreGoodsBean) {
                if (moreGoodsBean.getErrno() == 0) {
                    pages = moreGoodsBean.getData().getPages();
                    // Later pages are appended and shown even when empty; only page 1 can switch
                    // to the no-data view.
                    if (page > 1) {
                        bootomList.addAll(moreGoodsBean.getData().getList());
                        showGoodList();
                    } else {
                        bootomList.clear();
                        bootomList.addAll(moreGoodsBean.getData().getList());
                        // An empty first page hides the grid and shows ll_nodata; showGoodList
                        // reverses both visibilities.
                        if (moreGoodsBean.getData().getList().size() > 0) {
                            showGoodList();
                        } else {
                            my_gridview.setVisibility(View.GONE);
                            ll_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LogUtils.d("code:" + errorCode);
                // Skipped when a refresh or tab switch has already changed page, so a stale
                // failure cannot overwrite the newer value.
                if (requestedPage > 1 && page == requestedPage) {
                    page = requestedPage - 1;
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                if (requestedPage > 1 && page == requestedPage) {
                    page = requestedPage - 1;
                }
            }

        });
    }

    /**
     * Creates the adapter over bootomList on first use and attaches it to the grid; after that
     * only a change notification is needed because the adapter reads the same list.
     */
    private void showGoodList() {
        my_gridview.setVisibility(View.VISIBLE);
        ll_nodata.setVisibility(View.GONE);
        if (moreGridViewAdapter == null) {
            moreGridViewAdapter = new MoreAdapter(0, MoreActivity.this, bootomList);
            my_gridview.setAdapter(moreGridViewAdapter);
            moreGridViewAdapter.notifyDataSetChanged();
        } else {
            moreGridViewAdapter.notifyDataSetChanged();
        }
    }


    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after a 2000 ms delay, independent of when the
                // request finishes.
                refreshLayout.finishRefresh(2000);
                page = 1;
                getMoreGoods();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The load-more indicator is closed at once, before the request is sent.
                refreshlayout.finishLoadMore(true);
                // Example: with pages = 3, load-more at page 2 requests page 3, and at page 3 it
                // only shows the toast. Before any reply, pages is 0, so load-more always toasts.
                if (page < pages) {
                    page += 1;
                    getMoreGoods();
                } else {
                    ToastUtils.show(mContext, "没有更多数据了");
                }
            }
        });
    }

    private void toDetailActivity(int id) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void handleData(MessageEvent event) {
        // Only type 0 closes this screen; other event types are ignored.
        if (event.type == 0) {
            finish();
        }

    }
}
