/*
 * Lists the goods of one group-buy activity, chosen by the "categoryId" intent extra, page by page
 * in a RecyclerView. init fetches the current page using the saved city and province. The first
 * page replaces bootomList and later pages append to it, while showGoodList builds the adapter
 * once and afterwards only notifies it. Pull-to-refresh and the state view's retry reset page to 1
 * and reload; tab selection only resets it. Load-more advances page until it reaches the pages
 * count from the server, and MessageEvents of type 0 or 3 close the screen.
 */
package com.selvolor.tuanduoduo;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.AssembleMoreAdapter;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.bean.goodsdetail.MoreAssembleBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.statusbar.StatusBarUtil;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssembleMoreActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {


    AssembleMoreAdapter assembleMoreAdapter;
    ImageView ivBack;
    TextView tvCommonTitle;
    RecyclerView recycler_view;
    private Context mContext;
    //屏幕宽度
    private int width;
    private LinearLayout.LayoutParams titleBgParam;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private String categoryName;
    private int categoryId;
    /**
     * 1-based page that init requests; refresh and retry reset it to 1, and load-more increments
     * it.
     */
    public int page = 1;
    RelativeLayout rltitle;

    /**
     * Total pages reported by the last non-empty response; it is 0 until then, so load-more before
     * the first success only shows the no-more-data toast.
     */
    public int pages = 0;
    /**
     * Rows accumulated across pages; the adapter is built with this list.
     */
    private List<MoreAssembleBean.DataBean.ListBean> bootomList = new ArrayList<>();
    SmartRefreshLayout smartRefreshLayout;
    NetworkStateView networkStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assemble_more_activity);
        mContext = this;
        EventBus.getDefault().register(this);
        // -1 when the extra is missing; sent to the server as assembleActivityId.
        categoryId = getIntent().getIntExtra("categoryId", -1);
        width = TDDApplication.getScreenWidth(mContext);
        page = 1;
        // The title text is fixed rather than taken from the intent.
        categoryName = "拼团专区";
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        initToolBar();
        init();
        initListener();

    }

    private void initToolBar() {
        titleBgParam = new LinearLayout.LayoutParams(width, (width * 74) / 375);
        rltitle.setLayoutParams(titleBgParam);
        tvCommonTitle.setText(categoryName);
        ivBack.setVisibility(View.VISIBLE);
    }

    private void init() {
        Map<String, Object> params = new HashMap<>();
        params.put("assembleActivityId", categoryId);
        params.put("page", page);
        // Page size comes from Contants.LIMIT; city and province are sent as empty strings when
        // not saved.
        params.put("limit", Contants.LIMIT);
        params.put("city", PreferencesUtils.getString(mContext, "city", ""));
        params.put("province",PreferencesUtils.getString(mContext, "province", ""));
        okHttpHelper.get("http://shop.example:8085/tddmall/app/assemble/getAssembleGoodsListById", params, new SpotsCallBack<MoreAssembleBean>(mContext) {
            @Override
            public void onError(Response response, int code, Exception e) {
                // Both an error response and a transport failure switch to the no-network state.
                networkStateView.showNoNetwork();
            }
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                networkStateView.showNoNetwork();
            }
            @Override
            public void onSuccess(Response response, MoreAssembleBean moreAssembleBeans) {
                if (moreAssembleBeans.getErrno() == 0) {
                    // Only a non-empty list updates pages; an empty list or a non-zero errno shows
                    // the empty state, whichever page was requested.
                    if (moreAssembleBeans.getData().getList().size() > 0) {
                        pages = moreAssembleBeans.getData().getPages();
                        // Later pages append. Page 1 clears first, so a refresh replaces old rows
                        // instead of duplicating them, and only page 1 switches the state view to
                        // success.
                        if (page > 1) {
                            bootomList.addAll(moreAssembleBeans.getData().getList());
                            showGoodList();
                        } else {
                            bootomList.clear();
                            bootomList.addAll(moreAssembleBeans.getData().getList());
                            showGoodList();
                            networkStateView.showSuccess();
                        }
                    }else {
                        networkStateView.showEmpty();
                    }
                }else {
                    networkStateView.showEmpty();
                }
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Resets paging without loading; the next init starts from page 1.
        page = 1;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void showGoodList() {
        // The adapter and layout manager are set up on the first result only; later results just
        // notify the adapter after bootomList has changed.
        if (assembleMoreAdapter == null) {
            assembleMoreAdapter = new AssembleMoreAdapter(this, bootomList);
            recycler_view.setLayoutManager(new LinearLayoutManager(this));
            recycler_view.setAdapter(assembleMoreAdapter);
            assembleMoreAdapter.notifyDataSetChanged();
        } else {
            assembleMoreAdapter.notifyDataSetChanged();
        }
    }

    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh animation after 2000 ms while page 1 is reloaded.
                refreshlayout.finishRefresh(2000);
                page = 1;
                init();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(true);
                // With pages 3, pages 1 and 2 advance and load; at page 3 the toast shows.
                if (page < pages) {
                    page += 1;
                    init();
                } else {
                    ToastUtils.show(mContext, "没有更多数据了");
                }
            }
        });
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                init();
            }
        });
    }

    /**
     * Click handler for the back icon, wired by the view binding.
     */
    public void setIvBack(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus drops this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent messageEvent) {
        // Types 0 and 3 close the screen; other types are ignored.
        if (messageEvent.type == 0) {
            finish();
        }  else if (messageEvent.type == 3) {
            finish();
        }
    }
}
