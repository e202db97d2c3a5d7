/*
 * Shows a campaign page. GMAcPresenter fetches its data for an id taken from the launching intent
 * and hands it back through showGMAcList, which switches between two layouts. The in-progress
 * layout has a scrolling earnings ticker, the user's totals and goods categories listed by
 * GMAcAdapter; the other is an ended layout. initView must run before any data call, because it
 * registers with EventBus, creates the presenter and adapters, and reads the screen size that all
 * later sizing uses. Login state decides which user panel refreshData shows. A MessageEvent of
 * type 0, 3 or 4 closes the screen.
 */
package com.selvolor.tuanduoduo.mvp.gmactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.adapter.layoutmanager.ScrollSpeedLinearLayoutManger;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.utils.ShareUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.AutoScrollReccycleView;
import com.selvolor.tuanduoduo.widget.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GMAcActivity extends BaseMvpActivity<GMAcPresenter> implements GMAcContract.View, GMAcAdapter.OnItemReceiveLinster {


    /**
     * Last data delivered by the presenter; a share click does nothing while it is still null.
     */
    private GMAcBean.DataBean gmacBean;
    /**
     * Set when the screen is paused while logged out, so that the next onResume reloads data and
     * re-evaluates the user panels.
     */
    private boolean pauseTag = false;
    /**
     * Id sent to the presenter on every load; initView replaces it with the "webview_url" intent
     * extra.
     */
    private String activityId = "1";
    /**
     * Zero means no share id has been obtained yet; showShareId stores one so later share clicks
     * reuse it instead of calling addShare again.
     */
    private int shareId = 0;

    /**
     * Screen width, filled in initView; every image size below is a fixed ratio of it.
     */
    private int width = 0;
    LinearLayout.LayoutParams userNoLoginBgParam;
    RelativeLayout.LayoutParams bannerParam;
    LinearLayout.LayoutParams userListBgParam;
    LinearLayout.LayoutParams userLoginBgParam;
    LinearLayout.LayoutParams shareBtnParam;
    LinearLayout.LayoutParams recycleTitleParam;
    RelativeLayout.LayoutParams groupEndHomeParam;
    LinearLayout.LayoutParams endParam;
    LinearLayout.LayoutParams endImageParam;
    @BindView(R.id.internal_rule)
    ImageView internal_rule;
    private int height = 0;
    @BindView(R.id.gmac_banner)
    ImageView gmac_banner;
    @BindView(R.id.gmac_recyclerview)
    AutoScrollReccycleView gmac_recyclerview;
    @BindView(R.id.gmac_user_lv)
    LinearLayout gmac_user_lv;
    @BindView(R.id.user_lv)
    LinearLayout user_lv;
    @BindView(R.id.user_no_data_lv)
    ImageView user_no_data_lv;
    @BindView(R.id.user_mes_groupmoney)
    TextView user_mes_groupmoney;
    @BindView(R.id.user_mes_proportion)
    TextView user_mes_proportion;
    @BindView(R.id.recycler_title)
    ImageView recycler_title;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.share_btn)
    ImageView share_btn;
    @BindView(R.id.activity_in)
    LinearLayout activity_in;
    @BindView(R.id.activity_end)
    LinearLayout activity_end;
    @BindView(R.id.group_end_home)
    TextView group_end_home;
    @BindView(R.id.group_end_image)
    ImageView group_end_image;
    String webview_url;
    GMAutoPollAdapter gmAutoPollAdapter;
    GMAcAdapter gmAcAdapter;
    private GMAcPresenter gmAcPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.gmac_activity;
    }

    @Override
    protected void initData() {
        // Relies on gmAcPresenter, which initView creates.
        refreshData(1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a logged-out pause marks the screen, e.g. when goToLogin opens LoginActivity, so
        // coming back from login re-runs refreshData.
        if (TDDApplication.getInstance().isLogIn()) {
            pauseTag = false;
        } else {
            pauseTag = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pauseTag) {
            pauseTag = false;
            refreshData(1);
        }
    }

    @Override
    protected void initView() {

        // Registered before any click can post a MessageEvent, so handleData also receives the
        // event this screen posts itself.
        EventBus.getDefault().register(this);

        width = TDDApplication.getScreenWidth(this);
        height = TDDApplication.getScreenHeight(this);

        webview_url = getIntent().getStringExtra("webview_url");
        // The id passed to the presenter is whatever the launching intent put under "webview_url".
        activityId = webview_url;

        setShowLeftImg();
        setShowRefresh(true, false);

        gmAcPresenter = new GMAcPresenter(this, mContext);
        gmAcAdapter = new GMAcAdapter(mContext);
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        recycleview.setAdapter(gmAcAdapter);
        gmAcAdapter.setOnItemReceiveLinster(this);

        // Multiplication runs before division to keep integer precision; for width 1080:
        // 1080*96/100 = 1036 wide and 1080*96*666/100/1422 = 485 high.
        userNoLoginBgParam = new LinearLayout.LayoutParams(width * 96 / 100, width * 96 * 666 / 100 / 1422);
        userNoLoginBgParam.gravity = Gravity.CENTER_HORIZONTAL;
        user_no_data_lv.setLayoutParams(userNoLoginBgParam);

        // Banner keeps a fixed ratio of the width; width 1080 gives height 1080*906/1500 = 652.
        bannerParam = new RelativeLayout.LayoutParams(width, width * 906 / 1500);
        bannerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        gmac_banner.setLayoutParams(bannerParam);

        userListBgParam = new LinearLayout.LayoutParams(width * 1420 / 1500, width * 186 / 1500);
        userListBgParam.gravity = Gravity.CENTER_HORIZONTAL;
        gmac_user_lv.setLayoutParams(userListBgParam);

        userLoginBgParam = new LinearLayout.LayoutParams(width * 96 / 100, width * 96 * 652 / 100 / 1422);
        userLoginBgParam.gravity = Gravity.CENTER_HORIZONTAL;
        user_lv.setLayoutParams(userLoginBgParam);

        shareBtnParam = new LinearLayout.LayoutParams(width * 1146 / 1450, width * 186 / 1450);
        shareBtnParam.gravity = Gravity.CENTER_HORIZONTAL;
        // Margins are fixed values and do not scale with width, unlike the sizes.
        shareBtnParam.topMargin = 45;
        share_btn.setLayoutParams(shareBtnParam);

        recycleTitleParam = new LinearLayout.LayoutParams(width * 1334 / 1550, width * 358 / 1550);
        recycleTitleParam.gravity = Gravity.CENTER_HORIZONTAL;
        recycleTitleParam.bottomMargin = 25;
        recycleTitleParam.topMargin = 25;
        recycler_title.setLayoutParams(recycleTitleParam);


    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // Retries the same activity id as refreshData, but leaves the user panels as they are.
        gmAcPresenter.getGMAcData(activityId);
    }

    @Override
    public void showGMAcList(GMAcBean.DataBean dataBean) {
        this.gmacBean = dataBean;

        // Status 1 selects the in-progress layout; any other status shows the ended layout.
        if (gmacBean.getActivityInfo().getStatus() == 1) {//活动进行中
            if (gmacBean != null) {

                if (!TextUtils.isEmpty(gmacBean.getActivityInfo().getActivityName())) {
                    setTitle(gmacBean.getActivityInfo().getActivityName());
                }

                // The ticker adapter is built only on the first response, so later refreshes keep
                // showing the first earnings list.
                if (gmAutoPollAdapter == null) {
                    gmAutoPollAdapter = new GMAutoPollAdapter(this, gmacBean.getEconomizeEarnRoll());
                    gmac_recyclerview.setAdapter(gmAutoPollAdapter);
                    gmac_recyclerview.setLayoutManager(new ScrollSpeedLinearLayoutManger(mContext));
                    // An empty ticker is shrunk to a 26dp strip and never started; only a
                    // non-empty list begins auto-scrolling.
                    if (gmacBean.getEconomizeEarnRoll().size() < 1) {
                        gmac_recyclerview.getLayoutParams().height = DensityUtil.dip2px(mContext, 26);
                    } else {
                        gmac_recyclerview.start();
                    }

                }

                user_mes_groupmoney.setText(Utils.priceFormatNoUnit(gmacBean.getEconomizeEarnTotal().getAmount()));
                // The percent is formatted without a unit, then "%" is appended before it is
                // inserted into the proportion string resource.
                user_mes_proportion.setText(mContext.getResources().getString(R.string.gmac_user_proportion, Utils.priceFormatNoUnit(gmacBean.getEconomizeEarnTotal().getPercent()) + "%"));

                // Replaces the goods categories shown in the lower list on every in-progress
                // response.
                gmAcAdapter.setData(gmacBean.getGoods());

                activity_in.setVisibility(View.VISIBLE);
                activity_end.setVisibility(View.GONE);
            }
        } else {//活动结束

            if (gmacBean != null) {

                if (!TextUtils.isEmpty(gmacBean.getActivityInfo().getActivityName())) {
                    setTitle(gmacBean.getActivityInfo().getActivityName());
                }


                // Sized from width on each ended response and placed below group_end_title; width
                // 1080 gives 871 by 141.
                groupEndHomeParam = new RelativeLayout.LayoutParams(width * 1146 / 1420, width * 186 / 1420);
                groupEndHomeParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                groupEndHomeParam.addRule(RelativeLayout.BELOW, R.id.group_end_title);
                group_end_home.setLayoutParams(groupEndHomeParam);

                // The ended container fills the full screen width and height read in initView.
                endParam = new LinearLayout.LayoutParams(width, height);
                activity_end.setLayoutParams(endParam);

                // Width 1080 gives an image 864 high (1080*600/750).
                endImageParam = new LinearLayout.LayoutParams(width, width * 600 / 750);
                group_end_image.setLayoutParams(endImageParam);


                activity_in.setVisibility(View.GONE);
                activity_end.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showErrorPage() {
        showErrorPage("", false);
    }

    @Override
    public void refreshData(int page) {
        // The page argument is ignored; the whole activity is always reloaded, and the panel
        // choice below depends only on login state, not on the response.
        gmAcPresenter.getGMAcData(activityId);
        if (TDDApplication.getInstance().isLogIn()) {
            user_no_data_lv.setVisibility(View.GONE);
            user_lv.setVisibility(View.VISIBLE);
        } else {
            user_no_data_lv.setVisibility(View.VISIBLE);
            user_lv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyPage() {
        showEmptyPage("", R.mipmap.no_coupon01_normal);
    }

    @Override
    public void hideErrorPage() {
        hideEmptyPage();
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void goToLogin() {
        // Leaving for login pauses this screen while logged out, which sets pauseTag so onResume
        // refreshes.
        startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
    }

    @Override
    public void onStartRequest() {

    }

    @OnClick({R.id.group_end_home, R.id.internal_rule, R.id.user_no_data_lv, R.id.share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.internal_rule:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webview_url", " https://app.example/hd/newYearRules.html");
                intent.putExtra("title", "活动规则");
                startActivity(intent);
                break;
            case R.id.user_no_data_lv:
                goToLogin();
                break;
            case R.id.share_btn:
                if (TDDApplication.getInstance().isLogIn()) {
                    // Without loaded data the click is dropped, even when logged in.
                    if (gmacBean == null) {
                        return;
                    }
                    // The first share asks the presenter with argument 1; once showShareId has
                    // stored an id, sharing happens directly.
                    if (shareId == 0) {
                        gmAcPresenter.addShare(1);
                    } else {
                        showShareId(shareId);
                    }
                } else {
                    goToLogin();
                }
                break;
            case R.id.group_end_home:
                // Type 0 reaches this activity's own handleData, which finishes it, and also
                // reaches any other MessageEvent subscriber.
                MessageEvent messageEvent = new MessageEvent("", 0);
                EventBus.getDefault().post(messageEvent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onReceive(GMAcBean.DataBean.GoodsBean goodsBean) {

    }

    @Override
    public void showShareId(int shareId) {
        this.shareId = shareId;
        String title = mContext.getResources().getString(R.string.group_share_title);
        // The mini-program path carries the share id as a query value, e.g. shareId=42 ends in
        // "?shareId=42".
        String webUrl = "pages/bannerActive/newYearActive/newYearActive?shareId=" + shareId;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.group_money_share);
        ShareUtils.shareWxMiniProgram(webUrl, mContext, thumb, title);
    }

    @Override
    public void onCloseCurActivity() {

    }

    /**
     * 订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent event) {
        // Types 0, 3 and 4 all close the screen; any other type is ignored.
        if (event.type == 0) {
            finish();
        } else if (event.type == 3) {
            finish();
        } else if (event.type == 4) {
            finish();
        }

    }


}
