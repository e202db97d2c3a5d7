/*
 * Shows a best-seller goods list sorted by sales in descending order, split into two tabs whose
 * integer tags (0 and 1) are sent as singleType. onCreate binds the views, registers with
 * EventBus, sizes the header, builds the tabs, loads page 1 and installs the listeners.
 * getMoreGoods requests one page, and its callback either replaces or extends bootomList before
 * updateView hands the list to a HotListAdapter in a vertical RecyclerView. Pull-to-refresh, tab
 * changes and the no-network retry all reset page to 1, while load-more advances page until it
 * reaches the page count the server reported.
 */
package com.selvolor.tuanduoduo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.HotListAdapter;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.bean.goodsdetail.MoreGoodsBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ShareUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.utils.statusbar.StatusBarUtil;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SellWellMoreActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private Context mContext;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    ImageView ivBack;
    TextView tvCommonTitle;
    RecyclerView recycler_view;
    //当前页
    public int page = 1;
    //总共多少页
    public int pages = 0;
    /**
     * Holds items across pages. The adapter is given this same list object, so changing it in
     * place and calling notifyDataSetChanged refreshes the screen.
     */
    private List<MoreGoodsBean.DataBean.ListBean> bootomList = new ArrayList<>();
    /**
     * Section types passed to the adapter; it contains "hotlist" only when there are items.
     */
    private List<String> typeTypeList = new ArrayList<>();
    TabLayout mTablayout;
    Button button;
    LinearLayout.LayoutParams titleBgParam;
    LinearLayout title_bg;
    ImageView shareImage;

    /**
     * Sent as singleType and replaced by the selected tab's tag.
     */
    private int singleType = 0;
    SmartRefreshLayout smartRefreshLayout;
    NetworkStateView networkStateView;
    private int width = 0;
    public static final int STATUS_OPEN = 0;
    public static final int STATUS_JOIN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sellwell_more_activity);
        ButterKnife.bind(this);
        mContext = this;
        EventBus.getDefault().register(this);
        width = TDDApplication.getScreenWidth(mContext);
        // Reset here so every new screen starts from the first page.
        page=1;
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏的文字为暗的（字体为黑色），不传此参数或者传入false，将文字设置为白色。
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        initToolBar();//顶部标题栏初始化
        initTab();
        // The first page is requested directly, because the initial tab selection in initTab
        // happens before the listener is attached and so triggers no callback.
        getMoreGoods();
        initListener();
    }

    /**
     * The header height is width * 416 / 960. For example, a 1080 px width gives 449280 / 960 =
     * 468 px.
     */
    private void initTab() {
        //计算图片高度
        titleBgParam = new LinearLayout.LayoutParams(width, width * 416 / 960);
        title_bg.setLayoutParams(titleBgParam);

        // 添加tab选项卡
        TabLayout.Tab tab = mTablayout.newTab();
        tab.setText("单品");
        tab.setTag(0);
        mTablayout.addTab(tab);

        TabLayout.Tab tab3 = mTablayout.newTab();
        tab3.setText("整装套餐");
        tab3.setTag(1);
        mTablayout.addTab(tab3);
        // Selecting tab 0 happens before the listeners are set, so it does not call onTabSelected.
        TabLayout.Tab myTab = mTablayout.getTabAt(0);
        myTab.select();

        // This activity reloads data on tab changes. The extra listener added below only resizes
        // tab text.
        mTablayout.setOnTabSelectedListener(this);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tabs whose custom view is a TextView are resized: 22 when selected, 12 when
                // unselected. Tabs without a custom view are left alone.
                View view = tab.getCustomView();
                if (null != view) {
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(22);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (null != view) {
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(12);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initToolBar() {
        tvCommonTitle.setText("热销榜单");
        ivBack.setVisibility(View.VISIBLE);
    }

    public void setIvBack(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The first call creates the adapter, attaches it and installs a vertical LinearLayoutManager
     * whose default item size is full width and content height. Later calls only notify, because
     * the adapter already holds these lists. An empty list leaves typeTypeList empty.
     */
    public void updateView(List<MoreGoodsBean.DataBean.ListBean> bootomList) {
        typeTypeList.clear();
        if (bootomList.size() > 0) {
            typeTypeList.add("hotlist");
        }
        if (adapter == null) {
            adapter = new HotListAdapter(this, typeTypeList, bootomList);
            recycler_view.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_view.setLayoutManager(gridLayoutManager);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    //下拉刷新、上拉加载及分享监听
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) closes the header after 2000 ms whether or not the request
                // succeeds.
                refreshlayout.finishRefresh(2000);
                page = 1;
                getMoreGoods();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the footer at once. Example: with pages 3 and page 2, page becomes 3 and is
                // loaded; with page 3, the toast says there is no more data.
                refreshlayout.finishLoadMore(true);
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
                page = 1;
                getMoreGoods();
            }
        });
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this activity as a bitmap and passes it to ShareUtils together with the
                // share title.
                Bitmap bitmap = Utils.getBitmapPic(SellWellMoreActivity.this);
                ShareUtils.shareWxMiniProgram2("", mContext,bitmap,"团多多微信商城");
            }
        });
    }


    HotListAdapter adapter;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is the Integer set in initTab; switching tabs restarts from page 1 of that type.
        singleType = (int) (tab.getTag());
        page = 1;
        getMoreGoods();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void getMoreGoods() {
        Map<String, Object> params = new HashMap<>();
        // The query asks for the page, sales sort in descending order, the tab type, the page size
        // and the saved city and province (empty strings when none are stored).
        params.put("page", page);
        params.put("sort", "sales");
        params.put("order", "desc");
        params.put("singleType", singleType);
        params.put("limit", Contants.LIMIT);

        params.put("city", PreferencesUtils.getString(mContext, "city", ""));
        params.put("province", PreferencesUtils.getString(mContext, "province", ""));
        okHttpHelper.get("http://shop.example:8085/tddmall/app/goods/list", params,
            new SpotsCallBack<MoreGoodsBean>(this) {

                @Override
                public void onSuccess(Response response, MoreGoodsBean bean) {
                    if (bean.getErrno() == 0) {
                        // pages is refreshed on every successful reply and bounds load-more.
                        pages = bean.getData().getPages();
                        // Later pages are appended. Page 1 replaces the list and shows the success
                        // or empty state depending on whether any item came back.
                        if (page > 1) {
                            bootomList.addAll(bean.getData().getList());
                            updateView(bootomList);
                        } else {
                            bootomList.clear();
                            bootomList.addAll(bean.getData().getList());
                            if (bean.getData().getList().size() > 0) {
                                networkStateView.showSuccess();
                                updateView(bootomList);
                            } else {
                                networkStateView.showEmpty();
                            }
                        }

                        Log.d("tag", "订单个数：" + bean.getData().getList().size());
                    } else {
                        // A non-zero errno shows the empty view, not the no-network view.
                        networkStateView.showEmpty();
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    LogUtils.d("code:" + code);
                    networkStateView.showNoNetwork();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    super.onFailure(request, e);
                    // The no-network view's refresh listener reloads from page 1.
                    networkStateView.showNoNetwork();
                }
            });
    }

    /**
     * Types 0 and 3 both close this screen; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent messageEvent) {
        if (messageEvent.type == 0) {
            finish();
        }else if(messageEvent.type==3){
            finish();
        }
    }

    private void toDetailActivity(int id) {
    }
}
