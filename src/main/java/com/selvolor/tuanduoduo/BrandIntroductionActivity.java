/*
 * Shows a brand's introduction page as a sectioned list and reloads it on pull to refresh. The
 * brand id comes from the "id" intent extra; init builds the adapter with its fixed banner and
 * classification sections, and initData fetches the brand detail over HTTP and hands it to the
 * adapter. Loading further pages is driven through the adapter's page and pages counters, and a
 * type 0 event on the bus closes the screen.
 */
package com.selvolor.tuanduoduo;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.BrandIntroductionAdapter;
import com.selvolor.tuanduoduo.bean.BrandDetail;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandIntroductionActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvCommonTitle;
    RecyclerView recycler_view;
    SmartRefreshLayout smartRefreshLayout;
    NetworkStateView networkStateView;

    BrandIntroductionAdapter brandIntroductionAdapter;
    private Context mContext;
    private List<String> typeList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_introduction_activity);
        // May be null if the extra is missing; it is put into the request map as it is.
        String id = getIntent().getStringExtra("id");
        mContext = this;
        EventBus.getDefault().register(this);

        initToolBar();

        // init must run before initData so the adapter exists when the response arrives, because
        // onSuccess drops the data while the adapter is null.
        init();
        initData(id);
        initListener();
    }

    private void initData(String id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);

        // onSuccess applies data only when errno is 0 and data is present, so any other body is
        // ignored without notice, while onError shows a toast; onFailure keeps the base class
        // behaviour.
        SpotsCallBack<BrandDetail> callBack = new SpotsCallBack<BrandDetail>(mContext, false) {
            @Override
            public void onSuccess(Response response, BrandDetail data) {
                if (brandIntroductionAdapter != null && data != null) {
                    if (data.getErrno() == 0 && data.getData() != null) {
                        brandIntroductionAdapter.setData(data.getData());
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(mContext, "加载失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        };
        // The URL is the base URL from BuildConfig plus the path app/brand/detail, with the map
        // carrying the id.
        OkHttpHelper.getInstance().get(BuildConfig.TDD_MALL_BASE_URL + "app/brand/detail", hashMap, callBack);
    }

    private void initToolBar() {
        tvCommonTitle.setText("品牌介绍");
        ivBack.setVisibility(View.VISIBLE);
    }

    private void init() {
        // Cleared first because the refresh listener calls init again; without it each refresh
        // would append another banner and classification entry.
        typeList.clear();
        typeList.add("banner");
        typeList.add("classification");

        // A new adapter replaces any earlier one, so a refresh starts from a freshly built adapter
        // with its own page state.
        brandIntroductionAdapter = new BrandIntroductionAdapter(mContext, typeList);
        recycler_view.setAdapter(brandIntroductionAdapter);
        brandIntroductionAdapter.notifyDataSetChanged();
        // Items whose views have no layout params get full width and wrapped height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
    }

    public void setIvBack(View view) {
        finish();
    }

    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh header after a 2000 ms delay while the reload below starts;
                // the header timing is not tied to the response.
                refreshlayout.finishRefresh(2000);
                init();
                initData(getIntent().getStringExtra("id"));
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer is closed at once and the next page is only requested of the adapter.
                // Example: page 1 of pages 3 becomes page 2 and initDataList(null) is called; at
                // page 3 of 3 the toast shows instead.
                refreshlayout.finishLoadMore(true);
                if (brandIntroductionAdapter != null) {
                    if (brandIntroductionAdapter.page < brandIntroductionAdapter.pages) {
                        brandIntroductionAdapter.page++;
                        brandIntroductionAdapter.initDataList(null);
                    } else {
                        ToastUtils.show(mContext, "没有更多数据了");
                    }
                }
            }
        });

        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry only switches to the success view; it does not fetch again.
                networkStateView.showSuccess();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //使用@Subscribe注释，并且指定线程模式
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent messageEvent) {
        // Only type 0 closes this screen; other types are ignored.
        if (messageEvent.type == 0) {
            finish();
        }
    }
}
