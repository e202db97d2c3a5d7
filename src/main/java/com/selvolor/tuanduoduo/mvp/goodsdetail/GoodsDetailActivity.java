/*
 * Shows one product's detail screen and lays out its price, countdown, group-buy, coupon and
 * recommendation sections according to the product's goods type. Loading is a chain:
 * getGoodsTypeData stores the type in showGoodsTypeView, which then requests the detail and the
 * recommendations, so goodsType is set before the detail request goes out. initView must run
 * before initData, because it reads goodsId and creates goodsDetailPresenter. A one-second
 * scheduled executor posts ticks to seckillHandler, which counts seckillTime down on the main
 * thread. Login results, network retry, refresh and reload all restart the chain from
 * getGoodsTypeData, and toClick dispatches taps by view id.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvolor.tuanduoduo.AssembleDetailActivity;
import com.selvolor.tuanduoduo.AssembleUserActivity;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.adapter.layoutmanager.ScrollSpeedLinearLayoutManger;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.LoginBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.mvp.home.BrandDetailActivity;
import com.selvolor.tuanduoduo.mvp.shopcar.coupon.CouponForShopAdapter;
import com.selvolor.tuanduoduo.utils.DialogUtils;
import com.selvolor.tuanduoduo.utils.GoodsDetailUtil;
import com.selvolor.tuanduoduo.utils.HtmlFormat;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ShareUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.AutoScrollReccycleView;
import com.selvolor.tuanduoduo.widget.BottomDialog;
import com.selvolor.tuanduoduo.widget.DensityUtil;
import com.selvolor.tuanduoduo.widget.GlideImageLoader;
import com.selvolor.tuanduoduo.widget.ItemWebView;
import com.selvolor.tuanduoduo.widget.MyGridView;
import com.selvolor.tuanduoduo.widget.NetworkStateView;
import com.selvolor.tuanduoduo.widget.RouteCalDetailScrollView;
import com.selvolor.tuanduoduo.widget.banner.Banner;
import com.selvolor.tuanduoduo.widget.banner.BannerImageVideo;
import com.selvolor.tuanduoduo.widget.flowlayout.FlowLayout;
import com.selvolor.tuanduoduo.widget.flowlayout.TagAdapter;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;
import com.selvolor.tuanduoduo.widget.popwindow.PopWindow;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

/**
 * Also registers as the scroll listener of sv_detail, so onScrollChanged can pin the tab strip. It
 * is the AssembleLisneter handed to AutoPollAdapter, which calls back into clickDetail and
 * clickSubmit.
 */
