/*
 * Shows a paged grid of goods of activity type "innerbuy", filtered by the city and province
 * stored in preferences. Pull-to-refresh resets to page 1. Load-more advances page while it is
 * below the server-reported pages count. Each response either replaces or extends bootomList, the
 * list the grid adapter shares. A separately fetched rule bean feeds a dialog shown when the rule
 * label is tapped. The screen registers with EventBus in onCreate, unregisters in onDestroy, and
 * closes on a MessageEvent of type 0.
 */
package com.selvolor.tuanduoduo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.MoreAdapter;
import com.selvolor.tuanduoduo.bean.goodsdetail.ActivityRuleBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.bean.goodsdetail.MoreGoodsBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.DialogUtils;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.MyGridView;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InternalPurchaseActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvCommonTitle;

    MyGridView my_gridview;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    MoreAdapter moreGridViewAdapter;
    /**
     * Current page requested from the server; a failed request rolls it back so a later load-more
     * retries the same page.
     */
    public int page = 1;
    /**
     * Total page count from the last successful response; it stays 0 until one arrives, which
     * blocks load-more.
     */
    public int pages = 0;
    NetworkStateView networkStateView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Mutated in place and never reassigned, because the adapter holds this same list reference.
     */
    private List<MoreGoodsBean.DataBean.ListBean> bootomList = new ArrayList<>();//底部商品列表
    ActivityRuleBean activityRuleBean;
    ImageView slider;
    RelativeLayout.LayoutParams bannerParam;
    private int width = 0;
    private Context mContext;
    TextView internal_rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.internal_purchase_activity);
        mContext = this;
        width = TDDApplication.getScreenWidth(this);
        EventBus.getDefault().register(this);
        page = 1;
        initToolBar();
        init();
        initListener();
    }

    private void initToolBar() {
        // Banner width is 96% of the screen and its height keeps a 710:284 aspect; for a 1080 px
        // screen that is 1036 by 414 px, with 21 px margins. Multiplying before dividing limits
        // integer truncation.
        bannerParam = new RelativeLayout.LayoutParams(width * 96 / 100, width * 284 * 96 / 710 / 100);
        bannerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerParam.leftMargin = width * 2 / 100;
        bannerParam.rightMargin = width * 2 / 100;

        slider.setLayoutParams(bannerParam);
        tvCommonTitle.setText("内购专享");
        ivBack.setVisibility(View.VISIBLE);
    }

    private void init() {
        getMoreGoods();
        getRule();
    }

    public void setIvBack(View view) {
        finish();
    }

    private void getMoreGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("city", PreferencesUtils.getString(mContext, "city", ""));
        params.put("province", PreferencesUtils.getString(mContext, "province", ""));
        params.put("page", page);
        params.put("limit", Contants.LIMIT);
        params.put("activityType", "innerbuy");       //内购专区
        okHttpHelper.get("http://shop.example:8085/tddmall/app/goods/list", params, new SpotsCallBack<MoreGoodsBean>(this) {
            @Override
            public void onSuccess(Response response, MoreGoodsBean moreGoodsBean) {
                // errno 0 marks success; any other value shows the empty view, even when loading a
                // later page.
                if (moreGoodsBean.getErrno() == 0) {
                    pages = moreGoodsBean.getData().getPages();
                    // Later pages are appended; page 1 clears the list first, so a refresh
                    // replaces the old contents.
                    if (page > 1) {
                        bootomList.addAll(moreGoodsBean.getData().getList());
                        showGoodList();
                    } else {
                        bootomList.clear();
                        bootomList.addAll(moreGoodsBean.getData().getList());
                        // An empty first page shows the empty view and never creates the adapter.
                        if (moreGoodsBean.getData().getList().size() > 0) {
                            showGoodList();
                            networkStateView.showSuccess();
                        } else {
                            networkStateView.showEmpty();
                        }

                    }

                } else {
                    networkStateView.showEmpty();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolls back the increment made by load-more; for example, a failed page 3 sets
                // page to 2, and the next load-more asks for 3 again.
                LogUtils.d("code:" + code);
                if (page > 1) {
                    page--;
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                if (page > 1) {
                    page--;
                }
                // The no-network view's retry calls init, which refetches goods at the current
                // page and the rule.
                networkStateView.showNoNetwork();
            }
        });
    }


    private void getRule() {
        okHttpHelper.get("http://shop.example:8085/tddmall/app/invitecode/activityrule", new SpotsCallBack<ActivityRuleBean>(this) {
            @Override
            public void onSuccess(Response response, ActivityRuleBean activityRuleBean) {
                if (activityRuleBean.getErrno() == 0) {
                    // Stored only on errno 0; otherwise the field keeps its previous value, and
                    // internalRule does nothing while it is null.
                    InternalPurchaseActivity.this.activityRuleBean = activityRuleBean;
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.d("code:" + code);

            }
        });
    }

    private void showGoodList() {

        // The adapter is created once over bootomList; later calls only notify it, since the list
        // was already changed in place.
        if (moreGridViewAdapter == null) {
            moreGridViewAdapter = new MoreAdapter(1, this, bootomList);
            my_gridview.setAdapter(moreGridViewAdapter);
            moreGridViewAdapter.notifyDataSetChanged();
        } else {
            moreGridViewAdapter.notifyDataSetChanged();
        }
    }


    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The argument is a delay in milliseconds, so the refresh indicator closes after 2
                // s whether or not the request has finished.
                refreshlayout.finishRefresh(2000);
                page = 1;
                getMoreGoods();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(true);
                // Example: with pages 3 and page 3, load-more only shows the no-more-data toast.
                if (page < pages) {
                    page++;
                    getMoreGoods();
                } else {
                    ToastUtils.show(mContext, "没有更多数据了");
                }
            }
        });

        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                init();
            }
        });
    }


    /**
     * Bound to the rule label's click; it opens the dialog only after getRule has stored a
     * successful response.
     */
    public void internalRule() {
        if (activityRuleBean != null) {
            String time = activityRuleBean.getData().getTime();
            String detail = activityRuleBean.getData().getDetail();

            DialogUtils.showInternalRuleDialog(mContext, time, detail, false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only type 0 closes this screen, and other types are ignored.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent messageEvent) {
        if (messageEvent.type == 0) {
            finish();
        }
    }
}
