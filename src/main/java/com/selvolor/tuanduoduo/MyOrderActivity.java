/*
 * Shows the orders of the user whose id is stored in preferences, as a paged list with one tab per
 * order status. onCreate binds the views, registers for EventBus messages, installs the refresh
 * listeners, builds the tabs and loads page 1. Every later load (tab switch, pull-to-refresh,
 * retry, load-more, resume) first sets page and sometimes state, then calls getOrders. Its
 * callback fills the shared beanList, which showOrders hands to one adapter built on first use. A
 * reply is applied only if page and state still hold the values it was requested with, so these
 * fields must be set before getOrders is called.
 */
package com.selvolor.tuanduoduo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.MyOrderAdapter;
import com.selvolor.tuanduoduo.adapter.decoration.CardViewtemDecortion;
import com.selvolor.tuanduoduo.bean.OrderBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:    我的订单Activity
 */
public class MyOrderActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerview;
    @BindView(R.id.nsv_state_view)
    NetworkStateView networkStateView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private MyOrderAdapter mAdapter;

    /**
     * Status codes stored as tab tags and sent to the server as the showType parameter.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_PAY_WAIT = 1;
    public static final int STATUS_SEND_WAIT = 2;
    public static final int STATUS_RECEIVE_WAIT = 3;
    public static final int STATUS_AFTER_COMMENT = 4;
    public static final int STATUS_AFTER_SALE = 5;
    /**
     * A tab position, not a status code: initTab selects the tab at this index, so with five tabs
     * it must be 0 to 4.
     */
    private int tag;//首次进入的tag
    /**
     * The showType sent by getOrders; it starts from the intent extra and afterwards follows the
     * selected tab's tag.
     */
    private int state;//tab点击选中

    /**
     * page is 1-based. pages is the total from the last non-empty response, stays 0 until one
     * arrives, and is reset to 0 by an empty first page.
     */
    public int page = 1;
    public int pages = 0;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private List<OrderBean.DataBean.ListBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        page = 1;
        initView();
        initTab();
        getOrders();


    }

    private void initView() {
        tvCommonTitle.setText(R.string.my_order_title);
        ivBack.setVisibility(View.VISIBLE);

        //根据tag和state的值展示不同的tab
        tag = getIntent().getIntExtra("tag", 0);
        // Missing extras default to 0, which is the first tab and STATUS_ALL.
        state = getIntent().getIntExtra("state", 0);
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry restarts at page 1 so the reply replaces beanList instead of being
                // appended to it.
                page = 1;
                getOrders();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh animation after 500 ms, whether or not the request has
                // finished.
                refreshlayout.finishRefresh(500);
                page = 1;
               getOrders();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more does nothing until the first non-empty page has created the adapter.
                if(mAdapter != null){
                    refreshlayout.finishLoadMore(true);//传入false表示加载失败
                    // Example: with pages = 3, a load-more from page 2 asks for page 3, and one
                    // from page 3 shows the bottom line and the toast. While pages is 0 every
                    // attempt takes the toast branch.
                    if (page < pages) {
                        page++;
                        getOrders();
                    } else {
                        if(mAdapter!=null){
                            mAdapter.showBottomLine();
                        }

                        ToastUtils.show(TDDApplication.getInstance(), mContext.getResources().getString(R.string.no_more_data));
                    }
                }

            }
        });

    }

    @OnClick(R.id.iv_back)
    public void setIvBack(View v) {
        finish();
    }


    //初始化tab
    private void initTab() {
        //全部
        TabLayout.Tab tab1 = mTablayout.newTab();
        tab1.setText(mContext.getResources().getString(R.string.my_order_all));
        tab1.setTag(STATUS_ALL);
        mTablayout.addTab(tab1);
        //待付款
        TabLayout.Tab tab2 = mTablayout.newTab();
        tab2.setText(mContext.getResources().getString(R.string.my_order_payment));
        tab2.setTag(STATUS_PAY_WAIT);
        mTablayout.addTab(tab2);
        //待发货
        TabLayout.Tab tab3 = mTablayout.newTab();
        tab3.setText(mContext.getResources().getString(R.string.my_order_deliver));
        tab3.setTag(STATUS_SEND_WAIT);
        mTablayout.addTab(tab3);
        //待收货
        TabLayout.Tab tab4 = mTablayout.newTab();
        tab4.setText(mContext.getResources().getString(R.string.my_order_received));
        tab4.setTag(STATUS_RECEIVE_WAIT);
        mTablayout.addTab(tab4);
        //售后
        TabLayout.Tab tab5 = mTablayout.newTab();
        tab5.setText(mContext.getResources().getString(R.string.my_order_customer_service));
        tab5.setTag(STATUS_AFTER_SALE);
        mTablayout.addTab(tab5);

        // The tab is selected before the listener is attached, so this does not fire
        // onTabSelected. The first load is the one in onCreate, and it uses state from the intent,
        // not this tab's tag.
        mTablayout.getTabAt(tag).select();// 选中tab项

        mTablayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // state and page are set before the call, so a late reply for the previous tab fails the
        // check in onSuccess and is dropped.
        state = (int) tab.getTag();
        page = 1;
        getOrders();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // showOrders clears this flag after a non-empty load. Until then, each resume reloads page
        // 1.
        if(TDDApplication.isRefreshData){
            page = 1;
            getOrders();
        }
    }

    private void getOrders() {
        Log.d("tag", "用户ID：" + (TDDApplication.getInstance().getUser_2()!=null ? String.valueOf(TDDApplication.getInstance().getUser_2().getUserId()) : "") + "，" +
                PreferencesUtils.getInt(this, "userId", 0) + "； 订单状态：" + state);

        Map<String, Object> params = new HashMap<>();
        // The server's userId comes from preferences and defaults to 0. The user object is read
        // only for the log line above.
        params.put("userId", PreferencesUtils.getInt(this, "userId", 0));
        params.put("showType", state);
        params.put("userType", "ANDROID");
        params.put("page", page);
        params.put("limit", Contants.LIMIT);
        // Copies of the request's page and status, compared in onSuccess with the fields as they
        // are when the reply arrives.
        final int reqPage = page;
        final int reqState = state;

        okHttpHelper.get("http://mall.example:8085/tddmall/app/order/list", params, new SpotsCallBack<OrderBean>(this) {

            @Override
            public void onSuccess(Response response, OrderBean orderBean) {
                // A response for a page or status that is no longer current is ignored.
                if (reqPage != page || reqState != state) {
                    return;
                }
                if (orderBean.getErrno() == 0) {
                    if (orderBean.getData().getList().size() > 0) {
                        // pages is taken from a non-empty page; an empty first page resets it.
                        pages = orderBean.getData().getPages();
                        // Later pages are appended. Page 1 clears the list first, so a refresh or
                        // tab switch replaces it instead of extending it.
                        if (page > 1) {
                            beanList.addAll(orderBean.getData().getList());
                            showOrders(beanList);
                        }else{
                            beanList.clear();
                            beanList.addAll(orderBean.getData().getList());
                            showOrders(beanList);
                            networkStateView.showSuccess();
                        }
                    } else {
                        // An empty first page empties the list and sets pages to 0, which keeps
                        // load-more in its toast branch until a non-empty page arrives.
                        if (page == 1) {
                            beanList.clear();
                            pages = 0;
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        networkStateView.showEmpty();
                    }
                    Log.d("tag", "订单个数：" + orderBean.getData().getList().size());
                }else{
                    // A non-zero errno shows the same empty view as an empty result.
                    networkStateView.showEmpty();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.d("code:" + code);
                // An HTTP error code and a transport failure both end in the no-network view, and
                // its retry reloads page 1.
                networkStateView.showNoNetwork();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base callback's failure handling runs before the view switches.
                super.onFailure(request, e);
                networkStateView.showNoNetwork();
            }
        });
    }

    //显示所有订单列表
    private void showOrders(List<OrderBean.DataBean.ListBean> beanList) {
        // The adapter, layout manager and decoration are created only once. Every caller passes
        // beanList, which getOrders clears and refills in place, so later loads only call
        // notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new MyOrderAdapter(this, beanList);
            mRecyclerview.setAdapter(mAdapter);
            Log.d("tag", "订单个数：" + beanList.size());
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerview.addItemDecoration(new CardViewtemDecortion());
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Clearing the flag here stops onResume from reloading until something sets it again.
        TDDApplication.isRefreshData = false;

    }

    private void toDetailActivity(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent event) {

        // Delivered on the main thread. Types 0 and 3 close this screen, and all other types are
        // ignored.
        if (event.type == 0) {
            finish();
        } else if (event.type == 3){
            finish();
        }
    }
}
