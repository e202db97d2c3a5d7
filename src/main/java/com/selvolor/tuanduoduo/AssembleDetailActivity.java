/*
 * Shows one group-buy assembly's detail screen. It reads the assemble id from the launching
 * intent, fetches the detail for the logged-in user, and fills a RecyclerView whose rows are
 * picked by a list of type keys. If the user is not logged in, it first sends them to
 * LoginActivity and reloads when that returns RESULT_OK. The adapter built on each successful load
 * also holds the paging state that load-more reads and the timer work that onDestroy stops.
 * Sharing first asks the server for a share id through addShare, caches it in shareId, and then
 * opens the dialog through showShareId. MessageEvents of type 0 or 3 close the screen, and
 * onGoHomeClick posts type 0.
 */
package com.selvolor.tuanduoduo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.AssembleDetailAdapter;
import com.selvolor.tuanduoduo.bean.goodsdetail.AssembleDetailBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.goodsdetail.ShareAddBean;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ShareUtils;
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

public class AssembleDetailActivity extends BaseActivity {


    TextView tvCommonTitle;
    ImageView ivBack;
    RelativeLayout rltitle;
    RecyclerView recycler_view;
    private Context mContext;
    private int width;
    private LinearLayout.LayoutParams titleBgParam;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Row type keys handed to the adapter; rebuilt from empty on every successful load so a
     * refresh never stacks duplicate rows.
     */
    private List<String> typeList = new ArrayList<>();
    AssembleDetailAdapter assembleDetailAdapter;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    AssembleDetailBean assembleDetailBean;
    /**
     * Server share id for this screen; 0 means none has been fetched yet, so the first share click
     * calls addShare and later clicks reuse the value stored by showShareId.
     */
    private int shareId = 0;
    /**
     * Goods picture URL from the last successful load; share clicks do nothing while it is null or
     * empty.
     */
    private String picUrl;
    /**
     * Assemble id from the intent extra "assembleUserId" (0 when absent), sent with the detail
     * request and the share request, and put into the share path.
     */
    private int ssembleId;

