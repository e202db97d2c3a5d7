/*
 * Builds a home list in which each position is its own section. getItemViewType returns the
 * position, so onCreateViewHolder reads the section key from typeTypeList, inflates that layout,
 * and copies the section's data from homeBean into a field that the matching init method reads
 * when onBindViewHolder runs. Seckill and assemble rows run one-second countdowns on single-thread
 * schedulers, whose ticks are posted to Handlers that redraw the latest holder;
 * onDetachedFromRecyclerView stops both. The bottom grid pages through an HTTP goods list, with
 * sort, order and page shared by the first bind and the tab listeners.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.squareup.okhttp.Response;
import com.stx.xhb.xbanner.XBanner;
import com.selvolor.tuanduoduo.AssembleMoreActivity;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SeckillListActivity;
import com.selvolor.tuanduoduo.SellWellMoreActivity;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.coupon.CouponActivity;
import com.selvolor.tuanduoduo.mvp.home.BrandDetailActivity;
import com.selvolor.tuanduoduo.mvp.subject.classdetail.ContentClassDetailActivity;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentDetailAcitivty;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.PopupWindowUtil;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ScreenUtil;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.DensityUtil;
import com.selvolor.tuanduoduo.widget.SpaceItemDecoration;
import com.selvolor.tuanduoduo.widget.WrapContentLinearLayoutManager;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared HTTP client instance used by setGridView for every goods-list request.
     */
    private OkHttpHelper httpHelper = OkHttpHelper.getInstance();
    private final Context context;
    /**
     * Ordered section keys. An entry's index is both its position and its view type, and unknown
     * keys get the product grid layout.
     */
    private List<String> typeTypeList = new ArrayList<>();
    private HomeBean homeBean;
    private List<HomeBean.DataBean.FloorGoodsListBean> mTestFloorGoods = new ArrayList<>();//平时购买
    private List<HomeBean.DataBean.BannerBean> mTestBanner;//储存轮播数据
    private List<HomeBean.DataBean.AdListBean> mTestChannel;//储存频道数据
    private List<HomeBean.DataBean.AdTwoListBean> mTestAdTwoList;//两张广告素材
    private List<HomeBean.DataBean.ActivityGoodsListBean> mTestActivityGoods = new ArrayList<>();//秒杀商品
    private HomeBean.DataBean.ActivityBean mTestActivity;//秒杀时间管理
    private HomeBean.DataBean.AssembleActivityVoBean mTestAssembleActivity;//拼团时间管理
    private List<HomeBean.DataBean.AssembleVoListBean> mTestAssembleGoods = new ArrayList<>();//拼团商品
    private List<HomeBean.DataBean.HotGoodsListBean> mTestHotGoods = new ArrayList<>();//热销商品
    private List<HomeBean.DataBean.BrandListBean> mTestBrandListGoods = new ArrayList<>();//热门品牌
    /**
     * Created by setBottomGridViewData on a bind that has a grid view. Tab-driven reloads only
     * notify this adapter, so before the first successful load those reloads change nothing on
     * screen.
     */
    public HomeBottomAdapter homeBottomAdapter = null;
    private HomeBean.DataBean.DcTopicBean mTestTopicListGoods;//专题
    /**
     * Last created subject holder, kept so that resetVideo can reach its player.
     */
    private SubjectViewHolder subjectViewHolder;
    /**
     * One rounded background with 3dp corners, shared by the four seckill countdown labels.
     */
    private GradientDrawable drawable;
    /**
     * The constructor's context cast to MainActivity, so any other kind of context throws
     * ClassCastException there. PopupWindowUtil.show takes this reference.
     */
    private MainActivity mainActivity;
    private String categoryId = "1005001";
    /**
     * Highlight and idle text colours for the sort tabs, read once from resources.
     */
    private int colorRed = 0;
    private int colorGray = 0;
    /**
     * Screen width in pixels from TDDApplication; it is the base for every sell-well size.
     */
    private int width = 0;
    /**
     * Read by the date filter listener. While it is false, a popup view from an earlier tap is
     * reused; the branch that inflates a fresh popup sets it back to false.
     */
    private boolean clearDataTag = false;


    /**
     * The colours and the countdown background are resolved once here and reused by every bind.
     * The 3dp corner radius becomes pixels through DensityUtil.dip2px.
     */
    public HomeAdapter(Context context, List<String> typeTypeList, HomeBean homeBean) {
        this.context = context;
        mainActivity = (MainActivity) context;
        width = TDDApplication.getScreenWidth(context);
        this.typeTypeList = typeTypeList;
        this.homeBean = homeBean;
        colorRed = context.getResources().getColor(R.color.font_home_red);
        colorGray = context.getResources().getColor(R.color.font_one);
        drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dip2px(context, 3.0F));
        drawable.setColor(context.getResources().getColor(R.color.font_home_seckill_bg));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the position (see getItemViewType), so this picks the section key for that
        // row. Each branch also loads its section's data from homeBean, which the matching init
        // method reads on bind.
        String type = typeTypeList.get(viewType);
        if (type.equals("banner")) {//轮播图
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner, parent, false);
            ShufflingHolder shufflingHolder = new ShufflingHolder(itemView);
            mTestBanner = homeBean.getData().getBanner();
            return shufflingHolder;
        } else if (type.equals("category")) {//频道栏
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_channel, parent, false);
            ChannelHolder channelHolder = new ChannelHolder(itemView);
            mTestChannel = homeBean.getData().getAdList();
            return channelHolder;
        } else if (type.equals("advertisement")) {//广告栏
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_adavert, parent, false);
            AdavertHolder adavertHolder = new AdavertHolder(itemView);
            mTestAdTwoList = homeBean.getData().getAdTwoList();
            return adavertHolder;
        } else if (type.equals("seckill")) {//秒杀模块
            mTestActivityGoods = homeBean.getData().getActivityGoodsList();
            mTestActivity = homeBean.getData().getActivity();
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_seckill, parent, false);
            seckillHolder = new SeckillHolder(itemView);
            return seckillHolder;
        } else if (type.equals("assemble")) {
            mTestAssembleActivity = homeBean.getData().getAssembleActivityVo();
            mTestAssembleGoods = new ArrayList<>();
            // At most ten assemble goods are shown. A list of 15 yields a new list holding items 0
            // to 9, while a list of 10 or fewer is stored as returned.
            if (homeBean.getData().getAssembleVoList().size() > 10) {
                for (int i = 0; i < 10; i++) {
                    mTestAssembleGoods.add(homeBean.getData().getAssembleVoList().get(i));
                }
            } else {
                mTestAssembleGoods = homeBean.getData().getAssembleVoList();
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_assemble, parent, false);
            assembleViewHolder = new AssembleViewHolder(itemView);
            return assembleViewHolder;
        } else if (type.equals("sell_well")) {
            mTestHotGoods = homeBean.getData().getHotGoodsList();
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_sellwell, parent, false);
            return new SellWellViewHolder(itemView);
        } else if (type.equals("classification")) {
            mTestFloorGoods = homeBean.getData().getFloorGoodsList();
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_classification, parent, false);
            return new ClassificationHolder(itemView);
        }  else if (type.equals("comprehensive")) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_gridview, parent, false);
            return new SeGridViewHolder(itemView);
        }else if (type.equals("prestige")) {
            mTestBrandListGoods = new ArrayList<>();
            mTestBrandListGoods = homeBean.getData().getHotBrandList();
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_prestige, parent, false);
            return new PrestigeViewHolder(itemView);
        }else if (type.equals("subject")) {
            mTestTopicListGoods = homeBean.getData().getDcTopic();
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_subject, parent, false);
            subjectViewHolder = new SubjectViewHolder(itemView);
            return subjectViewHolder;
        }else if (type.equals("bottomline")) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_bottom_lines, parent, false);
            return new BottomLineViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_gridview, parent, false);
            return new SeGridViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, with each class mapped to one init method.
        // BottomLineViewHolder matches no branch and gets no binding.
        if (holder instanceof ShufflingHolder) {
            initSlider((ShufflingHolder) holder);
        } else if (holder instanceof ChannelHolder) {
            initChannel((ChannelHolder) holder);
        } else if (holder instanceof AdavertHolder) {
            initAdavert((AdavertHolder) holder);
        } else if (holder instanceof SeckillHolder) {
            initSeckill((SeckillHolder) holder);
        } else if (holder instanceof AssembleViewHolder) {
            initAssemble((AssembleViewHolder) holder);
        } else if (holder instanceof SellWellViewHolder) {
            initSellWell((SellWellViewHolder) holder);
        } else if (holder instanceof PrestigeViewHolder) {
            initPrestige((PrestigeViewHolder) holder);
        }else if (holder instanceof SubjectViewHolder) {
            initSubject((SubjectViewHolder) holder);
        } else if (holder instanceof ClassificationHolder) {
            initClassification((ClassificationHolder) holder);
        } else if (holder instanceof SeGridViewHolder) {
            // Each bind restarts the grid at page 1 with name/desc sorting and the comprehensive
            // tab highlighted, whatever tab was chosen before.
            sort = "name";
            order = "desc";
            final SeGridViewHolder holderSe = (SeGridViewHolder) holder;
            holderSe.tv_comprehensive.setTextColor(colorRed);
            holderSe.tv_price.setTextColor(colorGray);
            holderSe.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price_normal), null);
            holderSe.tv_order.setTextColor(colorGray);
            page = 1;
            // Cleared before the request because setGridView appends to bootomList; without this,
            // a rebind would show the old rows ahead of the new page.
            bootomList.clear();
            // The holder is passed only here. The tab listeners installed next call
            // setGridView(null) and rely on the adapter created by this first load.
            setGridView(holderSe);
            setGridViewLineser(holderSe);
        }
    }

    /**
     * Shows up to three brands. A null list leaves the row as inflated, and an empty one hides the
     * whole row. One brand hides both side containers and two show only relLeft. Three or more
     * show both and give imgTwo and imgThree half the screen width, e.g. 540px each on a 1080px
     * screen.
     */
    private void initPrestige(PrestigeViewHolder holder){
        if(mTestBrandListGoods==null) return;
        if(mTestBrandListGoods.size() <= 0){
            holder.prestige.setVisibility(View.GONE);
            return;
        }
        holder.prestige.setVisibility(View.VISIBLE);
        if(mTestBrandListGoods.size()==1){
            holder.relLeft.setVisibility(View.GONE);
            holder.relRight.setVisibility(View.GONE);
        }else if(mTestBrandListGoods.size() == 2){
            holder.relLeft.setVisibility(View.VISIBLE);
            holder.relRight.setVisibility(View.GONE);
        }else{
            holder.imgTwo.getLayoutParams().width =  DensityUtil.getScreenWidth(context)/2 ;
            holder.imgThree.getLayoutParams().width = DensityUtil.getScreenWidth(context)/2 ;
            holder.relLeft.setVisibility(View.VISIBLE);
            holder.relRight.setVisibility(View.VISIBLE);
        }
        if(mTestBrandListGoods.size()>0){
            GlideUtils.showNormalImage(context, holder.imgFirst, mTestBrandListGoods.get(0).getPicUrl());
        }
        if(mTestBrandListGoods.size()>1){
            GlideUtils.showNormalImage(context, holder.imgTwo, mTestBrandListGoods.get(1).getPicUrl());
        }
        if(mTestBrandListGoods.size()>2){
            GlideUtils.showNormalImage(context, holder.imgThree, mTestBrandListGoods.get(2).getPicUrl());
        }

        // The listeners capture indexes, not brands, and read mTestBrandListGoods when tapped, so
        // they open whatever list the field holds at that moment.
        holder.imgFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BrandDetailActivity.class);
                intent.putExtra("id",String.valueOf(mTestBrandListGoods.get(0).getId()));
                context.startActivity(intent);
            }
        });

        holder.imgTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BrandDetailActivity.class);
                intent.putExtra("id",mTestBrandListGoods.get(1).getId()+"");
                context.startActivity(intent);
            }
        });
        holder.imgThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BrandDetailActivity.class);
                intent.putExtra("id",mTestBrandListGoods.get(2).getId()+"");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Renders the topic row from mTestTopicListGoods; a null topic or null decoration content
     * returns before any view is touched. Content type 1 shows the picture, and type 2 shows the
     * video player with the picture as its thumbnail. Other types keep whatever visibility the row
     * already had.
     */
    private void initSubject(SubjectViewHolder holder){
        if(mTestTopicListGoods==null){
            return;
        }
        if(mTestTopicListGoods.getDecorationContent()==null){
            return;
        }
        if(mTestTopicListGoods.getDecorationContent().getType()==1){
            holder.imgSubject.setVisibility(View.VISIBLE);
            holder.video.setVisibility(View.GONE);
            GlideUtils.showNormalImage(context, holder.imgSubject, mTestTopicListGoods.getDecorationContent().getPicUrl());
        }else if(mTestTopicListGoods.getDecorationContent().getType()==2){
            String videoUrl = mTestTopicListGoods.getDecorationContent().getVideo();
            holder.imgSubject.setVisibility(View.GONE);
            holder.video.setVisibility(View.VISIBLE);
            GlideUtils.showNormalImage(context, holder.video.thumbImageView, mTestTopicListGoods.getDecorationContent().getPicUrl()+"");
            // INVISIBLE rather than GONE, so the fullscreen button keeps its space in the player
            // controls.
            holder.video.fullscreenButton.setVisibility(View.INVISIBLE);
            holder.video.setUp(videoUrl, "");
        }
        holder.tvTitle.setText(mTestTopicListGoods.getDecorationContent().getTitle());
        holder.tvDes.setText(mTestTopicListGoods.getDecorationContent().getIntro());
        int numLook = mTestTopicListGoods.getDecorationContent().getLookNum();
        // The read count is formatted through Utils.formatLookNum with 0 as its first argument.
        holder.tvRead.setText(Utils.formatLookNum(0,numLook));
        // Captured as finals so the click listener sees the values from this bind.
        final String  decorationType = mTestTopicListGoods.getDecorationType();
        final int id= mTestTopicListGoods.getDecorationContent().getId();
        // decorationType "1", "3" and "4" open ContentDetailAcitivty, each with a different
        // subject_type; "2" opens ContentClassDetailActivity. Any other value ignores the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(decorationType)) {
                    Intent intent = new Intent(context, ContentDetailAcitivty.class);
                    intent.putExtra("detailId", id + "");
                    intent.putExtra("subject_type", "subject_realcase_type");
                    context.startActivity(intent);
                } else if ("2".equals(decorationType)) {
                    Intent reservationIntent = new Intent(context, ContentClassDetailActivity.class);
                    reservationIntent.putExtra("detailId", id + "");
                    context.startActivity(reservationIntent);
                } else if ("3".equals(decorationType)) {
                    Intent intent = new Intent(context, ContentDetailAcitivty.class);
                    intent.putExtra("detailId", id + "");
                    intent.putExtra("subject_type", "SUBJECT_EXPERIENCE_TYPE");
                    context.startActivity(intent);
                } else if ("4".equals(decorationType)) {
                    Intent intent = new Intent(context, ContentDetailAcitivty.class);
                    intent.putExtra("detailId", id + "");
                    intent.putExtra("subject_type", "subject_bi_type");
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * Resets the player of the most recently created subject holder. It does nothing if no subject
     * row has been created yet.
     */
    public void resetVideo(){
        if(subjectViewHolder!=null){
            subjectViewHolder.video.reset();
        }
    }

    /**
     * Sizes the banner to a height of half the screen width (1080px wide gives 540px). It then
     * installs click handling and image loading before handing the data to the banner.
     */
    private void initSlider(final ShufflingHolder holder) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtil.getScreenWidth(context) / 2));
        holder.banner.setLayoutParams(params);
        holder.banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, final int position) {
                // Activity type 4 opens the coupon screen whatever the link is. Otherwise only a
                // non-empty link starting with http (which also covers https) opens the web view;
                // any other banner ignores the tap.
                int type = mTestBanner.get(position).getActivityType();
                boolean ifHttp = mTestBanner.get(position).getLink() != null && mTestBanner.get(position).getLink().startsWith("http");
                if (type == 4) {
                    context.startActivity(new Intent(context, CouponActivity.class));
                } else if (!TextUtils.isEmpty(mTestBanner.get(position).getLink()) && ifHttp) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webview_url", mTestBanner.get(position).getLink());
                    context.startActivity(intent);
                }
            }
        });
        holder.banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The banner passes back each item of mTestBanner as model, so the cast to
                // BannerBean holds as long as setBannerData receives that list.
                ImageView mimageView = (ImageView) view;
                HomeBean.DataBean.BannerBean bean = (HomeBean.DataBean.BannerBean) model;
                GlideUtils.showCornersImageBackground(context, mimageView, bean.getUrl());
            }
        });
        // A null banner list leaves the banner without data, while the listeners above stay
        // installed. Autoplay is off when there is a single banner.
        if (mTestBanner != null) {
            holder.banner.setAutoPlayAble(mTestBanner.size() > 1);
            holder.banner.setIsClipChildrenMode(true);
            holder.banner.setBannerData(R.layout.home_banner_item, mTestBanner);
        }
    }

    /**
     * Lays the channel entries out in a horizontal list; with a null list the row stays empty.
     */
    private void initChannel(ChannelHolder holder) {
        if (mTestChannel != null) {
            final HomeChannelAdapter adapter = new HomeChannelAdapter(context, mTestChannel);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rv_channel.setLayoutManager(layoutManager);
            holder.rv_channel.setHasFixedSize(false);
            holder.rv_channel.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webview_url", "https://shop.example/hd/Introduce.html");
                    intent.putExtra("title", "平台保障协议");
                    context.startActivity(intent);
                }
            });
        }
    }

    /*广告栏*/
    private void initAdavert(AdavertHolder holder) {
        // Each ad image gets half the screen width. The float result is truncated, so 1081px gives
        // 540 for each.
        holder.free_collar.getLayoutParams().width = (int) (DensityUtil.getScreenWidth(context) / 2.f);
        holder.order_groupmoney.getLayoutParams().width = (int) (DensityUtil.getScreenWidth(context) / 2.f);
        // Fewer than two ads leaves both images empty and unclickable. With two or more, only the
        // first two are used.
        if (mTestAdTwoList.size() >= 2) {
            GlideUtils.loadImageForSize(context, holder.free_collar, mTestAdTwoList.get(0).getImg(), 0);
            GlideUtils.loadImageForSize(context, holder.order_groupmoney, mTestAdTwoList.get(1).getImg(), 0);

            // A tap handler is attached only when that ad has a non-empty url, so an ad without
            // one is shown but does nothing when tapped.
            if (!TextUtils.isEmpty(mTestAdTwoList.get(1).getUrl())) {
                holder.order_groupmoney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("webview_url", mTestAdTwoList.get(1).getUrl());
                        intent.putExtra("title", mTestAdTwoList.get(1).getText());
                        context.startActivity(intent);
                    }
                });
            }

            if (!TextUtils.isEmpty(mTestAdTwoList.get(0).getUrl())) {
                holder.free_collar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("webview_url", mTestAdTwoList.get(0).getUrl());
                        intent.putExtra("title", mTestAdTwoList.get(0).getText());
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Holder that seckillHandler redraws. Every new seckill holder replaces it, so ticks go to the
     * latest one.
     */
    private SeckillHolder seckillHolder;
    /**
     * Executor that drives seckillTask. initSeckill shuts down the previous one before starting
     * another, and onDetachedFromRecyclerView stops it.
     */
    private ScheduledExecutorService seckillService;
    /**
     * Seconds left on the seckill countdown. The handler decrements it before formatting, so the
     * first value shown is one less than the seed.
     */
    private int seckillTime = 0;
    /**
     * Runs on the executor thread once per second. It hands the count and the redraw to
     * seckillHandler, because views may only be touched on the thread that owns them.
     */
    TimerTask seckillTask = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            seckillHandler.sendMessage(message);
        }
    };

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * constructs the adapter. Only messages with what 1 are acted on.
     */
    final Handler seckillHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Splits the seconds into days, hours, minutes and seconds. For example, 90061
                    // becomes 90060 after the decrement, giving 1 day, 1 hour, 1 minute and 0
                    // seconds, shown as 01, 01, 01 and 00.
                    seckillTime--;
                    int hSecond = seckillTime % 60;
                    int hMin = (seckillTime / 60) % 60;
                    int hHour = (seckillTime / 3600) % 24;
                    int today = (seckillTime / 3600) / 24;

                    if (hSecond < 10) {
                        seckillHolder.seckill_seconds.setText("0" + hSecond + "");
                    } else {
                        seckillHolder.seckill_seconds.setText(hSecond + "");
                    }

                    if (hMin < 10) {
                        seckillHolder.seckill_minutes.setText("0" + hMin + "");
                    } else {
                        seckillHolder.seckill_minutes.setText(hMin + "");
                    }

                    if (hHour < 10) {
                        seckillHolder.seckill_hours.setText("0" + hHour + "");
                    } else {
                        seckillHolder.seckill_hours.setText(hHour + "");
                    }
                    // Days are zero-padded below ten and hidden, with their label, at zero; ten or
                    // more days show unpadded.
                    if (today < 10) {
                        if (today == 0) {
                            seckillHolder.seckill_day.setVisibility(View.GONE);
                            seckillHolder.seckill_day_tv.setVisibility(View.GONE);
                        } else {
                            seckillHolder.seckill_day.setVisibility(View.VISIBLE);
                            seckillHolder.seckill_day_tv.setVisibility(View.VISIBLE);
                            seckillHolder.seckill_day.setText("0" + today + "");
                        }
                    } else {
                        seckillHolder.seckill_day.setText(today + "");
                        seckillHolder.seckill_day.setVisibility(View.VISIBLE);
                        seckillHolder.seckill_day_tv.setVisibility(View.VISIBLE);
                    }
                    // At zero the task is cancelled and the executor shut down, so the labels stay
                    // on 00:00:00 with the day fields hidden.
                    if (seckillTime <= 0) {
                        seckillTask.cancel();
                        seckillService.shutdown();
                    }
                    break;
            }
        }
    };

    /*抢购*/
    private void initSeckill(final SeckillHolder holder) {
        // Stops any ticker from an earlier bind first, so a rebind does not leave a second
        // scheduler decrementing seckillTime.
        if (seckillService != null) {
            seckillService.shutdownNow();
        }
        holder.seckill_day.setBackground(drawable);
        holder.seckill_hours.setBackground(drawable);
        holder.seckill_minutes.setBackground(drawable);
        holder.seckill_seconds.setBackground(drawable);

        holder.seckill_day.setTextColor(context.getResources().getColor(R.color.black));
        holder.seckill_hours.setTextColor(context.getResources().getColor(R.color.black));
        holder.seckill_minutes.setTextColor(context.getResources().getColor(R.color.black));
        holder.seckill_seconds.setTextColor(context.getResources().getColor(R.color.black));

        // There are three cases. When TimeCompare(now, start) holds, the countdown runs to the
        // start under 距离开始. Otherwise, when TimeCompare(end, now) holds, the row shows 活动已结束 and
        // hides the timer. Otherwise it counts down to the end under 距离结束. The seed comes from
        // TimeCompareLong and is narrowed to int.
        if (Utils.TimeCompare(Utils.getCurrentDate(), mTestActivity.getStartTime())) {
            seckillTime = (int) Utils.TimeCompareLong(Utils.getCurrentDate(), mTestActivity.getStartTime());
            holder.seckill_data_title.setText("距离开始");
            seckillService = Executors.newSingleThreadScheduledExecutor();
            // The first tick comes after one second, then one per second; until then the labels
            // show whatever the layout or an earlier tick left.
            seckillService.scheduleAtFixedRate(seckillTask, 1, 1, TimeUnit.SECONDS);
        } else {
            if (Utils.TimeCompare(mTestActivity.getEndTime(), Utils.getCurrentDate())) {
                holder.seckill_data_title.setText("活动已结束");
                holder.seckill_time_lv.setVisibility(View.GONE);
            } else {
                seckillTime = (int) Utils.TimeCompareLong(Utils.getCurrentDate(), mTestActivity.getEndTime());
                holder.seckill_data_title.setText("距离结束");
                seckillService = Executors.newSingleThreadScheduledExecutor();
                seckillService.scheduleAtFixedRate(seckillTask, 1, 1, TimeUnit.SECONDS);
            }
        }
        setSecondsKillRecyclerView(holder.seckill_recyclerview);
        holder.seckill_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the application context but started from context. The
                // activity id is read from homeBean when the header is tapped.
                Intent intent = new Intent(context.getApplicationContext(), SeckillListActivity.class);
                intent.putExtra("activityId", homeBean.getData().getActivity().getActivityId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Horizontal goods list for the seckill row. Nested scrolling is off, so it does not take part
     * in the parent list's nested scrolling. A tap opens goods detail with the goods id and the
     * activity id.
     */
    private void setSecondsKillRecyclerView(RecyclerView rv) {
        final HomeSecondsKillAdapter homeSecondsKillAdapter = new HomeSecondsKillAdapter(context, mTestActivityGoods);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setHasFixedSize(false);
        rv.setAdapter(homeSecondsKillAdapter);
        rv.setNestedScrollingEnabled(false);
        homeSecondsKillAdapter.setOnItemClickListener(new HRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Utils.startGoodsDetailActivity(context, mTestActivityGoods.get(position).getId(), mTestActivity.getActivityId());
            }
        });
    }

    /*拼团*/
    private ScheduledExecutorService assembleService;
    /**
     * assembleTime and assembleTask mirror the seckill countdown: seconds left, decremented once
     * per second and redrawn through assembleHandler.
     */
    private int assembleTime = 0;
    /**
     * Posts what 1 to assembleHandler, because the labels may only be changed on the handler's
     * thread.
     */
    TimerTask assembleTask = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            assembleHandler.sendMessage(message);
        }
    };
    /**
     * Same arithmetic, padding and day hiding as seckillHandler, applied to assembleTime and the
     * latest assembleViewHolder.
     */
    final Handler assembleHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    assembleTime--;
                    int hSecond = assembleTime % 60;
                    int hMin = (assembleTime / 60) % 60;
                    int hHour = (assembleTime / 3600) % 24;
                    int today = (assembleTime / 3600) / 24;

                    if (hSecond < 10) {
                        assembleViewHolder.assemble_seconds.setText("0" + hSecond + "");
                    } else {
                        assembleViewHolder.assemble_seconds.setText(hSecond + "");
                    }

                    if (hMin < 10) {
                        assembleViewHolder.assemble_minutes.setText("0" + hMin + "");
                    } else {
                        assembleViewHolder.assemble_minutes.setText(hMin + "");
                    }

                    if (hHour < 10) {
                        assembleViewHolder.assemble_hours.setText("0" + hHour + "");
                    } else {
                        assembleViewHolder.assemble_hours.setText(hHour + "");
                    }
                    if (today < 10) {
                        if (today == 0) {
                            assembleViewHolder.assemble_day.setVisibility(View.GONE);
                            assembleViewHolder.assemble_day_tv.setVisibility(View.GONE);
                        } else {
                            assembleViewHolder.assemble_day.setVisibility(View.VISIBLE);

                            assembleViewHolder.assemble_day_tv.setVisibility(View.VISIBLE);
                            assembleViewHolder.assemble_day.setText("0" + today + "");
                        }
                    } else {
                        assembleViewHolder.assemble_day.setText(today + "");
                        assembleViewHolder.assemble_day.setVisibility(View.VISIBLE);
                        assembleViewHolder.assemble_day_tv.setVisibility(View.VISIBLE);
                    }
                    // Ticking stops once the count reaches zero or goes below it.
                    if (assembleTime <= 0) {
                        assembleTask.cancel();
                        assembleService.shutdown();
                    }
                    break;
            }
        }
    };
    /**
     * Latest assemble holder. assembleHandler writes into it, so a newer holder takes over the
     * ticks.
     */
    AssembleViewHolder assembleViewHolder;

    /**
     * Unlike initSeckill, there is no not-started case. While TimeCompare(now, end) holds, it
     * counts down to the end; otherwise it shows 活动已结束 and hides the timer. The scheduler restarts
     * in both cases. After the ended branch, assembleTime keeps its previous value (0 on the first
     * bind), so the first tick takes it to -1 and stops the task.
     */
    private void initAssemble(AssembleViewHolder holder) {
        if (Utils.TimeCompare(Utils.getCurrentDate(), mTestAssembleActivity.getEndTime())) {
            assembleTime = (int) Utils.TimeCompareLong(Utils.getCurrentDate(), mTestAssembleActivity.getEndTime());
            holder.assemble_data_title.setText("距离结束");
        } else {
            holder.assemble_data_title.setText("活动已结束");
            holder.assemble_time_lv.setVisibility(View.GONE);
        }
        if (assembleService != null) {
            assembleService.shutdownNow();
        }
        assembleService = Executors.newSingleThreadScheduledExecutor();
        assembleService.scheduleAtFixedRate(assembleTask, 1, 1, TimeUnit.SECONDS);

        holder.assemble_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, AssembleMoreActivity.class);
                // The more link takes its id from the first entry of the full assemble list in
                // homeBean, not from the shortened mTestAssembleGoods.
                intent.putExtra("categoryId", homeBean.getData().getAssembleVoList().get(0).getAssembleActivityId());
                intent.putExtra("categoryName", "拼团专区");
                context.startActivity(intent);
            }
        });
        // HomeAssembleAdapter receives the activity as well as the goods, which number at most ten
        // (see onCreateViewHolder).
        HomeAssembleAdapter homeAssembleAdapter = new HomeAssembleAdapter(context, mTestAssembleActivity, mTestAssembleGoods);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.assemble_recyclerview.setLayoutManager(linearLayoutManager);
        holder.assemble_recyclerview.setHasFixedSize(false);
        holder.assemble_recyclerview.setAdapter(homeAssembleAdapter);
        holder.assemble_recyclerview.setNestedScrollingEnabled(false);
        homeAssembleAdapter.setOnItemClickListener(new HRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Utils.startGoodsDetailActivity(context, mTestAssembleGoods.get(position).getGoodsId(), mTestAssembleGoods.get(position).getGoodsId());
            }
        });
    }


    /*热销*/
    private void initSellWell(SellWellViewHolder holder) {
        // Every size here scales with the screen width, and integer division truncates. The image
        // area is width*450/1100 high, e.g. 441px on a 1080px screen.
        holder.sellwell_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SellWellMoreActivity.class);
                intent.putExtra("categoryName", "热销榜单");
                context.startActivity(intent);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (width * 450) / 1100);
        holder.sellwell_img_lv.setLayoutParams(params);
        // Rank one is the largest. Its image is width*350/1100 square (343px at 1080), its frame
        // 395/1100 (387px), its badge 60 by 39 over 700 (92x60px) and its mask bar 350 by 66 over
        // 1100 (343x64px).
        if (mTestHotGoods.size() > 0) {

            RelativeLayout.LayoutParams hehRes = new RelativeLayout.LayoutParams((width * 350) / 1100, (width * 350) / 1100);
            hehRes.addRule(RelativeLayout.CENTER_HORIZONTAL);
            hehRes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            holder.sellwell_img_one.setLayoutParams(hehRes);
            GlideUtils.showNormalImage(context, holder.sellwell_img_one, mTestHotGoods.get(0).getPicUrl());


            RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams((width * 395) / 1100, (width * 395) / 1100);
            params0.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.sellwell_img_one_lv.setLayoutParams(params0);

            RelativeLayout.LayoutParams params00 = new RelativeLayout.LayoutParams((width * 60) / 700, (width * 39) / 700);
            holder.sellwell_img_one_biao.setLayoutParams(params00);

            RelativeLayout.LayoutParams params000 = new RelativeLayout.LayoutParams((width * 350) / 1100, (width * 66) / 1100);
            params000.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params000.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            holder.sellwell_img_one_mask.setLayoutParams(params000);
            holder.sellwell_img_one_mask.setText("NO.1");

            holder.sellwell_img_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startGoodsDetailActivity(context, mTestHotGoods.get(0).getId(), mTestHotGoods.get(0).getId());
                }
            });
        }
        // Ranks two and three use a 300/1100 image (294px at 1080) inside a 333/1100 frame
        // (326px), with a 300 by 66 mask (294x64px). A rank is laid out only if the list is long
        // enough, so with two goods rank three keeps its inflated layout.
        if (mTestHotGoods.size() > 1) {

            RelativeLayout.LayoutParams hehRes = new RelativeLayout.LayoutParams((width * 300) / 1100, (width * 300) / 1100);
            hehRes.addRule(RelativeLayout.CENTER_HORIZONTAL);
            hehRes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            holder.sellwell_img_two.setLayoutParams(hehRes);
            GlideUtils.showNormalImage(context, holder.sellwell_img_two, mTestHotGoods.get(1).getPicUrl());


            RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams((width * 333) / 1100, (width * 333) / 1100);
            params0.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.sellwell_img_two_lv.setLayoutParams(params0);

            RelativeLayout.LayoutParams params00 = new RelativeLayout.LayoutParams((width * 60) / 700, (width * 39) / 700);
            holder.sellwell_img_two_biao.setLayoutParams(params00);

            RelativeLayout.LayoutParams params000 = new RelativeLayout.LayoutParams((width * 300) / 1100, (width * 66) / 1100);
            params000.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params000.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            holder.sellwell_img_two_mask.setLayoutParams(params000);
            holder.sellwell_img_two_mask.setText("NO.2");

            holder.sellwell_img_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startGoodsDetailActivity(context, mTestHotGoods.get(1).getId(), mTestHotGoods.get(1).getId());
                }
            });
        }
        if (mTestHotGoods.size() > 2) {

            RelativeLayout.LayoutParams hehRes = new RelativeLayout.LayoutParams((width * 300) / 1100, (width * 300) / 1100);
            hehRes.addRule(RelativeLayout.CENTER_HORIZONTAL);
            hehRes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            GlideUtils.showNormalImage(context, holder.sellwell_img_three, mTestHotGoods.get(2).getPicUrl());
            holder.sellwell_img_three.setLayoutParams(hehRes);


            RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams((width * 333) / 1100, (width * 333) / 1100);
            params0.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.sellwell_img_three_lv.setLayoutParams(params0);

            RelativeLayout.LayoutParams params00 = new RelativeLayout.LayoutParams((width * 60) / 700, (width * 39) / 700);
            holder.sellwell_img_three_biao.setLayoutParams(params00);

            RelativeLayout.LayoutParams params000 = new RelativeLayout.LayoutParams((width * 300) / 1100, (width * 66) / 1100);
            params000.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params000.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            holder.sellwell_img_three_mask.setLayoutParams(params000);
            holder.sellwell_img_three_mask.setText("NO.3");

            holder.sellwell_img_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startGoodsDetailActivity(context, mTestHotGoods.get(2).getId(), mTestHotGoods.get(2).getId());
                }
            });
        }
    }

    /*楼层*/
    private void initClassification(ClassificationHolder holder) {
        // Floors are listed vertically, with the rows handled by HomeFloorGoodsListAdapter.
        HomeFloorGoodsListAdapter floorGoodsAdapter = new HomeFloorGoodsListAdapter(context, mTestFloorGoods);
        holder.hRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.hRecyclerView.setHasFixedSize(false);
        holder.hRecyclerView.setAdapter(floorGoodsAdapter);
    }




    /**
     * Installs the four tab listeners on the grid row. The comprehensive and sales tabs set a
     * fixed sort with desc order, clear bootomList, return to page 1 and reload. The listeners
     * capture this holder only for recolouring, since the reload itself runs with a null holder.
     */
    public void setGridViewLineser(final SeGridViewHolder holder) {
        holder.comprehensive_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort = "name";//默认查询综合
                order = "desc";
                bootomList.clear();
                page = 1;
                setGridView(null);
                holder.tv_comprehensive.setTextColor(colorRed);
                holder.tv_price.setTextColor(colorGray);
                holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price_normal), null);
                holder.tv_order.setTextColor(colorGray);
            }
        });
        holder.order_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort = "sales";
                order = "desc";
                bootomList.clear();
                page = 1;
                setGridView(null);
                holder.tv_comprehensive.setTextColor(colorGray);
                holder.tv_price.setTextColor(colorGray);
                holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price_normal), null);
                holder.tv_order.setTextColor(colorRed);
            }
        });
        holder.price_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Price flips its direction from the current order. Coming from comprehensive or
                // sales (desc), the first tap gives asc with the price_selected icon, and the next
                // gives desc with price01_selected.
                sort = "price";
                page = 1;
                if (order.equals("desc")) {
                    order = "asc";
                    holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price_selected), null);
                } else {
                    order = "desc";
                    holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price01_selected), null);
                }
                holder.tv_order.setTextColor(colorGray);
                holder.tv_comprehensive.setTextColor(colorGray);
                holder.tv_price.setTextColor(colorRed);
                // Cleared after the state change and before the request, as in the other tabs,
                // because the response is appended.
                bootomList.clear();
                setGridView(null);
            }
        });
        holder.date_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The classify tag records that a popup was shown before; a missing tag counts as
                // false.
                boolean tag = (holder.classify.getTag() == null ? false : ((boolean) holder.classify.getTag()));
                if (classContentView != null && tag && !clearDataTag) {
                    // reuse the popup content that was inflated before
                    PopupWindowUtil.show(mainActivity, holder.classify, classContentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
                } else {
                    // Otherwise a fresh search_pop view is inflated and kept in classContentView
                    // for the next tap.
                    clearDataTag = false;
                    classContentView = LayoutInflater.from(context).inflate(R.layout.search_pop, null);
                    final TagFlowLayout mRecyclerView = (TagFlowLayout) classContentView.findViewById(R.id.iv_recycle);
                    List<String> list = new ArrayList<>();

                    PopupWindowUtil.show(mainActivity, holder.classify, classContentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
                }
                // Whichever branch ran, the filter label turns red, and the comprehensive and
                // price tabs turn black with the neutral price icon; the sales tab keeps its
                // colour.
                holder.classify.setTextColor(context.getResources().getColor(R.color.red));
                holder.classify.setTag(true);
                holder.tv_comprehensive.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_price.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price_normal), null);
            }
        });
    }

    private boolean sIsScrolling = false;
    /**
     * page is sent as the page query value, and pages keeps the page count from the last non-empty
     * response. Both are public fields.
     */
    public int page = 1;
    public int pages = 0;
    /**
     * Grid items accumulated across pages. Every reload clears it first, and successful responses
     * append to it.
     */
    private List<CategoryCompreBean.DataBean.ListBean> bootomList = new ArrayList<>();
    /**
     * Sort key and direction sent with each request. onBindViewHolder sets them to name/desc, and
     * the tabs change them.
     */
    public String sort = "";
    public String order = "";

    /**
     * Requests one page of goods using the current sort, order and page, Contants.LIMIT, and the
     * stored city and province (empty strings if absent). With a holder, the grid is rebuilt and
     * shown; with null, only the existing grid adapter is notified.
     */
    public void setGridView(final SeGridViewHolder holder) {
        final Map<String, Object> params = new HashMap<>();
        params.put("sort", sort);
        params.put("order", order);
        params.put("page", page);
        params.put("limit", Contants.LIMIT);
        params.put("city", PreferencesUtils.getString(context, "city", ""));
        params.put("province", PreferencesUtils.getString(context, "province", ""));
        httpHelper.get("http://shop.example:8085/tddmall/app/goods/list", params, new SpotsCallBack<CategoryCompreBean>(context) {
            @Override
            public void onSuccess(Response response, CategoryCompreBean beans) {
                // errno 0 with data and a non-empty list appends the page. An empty list or a
                // non-zero errno hides the title and grid, but only when a holder was given. A
                // null data object returns without touching anything.
                if (beans.getErrno() == 0) {
                    if (beans.getData() == null) {
                        return;
                    }
                    if (beans.getData().getList().size() > 0) {
                        pages = beans.getData().getPages();
                        bootomList.addAll(beans.getData().getList());
                        if (holder != null) {
                            setBottomGridViewData(holder.my_gridview, bootomList);
                            holder.lv_title.setVisibility(View.VISIBLE);
                            holder.my_gridview.setVisibility(View.VISIBLE);
                        } else {
                            setBottomGridViewData(null, bootomList);
                        }
                    } else {
                        if (holder != null) {
                            holder.lv_title.setVisibility(View.GONE);
                            holder.my_gridview.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (holder != null) {
                        holder.lv_title.setVisibility(View.GONE);
                        holder.my_gridview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failures are only printed; the grid keeps its current contents and visibility.
                e.printStackTrace();
            }
        });
    }

    private View classContentView;

    /**
     * With a view, each call creates a new HomeBottomAdapter over list and replaces
     * homeBottomAdapter.
     */
    private void setBottomGridViewData(RecyclerView gridView, List<CategoryCompreBean.DataBean.ListBean> list) {
        if (gridView != null) {
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context,2);
            gridView.setLayoutManager(layoutManager);
            // The spacing is added only once, since rebinding the same RecyclerView would
            // otherwise stack decorations.
            if (gridView.getItemDecorationCount() == 0) {
                gridView.addItemDecoration(new SpaceItemDecoration(8, 0));
            }
            ((SimpleItemAnimator) gridView.getItemAnimator()).setSupportsChangeAnimations(false);
            // Change animations are turned off on the line above, so item updates do not
            // cross-fade; the new adapter then replaces any earlier one on the view.
            homeBottomAdapter = new HomeBottomAdapter(context, list);
            gridView.setAdapter(homeBottomAdapter);
        } else {
            // Without a view, this refreshes the adapter made by an earlier call, if there is one.
            if (homeBottomAdapter != null) {
                homeBottomAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stops both countdown schedulers when the adapter leaves its RecyclerView; shutdownNow also
     * interrupts a tick in progress.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (seckillService != null) {
            seckillService.shutdownNow();
        }
        if (assembleService != null) {
            assembleService.shutdownNow();
        }
    }

    @Override
    public int getItemCount() {
        return typeTypeList.size();
    }

    /**
     * Returns the position, so every row has its own view type and RecyclerView only reuses a
     * holder for the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ShufflingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        XBanner banner;

        public ShufflingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ChannelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_channel)
        RecyclerView rv_channel;

        public ChannelHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Looks up its images with findViewById, which returns null for an absent id, so unlike the
     * bound holders a missing view only fails on first use.
     */
    public class AdavertHolder extends RecyclerView.ViewHolder {
        public ImageView free_collar;
        public ImageView order_groupmoney;
        public ImageView adavert_bg;

        public AdavertHolder(View v) {
            super(v);
            free_collar = (ImageView) v.findViewById(R.id.free_collar);
            order_groupmoney = (ImageView) v.findViewById(R.id.order_groupmoney);
            adavert_bg = (ImageView) v.findViewById(R.id.adavert_bg);
        }
    }

    public class SeckillHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.seckill_recyclerview)
        RecyclerView seckill_recyclerview;
        @BindView(R.id.seckill_time_lv)
        LinearLayout seckill_time_lv;
        @BindView(R.id.seckill_day)
        TextView seckill_day;
        @BindView(R.id.seckill_day_tv)
        TextView seckill_day_tv;
        @BindView(R.id.seckill_hours)
        TextView seckill_hours;
        @BindView(R.id.seckill_minutes)
        TextView seckill_minutes;
        @BindView(R.id.seckill_seconds)
        TextView seckill_seconds;
        @BindView(R.id.seckill_more)
        ImageView seckill_more;
        @BindView(R.id.seckill_data_title)
        TextView seckill_data_title;
        @BindView(R.id.seckill_lv)
        RelativeLayout seckill_lv;

        public SeckillHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class AssembleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.assemble_recyclerview)
        RecyclerView assemble_recyclerview;
        @BindView(R.id.assemble_day)
        TextView assemble_day;
        @BindView(R.id.assemble_day_tv)
        TextView assemble_day_tv;
        @BindView(R.id.assemble_hours)
        TextView assemble_hours;
        @BindView(R.id.assemble_minutes)
        TextView assemble_minutes;
        @BindView(R.id.assemble_seconds)
        TextView assemble_seconds;
        @BindView(R.id.assemble_more)
        ImageView assemble_more;
        @BindView(R.id.assemble_data_title)
        TextView assemble_data_title;
        @BindView(R.id.assemble_lv)
        RelativeLayout assemble_lv;
        @BindView(R.id.assemble_time_lv)
        LinearLayout assemble_time_lv;

        public AssembleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /*热销*/
    public class SellWellViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sellwell_img_three)
        ImageView sellwell_img_three;
        @BindView(R.id.sellwell_img_two)
        ImageView sellwell_img_two;
        @BindView(R.id.sellwell_img_one)
        ImageView sellwell_img_one;
        @BindView(R.id.sellwell_more)
        ImageView sellwell_more;
        @BindView(R.id.sellwell_img_two_biao)
        ImageView sellwell_img_two_biao;
        @BindView(R.id.sellwell_img_one_biao)
        ImageView sellwell_img_one_biao;
        @BindView(R.id.sellwell_img_three_biao)
        ImageView sellwell_img_three_biao;
        @BindView(R.id.sellwell_img_lv)
        RelativeLayout sellwell_img_lv;
        @BindView(R.id.sellwell_img_one_mask)
        TextView sellwell_img_one_mask;
        @BindView(R.id.sellwell_img_two_mask)
        TextView sellwell_img_two_mask;
        @BindView(R.id.sellwell_img_three_mask)
        TextView sellwell_img_three_mask;
        @BindView(R.id.sellwell_img_one_lv)
        RelativeLayout sellwell_img_one_lv;
        @BindView(R.id.sellwell_img_two_lv)
        RelativeLayout sellwell_img_two_lv;
        @BindView(R.id.sellwell_img_three_lv)
        RelativeLayout sellwell_img_three_lv;
        @BindView(R.id.sellwell_lv)
        RelativeLayout sellwell_lv;


        public SellWellViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class PrestigeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_first)
        ImageView imgFirst;
        @BindView(R.id.tv_first)
        TextView tvFirst;
        @BindView(R.id.content_first)
        TextView contentFirst;
        @BindView(R.id.img_two)
        ImageView imgTwo;
        @BindView(R.id.tv_two)
        TextView tvTwo;
        @BindView(R.id.content_two)
        TextView contentTwo;
        @BindView(R.id.img_three)
        ImageView imgThree;
        @BindView(R.id.tv_three)
        TextView tvThree;
        @BindView(R.id.content_three)
        TextView contentThree;
        @BindView(R.id.rel_left)
        RelativeLayout relLeft;
        @BindView(R.id.rel_right)
        RelativeLayout relRight;
        @BindView(R.id.prestige)
        LinearLayout prestige;


        public PrestigeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_subject)
        ImageView imgSubject;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_collect)
        TextView tvCollect;
        @BindView(R.id.tv_des)
        TextView tvDes;
      @BindView(R.id.video)
        JzvdStd video;


        public SubjectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Uses findViewById, so an absent classification_recyclerview leaves hRecyclerView null.
     */
    public class ClassificationHolder extends RecyclerView.ViewHolder {
        public RecyclerView hRecyclerView;

        public ClassificationHolder(View view) {
            super(view);
            hRecyclerView = (RecyclerView) view.findViewById(R.id.classification_recyclerview);
        }
    }

    public class SeGridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_gridview)
        RecyclerView my_gridview;
        @BindView(R.id.tv_comprehensive)
        TextView tv_comprehensive;
        @BindView(R.id.tv_order)
        TextView tv_order;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.comprehensive_lv)
        LinearLayout comprehensive_lv;
        @BindView(R.id.order_lv)
        LinearLayout order_lv;
        @BindView(R.id.price_lv)
        LinearLayout price_lv;
        @BindView(R.id.lv_title)
        LinearLayout lv_title;
        @BindView(R.id.date_lv)
        LinearLayout date_lv;
        /**
         * Named classify but bound to R.id.tv_date. setGridViewLineser anchors the popup on it and
         * keeps the popup-shown flag in its tag.
         */
        @BindView(R.id.tv_date)
        TextView classify;

        public SeGridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bottom line row: it is only inflated, since onBindViewHolder has no branch for this holder.
     */
    public class BottomLineViewHolder extends RecyclerView.ViewHolder {

        public BottomLineViewHolder(View view) {
            super(view);

        }
    }

}