public class GoodsDetailActivity extends BaseMvpActivity<GoodsDetailPresenter> implements GoodsDetailContract.View, RouteCalDetailScrollView.ScrollViewListener, AutoPollAdapter.AssembleLisneter {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_tj)
    LinearLayout ll_tj;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_commoditysynopsis)
    TextView tv_commoditysynopsis;
    @BindView(R.id.tv_share_save)
    TextView tv_share_save;
    @BindView(R.id.lv_share_save)
    LinearLayout lv_share_save;
    @BindView(R.id.tv_product_tag)
    TextView tv_product_tag;
    @BindView(R.id.tv_product_original_lv)
    LinearLayout tv_product_original_lv;
    @BindView(R.id.seckill_minutes)
    TextView seckill_minutes;
    @BindView(R.id.seckill_hours)
    TextView seckill_hours;
    @BindView(R.id.seckill_day_tv)
    TextView seckill_day_tv;
    @BindView(R.id.seckill_rule_lv)
    RelativeLayout seckill_rule_lv;
    @BindView(R.id.tv_product_skill_price)
    TextView tv_product_skill_price;
    @BindView(R.id.tv_product_skill_lv)
    LinearLayout tv_product_skill_lv;
    @BindView(R.id.tv_product_location)
    TextView tv_product_location;
    @BindView(R.id.lv_product_location)
    LinearLayout lv_product_location;
    @BindView(R.id.common_problem_recyclerview)
    RecyclerView common_problem_recyclerview;
    @BindView(R.id.tv_product_original_price)
    TextView tv_product_original_price;
    @BindView(R.id.lv_product_price)
    RelativeLayout lv_product_price;
    @BindView(R.id.ll_collection)
    LinearLayout ll_collection;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.ll_gocustomer)
    LinearLayout ll_gocustomer;
    @BindView(R.id.ll_goshopping)
    LinearLayout ll_goshopping;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;

    @BindView(R.id.commodity_rl)
    RelativeLayout commodity_rl;
    @BindView(R.id.rule_lv)
    LinearLayout rule_lv;
    @BindView(R.id.rule_title)
    TextView rule_title;
    @BindView(R.id.rule_webview)
    ItemWebView rule_webview;
    @BindView(R.id.assemble_rule_lv)
    LinearLayout assemble_rule_lv;
    @BindView(R.id.assemble_rule_title)
    TextView assemble_rule_title;
    @BindView(R.id.assemble_rule_recyclerview)
    RecyclerView assemble_rule_recyclerview;
    @BindView(R.id.bt_single_by)
    LinearLayout bt_single_by;
    @BindView(R.id.bt_group_by)
    LinearLayout bt_group_by;
    @BindView(R.id.bt_single_price)
    TextView bt_single_price;
    @BindView(R.id.bt_group_price)
    TextView bt_group_price;
    @BindView(R.id.bt_single_content)
    TextView bt_single_content;
    @BindView(R.id.bt_group_content)
    TextView bt_group_content;

    @BindView(R.id.date_lv)
    LinearLayout date_lv;
    @BindView(R.id.date_title)
    TextView date_title;
    @BindView(R.id.seckill_time_lv)
    LinearLayout seckill_time_lv;

    @BindView(R.id.rlayout)
    LinearLayout rlayout;
    @BindView(R.id.sv_detail)
    RouteCalDetailScrollView sv_detail;
    @BindView(R.id.fixed_tab)
    LinearLayout fixed_tab;
    @BindView(R.id.unfixed_tab)
    LinearLayout unfixed_tab;
    @BindView(R.id.recommend_recyclerview)
    MyGridView recommend_recyclerview;
    @BindView(R.id.recommend_lv)
    LinearLayout recommend_lv;
    @BindView(R.id.mWebView)
    ItemWebView mWebView;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.networkStateView)
    NetworkStateView networkStateView;
    @BindView(R.id.seckill_day)
    TextView seckill_day;
    @BindView(R.id.rb_gd)
    RadioButton rb_gd;
    @BindView(R.id.rb_xq)
    RadioButton rb_xq;
    @BindView(R.id.rb_tj)
    RadioButton rb_tj;
    @BindView(R.id.seckill_seconds)
    TextView seckill_seconds;
    @BindView(R.id.assemble_num)
    TextView assemble_num;
    @BindView(R.id.assemble_recyclerview)
    AutoScrollReccycleView assemble_recyclerview;
    @BindView(R.id.assemble_lv)
    LinearLayout assemble_lv;
    @BindView(R.id.assemble_title)
    RelativeLayout assemble_title;

    @BindView(R.id.discount_lv)
    LinearLayout discount_lv;
    @BindView(R.id.discount_coupon_lv)
    RelativeLayout discount_coupon_lv;
    @BindView(R.id.coupon_recycleview)
    TagFlowLayout coupon_recycleview;
    @BindView(R.id.discount_assemble_lv)
    RelativeLayout discount_assemble_lv;
    @BindView(R.id.assemble_hit)
    TextView assemble_hit;
    @BindView(R.id.discount_assemble_content)
    TextView discount_assemble_content;
    @BindView(R.id.float_view)
    View float_view;
    @BindView(R.id.view_xq)
    View view_xq;
    @BindView(R.id.view_gd)
    View view_gd;
    @BindView(R.id.view_tj)
    View view_tj;

    /**
     * Built on the first showAssemblePopup call and reused afterwards.
     */
    PopWindow assemblePopWindow;

    /**
     * The three PopupWindows below are created the first time their show method runs and are only
     * re-shown after that.
     */
    PopupWindow couponWindow;
    PopupWindow parameterWindow;
    PopupWindow seckillWindow;
    GoodsDetailProblemAdapter goodsDetailProblemAdapter;
    GoodsDetailCouponAdapter goodsDetailCouponAdapter;
    private CouponForShopAdapter couponAdapter;
    GoodsDetailGridViewAdapter goodsDetailAdapterGridView;
    private GoodsDetailPresenter goodsDetailPresenter;
    /**
     * Prefills the phone-number dialog offered from the customer-service choice; it stays empty
     * when no user object is available at startup.
     */
    private String userPhone = "";
    /**
     * Set to 0 by the single-buy and join-group paths and to 1 by the group or direct-order path.
     */
    private int buyType = 0;
    /**
     * Type string from the type request. showGoodsDetailView and toClick compare it with "common",
     * "activity", "assemble" and "deposit", and any other value falls to the default branches.
     */
    private String goodsType = "";
    private int colorWhite = 0;
    private int colorRed = 0;
    private int colorGray = 0;
    /**
     * Read from the launching intent and passed unchanged to every presenter request and to
     * GoodsDetailUtil.
     */
    private String goodsId;
    /**
     * Read from preferences with 0 as the default. Code here treats a value above 0 as logged in,
     * and onResume and onActivityResult read it again so a login on another screen is picked up.
     */
    private int userId;
    /**
     * Defaults to 0 when the intent carries no "assembleId". Both buy buttons pass it to
     * GoodsDetailUtil; clickSubmit passes the chosen group's id instead.
     */
    private int assembleId;

    private WebSettings webSettings;
    /**
     * Set by onPause and cleared by onResume.
     */
    private boolean pauseTag = false;
    /**
     * Screen size read once in initView. The activity branch scales the price bar from width
     * against a 1125-unit design width, and height sizes showCouponPopup's window.
     */
    private int width = 0;
    private int height = 0;

    /**
     * Null until the first showGoodsDetailView call and replaced on every reload; most tap paths
     * check it before use.
     */
    private GoodsDetailBean goodsDetailBean;
    private BottomDialog bottomDialog;

    private LinearLayout.LayoutParams productParam;
    /**
     * Chosen per buy button: "offered" to join a group, "open_regiment" to start one, "common" or
     * "activity" otherwise.
     */
    private String forceGoodsType = "";
    GoodsDetailUtil goodsDetailUtil = new GoodsDetailUtil();
    /**
     * 0 until showShareId stores an id. After that the share-save row reuses the id through
     * showShareId instead of calling addShare again.
     */
    private int shareId = 0;
    /**
     * The popup content views are inflated in showGoodsDetailView according to the goods type (the
     * coupon one in initCouponView), so each popup can only open for a type whose branch inflated
     * its view.
     */
    private View view_popu_parameter;
    private View view_popu_coupon;
    private View view_popu_seckillrule;
    private View view_popu_assemble;
    LayoutInflater inflater;
    /**
     * Created only on the first load that has open groups; later reloads keep this adapter and its
     * first list.
     */
    private AutoPollAdapter mAdapter;


    @Override
    protected void initData() {
        // Starts the load chain; the detail and recommendation requests are sent from
        // showGoodsTypeView.
        goodsDetailPresenter.getGoodsTypeData(goodsId);

    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; handleData receives MessageEvents from then on.
        EventBus.getDefault().register(this);
        // Clears ShareUtils' static popup reference so no share window held from an earlier screen
        // is reused.
        ShareUtils.popupWindow = null;
        width = TDDApplication.getScreenWidth(mContext);
        height = TDDApplication.getScreenHeight(mContext);
        // Colors are resolved once here because the activity and default branches switch the price
        // text between white and red.
        colorWhite = mContext.getResources().getColor(R.color.white);
        colorRed = mContext.getResources().getColor(R.color.red);
        colorGray = mContext.getResources().getColor(R.color.grey);
        // When no user object is available, userPhone keeps its empty default.
        LoginBean.DataBean.UserInfoBean userInfoBean = TDDApplication.getInstance().getUser_2();
        if (userInfoBean != null) {
            userPhone = userInfoBean.getMobile();
        }
        userId = PreferencesUtils.getInt(mContext, "userId", 0);
        Intent i = getIntent();
        // Both ids come from the launching intent. goodsId can be null when the extra is missing,
        // and assembleId falls back to 0.
        goodsId = i.getStringExtra("goodsId");
        assembleId = i.getIntExtra("assembleId", 0);
        inflater = LayoutInflater.from(mContext);
        setTitle("商品详情");
        setShowLeftImg();

        // Scroll callbacks start here, but onScrollChanged ignores share state until
        // goodsDetailBean is loaded.
        sv_detail.setScrollViewListener(this);
        // The presenter exists only after this line, so any load call must come after initView.
        goodsDetailPresenter = new GoodsDetailPresenter(this, mContext);

    }

    @Override
    protected void initListener() {
        // The network error view's retry repeats the whole chain, starting from the type request.
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                goodsDetailPresenter.getGoodsTypeData(goodsId);
            }
        });
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // A reload restarts from the type request, so goodsType is refreshed before the detail is
        // fetched again.
        goodsDetailPresenter.getGoodsTypeData(goodsId);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.goods_detail_activity;
    }


    @Override
    protected void shareClick() {
        super.shareClick();
        // Logged-out users are sent to login first. The later reload from onActivityResult brings
        // back a fresh bean.
        if (TDDApplication.getInstance().isLogIn()) {
            // goodsDetailBean must already be loaded; the info check only covers a missing info
            // block.
            if (goodsDetailBean.getData().getInfo() == null) {
                return;
            }
            // Sharing needs at least one gallery image, because showShareId builds the share
            // picture from the first gallery entry.
            if (goodsDetailBean.getData().getInfo().getGallery() != null && goodsDetailBean.getData().getInfo().getGallery().size() > 0) {
                goodsDetailPresenter.addShare(2, goodsDetailBean.getData().getInfo().getCategoryId(), goodsId);
            }
        } else {
            goToLogin();
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void showGoodsTypeView(GoodsDetailTypeBean goodsDetailTypeBean) {
        // Any exception from here is swallowed, so a bad type response leaves the page as it was
        // and sends no detail request.
        try {
            goodsType = goodsDetailTypeBean.getData();
            // Recommendations stay hidden until showTjView decides from its own response.
            recommend_lv.setVisibility(View.GONE);
            ll_tj.setVisibility(View.GONE);
            // goodsType is stored before the detail request is sent, so the branch chosen in
            // showGoodsDetailView matches this type.
            goodsDetailPresenter.getGoodsDetailData(userId, goodsId);
            goodsDetailPresenter.getTjData(goodsId);
        } catch (Exception e) {
        }
    }


    /**
     * Renders the whole product. Each goods type ("common", "activity", "assemble", anything else)
     * sets its own mix of price bar, discount rows, rule views and bottom buttons. Any exception
     * shows the error page, from which the load can be retried.
     */
    @Override
    public void showGoodsDetailView(GoodsDetailBean goodsDetailBean) {
        try {
            // Clears any error page left by an earlier failed load before the views are filled.
            hideErrorPage();
            this.goodsDetailBean = goodsDetailBean;
            GoodsDetailBean.DataBean.InfoBean goodBean = this.goodsDetailBean.getData().getInfo();
            tv_product_name.setText(goodBean.getName());
            tv_commoditysynopsis.setText(goodBean.getBrief());
            // The origin row is shown only when sources is non-empty, and its text is prefixed
            // with a label.
            if (!TextUtils.isEmpty(goodBean.getSources())) {
                tv_product_location.setText("产地：" + goodBean.getSources());
                lv_product_location.setVisibility(View.VISIBLE);
            } else {
                lv_product_location.setVisibility(View.GONE);
            }
            // The collection state is also stored as a 0 or 1 tag on tv_collection;
            // showCollectionView reads that tag to decide which way to flip it.
            if (this.goodsDetailBean.getData().getUserHasCollect() == 1) {
                iv_collection.setBackgroundResource(R.mipmap.collect_selected);
                tv_collection.setText("已收藏");
                tv_collection.setTag(1);
            } else {
                iv_collection.setBackgroundResource(R.mipmap.collect_normal);
                tv_collection.setText("收藏");
                tv_collection.setTag(0);
            }
            // The brand tag is shown only when a brand with a non-empty name is present; tapping
            // it opens BrandDetailActivity.
            if (this.goodsDetailBean.getData().getBrand() != null && !TextUtils.isEmpty(this.goodsDetailBean.getData().getBrand().getName())) {
                tv_product_tag.setText(this.goodsDetailBean.getData().getBrand().getName());
                tv_product_tag.setVisibility(View.VISIBLE);
            } else {
                tv_product_tag.setVisibility(View.GONE);
            }


            // Builds the banner pages with the video first (type 1), then each gallery image (type
            // 0). For example, a video plus three images gives four pages with the video at index
            // 0.
            ArrayList<BannerImageVideo> bannerImageVideoList = new ArrayList<>();
            if (this.goodsDetailBean != null) {
                if (!TextUtils.isEmpty(goodBean.getVideoUrl())){
                    BannerImageVideo obj=new BannerImageVideo();
                    obj.setPath(goodBean.getVideoUrl());
                    obj.setType(1);
                    bannerImageVideoList.add(obj);
                }
                // getGallery must not be null here; a null list throws and the catch shows the
                // error page.
                for (String img : goodBean.getGallery()) {
                    BannerImageVideo obj=new BannerImageVideo();
                    obj.setPath(img);
                    obj.setType(0);
                    bannerImageVideoList.add(obj);
                }

                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerStyle(1);
                banner.setBannerAnimation(Transformer.Default);
                // Auto-play is turned off. onDestroy and handleData still stop playback and reset
                // the banner.
                banner.isAutoPlay(false);
                banner.setImages(bannerImageVideoList);
                banner.start();

            }

            mWebView.getSettings().setDefaultTextEncodingName("utf-8");

            // The rich-text description goes through HtmlFormat.getNewContent and is loaded as
            // inline HTML with no base URL.
            if (!TextUtils.isEmpty(goodBean.getDetail())) {
                mWebView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(goodBean.getDetail()),
                        "text/html", "utf-8", null);
            }
            // The FAQ list gets a new adapter on every load, so a reload replaces the previous
            // questions.
            goodsDetailProblemAdapter = new GoodsDetailProblemAdapter(this, this.goodsDetailBean.getData().getIssue());
            common_problem_recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            common_problem_recyclerview.setAdapter(goodsDetailProblemAdapter);
            // The share hint needs judgeShare equal to 1 and a positive maxSharePrice.
            // onScrollChanged uses the same pair to show the share icon in the title bar.
            if (this.goodsDetailBean.getData().getJudgeShare() == 1 && this.goodsDetailBean.getData().getMaxSharePrice() > 0) {
                tv_share_save.setText(mContext.getResources().getString(R.string.goods_detail_share_hit, Utils.priceFormatNoUnit(this.goodsDetailBean.getData().getMaxSharePrice())));
                lv_share_save.setVisibility(View.VISIBLE);

            } else {
                lv_share_save.setVisibility(View.GONE);
            }
            // Runs before the type branches because they may hide the whole discount section when
            // the coupon list is empty.
            updateCoupon();

            // Plain goods show the retail price in red on white, with add-to-cart and buy-now
            // buttons; the buy-now button also shows the retail price.
            if (goodsType.equals("common")) {
                view_popu_parameter = inflater.inflate(R.layout.goods_detail_parameter_dialog, null);
                view_popu_assemble = inflater.inflate(R.layout.alert_detail_assemble, null);
                discount_assemble_lv.setVisibility(View.GONE);
                assemble_hit.setVisibility(View.GONE);
                seckill_rule_lv.setVisibility(View.GONE);
                commodity_rl.setVisibility(View.VISIBLE);
                date_lv.setVisibility(View.GONE);
                assemble_lv.setVisibility(View.GONE);
                bt_single_by.setVisibility(View.VISIBLE);
                bt_single_price.setVisibility(View.GONE);
                bt_single_content.setText("加入购物车");
                bt_group_by.setVisibility(View.VISIBLE);
                bt_group_price.setVisibility(View.VISIBLE);
                bt_group_content.setText("立即购买");
                bt_group_price.setText(Utils.priceFormat(goodBean.getRetailPrice()));
                lv_product_price.setBackgroundResource(R.color.white);
                tv_product_price.setTextColor(colorRed);
                rule_lv.setVisibility(View.GONE);
                assemble_rule_lv.setVisibility(View.GONE);
                tv_product_price.setText(Utils.priceFormat(goodBean.getRetailPrice()));
                // The struck-through counter price is hidden when it equals the retail price. The
                // comparison is exact equality on the returned values.
                if (goodBean.getCounterPrice() == goodBean.getRetailPrice()) {
                    tv_product_original_lv.setVisibility(View.GONE);
                } else {
                    tv_product_original_lv.setVisibility(View.VISIBLE);
                    tv_product_original_price.setText(Utils.priceFormat(goodBean.getCounterPrice()));
                    // The strike-through flag is ORed into the existing paint flags, so the other
                    // flags set on that paint stay in place.
                    tv_product_original_price.getPaint().setFlags(tv_product_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // With no coupon strings the whole discount section is hidden; updateCoupon has
                // already hidden just the coupon row.
                if (this.goodsDetailBean.getData().getCouponshowInfo() == null || this.goodsDetailBean.getData().getCouponshowInfo().size() <= 0) {
                    discount_lv.setVisibility(View.GONE);
                }
            } else if (goodsType.equals("activity")) {
                // The activity branch is the only one that inflates the seckill rule view, so
                // showSeckillRulePopup only has content for activity goods.
                view_popu_seckillrule = inflater.inflate(R.layout.goods_detail_seckill_dialog, null);
                view_popu_parameter = inflater.inflate(R.layout.goods_detail_parameter_dialog, null);
                discount_assemble_lv.setVisibility(View.GONE);
                assemble_hit.setVisibility(View.GONE);
                seckill_rule_lv.setVisibility(View.VISIBLE);
                commodity_rl.setVisibility(View.VISIBLE);
                assemble_lv.setVisibility(View.GONE);
                date_lv.setVisibility(View.VISIBLE);
                // Keeps the 1125 by 192 aspect ratio of the bar image at full screen width. For
                // example, a width of 1080 gives 1080 by 184, since 1080 * 192 / 1125 is 184.32
                // and integer division drops the fraction.
                productParam = new LinearLayout.LayoutParams(width * 1125 / 1125, width * 192 / 1125);
                lv_product_price.setBackgroundResource(R.mipmap.activation_bar_normal);
                lv_product_price.setLayoutParams(productParam);
                tv_product_price.setTextColor(colorWhite);
                rule_lv.setVisibility(View.GONE);
                assemble_rule_lv.setVisibility(View.GONE);
                // Sets the countdown target, its title and the bottom buttons for the current
                // phase, and starts the one-second ticker.
                updateSkillView();
                // Without activity goods the spike price stays unset and only the countdown and
                // buttons from updateSkillView are shown.
                if (this.goodsDetailBean.getData().getActivityGoods() != null) {
                    tv_product_price.setText(Utils.priceFormat(this.goodsDetailBean.getData().getActivityGoods().getSpikePrice()));
                    // Hides the struck counter price when it equals the spike price, as the common
                    // branch does with the retail price.
                    if (this.goodsDetailBean.getData().getActivityGoods().getCounterPrice() == this.goodsDetailBean.getData().getActivityGoods().getSpikePrice()) {
                        tv_product_skill_lv.setVisibility(View.GONE);
                    } else {
                        tv_product_skill_lv.setVisibility(View.VISIBLE);
                        tv_product_skill_price.setText(Utils.priceFormat(this.goodsDetailBean.getData().getActivityGoods().getCounterPrice()));
                        tv_product_skill_price.getPaint().setFlags(tv_product_skill_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
                if (this.goodsDetailBean.getData().getCouponshowInfo() == null || this.goodsDetailBean.getData().getCouponshowInfo().size() <= 0) {
                    discount_lv.setVisibility(View.GONE);
                }
            } else if (goodsType.equals("assemble")) {
                // Assemble goods hide the attribute row here and show the group-buy list. The
                // attribute check after the branches can still show the attribute row again.
                view_popu_parameter = inflater.inflate(R.layout.goods_detail_parameter_dialog, null);
                view_popu_assemble = inflater.inflate(R.layout.alert_detail_assemble, null);
                seckill_rule_lv.setVisibility(View.GONE);
                commodity_rl.setVisibility(View.GONE);
                assemble_lv.setVisibility(View.VISIBLE);
                date_lv.setVisibility(View.GONE);
                lv_product_price.setBackgroundResource(R.color.white);
                tv_product_price.setTextColor(colorRed);
                date_title.setText("距离活动结束");
                tv_product_original_lv.setVisibility(View.VISIBLE);
                tv_product_original_price.getPaint().setFlags(tv_product_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                assemble_rule_lv.setVisibility(View.GONE);
                // When assembleVo is null the rest of this branch is skipped: prices, rule text,
                // button labels and the open-group list are not set.
                if (this.goodsDetailBean.getData().getAssembleVo() != null) {
                    // The cashback row appears only when returnCash is 1 and maxAssemblePrice is
                    // positive. In every other case the coupon rows decide whether the discount
                    // section stays.
                    if (this.goodsDetailBean.getData().getAssembleVo().getReturnCash() == 1) {
                        if (this.goodsDetailBean.getData().getMaxAssemblePrice() > 0) {
                            discount_assemble_lv.setVisibility(View.VISIBLE);
                            assemble_hit.setVisibility(View.VISIBLE);
                            // The hint shows the largest cashback and the price left after it,
                            // floored at zero. For example, a group price of 59.9 with a cashback
                            // of 10 gives 49.9, and a cashback of 70 gives 0.0.
                            double assembleDiffer = goodBean.getGroupPrice() - this.goodsDetailBean.getData().getMaxAssemblePrice();
                            assembleDiffer = assembleDiffer < 0 ? 0.0 : assembleDiffer;
                            assemble_hit.setText(mContext.getResources().getString(R.string.goods_detail_assemble_hit, Utils.priceFormatNoUnit(this.goodsDetailBean.getData().getMaxAssemblePrice()), Utils.priceFormatNoUnit(assembleDiffer)));
                            String assembleContent = "";
                            // Joins one formatted line per cashback tier, built from the tier's
                            // completion count and return price, into a single text with no
                            // separator added here.
                            for (GoodsDetailBean.DataBean.AssembleActivityReturnCoinListBean assembleActivityReturnCoinListBean : this.goodsDetailBean.getData().getAssembleActivityReturnCoinList()) {
                                assembleContent = assembleContent + mContext.getResources().getString(R.string.goods_detail_assemble_content, (assembleActivityReturnCoinListBean.getCompleteNumber()), Utils.priceFormatNoUnit(assembleActivityReturnCoinListBean.getReturnPrice()));
                            }
                            discount_assemble_content.setText(assembleContent);
                        } else {
                            // With coupons present the discount section stays and only the
                            // cashback row is hidden. Without coupons the whole section is hidden.
                            if (this.goodsDetailBean.getData().getCouponshowInfo() != null && this.goodsDetailBean.getData().getCouponshowInfo().size() > 0) {
                                discount_assemble_lv.setVisibility(View.GONE);
                                assemble_hit.setVisibility(View.GONE);
                            } else {
                                discount_lv.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (this.goodsDetailBean.getData().getCouponshowInfo() != null && this.goodsDetailBean.getData().getCouponshowInfo().size() > 0) {
                            discount_assemble_lv.setVisibility(View.GONE);
                            assemble_hit.setVisibility(View.GONE);
                        } else {
                            discount_lv.setVisibility(View.GONE);
                        }
                    }
                    // The group-play HTML is shown in rule_webview at a 12px default font size;
                    // the rule block is hidden when the text is empty.
                    if (!TextUtils.isEmpty(this.goodsDetailBean.getData().getAssembleVo().getGroupPlay())) {
                        rule_title.setText("拼团玩法：");
                        rule_webview.getSettings().setDefaultTextEncodingName("utf-8");
                        rule_webview.getSettings().setDefaultFontSize(12);
                        rule_webview.loadDataWithBaseURL(null, HtmlFormat.getNewContent(this.goodsDetailBean.getData().getAssembleVo().getGroupPlay()),
                                "text/html", "utf-8", null);
                        rule_lv.setVisibility(View.VISIBLE);

                    } else {
                        rule_lv.setVisibility(View.GONE);
                    }
                    assemble_rule_title.setText("团购价格：");
                    tv_product_original_price.setText(Utils.priceFormat(goodBean.getCounterPrice()));
                    tv_product_price.setText(Utils.priceFormat(goodBean.getGroupPrice()));
                    // When open groups exist, the left button joins one and both buttons show the
                    // group price. Otherwise the left button buys alone at the retail price.
                    // isOpenRegiment records which case applies for the single-buy tap.
                    if (this.goodsDetailBean.getData().getRemainAssembleList().size() > 0) {
                        isOpenRegiment = true;
                        bt_single_content.setText("立即参团");
                        bt_single_price.setText(Utils.priceFormat(goodBean.getGroupPrice()));
                        bt_group_content.setText("立即开团");
                        bt_group_price.setText(Utils.priceFormat(goodBean.getGroupPrice()));
                    } else {
                        isOpenRegiment = false;
                        bt_single_content.setText("单买");
                        bt_single_price.setText(Utils.priceFormat(goodBean.getRetailPrice()));
                        bt_group_content.setText("立即开团");
                        bt_group_price.setText(Utils.priceFormat(goodBean.getGroupPrice()));
                    }
                    bt_single_price.setVisibility(View.VISIBLE);
                    bt_group_price.setVisibility(View.VISIBLE);
                    bt_group_by.setVisibility(View.VISIBLE);
                    bt_single_by.setVisibility(View.VISIBLE);
                    // Copies the open groups into a new list so the adapter does not hold the
                    // bean's own list.
                    if (this.goodsDetailBean.getData().getRemainAssembleList().size() > 0) {
                        List<GoodsDetailBean.DataBean.RemainAssembleListBean> chiptList = new ArrayList<>();
                        chiptList.clear();
                        for (int i = 0; i < this.goodsDetailBean.getData().getRemainAssembleList().size(); i++) {
                            chiptList.add(this.goodsDetailBean.getData().getRemainAssembleList().get(i));
                        }
                        // Only the first load with open groups builds the adapter, sets the count
                        // text and starts scrolling; later reloads leave all three as they were.
                        if (mAdapter == null) {
                            mAdapter = new AutoPollAdapter(this, chiptList, this);
                            assemble_recyclerview.setAdapter(mAdapter);
                            assemble_num.setText(this.goodsDetailBean.getData().getRemainAssembleList().size() + "人在开团，可直接参与");
                            assemble_recyclerview.setLayoutManager(new ScrollSpeedLinearLayoutManger(mContext));
                            // With one group the list is pinned to 60dp and does not auto-scroll.
                            // With two or more, start() begins the automatic scrolling.
                            if (chiptList.size() < 2) {
                                assemble_recyclerview.getLayoutParams().height = DensityUtil.dip2px(mContext, 60);
                            } else {
                                assemble_recyclerview.start();
                            }
                        }
                    } else {
                        assemble_lv.setVisibility(View.GONE);
                    }
                }
            } else {
                // Types other than the three named ones get the common layout. They do not inflate
                // the group-buy popup view, so showAssemblePopup has no content for them.
                view_popu_parameter = inflater.inflate(R.layout.goods_detail_parameter_dialog, null);
                discount_assemble_lv.setVisibility(View.GONE);
                assemble_hit.setVisibility(View.GONE);
                seckill_rule_lv.setVisibility(View.GONE);
                commodity_rl.setVisibility(View.VISIBLE);
                date_lv.setVisibility(View.GONE);
                assemble_lv.setVisibility(View.GONE);
                bt_single_by.setVisibility(View.VISIBLE);
                bt_single_price.setVisibility(View.GONE);
                bt_single_content.setText("加入购物车");
                bt_group_by.setVisibility(View.VISIBLE);
                bt_group_price.setVisibility(View.VISIBLE);
                bt_group_content.setText("立即购买");
                bt_group_price.setText(Utils.priceFormat(goodBean.getRetailPrice()));
                lv_product_price.setBackgroundResource(R.color.white);
                tv_product_price.setTextColor(colorRed);
                rule_lv.setVisibility(View.GONE);
                assemble_rule_lv.setVisibility(View.GONE);
                tv_product_price.setText(Utils.priceFormat(goodBean.getRetailPrice()));
                if (goodBean.getCounterPrice() == goodBean.getRetailPrice()) {
                    tv_product_original_lv.setVisibility(View.GONE);
                } else {
                    tv_product_original_lv.setVisibility(View.VISIBLE);
                    tv_product_original_price.setText(Utils.priceFormat(goodBean.getCounterPrice()));
                    tv_product_original_price.getPaint().setFlags(tv_product_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (this.goodsDetailBean.getData().getCouponshowInfo() == null || this.goodsDetailBean.getData().getCouponshowInfo().size() <= 0) {
                    discount_lv.setVisibility(View.GONE);
                }
            }

            // The attribute list decides last whether the parameter row is shown, overriding what
            // the type branches set. getAttribute must not be null.
            if (this.goodsDetailBean != null && this.goodsDetailBean.getData().getAttribute().size() > 0) {
                commodity_rl.setVisibility(View.VISIBLE);
            } else {
                commodity_rl.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception during rendering, including a null nested field, swaps the page for
            // the error view; its refresh listener restarts the load.
            showErrorPage();
        }
    }

    @Override
    public void showTjView(GoodsDetailRecommendBean goodsDetailRecommendBean) {
        // The recommendation section and its tab are shown only for errno 0 with a non-empty list.
        // Any other response hides both.
        if (goodsDetailRecommendBean.getErrno() == 0) {
            if (goodsDetailRecommendBean.getData().getList().size() > 0) {
                goodsDetailAdapterGridView = new GoodsDetailGridViewAdapter(mContext, goodsDetailRecommendBean.getData().getList());
                recommend_recyclerview.setAdapter(goodsDetailAdapterGridView);
                recommend_lv.setVisibility(View.VISIBLE);
                ll_tj.setVisibility(View.VISIBLE);
            } else {
                recommend_lv.setVisibility(View.GONE);
                ll_tj.setVisibility(View.GONE);
            }
        } else {
            recommend_lv.setVisibility(View.GONE);
            ll_tj.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCollectionView(BaseBean baseBean) {
        // On success the icon flips according to the tag set in showGoodsDetailView, not according
        // to a state in the response.
        if (baseBean.getErrno() == 0) {
            try {
                // A missing or non-numeric tag throws here and is ignored, leaving the icon
                // unchanged.
                if (Integer.parseInt(tv_collection.getTag().toString()) == 0) {
                    iv_collection.setBackgroundResource(R.mipmap.collect_selected);
                    tv_collection.setText("已收藏");
                    tv_collection.setTag(1);
                } else {
                    iv_collection.setBackgroundResource(R.mipmap.collect_normal);
                    tv_collection.setText("收藏");
                    tv_collection.setTag(0);
                }
            } catch (Exception e) {
            }
        } else {
            // On failure the server's message is shown as a toast and the collection state is not
            // changed.
            ToastUtils.show(mContext, baseBean.getErrmsg());
        }
    }


    @Override
    public void showErrorPage() {
        // Shows the base class error page with an empty message and false as its second argument.
        this.showErrorPage("", false);
    }

    @Override
    public void refreshData(int tag) {
        // Every refresh tag leads to the same full reload from the type request.
        goodsDetailPresenter.getGoodsTypeData(goodsId);
    }

    @Override
    public void hideErrorPage() {
        // Clearing the error page is delegated to the base class empty-page hide.
        this.hideEmptyPage();
    }

    @Override
    public void goToLogin() {
        // Uses request code 0; onActivityResult reloads for any code and result, so returning from
        // login refreshes the page.
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTag = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pauseTag) {
            pauseTag = false;
        }
        // Reread on every resume because the stored user id can change while another screen is in
        // front.
        userId = PreferencesUtils.getInt(mContext, "userId", 0);
    }

    public void updateCoupon() {
        // The coupon row and its tags are built from the coupon show-info strings; the
        // bottom-sheet content comes from the full coupon list.
        if (goodsDetailBean.getData().getCouponshowInfo() != null && goodsDetailBean.getData().getCouponshowInfo().size() > 0) {
            discount_coupon_lv.setVisibility(View.VISIBLE);
            // Rebuilds the sheet content on every load, so showCouponPopup2 always gets the coupon
            // view of the latest response.
            initCouponView();
            TagAdapter adapter = new TagAdapter<String>(goodsDetailBean.getData().getCouponshowInfo()) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated with attachToRoot set to false so TagFlowLayout adds the tag view
                    // itself.
                    LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.goods_detail_coupon_item, coupon_recycleview, false);
                    TextView content = (TextView) view.findViewById(R.id.title);
                    content.setText(s);
                    return view;
                }
            };

            coupon_recycleview.setAdapter(adapter);
        } else {
            discount_coupon_lv.setVisibility(View.GONE);
        }
    }

    public void updateSkillView() {
        // With no activity round nothing is changed, so the countdown views keep their layout
        // defaults and no ticker is started.
        if (goodsDetailBean.getData().getActivityRoundVo() != null) {
            // When TimeCompare(now, start) holds, the countdown targets the round's start time and
            // the buy button shows the retail price.
            if (Utils.TimeCompare(Utils.getCurrentDate(), goodsDetailBean.getData().getActivityRoundVo().getStartTime())) {
                seckillTime = (int) Utils.TimeCompareLong(Utils.getCurrentDate(), goodsDetailBean.getData().getActivityRoundVo().getStartTime());
                date_title.setText("距离秒杀开始");
                bt_single_by.setVisibility(View.VISIBLE);
                bt_single_price.setVisibility(View.GONE);
                bt_single_content.setText("加入购物车");
                bt_group_by.setVisibility(View.VISIBLE);
                bt_group_price.setVisibility(View.VISIBLE);
                bt_group_content.setText("现在购买");
                bt_group_price.setText(Utils.priceFormat(goodsDetailBean.getData().getInfo().getRetailPrice()));
                // Only one executor is made, ticking once a second after a one-second delay; later
                // calls that reach this point reuse the existing one.
                if (seckillService == null) {
                    seckillService = Executors.newSingleThreadScheduledExecutor();
                    seckillService.scheduleAtFixedRate(seckillTask, 1, 1, TimeUnit.SECONDS);
                }
            } else {
                // When TimeCompare(end, now) holds, the round is treated as over: the countdown
                // row is hidden and the ticker is cancelled and shut down.
                if (Utils.TimeCompare(goodsDetailBean.getData().getActivityRoundVo().getEndTime(), Utils.getCurrentDate())) {
                    date_title.setText("活动已结束");
                    seckill_time_lv.setVisibility(View.GONE);
                    if (seckillService != null) {
                        seckillTask.cancel();
                        seckillService.shutdown();
                    }
                } else {
                    // Otherwise the countdown targets the end time and the buy button shows the
                    // spike price.
                    seckillTime = (int) Utils.TimeCompareLong(Utils.getCurrentDate(), goodsDetailBean.getData().getActivityRoundVo().getEndTime());
                    date_title.setText("距离秒杀结束");
                    bt_single_by.setVisibility(View.VISIBLE);
                    bt_single_price.setVisibility(View.GONE);
                    bt_single_content.setText("加入购物车");
                    bt_group_by.setVisibility(View.VISIBLE);
                    bt_group_price.setVisibility(View.VISIBLE);
                    bt_group_content.setText("立即秒杀");
                    // getActivityGoods must be non-null in this phase, or the exception reaches
                    // showGoodsDetailView's catch and shows the error page.
                    bt_group_price.setText(Utils.priceFormat(goodsDetailBean.getData().getActivityGoods().getSpikePrice()));
                    if (seckillService == null) {
                        seckillService = Executors.newSingleThreadScheduledExecutor();
                        seckillService.scheduleAtFixedRate(seckillTask, 1, 1, TimeUnit.SECONDS);
                    }
                }
            }
        }
    }

    /**
     * Remaining countdown in whole seconds. updateSkillView sets it from the round's start or end
     * time, and on each tick seckillHandler takes one off and shows it. A value at or below
     * zero makes the handler run updateSkillView again to pick the next phase.
     */
    private int seckillTime = 0;
    /**
     * Although this is a TimerTask, it is run by seckillService, not by a Timer. It runs on the
     * executor's thread, so it only sends message 1; the counter and the views are updated
     * by seckillHandler on the main thread.
     */
    TimerTask seckillTask = new TimerTask() {
        @Override
        public void run() {
            // The task only posts message 1; all countdown state and view changes happen in
            // seckillHandler.
            Message message = new Message();
            message.what = 1;
            seckillHandler.sendMessage(message);
        }
    };

    /**
     * Built while the activity object is constructed, so it uses the looper of that thread and
     * updates views in handleMessage.
     */
    final Handler seckillHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Decrements before formatting, so the first tick shows one second less than
                    // the value set by updateSkillView.
                    seckillTime = seckillTime - 1;
                    // Splits the seconds into day, hour, minute and second. For example, 93784
                    // gives 4 seconds, 3 minutes (1563 % 60), 2 hours (26 % 24) and 1 day (26 /
                    // 24).
                    int seconds = seckillTime % 60;
                    int minutes = (seckillTime / 60) % 60;
                    int hours = (seckillTime / 3600) % 24;
                    int day = (seckillTime / 3600 / 24);
                    // Values under 10 are padded with a leading zero, so 4 shows as "04".
                    if (seconds < 10) {
                        seckill_seconds.setText("0" + seconds);
                    } else {
                        seckill_seconds.setText(seconds + "");
                    }
                    if (minutes < 10) {
                        seckill_minutes.setText("0" + minutes);
                    } else {
                        seckill_minutes.setText(minutes + "");
                    }
                    if (hours < 10) {
                        seckill_hours.setText("0" + hours);
                    } else {
                        seckill_hours.setText(hours + "");
                    }
                    // A zero day count hides both day views. One to nine days is shown
                    // zero-padded, and ten or more is shown as is.
                    if (day < 10) {
                        if (day == 0) {
                            seckill_day.setVisibility(View.GONE);
                            seckill_day_tv.setVisibility(View.GONE);
                        } else {
                            seckill_day.setVisibility(View.VISIBLE);
                            seckill_day_tv.setVisibility(View.VISIBLE);
                            seckill_day.setText("0" + day);
                        }
                    } else {
                        seckill_day.setText(day + "");
                        seckill_day.setVisibility(View.VISIBLE);
                        seckill_day_tv.setVisibility(View.VISIBLE);
                    }
                    // At zero or below, updateSkillView runs again to choose the next phase, such
                    // as moving from counting to the start to counting to the end.
                    if (seckillTime <= 0) {
                        updateSkillView();
                    }
                    break;
            }
        }
    };

    public void toClick(View v) {
        // One tap handler for the screen's clickable views, chosen by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_goshopping:
                // Opens the main screen on its shop tab, then posts a type-3 event. This
                // activity's own handleData receives it and finishes.
                Intent intent = new Intent(this.mContext, MainActivity.class);
                intent.putExtra("jumpType", "shop");
                startActivity(intent);
                MessageEvent messageEvent = new MessageEvent("", 3);
                EventBus.getDefault().post(messageEvent);
                break;
            case R.id.ll_collection:
                // Logged-in users toggle the collection through the presenter, and the result
                // comes back in showCollectionView. Others go to login, which reloads the page on
                // return.
                if (TDDApplication.getInstance().isLogIn()) {
                    goodsDetailPresenter.setCollection(userId, goodsId);
                } else {
                    Intent intentLogin = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intentLogin, 0);
                }
                break;
            case R.id.ll_gocustomer:
                // The customer-service dialog maps its three callbacks to online chat, a call-back
                // request and a direct phone dial.
                DialogUtils.showKeFuDialog(this.mContext, "请选择客服类型", "客服热线", "免费预约电话", false, new DialogUtils.OnButtonEventListener() {
                    @Override
                    public void onSubmit(String content) {
                        // Reports the online consultation for this goods id, then opens the chat
                        // with the base class's helper.
                        goodsDetailPresenter.goodsOnline(goodsId);
                        Utils.startQImoor(helper, mContext);
                    }

                    @Override
                    public void onConfirm() {
                        // A call-back request needs a logged-in user; the entered number is sent
                        // only when isMobileNO accepts it, and a rejected number is dropped
                        // without a message.
                        if (userId > 0) {
                            DialogUtils.showInputPhoneDialog(mContext, "请输入您的联系电话", "请输入手机号", userPhone, false, new DialogUtils.OnButtonEventListener() {
                                @Override
                                public void onSubmit(String content) {
                                    if (Utils.isMobileNO(content)) {
                                        goodsDetailPresenter.uploadContactNumber(userId, goodsId, content);
                                    }
                                }

                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            }, 0);
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivityForResult(intent, 0);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Starts the dialer with a fixed number as a new task; the user still has
                        // to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "010-00000000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }, 0);
                break;
            case R.id.rb_gd:
                // The overview tab scrolls to the top. The three tab handlers each check one
                // button and show only its underline.
                goScroll(0);
                rb_gd.setChecked(true);
                rb_xq.setChecked(false);
                rb_tj.setChecked(false);
                view_gd.setVisibility(View.VISIBLE);
                view_xq.setVisibility(View.INVISIBLE);
                view_tj.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_xq:
                // The 200 px offset keeps the section start below the pinned tab strip; the same
                // offset is used in onScrollChanged to pick the highlighted tab.
                goScroll(mWebView.getTop() - 200);
                rb_xq.setChecked(true);
                rb_gd.setChecked(false);
                rb_tj.setChecked(false);
                view_gd.setVisibility(View.INVISIBLE);
                view_xq.setVisibility(View.VISIBLE);
                view_tj.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_tj:
                goScroll(recommend_lv.getTop() - 200);
                rb_tj.setChecked(true);
                rb_gd.setChecked(false);
                rb_xq.setChecked(false);
                view_gd.setVisibility(View.INVISIBLE);
                view_tj.setVisibility(View.VISIBLE);
                view_xq.setVisibility(View.INVISIBLE);
                break;
            // For assemble goods the single-buy button joins an open group ("offered") when there
            // is one and buys alone ("common") otherwise. For other types forceGoodsType keeps the
            // value it last had.
            case R.id.bt_single_by:
                if (this.goodsDetailBean != null) {
                    buyType = 0;
                    if (goodsType.equals("common")) {
                    } else if (goodsType.equals("activity")) {
                    } else if (goodsType.equals("assemble")) {
                        if (isOpenRegiment) {
                            forceGoodsType = "offered";
                        } else {
                            forceGoodsType = "common";
                        }
                    } else if (goodsType.equals("deposit")) {
                    } else {
                    }
                    // Opens the spec selector anchored to the bottom bar in add-to-cart mode,
                    // passing the intent's assembleId.
                    goodsDetailUtil.initGoodsDataByData(this, mContext, this.goodsDetailBean, goodsType, ll_bottom, GoodsDetailUtil.OPERATION_DETAIL_ADDBUYSHOP, assembleId);
                }
                break;
            case R.id.bt_group_by:
                if (this.goodsDetailBean != null) {
                    buyType = 1;
                    if (this.goodsType.equals("common")) {
                        forceGoodsType = "common";
                    } else if (this.goodsType.equals("activity")) {
                        // Activity goods are bought at the normal price when there is no round or
                        // TimeCompare(now, start) holds, and at the activity price otherwise.
                        if (this.goodsDetailBean.getData().getActivityRoundVo() == null || Utils.TimeCompare(Utils.getCurrentDate(), this.goodsDetailBean.getData().getActivityRoundVo().getStartTime())) {
                            forceGoodsType = "common";
                        } else {
                            forceGoodsType = "activity";
                        }
                    } else if (this.goodsType.equals("assemble")) {
                        forceGoodsType = "open_regiment";
                    } else if (this.goodsType.equals("deposit")) {
                        forceGoodsType = "common";
                    } else {
                        forceGoodsType = "common";
                    }
                    // Same selector in direct-order mode; the buy type comes from goodsType, not
                    // forceGoodsType.
                    goodsDetailUtil.initGoodsDataByData(this, mContext, this.goodsDetailBean, this.goodsType, ll_bottom, GoodsDetailUtil.OPERATION_DETAIL_DIRECTORDER, assembleId);
                }
                break;
            // Same login and gallery checks as shareClick, but a cached shareId skips the addShare
            // request.
            case R.id.lv_share_save:
                if (TDDApplication.getInstance().isLogIn()) {
                    // goodsDetailBean must be loaded here; only the info block is checked.
                    if (this.goodsDetailBean.getData().getInfo() == null) {
                        return;
                    }
                    if (this.goodsDetailBean.getData().getInfo().getGallery() != null && this.goodsDetailBean.getData().getInfo().getGallery().size() > 0) {
                        if (shareId == 0) {
                            goodsDetailPresenter.addShare(2, this.goodsDetailBean.getData().getInfo().getCategoryId(), goodsId);
                        } else {
                            showShareId(shareId);
                        }
                    }
                } else {
                    goToLogin();
                }
                break;
            case R.id.commodity_rl:
                if (this.goodsDetailBean != null) {
                    // The parameter popup opens only when the loaded detail has at least one
                    // attribute.
                    if (this.goodsDetailBean != null && this.goodsDetailBean.getData() != null && this.goodsDetailBean.getData().getAttribute().size() > 0) {
                        showParameterPopup();
                    }
                }
                break;
            case R.id.seckill_rule_lv:
                showSeckillRulePopup();
                break;
            case R.id.assemble_hit:
            // The cashback hint and the cashback row open the same group-buy popup.
            case R.id.discount_assemble_lv:
                showAssemblePopup();
                break;
            case R.id.discount_coupon_lv:
                // Opens the coupon sheet only when coupon strings exist, which also means
                // initCouponView has built its view.
                if (this.goodsDetailBean.getData().getCouponshowInfo() != null && this.goodsDetailBean.getData().getCouponshowInfo().size() > 0) {
                    showCouponPopup2();
                }
                break;
            case R.id.assemble_title:
                Intent aIntent = new Intent(this, AssembleUserActivity.class);
                // Passes the whole loaded bean to the group-members screen rather than an id.
                aIntent.putExtra("goodsDetail", this.goodsDetailBean);
                startActivity(aIntent);
                break;
            case R.id.tv_product_tag:
                Intent intentClick = new Intent(this, BrandDetailActivity.class);
                // The brand id is sent as a string extra; the tag is visible only when a brand
                // with a name was loaded.
                intentClick.putExtra("id", String.valueOf(goodsDetailBean.getData().getBrand().getId()));
                startActivity(intentClick);
                break;
        }
    }

    /**
     * Builds a new sheet view and a new coupon adapter on every call, replacing the previous ones.
     */
    private void initCouponView() {
        view_popu_coupon = LayoutInflater.from(mContext).inflate(R.layout.detail_coupon_dialog, null);
        RecyclerView coupon_recyclerview = (RecyclerView) view_popu_coupon.findViewById(R.id.recycler_view);
        ImageView iv_close = (ImageView) view_popu_coupon.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button dismisses whichever of the coupon window and the bottom sheet
                // exists.
                if (couponWindow != null) {
                    couponWindow.dismiss();
                }
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
        goodsDetailCouponAdapter = new GoodsDetailCouponAdapter(mContext);
        goodsDetailCouponAdapter.setData(this.goodsDetailBean.getData().getCouponList());
        goodsDetailCouponAdapter.setOnItemReceiveLinster(new GoodsDetailCouponAdapter.OnItemReceiveLinster() {
            @Override
            public void onReceive(GoodsDetailBean.DataBean.CouponListBean bean) {
                // The list is refreshed before the request; showRceriveCouponView refreshes it
                // again after a successful claim.
                goodsDetailCouponAdapter.notifyDataSetChanged();
                // A logged-out tap closes the sheet and opens login, whose result reloads the page
                // and rebuilds this view.
                if (userId > 0) {
                    goodsDetailPresenter.rceriveCoupon(userId, bean);
                } else {
                    bottomDialog.dismiss();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
            }
        });
        coupon_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        coupon_recyclerview.setHasFixedSize(false);
        coupon_recyclerview.setNestedScrollingEnabled(false);
        coupon_recyclerview.setAdapter(goodsDetailCouponAdapter);
    }

    /**
     * The BottomDialog is created once; each call gives it the coupon view of the latest load, so
     * a reload (e.g. after login) shows the current coupons, and shows it.
     */
    private void showCouponPopup2() {
        // Both branches set the latest content view; only the first call creates the dialog.
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(mContext);
            bottomDialog.setContentView(view_popu_coupon);
            bottomDialog.show();
        } else {
            bottomDialog.setContentView(view_popu_coupon);
            bottomDialog.show();
        }
    }

    @Override
    public void showRceriveCouponView(BaseBean baseBean) {
        // Only a successful claim refreshes the list, which redraws the adapter's current data
        // without fetching coupons again. Failures show nothing.
        if (baseBean.getErrno() == 0) {
            if (goodsDetailCouponAdapter != null) {
                goodsDetailCouponAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showShareId(int shareId) {
        // Caches the id so the share-save row can share again without another request.
        this.shareId = shareId;
        GoodsDetailBean goodBean = goodsDetailBean;
        // Takes the first gallery image and appends a fixed resize query for the share picture.
        // The gallery must not be empty, which both callers check.
        String imgUrl = goodBean.getData().getInfo().getGallery().get(0)
                + "?x-oss-process=image/resize,m_fill,h_500,w_450";
        String content = mContext.getResources()
                .getString(R.string.goods_share_content)
                + "\n";
        // The share text is a resource string, a line break, then the product name.
        content = content + goodBean.getData().getInfo().getName();
        // The shared path carries the goods id and the share id as query parameters.
        String path = "/pages/goods/goods?id=" + goodsId
                + "&shareId=" + shareId;
        ShareUtils.showShareDialog(1, this, imgUrl, ll_bottom, path, content, shareId, goodsId);
    }

    public void goScroll(int intx) {
        // Smooth-scrolls vertically only; the horizontal position stays at 0.
        sv_detail.smoothScrollTo(0, intx);
    }

    /**
     * 获取上次绘制结束后的位置
     */
    private int searchLayoutTop;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Read once the window has focus, when rlayout has been laid out, so its bottom edge is a
        // real pixel value.
        if (hasFocus) {//获取焦点后可测量位置
            searchLayoutTop = rlayout.getBottom();
        }
    }

    @Override
    public void onScrollChanged(RouteCalDetailScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The tab strip is pinned once the scroll passes 280 px above rlayout's bottom. For
        // example, with the bottom at 1500 it pins from y = 1220.
        if (y >= searchLayoutTop - 280) {
            // The parent check stops the view from being removed and re-added on every scroll
            // event.
            if (float_view.getParent() != fixed_tab) {
                unfixed_tab.removeView(float_view);
                fixed_tab.addView(float_view);
                unfixed_tab.setVisibility(View.VISIBLE);
            }

            // While pinned, the recommend tab lights up from 200 px above the recommendations and
            // the detail tab before that. With recommendations hidden, the detail tab stays
            // selected, and the overview tab is not selected by scrolling.
            if (recommend_lv.getVisibility() == View.VISIBLE) {
                if (y < recommend_lv.getTop() - 200) {
                    rb_xq.setChecked(true);
                    rb_gd.setChecked(false);
                    rb_tj.setChecked(false);
                    view_gd.setVisibility(View.INVISIBLE);
                    view_xq.setVisibility(View.VISIBLE);
                    view_tj.setVisibility(View.INVISIBLE);
                } else {
                    rb_xq.setChecked(false);
                    rb_gd.setChecked(false);
                    rb_tj.setChecked(true);
                    view_gd.setVisibility(View.INVISIBLE);
                    view_xq.setVisibility(View.INVISIBLE);
                    view_tj.setVisibility(View.VISIBLE);
                }
            } else {
                rb_xq.setChecked(true);
                rb_gd.setChecked(false);
                rb_tj.setChecked(false);
                view_gd.setVisibility(View.INVISIBLE);
                view_xq.setVisibility(View.VISIBLE);
                view_tj.setVisibility(View.INVISIBLE);
            }
        } else {
            // Scrolling back above the threshold returns float_view to its inline container and
            // hides unfixed_tab.
            if (float_view.getParent() != unfixed_tab) {
                fixed_tab.removeView(float_view);
                unfixed_tab.addView(float_view);
                unfixed_tab.setVisibility(View.GONE);
            }
        }
        if (goodsDetailBean != null) {
            // The share icon needs the same share condition as the hint row and a scroll past 390
            // px above rlayout's bottom, 110 px earlier than the tab pinning.
            if (this.goodsDetailBean.getData().getJudgeShare() == 1 && this.goodsDetailBean.getData().getMaxSharePrice() > 0) {
                if (y >= searchLayoutTop - 390) {
                    setShowRightImg(true);
                } else {
                    setShowRightImg(false);
                }
            } else {
                setShowRightImg(false);
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, not only a login, rereads the user id and reloads the whole page.
        userId = PreferencesUtils.getInt(mContext, "userId", 0);
        goodsDetailPresenter.getGoodsTypeData(goodsId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            // Stops the banner and the countdown before leaving: pending tick messages are
            // removed, the task is cancelled and the executor is shut down.
            banner.stopAutoPlay();
        }
        if (this.banner != null) {
            this.banner.resetPaly();
        }
        if (this.seckillHandler != null) {
            this.seckillHandler.removeMessages(1);
        }
        if (this.seckillTask != null) {
            this.seckillTask.cancel();
        }
        if (this.seckillService != null) {
            this.seckillService.shutdown();
        }
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void handleData(MessageEvent event) {
        // Every event stops the banner and the countdown ticker, even those whose type does not
        // finish the activity.
        if (this.banner != null) {
            this.banner.stopAutoPlay();
        }
        if (this.banner != null) {
            this.banner.resetPaly();
        }
        if (this.seckillTask != null) {
            this.seckillTask.cancel();
        }
        if (this.seckillService != null) {
            this.seckillService.shutdown();
        }
        // Types 0, 1 and 3 close this screen; type 3 is also posted by this screen's shopping-cart
        // tap.
        if (event.type == 0) {
            finish();
        } else if (event.type == 1) {
            finish();
        } else if (event.type == 3) {
            finish();
        }
    }

    /**
     * Null until updateSkillView first starts a countdown; onDestroy and handleData check for null
     * before shutting it down.
     */
    private ScheduledExecutorService seckillService;

    @Override
    public void onStartRequest() {
    }

    @Override
    public void refreshComplete() {
    }

    private void showSeckillRulePopup() {
        if (seckillWindow == null) {
            // The first call builds the window with the seckill rule view inflated in the activity
            // branch; its height ends at the top of the bottom bar.
            seckillWindow = new PopupWindow(view_popu_seckillrule);
            seckillWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            seckillWindow.setHeight(ll_bottom.getTop());
            seckillWindow.setFocusable(true);
            seckillWindow.setAnimationStyle(R.style.style_detail);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            seckillWindow.setBackgroundDrawable(dw);
            // The window's bottom offset is the bottom bar's height, plus the navigation bar's
            // height when the device has one.
            if (Utils.checkDeviceHasNavigationBar(mContext, getWindowManager().getDefaultDisplay())) {
                seckillWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, (ll_bottom.getHeight() + Utils.getNavigationBarHeight(mContext)));
            } else {
                seckillWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, ll_bottom.getHeight());
            }
            ImageView iv_close = (ImageView) view_popu_seckillrule.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seckillWindow.dismiss();
                }
            });
            TextView seckill_rule_content = (TextView) view_popu_seckillrule.findViewById(R.id.seckill_rule_content);
            // The rule text is set only when the window is built, and getActivityRoundVo must be
            // non-null at that point.
            seckill_rule_content.setText(goodsDetailBean.getData().getActivityRoundVo().getActivityRule());
        } else {
            if (Utils.checkDeviceHasNavigationBar(mContext, getWindowManager().getDefaultDisplay())) {
                seckillWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, (ll_bottom.getHeight() + Utils.getNavigationBarHeight(mContext)));
            } else {
                seckillWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, (ll_bottom.getHeight()));
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // mContext must be an Activity because it is cast here. The value is applied as the
        // window's alpha attribute.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private void showParameterPopup() {
        if (parameterWindow == null) {
            // Built on the first call from the parameter view of the first load, and its attribute
            // list is bound only then.
            parameterWindow = new PopupWindow(view_popu_parameter);
            parameterWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            parameterWindow.setHeight(ll_bottom.getTop());
            parameterWindow.setFocusable(true);
            parameterWindow.setAnimationStyle(R.style.style_detail);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            // 去掉默认的和边框的间隔（两边和底部）
            parameterWindow.setBackgroundDrawable(dw);
            // Both cases use a bottom offset of 0, so the window covers the bottom bar whether or
            // not a navigation bar is present.
            if (Utils.checkDeviceHasNavigationBar(mContext, getWindowManager().getDefaultDisplay())) {
                parameterWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, (0));
            } else {
                parameterWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
            }
            ImageView iv_close = (ImageView) view_popu_parameter.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parameterWindow.dismiss();
                }
            });
            RecyclerView parameter_recyclerview = (RecyclerView) view_popu_parameter.findViewById(R.id.parameter_recyclerview);
            GoodsDetailParamAdapter goodsDetailParamAdapter = new GoodsDetailParamAdapter(mContext, this.goodsDetailBean.getData().getAttribute());
            parameter_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            parameter_recyclerview.setAdapter(goodsDetailParamAdapter);

        } else {
            if (Utils.checkDeviceHasNavigationBar(mContext, getWindowManager().getDefaultDisplay())) {
                parameterWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, (0));
            } else {
                parameterWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, (0));
            }
        }

        // Dims the screen behind the popup; the dismiss listener, replaced on each call, restores
        // full opacity.
        setBackgroundAlpha(0.5f);// 设置添加屏幕的背景透明度
        parameterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    private void showCouponPopup() {
        if (couponWindow == null) {
            // Built on the first call at full screen height from the coupon view made by
            // initCouponView, and looks up its list by coupon_recyclerview.
            couponWindow = new PopupWindow(view_popu_coupon);
            couponWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            couponWindow.setHeight(height);
            couponWindow.setFocusable(true);
            couponWindow.setAnimationStyle(R.style.style_detail);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            // 去掉默认的和边框的间隔（两边和底部）
            couponWindow.setBackgroundDrawable(dw);
            if (Utils.checkDeviceHasNavigationBar(mContext, getWindowManager().getDefaultDisplay())) {
                couponWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, (0 + Utils.getNavigationBarHeight(mContext)));
            } else {
                couponWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
            }
            ImageView iv_close = (ImageView) view_popu_coupon.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponWindow.dismiss();
                }
            });
            RecyclerView coupon_recyclerview = (RecyclerView) view_popu_coupon.findViewById(R.id.coupon_recyclerview);
            goodsDetailCouponAdapter = new GoodsDetailCouponAdapter(mContext);
            goodsDetailCouponAdapter.setData(this.goodsDetailBean.getData().getCouponList());
            goodsDetailCouponAdapter.setOnItemReceiveLinster(new GoodsDetailCouponAdapter.OnItemReceiveLinster() {
                @Override
                public void onReceive(GoodsDetailBean.DataBean.CouponListBean bean) {
                    goodsDetailCouponAdapter.notifyDataSetChanged();
                    if (userId > 0) {
                        goodsDetailPresenter.rceriveCoupon(userId, bean);
                    } else {
                        couponWindow.dismiss();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivityForResult(intent, 0);
                    }
                }
            });
            coupon_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            coupon_recyclerview.setHasFixedSize(false);
            coupon_recyclerview.setNestedScrollingEnabled(false);
            coupon_recyclerview.setAdapter(goodsDetailCouponAdapter);
        } else {
            // Later calls reload the adapter from the current bean's coupon list and show the
            // window above the bottom bar.
            if (goodsDetailCouponAdapter != null) {
                goodsDetailCouponAdapter.setData(this.goodsDetailBean.getData().getCouponList());
                goodsDetailCouponAdapter.notifyDataSetChanged();
            }
            if (Utils.checkDeviceHasNavigationBar(mContext, getWindowManager().getDefaultDisplay())) {
                couponWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, (ll_bottom.getHeight() + Utils.getNavigationBarHeight(mContext)));
            } else {
                couponWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, ll_bottom.getHeight());
            }
        }
    }

    private void showAssemblePopup() {
        // Built once from the group-buy view inflated in the common or assemble branch; later
        // calls show the same window again.
        if (assemblePopWindow == null) {
            RecyclerView content_recyclerview = (RecyclerView) view_popu_assemble.findViewById(R.id.assemble_content_recyclerview);
            ItemWebView rule_webview = (ItemWebView) view_popu_assemble.findViewById(R.id.assemble_rule_webview);
            ImageView iv_close = (ImageView) view_popu_assemble.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    assemblePopWindow.dismiss();
                }
            });
            // Inserts a blank entry at the head of the cashback list taken from the bean, before
            // the list is handed to the adapter.
            List<GoodsDetailBean.DataBean.AssembleActivityReturnCoinListBean> contentList = this.goodsDetailBean.getData().getAssembleActivityReturnCoinList();
            contentList.add(0, new GoodsDetailBean.DataBean.AssembleActivityReturnCoinListBean());
            // The rule HTML is loaded only when assembleRule exists and its text is non-empty.
            if (this.goodsDetailBean.getData().getAssembleRule() != null && !TextUtils.isEmpty(this.goodsDetailBean.getData().getAssembleRule().getAssemble_rule())) {
                rule_webview.getSettings().setDefaultTextEncodingName("utf-8");
                rule_webview.loadDataWithBaseURL(null, HtmlFormat.getNewContent(this.goodsDetailBean.getData().getAssembleRule().getAssemble_rule()),
                        "text/html", "utf-8", null);
            }

            GoodsDetailAssembleAdapter goodsDetailAssembleAdapter = new GoodsDetailAssembleAdapter(mContext);
            goodsDetailAssembleAdapter.setData(contentList);
            content_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            content_recyclerview.setHasFixedSize(false);
            content_recyclerview.setNestedScrollingEnabled(false);
            content_recyclerview.setAdapter(goodsDetailAssembleAdapter);
            // The PopWindow builder shows the window in its PopUp style, anchored to the bottom
            // bar.
            assemblePopWindow = new PopWindow.Builder(this)
                    .setStyle(PopWindow.PopWindowStyle.PopUp)
                    .setView(view_popu_assemble)
                    .show(ll_bottom);
        } else {


            assemblePopWindow.show(ll_bottom);
        }
    }

    @Override
    public void showEmptyPage() {

    }

    @Override
    public void onCloseCurActivity() {

    }

    /**
     * True when the last load had open groups. It makes the single-buy tap join a group
     * ("offered") rather than buy alone.
     */
    private boolean isOpenRegiment = false;

    @Override
    public void clickDetail(final GoodsDetailBean.DataBean.RemainAssembleListBean item) {
        // Viewing an open group needs a logged-in user; others go to login, whose result reloads
        // the page.
        if (userId > 0) {
            Intent intent = new Intent(this, AssembleDetailActivity.class);
            intent.putExtra("assembleUserId", item.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivityForResult(intent, 0);
        }

    }

    @Override
    public void clickSubmit(GoodsDetailBean.DataBean.RemainAssembleListBean item) {
        if (this.goodsDetailBean != null) {
            buyType = 0;
            forceGoodsType = "offered";
            goodsDetailUtil.initGoodsDataByData(this, mContext, this.goodsDetailBean, goodsType, ll_bottom, GoodsDetailUtil.OPERATION_DETAIL_ADDBUYSHOP, item.getId());
        }
    }

    public void onViewClicked() {
        // Asks for an invite code; an empty entry shows a toast and a non-empty one is sent to
        // getBoundCode with the current userId.
        DialogUtils.showInputPhoneDialog(mContext, "请输入您的邀请码", "请输入", "", false, new DialogUtils.OnButtonEventListener() {
            @Override
            public void onSubmit(String content) {
                if (!TextUtils.isEmpty(content)) {
                    goodsDetailPresenter.getBoundCode(userId, content);
                } else {
                    ToastUtils.show(mContext, "请输入您的邀请码");
                }
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        }, 1);
    }
}