    NetworkStateView networkStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assemble_detail_activity);
        // Clears the popup kept in the static ShareUtils.popupWindow field before this screen
        // shows any share dialog of its own.
        ShareUtils.popupWindow = null;
        EventBus.getDefault().register(this);
        // Binding must follow setContentView and come before initView, which dereferences the
        // bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        mContext = AssembleDetailActivity.this;
        width = TDDApplication.getScreenWidth(mContext);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvCommonTitle.setText(R.string.assemble_detail_title);
        ivBack.setVisibility(View.VISIBLE);
        // Title bar height scales with screen width at 74/375 of it, using integer division; a
        // 1080 px wide screen gives 1080 * 74 / 375 = 213 px.
        titleBgParam = new LinearLayout.LayoutParams(width, (width * 74) / 375);
        rltitle.setLayoutParams(titleBgParam);
    }


    public void initData() {
        ssembleId = getIntent().getIntExtra("assembleUserId", 0);
        if (!TDDApplication.getInstance().isLogIn()) {
            // Request code 0 is the one onActivityResult checks to reload after a successful
            // login.
            startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
            params.put("userType", "ANDROID");
            params.put("assembleId", ssembleId);
            params.put("recommendId", 0);
            okHttpHelper.get("http://shop.example:8085/tddmall/app/assemble/get", params, new SpotsCallBack<AssembleDetailBean>(AssembleDetailActivity.this) {
                @Override
                public void onSuccess(Response response, AssembleDetailBean assembleDetailBeans) {
                    // Kept even when errno is non-zero; only errno 0 updates the views.
                    assembleDetailBean = assembleDetailBeans;
                    if (assembleDetailBeans.getErrno() == 0) {
                        networkStateView.showSuccess();
                        typeList.clear();
                        typeList.add("assemble_title");
                        typeList.add("assemble_users");
                        // When isGroupStatus() is false, the list gets a third, goods row;
                        // otherwise it holds only the title and users rows.
                        if (!assembleDetailBeans.getData().isGroupStatus()) {
                            typeList.add("assemble_goods");
                        }
                        picUrl = assembleDetailBeans.getData().getGoods().getPicUrl();
                        // A new adapter is built on every successful load, replacing the previous
                        // one together with the page counters that load-more reads from it.
                        assembleDetailAdapter = new AssembleDetailAdapter(mContext, typeList, assembleDetailBean);
                        recycler_view.setAdapter(assembleDetailAdapter);
                        assembleDetailAdapter.notifyDataSetChanged();
                        // Rows get full width and wrapped height as their default layout params.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                            @Override
                            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        };
                        layoutManager.setOrientation(OrientationHelper.VERTICAL);
                        recycler_view.setLayoutManager(layoutManager);
                        assembleDetailAdapter.setOnItemClickListener(new AssembleDetailAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                            }

                            @Override
                            public void onShareClick() {
                                if (!TextUtils.isEmpty(picUrl)) {
                                    // With no share id yet, type 3 plus the goods category and the
                                    // goods id (as a string) go to addShare, whose success path
                                    // ends in showShareId.
                                    if (shareId == 0) {
                                        addShare(3, assembleDetailBean.getData().getGoods().getCategoryId(), assembleDetailBean.getData().getGoods().getId() + "");
                                    } else {
                                        showShareId(shareId);
                                    }
                                }
                            }

                            @Override
                            public void onGoHomeClick() {
                                // handleData here finishes this activity on type 0, and
                                // AssembleMoreActivity also finishes on type 0.
                                MessageEvent messageEvent = new MessageEvent("", 0);
                                EventBus.getDefault().post(messageEvent);
                            }
                        });
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    // Errors are only logged; the state view keeps whatever it showed before.
                    LogUtils.e("详情推荐:" + response);
                }
            });

        }
    }

    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation is closed after a 2000 ms delay, while initData reloads
                // independently of it.
                refreshlayout.finishRefresh(2000);
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(true);
                // Paging lives in the adapter: while its page is below pages, the page is advanced
                // and the adapter loads the next goods page itself; with page 2 of 2, the
                // no-more-data toast shows instead. Before the first successful load the adapter
                // is null and nothing happens.
                if (assembleDetailAdapter != null) {
                    if (assembleDetailAdapter.page < assembleDetailAdapter.pages) {
                        assembleDetailAdapter.page += 1;
                        assembleDetailAdapter.initGoodsDataList(null);
                    } else {
                        ToastUtils.show(mContext, mContext.getResources().getString(R.string.no_more_data));
                    }
                }
            }
        });
        // A retry from the state view repeats the full detail load.
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * Bound to the back icon; the binding also calls back() on the same click.
     */
    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //获取焦点后的生命周期
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    // 登录页返回后重新加载
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A cancelled login leaves the screen without data.
                if (resultCode == RESULT_OK) {
                    initData();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's scheduled executor and timer task; the adapter is still null if no
        // load ever succeeded.
        EventBus.getDefault().unregister(this);
        if (assembleDetailAdapter != null) {
            if (assembleDetailAdapter.scheduledExecutorService != null) {
                assembleDetailAdapter.scheduledExecutorService.shutdown();
            }
            if (assembleDetailAdapter.task != null) {
                assembleDetailAdapter.task.cancel();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent messageEvent) {
        // Types 0 and 3 both close this screen; other types are ignored.
        if (messageEvent.type == 0) {
            finish();
        }  else if (messageEvent.type == 3) {
            finish();
        }
    }

    public void back() {
       finish();
    }

    /**
     * Registers a share with the server and opens the share dialog with the returned id when errno
     * is 0. The user id comes from preferences (0 when unset), not from the application user that
     * initData uses.
     */
    public void addShare(int type,int categoryId,String detailId ) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        params.put("userType", "ANDROID");
        params.put("type", type);
        params.put("categoryId", categoryId);
        params.put("detailId",detailId);
        params.put("assembleId",ssembleId);
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/share/add", params, new SpotsCallBack<ShareAddBean>(mContext, false) {
            @Override
            public void onSuccess(Response response, ShareAddBean shareAddBean) {
                if (shareAddBean.getErrno() == 0) {
                    showShareId(shareAddBean.getData());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors only print the stack trace, so a failed request leaves shareId at 0 and
                // the next click tries again.
                e.printStackTrace();
            }
        });
    }
    /**
     * Caching the id here makes later share clicks skip addShare.
     */
    public void showShareId(int shareId) {
        this.shareId = shareId;
        // The query string asks the image host for a fill-resized copy of the goods picture, 240
        // wide by 300 high.
        String imageUrl = picUrl + "?x-oss-process=image/resize,m_fill,h_300,w_240";
        String title = mContext.getResources().getString(R.string.assemble_share_content);
        // With ssembleId 12 and shareId 5, the path ends in ?assembleId=12&shareId=5.
        String path = "/pages/groupon/discountGrouper/discountGrouper?assembleId=" + ssembleId + "&shareId=" + shareId;
        // Type 3 matches the share type that addShare sends.
        ShareUtils.showShareDialog(3, AssembleDetailActivity.this, imageUrl,networkStateView,path,title,shareId,ssembleId+"");
    }
}
