/*
 * Shows the signed-in user's group-buying lists in two tabs: groups the user opened and groups the
 * user joined. A single request feeds both tabs. getMyGroup fetches both lists into myGroupBean,
 * and showMyGroup renders whichever list matches status, which a tab selection sets before each
 * re-fetch. The one RecyclerView is shared, so each list keeps its own adapter, created on first
 * display and swapped back in afterwards. NetworkStateView switches between content, empty and
 * no-network states, and both its retry and the pull-to-refresh call getMyGroup again. The screen
 * registers with EventBus for its whole life and closes itself on certain events.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.BaseAdapter;
import com.selvolor.tuanduoduo.adapter.MyGroupJoinAdapter;
import com.selvolor.tuanduoduo.adapter.MyGroupOpeningAdapter;
import com.selvolor.tuanduoduo.bean.MyGroupBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGroupActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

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

    /**
     * 开团中  0
     * 参团中  1
     */
    public static final int STATUS_OPEN = 0;
    public static final int STATUS_JOIN = 1;
    /**
     * Selects the list showMyGroup renders, STATUS_OPEN or STATUS_JOIN, taken from the selected
     * tab's tag. It starts at 0, so the first tab's list shows before any tab event.
     */
    private int status = 0;

    private MyGroupOpeningAdapter openingAdapter;
    private MyGroupJoinAdapter joinAdapter;
    /**
     * Last successful response holding both lists; showMyGroup reads it, so it must be set before
     * showMyGroup runs.
     */
    MyGroupBean myGroupBean;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_activity);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without this registration handleData never
        // receives events.
        EventBus.getDefault().register(this);
        initTab();
        getMyGroup();
        initView();

    }

    private void initTab(){
        TabLayout.Tab openingTab = mTablayout.newTab();
        openingTab.setText(mContext.getResources().getString(R.string.my_group_my_opening));
        // The tag carries the status constant that onTabSelected casts back to int, so every tab
        // must be tagged with an Integer.
        openingTab.setTag(STATUS_OPEN);
        mTablayout.addTab(openingTab);

        TabLayout.Tab joinTab = mTablayout.newTab();
        joinTab.setText(mContext.getResources().getString(R.string.my_group_my_join));
        joinTab.setTag(STATUS_JOIN);
        mTablayout.addTab(joinTab);

        // The listener is attached after both tabs are added, so the first tab's automatic
        // selection during addTab does not fire onTabSelected and start a second request.
        mTablayout.setOnTabSelectedListener(this);
    }

    /**
     * 我的拼团列表
     */
    private void getMyGroup(){
        Map<String,Object> params = new HashMap<>();
        // Stored user id, or 0 when none has been saved.
        params.put("userId", PreferencesUtils.getInt(this,"userId",0));
        params.put("userType","ANDROID");

        // Both lists come back in one response and the tab only decides which one is shown, so
        // switching tabs repeats this same request.
        okHttpHelper.get("http://shop.example:8085/tddmall/app/groupon/myGroupList", params,new SpotsCallBack<MyGroupBean>(this) {
            @Override
            public void onSuccess(Response response, MyGroupBean bean) {
                // A nonzero errno and null data end in the same empty state. onError shows the same
                // retry state as onFailure.
                if (bean.getErrno()==0){
                    if (bean.getData()!=null){
                        // Assigned only on errno 0 with data, so an earlier response stays in
                        // place after a refresh that fails.
                        myGroupBean = bean;
                        showMyGroup();
                    }else {
                        networkStateView.setmEmptyImageId(R.mipmap.no_tuangou_normal);
                        networkStateView.showEmpty();
                    }
                }else {
                    networkStateView.setmEmptyImageId(R.mipmap.no_tuangou_normal);
                    networkStateView.showEmpty();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The code is only logged; every error code leads to the same no-network view.
                LogUtils.d("code:" + code);
                networkStateView.showNoNetwork();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The superclass handling runs first; then the no-network view appears, and its
                // retry listener calls getMyGroup.
                super.onFailure(request, e);

                networkStateView.showNoNetwork();
            }
        });
    }

    private void showMyGroup(){
        if (status == STATUS_JOIN){
            // A null or empty list shows the empty state instead. For example, a user who has only
            // joined groups sees the empty image on the opening tab.
            if (myGroupBean.getData().getNumberList()!=null && myGroupBean.getData().getNumberList().size()>0){
                networkStateView.showSuccess();
                // The adapter and its click listener are built once and later calls reuse it with
                // new data. setAdapter runs again because the other tab may have put its own
                // adapter into the shared RecyclerView.
                if (joinAdapter == null){
                    joinAdapter = new MyGroupJoinAdapter(this,myGroupBean.getData().getNumberList());
                    mRecyclerview.setAdapter(joinAdapter);
                    mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

                    joinAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            // pos indexes the adapter's current data, which refreshData replaces
                            // on each reload.
                            MyGroupBean.DataBean.NumberListBean orderBean = joinAdapter.getItem(pos);
                            toDetailActivity(orderBean.getAssembleId());
                        }
                    });
                }else {
                    joinAdapter.refreshData(myGroupBean.getData().getNumberList());
                    mRecyclerview.setAdapter(joinAdapter);
                }
            }else {
                networkStateView.setmEmptyImageId(R.mipmap.no_tuangou_normal);
                networkStateView.showEmpty();
            }
        }else{
            // Any status other than STATUS_JOIN falls to this branch and shows the list of opened
            // groups.
            if (myGroupBean.getData().getAssembleList()!=null && myGroupBean.getData().getAssembleList().size()>0){
                networkStateView.showSuccess();
                if (openingAdapter == null){
                    openingAdapter = new MyGroupOpeningAdapter(this,myGroupBean.getData().getAssembleList());
                    mRecyclerview.setAdapter(openingAdapter);
                    mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

                    openingAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            MyGroupBean.DataBean.AssembleListBean orderBean = openingAdapter.getItem(pos);
                            toDetailActivity(orderBean.getAssembleId());
                        }
                    });
                }else {
                    openingAdapter.refreshData(myGroupBean.getData().getAssembleList());
                    mRecyclerview.setAdapter(openingAdapter);
                }
            }else {
                networkStateView.setmEmptyImageId(R.mipmap.no_tuangou_normal);
                networkStateView.showEmpty();
            }
        }
    }

    private void toDetailActivity(int assembleId) {
        Intent intent = new Intent(this, AssembleDetailActivity.class);
        // The group's assembleId is passed under the extra key assembleUserId.
        intent.putExtra("assembleUserId", assembleId);
        startActivity(intent,true);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // getTag returns the Integer set in initTab; unboxing it here gives 0 or 1.
        status = (int)tab.getTag();
        getMyGroup();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void initView(){
        tvCommonTitle.setText(R.string.my_group_title);
        ivBack.setVisibility(View.VISIBLE);

        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMyGroup();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) ends the pull indicator after 2000 ms, whatever the request
                // does; the list updates only when the callback arrives.
                refreshLayout.finishRefresh(2000);
                getMyGroup();
            }
        });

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
        // Event types 0 and 3 both close the screen; other types are ignored.
        if (event.type ==0 ){
            finish();
        }else if (event.type ==3){
            finish();
        }
    }

}
