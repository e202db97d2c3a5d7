/*
 * Shows a flash-sale screen with one tab per sale round returned by the server, each tab backed by
 * a VpSimpleFragment built from that round. onCreate binds the views, registers with EventBus,
 * reads the activity id, sizes the header and then requests the goods list. On success, initDatas
 * builds the fragments, sets up the ViewPager adapter and indicator, and preselects the first
 * round whose roundType is 2. On request errors the state view switches to its no-network screen,
 * whose refresh listener sends the request again. EventBus messages can move the indicator forward
 * one tab or close the screen; registration in onCreate is matched by unregistration in onDestroy.
 */
package com.selvolor.tuanduoduo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.bean.SeckillListBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.fragment.VpSimpleFragment;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.statusbar.StatusBarUtil;
import com.selvolor.tuanduoduo.widget.NetworkStateView;
import com.selvolor.tuanduoduo.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeckillListActivity extends BaseActivity {

    /**
     * One fragment per round, in the same order as roundTimeListBeans, so a tab index and a page
     * index refer to the same round.
     */
    private List<Fragment> mTabContents = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Read from the "activityId" intent extra, defaulting to 0 when the extra is absent, and sent
     * as the request's activityId.
     */
    private int activityId;
    private Context mContext;

    //当前页
    public int page = 1;
    //总共多少页
    public int pages = 0;
    /**
     * Null until a successful reply carrying result info arrives; handleData checks this before
     * moving tabs.
     */
    private List<SeckillListBean.DataBean.ResultInfoBean.RoundTimeListBean> roundTimeListBeans;
    /**
     * Set only when the response includes activityGoodsList; otherwise it keeps its earlier value.
     */
    private List<SeckillListBean.DataBean.ResultInfoBean.ActivityGoodsListBean.ListBean> listBeans;
    private LinearLayout.LayoutParams titleBgParam;
    /**
     * These package-visible view fields are filled by SeckillListActivity_ViewBinding during
     * ButterKnife.bind, so they are null until onCreate has bound them.
     */
    RelativeLayout rltitle;
    ViewPagerIndicator mIndicator;
    ViewPager mViewPager;
    ImageView ivBack;
    TextView tvCommonTitle;
    NetworkStateView nsvStateView;
    /**
     * Screen width in pixels, used to scale the header height.
     */
    private int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seckilllist_activity);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        mContext = this;
        EventBus.getDefault().register(this);
        activityId = getIntent().getIntExtra("activityId", 0);
        // Read before initView, because the header size is computed from it.
        width = TDDApplication.getScreenWidth(mContext);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏的文字为暗的（字体为黑色），不传此参数或者传入false，将文字设置为白色。
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        initView();
        getDataFromServer();
    }

    /**
     * Builds the query from the activity id, the saved province and city (empty strings when none
     * are stored), the current page and Contants.LIMIT as page size, and sends a GET through the
     * shared OkHttpHelper; results arrive in the SpotsCallBack overrides.
     */
    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("province", PreferencesUtils.getString(this, "province", ""));
        params.put("city", PreferencesUtils.getString(this, "city", ""));
        params.put("pageNo", page);
        params.put("pageSize", Contants.LIMIT);
        okHttpHelper.get("http://shop.example:8085/tddmall/app/activity/getActivityGoodsList",
                params, new SpotsCallBack<SeckillListBean>(this) {

                    @Override
                    public void onSuccess(Response response, SeckillListBean seckillListBean) {
                        // Only errno 0 is handled; any other errno, or a null data object, leaves
                        // the screen unchanged with no message.
                        if (seckillListBean.getErrno() == 0) {
                            if (null == seckillListBean.getData()) {
                                return;
                            }
                            if (seckillListBean.getData().getResultInfo() != null) {
                                roundTimeListBeans = seckillListBean.getData().getResultInfo().getRoundTimeList();
                                if (seckillListBean.getData().getResultInfo().getActivityGoodsList() != null) {
                                    listBeans = seckillListBean.getData().getResultInfo().getActivityGoodsList().getList();
                                }
                                // The tabs are built only when result info is present, because
                                // they come from its round list.
                                initDatas();
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        LogUtils.d("code:" + code);
                        // An error response is treated the same as a lost connection, so the user
                        // gets the same retry screen.
                        nsvStateView.showNoNetwork();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                        // The no-network view's refresh listener retries the same request.
                        nsvStateView.showNoNetwork();
                    }
                });
    }

    /**
     * Index of the tab selected at startup; it stays 0 when no round has roundType 2.
     */
    int postion = 0;

    /**
     * Picks the first round with roundType 2 as the start tab. For example, round types [1, 1, 2,
     * 3] give postion 2, so the third tab opens first.
     */
    private void initDatas() {

        for (int i = 0; i < roundTimeListBeans.size(); i++) {
            if (roundTimeListBeans.get(i).getRoundType() == 2) {
                postion = i;
                break;
            }
        }
        for (SeckillListBean.DataBean.ResultInfoBean.RoundTimeListBean title : roundTimeListBeans) {
            VpSimpleFragment fragment = VpSimpleFragment.newInstance(title);
            mTabContents.add(fragment);
        }

        // getItem returns fragments from the prebuilt list instead of creating them, so page i
        // always shows the fragment for round i.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }
        };

        //viewpager和indicator绑定,默认选中第几项
        mIndicator.setTabItemTitles(roundTimeListBeans);
        // The pager needs its adapter before the indicator is attached to it and told which page
        // to select.
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager, postion);
        mIndicator.setItemClickEvent();

    }

    /**
     * The header height is width * 74 / 375, keeping a 375:74 ratio. For example, a 1080 px width
     * gives 79920 / 375 = 213 px after integer division.
     */
    private void initView() {
        //计算图片高度
        titleBgParam = new LinearLayout.LayoutParams(width, width * 74 / 375);
        rltitle.setLayoutParams(titleBgParam);

        tvCommonTitle.setText("秒杀专区");
        ivBack.setVisibility(View.VISIBLE);
        // On retry, the content view is shown again before the request is sent, so a repeated
        // failure switches back to the no-network view.
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                nsvStateView.showSuccess();
                getDataFromServer();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the binding's click listener for iv_back; only that id closes the screen.
     */
    public void setIvBack( View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Delivered on the main thread, so it can touch the indicator and pager directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent messageEvent) {
        // Type 10011 advances the indicator to the tab after postion, unless postion is already
        // the last tab; it is ignored if no data has loaded yet.
        if (messageEvent.type == 10011) {
            if (null == roundTimeListBeans) {
                return;
            }
            if (postion < roundTimeListBeans.size() - 1) {
                mIndicator.setViewPager(mViewPager, postion + 1);
            }
        } else if (messageEvent.type == 0) {
            finish();
        }else if(messageEvent.type==3){
            finish();
        }
    }
}
