/*
 * Fetches the current user's prizes and shows them in a card-decorated list, or the empty or
 * no-network view when there is nothing to show. onCreate sets the layout, initView sets the title
 * and installs two refresh triggers, and initTransactionBill sends the request. Pull-to-refresh
 * and the state view's retry both call initTransactionBill again. Each successful non-empty reply
 * goes through showPrize, which rebuilds the adapter, so the whole list is replaced and there is
 * no paging.
 */
package com.selvolor.tuanduoduo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.BaseAdapter;
import com.selvolor.tuanduoduo.adapter.MyPrizeAdapter;
import com.selvolor.tuanduoduo.adapter.decoration.CardViewtemDecortion;
import com.selvolor.tuanduoduo.bean.Prize;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 我的奖品
 */
public class MyPrizeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerview;
    @BindView(R.id.nsv_state_view)
    NetworkStateView networkStateView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private MyPrizeAdapter mAdapter;

    private OkHttpHelper mHttpHelper = OkHttpHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_prize_activity);
        initView();
        initTransactionBill();
    }

    private void initView() {
        tvCommonTitle.setText("我的奖品");
        ivBack.setVisibility(View.VISIBLE);
        // Added once here and not in showPrize, which runs on every reload and would otherwise add
        // a new decoration each time.
        mRecyclerview.addItemDecoration(new CardViewtemDecortion());

        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initTransactionBill();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh animation after 500 ms, whatever the request is doing.
                refreshlayout.finishRefresh(500);
                initTransactionBill();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void setIvBack(View v) {
        finish();
    }


    private void initTransactionBill() {

        Map<String, Object> params = new HashMap<>();
        // The id comes from the application's current user object. No page or limit is sent, and
        // the reply is shown as a single list.
        params.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        params.put("userType", "ANDROID");

        mHttpHelper.get("http://mall.example:8085/tddmall/app/survey/getPrizesPool", params, new SpotsCallBack<Prize>(this) {

            @Override
            public void onSuccess(Response response, Prize prize) {
                // A non-zero errno and an empty data list both show the empty view. Only a
                // non-empty list reaches showPrize and the success view.
                if(prize.getErrno()==0){
                    if(prize.getData().size()>0){
                        showPrize(prize.getData());
                        networkStateView.showSuccess();
                    }else{
                        networkStateView.showEmpty();
                    }
                }else{
                    networkStateView.showEmpty();
                }
            }

            // Server errors show the retry view.
            @Override
            public void onError(Response response, int code, Exception e) {
                networkStateView.showNoNetwork();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base callback's failure handling runs before the no-network view is shown.
                super.onFailure(request, e);
                networkStateView.showNoNetwork();
            }
        });
    }

    private void showPrize(List<Prize.DataBean> dataBeans) {
        // Each call sets a new adapter and layout manager, which replaces whatever the previous
        // load showed.
        mAdapter = new MyPrizeAdapter(this, dataBeans);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mAdapter.setOnBtnClickListener(new MyPrizeAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(Prize.DataBean dataBean) {

            }
        });

    }

}
