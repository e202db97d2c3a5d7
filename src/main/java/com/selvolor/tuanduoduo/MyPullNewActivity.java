/*
 * Fetches the current user's list of PullNew entries and shows it in a card-decorated list, or the
 * empty or no-network view instead. onCreate binds the views and calls initView. initView starts
 * the first request before it sets the title and installs the retry and pull-to-refresh listeners,
 * both of which call initPullNew again. Each successful non-empty reply goes to showPullNew, which
 * builds a new adapter, so every reload replaces the whole list.
 */
package com.selvolor.tuanduoduo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.BaseAdapter;
import com.selvolor.tuanduoduo.adapter.MyPullNewAdapter;
import com.selvolor.tuanduoduo.adapter.decoration.CardViewtemDecortion;
import com.selvolor.tuanduoduo.bean.PullNew;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 我的拉新
 */
public class MyPullNewActivity extends BaseActivity {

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
    private MyPullNewAdapter mAdapter;
    private OkHttpHelper mHttpHelper = OkHttpHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_pull_new_activity);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // The request runs asynchronously, and its callback only uses views bound in onCreate, so
        // it can start before the title and listeners are set.
        initPullNew();
        tvCommonTitle.setText("我的拉新");

        ivBack.setVisibility(View.VISIBLE);
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initPullNew();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh animation after 500 ms, regardless of when the request ends.
                refreshlayout.finishRefresh(500);
                initPullNew();
            }
        });

    }

    private void initPullNew() {

        Map<String, Object> params = new HashMap<>(1);
        // The id is read from the application's current user. No paging parameters are sent.
        params.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        params.put("userType", "ANDROID");

        mHttpHelper.get("http://mall.example:8085/tddmall/app/recom/myRecomList", params, new SpotsCallBack<PullNew>(MyPullNewActivity.this) {
            @Override
            public void onSuccess(Response response, PullNew pn) {
                // A non-zero errno and an empty list both lead to the empty view.
                if (pn.getErrno() == 0) {
                    if (pn.getData().size() > 0) {
                        showPullNew(pn.getData());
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


    @OnClick(R.id.iv_back)
    public void setIvBack(View v) {
        finish();
    }

    private void showPullNew(List<PullNew.DataBean> dataBeans) {
        // mAdapter is null only before the first successful load, so the decoration is added once
        // even though the adapter is rebuilt on every reply.
        if (mAdapter == null) {
            mRecyclerview.addItemDecoration(new CardViewtemDecortion());
        }
        // Each call builds a new adapter from the reply's list, which replaces the previous
        // contents entirely.
        mAdapter = new MyPullNewAdapter(MyPullNewActivity.this, dataBeans);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(MyPullNewActivity.this));
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }
}
