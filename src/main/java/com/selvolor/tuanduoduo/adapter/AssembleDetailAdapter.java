/*
 * Drives a group-buy detail screen as a RecyclerView whose rows are chosen by a list of type
 * strings: a title row with goods, prices and either a live countdown or an ended state, a row of
 * group members, and a grid of goods. onCreateViewHolder picks a holder per type, and
 * onBindViewHolder hands each holder to its init method, which reads the AssembleDetailBean passed
 * to the constructor. While a group is open, initSlider starts a one-second scheduled task that
 * posts to a Handler. The Handler counts TotalCount down and rewrites the timer views of
 * mShufflingHolder until the count reaches zero. refreshData and loadMoreData replace or extend
 * the goods list shown in the grid.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.goodsdetail.AssembleDetailBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.DensityUtil;
import com.selvolor.tuanduoduo.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AssembleDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OkHttpHelper httpHelper = OkHttpHelper.getInstance();
    private int Dtv, Htv, Mtv, Stv;
    /**
     * Goods shown in the grid row. The constructor leaves it empty, and initGoodsDataList,
     * refreshData and loadMoreData fill it.
     */
    private List<AssembleDetailBean.DataBean.AssembleGoodsBean> bootomList = new ArrayList<>();
    /**
     * One entry per row. The constructor replaces this empty list with the caller's list, and its
     * strings decide each row's holder.
     */
    private List<String> typeList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    private String categoryId = "1005001";
    private int colorRed = 0, colorGray = 0, width = 0;

    public String sort = "";   //排序字段
    public String order = "";    // 排序方式

    public int page = 1;   //页码
    public int pages = 0;  //总页数

    /**
     * One rounded red background shared by all four timer text views, built once in the
     * constructor.
     */
    private GradientDrawable drawable;
    /**
     * Runs the countdown task. initSlider replaces it each time an open group is bound, and the
     * handler shuts it down when the count reaches zero.
     */
    public ScheduledExecutorService scheduledExecutorService;

    public AssembleDetailAdapter(Context context, List<String> typeList, AssembleDetailBean assembleDetailBean) {
        this.context = context;
        this.typeList = typeList;
        page = 1;
        pages = 0;
        // Screen width, used later to size the title background.
        width = TDDApplication.getScreenWidth(context);
        colorRed = context.getResources().getColor(R.color.font_home_red);
        colorGray = context.getResources().getColor(R.color.font_one);
        this.goodsDetailRecommendBean = assembleDetailBean;
        drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dip2px(context, 2)); // 设置圆角效果

        drawable.setColor(context.getResources().getColor(R.color.red));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the row position (see getItemViewType), so this reads the type string of
        // that row. Only "assemble_title" produces a ShufflingHolder, which is also stored in
        // mShufflingHolder for the countdown handler. "assemble_users" gives a member list holder,
        // and "assemble_goods" or any unknown string falls back to the goods grid layout.
        String type = typeList.get(viewType);
        if (type.equals("assemble_title")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assemble_detail_title_recycle_item, parent, false);
            mShufflingHolder = new ShufflingHolder(view);
            return mShufflingHolder;
        } else if (type.equals("assemble_users")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assemble_detail_userlist_recycle_item, parent, false);
            return new UserDataListHolder(view);
        } else if (type.equals("assemble_goods")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assemble_detail_goodslist_recycle_item, parent, false);
            return new GoodsDataListHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assemble_detail_goodslist_recycle_item, parent, false);
            return new GoodsDataListHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each holder type goes to its own setup; a users or goods row first runs its listener
        // setup, then fills its data.
        if (holder instanceof ShufflingHolder) {
            ShufflingHolder sliderHolder = ((ShufflingHolder) holder);
            initSlider(sliderHolder);
        } else if (holder instanceof UserDataListHolder) {
            UserDataListHolder sliderHolder = ((UserDataListHolder) holder);
            initUserDataListener(sliderHolder);
            initUserDataList(sliderHolder);
        } else if (holder instanceof GoodsDataListHolder) {
            GoodsDataListHolder sliderHolder = ((GoodsDataListHolder) holder);
            initGoodsDataListener(sliderHolder);
            initGoodsDataList(sliderHolder);
        }
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * position it was made for, and onCreateViewHolder can index typeList with it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the grid's goods. notifyDataSetChanged rebinds the rows, and binding a goods row
     * builds a new grid adapter over bootomList.
     */
    public void refreshData(List<AssembleDetailBean.DataBean.AssembleGoodsBean> datas) {
        bootomList.clear();
        bootomList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends without removing duplicates, then rebinds all rows as refreshData does.
     */
    public void loadMoreData(List<AssembleDetailBean.DataBean.AssembleGoodsBean> datas) {
        bootomList.addAll(datas);
        notifyDataSetChanged();
    }

    public class GoodsDataListHolder extends RecyclerView.ViewHolder {

        MyGridView assemble_gridview;

        public GoodsDataListHolder(View view) {
            super(view);
            // ButterKnife.bind finds the ViewBinding class for this holder type, which fills
            // assemble_gridview from the view.
            ButterKnife.bind(this, view);
        }
    }

    public class ShufflingHolder extends RecyclerView.ViewHolder {
        ImageView title_bg;
        ImageView user_pic;
        TextView name;
        TextView code;
        CardView goods_lv;
        ImageView goods_pic;
        TextView tv_GoodsContent;
        TextView tv_counterPrice;
        TextView tv_retailPrice;
        LinearLayout date_lv;
        TextView TimerD;
        TextView TimerD_tv;
        TextView TimerH;
        TextView TimerM;
        TextView TimerS;
        LinearLayout assemble_state_end_lv;
        TextView assemble_state_end_btn;
        TextView assemble_state_go_home;
        TextView assemble_state_success;
        TextView assemble_state_difference;
        TextView assemble_state_in_return;
        TextView assemble_state_in_share;
        TextView assemble_state_in_title;
        LinearLayout assemble_state_in_lv;

        public ShufflingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class UserDataListHolder extends RecyclerView.ViewHolder {

        RecyclerView assemble_user_recycler_view;

        public UserDataListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Data for the whole screen, set once in the constructor; every init method reads from it.
     */
    AssembleDetailBean goodsDetailRecommendBean;
    /**
     * Holder of the most recently created title row. The countdown handler and parts of initSlider
     * write through it rather than through the holder being bound.
     */
    ShufflingHolder mShufflingHolder;
    /**
     * Grid adapter from the last goods-row bind. setGoodsData with a null grid only notifies this
     * one, so a goods row must have been bound first.
     */
    AssembleDetailGridViewAdapter assembleDetailGridViewAdapter = null;
    /**
     * Seconds left in the countdown, as the handler removes one per one-second tick; set from the
     * expire time in initSlider.
     */
    private int TotalCount = 0;
    /**
     * Handler() ties to the looper of the thread that builds the adapter, so the timer views are
     * changed on that thread even though the task runs on the executor's thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The guard keeps TotalCount from going below zero.
            if (msg.what == 1 && TotalCount > 0) {
                TotalCount--;
                // Splits the remaining seconds into fields. Example: 90060 gives s = 0, m = 1501 %
                // 60 = 1, h = 25 % 24 = 1 and d = 25 / 24 = 1, shown as 01 days 01:01:00.
                int s = (TotalCount) % 60;
                int m = (TotalCount / 60) % 60;
                int h = (TotalCount / 3600) % 24;
                int d = (TotalCount / 3600) / 24;
                // Values under 10 get a leading zero so each timer shows two digits; days of 100
                // or more show three.
                if (s < 10)
                    mShufflingHolder.TimerS.setText("0" + s);
                else
                    mShufflingHolder.TimerS.setText(s + "");
                if (m < 10)
                    mShufflingHolder.TimerM.setText("0" + m);
                else
                    mShufflingHolder.TimerM.setText(m + "");
                if (h < 10)
                    mShufflingHolder.TimerH.setText("0" + h);
                else
                    mShufflingHolder.TimerH.setText(h + "");
                if (d < 10)
                    mShufflingHolder.TimerD.setText("0" + d);
                else
                    mShufflingHolder.TimerD.setText(d + "");
                // Because TotalCount is never negative, all four values are zero exactly when this
                // tick took it to 0. The row then switches to the ended layout, using the same two
                // variants that initSlider uses for an expired group.
                if (d <= 0 && h <= 0 && m <= 0 && s <= 0) {
                    // isPresence chooses between showing the success text alone and showing the
                    // end button with the go-home link.
                    if (goodsDetailRecommendBean.getData().isPresence()) {
                        mShufflingHolder.date_lv.setVisibility(View.GONE);
                        mShufflingHolder.assemble_state_end_lv.setVisibility(View.VISIBLE);
                        mShufflingHolder.assemble_state_in_lv.setVisibility(View.GONE);

                        mShufflingHolder.assemble_state_end_btn.setVisibility(View.GONE);
                        mShufflingHolder.assemble_state_success.setVisibility(View.VISIBLE);
                        mShufflingHolder.assemble_state_go_home.setVisibility(View.GONE);
                    } else {
                        mShufflingHolder.date_lv.setVisibility(View.GONE);
                        mShufflingHolder.assemble_state_end_lv.setVisibility(View.VISIBLE);
                        mShufflingHolder.assemble_state_in_lv.setVisibility(View.GONE);

                        mShufflingHolder.assemble_state_end_btn.setVisibility(View.VISIBLE);
                        mShufflingHolder.assemble_state_success.setVisibility(View.GONE);
                        mShufflingHolder.assemble_state_go_home.setVisibility(View.VISIBLE);
                    }
                }
                //倒计时结束后停止计时
                if (TotalCount <= 0) {
                    // TotalCount only reaches 0 here, on the message carrying the final tick.
                    task.cancel();
                    // Shutting the executor down stops later runs of the periodic task.
                    scheduledExecutorService.shutdown();
                }
            }
        }
    };

    /**
     * One shared instance that the executor runs every second. It posts what=1 to the handler,
     * which decrements TotalCount.
     */
    public TimerTask task = new TimerTask() {
        // run only posts the message; the handler does all view updates.
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Fills the title row from the bean and decides which state block to show: the countdown with
     * invite details for an open, unexpired group, or the ended layout for an expired or completed
     * one. It returns without touching the views when the bean or its data is missing.
     */
    private void initSlider(final ShufflingHolder holder) {
        if (goodsDetailRecommendBean == null || goodsDetailRecommendBean.getData() == null) {
            return;
        }

        holder.TimerD.setBackground(drawable);
        holder.TimerH.setBackground(drawable);
        holder.TimerM.setBackground(drawable);
        holder.TimerS.setBackground(drawable);

        final AssembleDetailBean.DataBean data = goodsDetailRecommendBean.getData();
        AssembleDetailBean.DataBean.UserVoBean userVo = data.getUserVo();
        final AssembleDetailBean.DataBean.GoodsBean goods = data.getGoods();
        AssembleDetailBean.DataBean.ProductBean product = data.getProduct();
        data.getAssemble();
        List<AssembleDetailBean.DataBean.MemberListBean> memberList = data.getMemberList();

        // The background keeps a 750:416 ratio at full screen width. For a 1080 px wide screen the
        // height is 1080 * 416 / 750 = 599 px after integer division.
        RelativeLayout.LayoutParams goodsDetail = new RelativeLayout.LayoutParams(width, width * 416 / 750);
        holder.title_bg.setLayoutParams(goodsDetail);

        // A null nickname shows as empty text; the avatar is loaded as a circle.
        if (userVo != null) {
            holder.name.setText(userVo.getNickname() == null ? "" : userVo.getNickname());
            GlideUtils.showCircleImage(context, holder.user_pic, userVo.getAvatar());
        }

        if (goods != null) {
            holder.tv_GoodsContent.setText(goods.getName() == null ? "" : goods.getName());
            // Any exception here is printed and swallowed, and later lines in the same block are
            // skipped. A failed time comparison leaves TotalCount at its previous value; a null
            // product only skips the retail price.
            try {
                TotalCount = (int) Utils.TimeCompareLong(Utils.getCurrentDate(), goodsDetailRecommendBean.getData().getExpireTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                holder.tv_counterPrice.setText(context.getResources().getString(R.string.assemble_detail_price) + goods.getCounterPrice());
                holder.tv_retailPrice.setText(context.getResources().getString(R.string.assemble_detail_assemble_price) + product.getGroupPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }

            GlideUtils.showCornersImageBackground(context, holder.goods_pic, goods.getPicUrl());
            // Tapping the goods card opens its detail screen, passing the goods id for both id
            // arguments.
            holder.goods_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startGoodsDetailActivity(context, goods.getId(), goods.getId());
                }
            });

            // State blocks are only chosen when memberList is present. Otherwise the visibilities
            // from the layout or an earlier bind stay as they are.
            if (memberList != null) {
                // groupStatus false means the group has not yet completed, so expiry decides
                // between the ended layout and the live countdown; true goes to the completed
                // branch below.
                if (!data.isGroupStatus()) {
                    //判断是否过期
                    if (TotalCount <= 0) {

                        //过期
                        if (data.isPresence()) {
                            // Expired: isPresence picks the success text or the end button with
                            // go-home, matching what the handler shows when the countdown reaches
                            // zero.
                            mShufflingHolder.date_lv.setVisibility(View.GONE);
                            holder.assemble_state_end_lv.setVisibility(View.VISIBLE);
                            holder.assemble_state_in_lv.setVisibility(View.GONE);

                            holder.assemble_state_end_btn.setVisibility(View.GONE);
                            holder.assemble_state_success.setVisibility(View.VISIBLE);
                            holder.assemble_state_go_home.setVisibility(View.GONE);
                        } else {
                            mShufflingHolder.date_lv.setVisibility(View.GONE);
                            holder.assemble_state_end_lv.setVisibility(View.VISIBLE);
                            holder.assemble_state_in_lv.setVisibility(View.GONE);

                            holder.assemble_state_end_btn.setVisibility(View.VISIBLE);
                            holder.assemble_state_success.setVisibility(View.GONE);
                            holder.assemble_state_go_home.setVisibility(View.VISIBLE);

                        }
                    } else {
                        mShufflingHolder.date_lv.setVisibility(View.VISIBLE);
                        holder.assemble_state_end_lv.setVisibility(View.GONE);
                        holder.assemble_state_in_lv.setVisibility(View.VISIBLE);
                        //未过期
                        if (data.getCutOff() == 1) {
                            // With cutOff 1 the title shows the maximum member count; any other
                            // value hides it.
                            holder.assemble_state_in_title.setText(
                                    context.getResources().getString(R.string.assemble_detail_max_person, data.getMaxCompleteNumber()));
                        } else {
                            holder.assemble_state_in_title.setVisibility(View.GONE);
                        }
                        holder.assemble_state_in_return.setText(
                                context.getResources().getString(R.string.assemble_detail_current_person, data.getCurrentNumber(), Utils.priceFormatNoUnit(data.getCurrentReturnPrice())));
                        // Members still to invite. Example: a maximum of 5 and a current count of
                        // 3 give 2, so the text asks for two more people along with the maximum
                        // return. At 0 or below, only the exchange line is shown.
                        int canInvate = data.getMaxCompleteNumber() - data.getCurrentNumber();
                        if (canInvate > 0) {
                            holder.assemble_state_difference.setText("<再邀" + canInvate + "人，可得" + Utils.priceFormatNoUnit(data.getMaxReturnPrice()) + "团币> <1团币抵1元，可提现>");
                        } else {
                            holder.assemble_state_difference.setText("<1团币抵1元，可提现>");
                        }
                        // Shutting down the previous executor before making a new one keeps a
                        // single ticker running when the row is rebound. The shared task then runs
                        // first after one second and every second after that.
                        if (scheduledExecutorService != null)
                            scheduledExecutorService.shutdown();
                        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                        scheduledExecutorService.scheduleAtFixedRate(task, 1, 1, TimeUnit.SECONDS);
                    }
                } else {
                    // A completed group stops any running countdown before the ended layout is
                    // shown.
                    if (task != null)
                        task.cancel();
                    if (scheduledExecutorService != null)
                        scheduledExecutorService.shutdown();
                    //已团购成功
                    if (data.isPresence()) {
                        mShufflingHolder.date_lv.setVisibility(View.GONE);
                        holder.assemble_state_end_lv.setVisibility(View.VISIBLE);
                        holder.assemble_state_in_lv.setVisibility(View.GONE);

                        holder.assemble_state_end_btn.setVisibility(View.GONE);
                        holder.assemble_state_success.setVisibility(View.VISIBLE);
                        holder.assemble_state_go_home.setVisibility(View.GONE);
                    } else {
                        mShufflingHolder.date_lv.setVisibility(View.GONE);
                        holder.assemble_state_end_lv.setVisibility(View.VISIBLE);
                        holder.assemble_state_in_lv.setVisibility(View.GONE);

                        holder.assemble_state_end_btn.setVisibility(View.VISIBLE);
                        holder.assemble_state_success.setVisibility(View.GONE);
                        holder.assemble_state_go_home.setVisibility(View.VISIBLE);

                    }
                }
            }

            // Both listeners forward to onItemClickListener and do nothing when none is set; they
            // are attached even when memberList is null.
            holder.assemble_state_go_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onGoHomeClick();
                    }
                }
            });
            holder.assemble_state_in_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onShareClick();
                    }
                }
            });
        }
    }

    /**
     * Gives the member row a horizontal list with a new AssembleDetailPersonAdapter on every bind.
     * goodsDetailRecommendBean is read without a null check, so the constructor must have received
     * a non-null bean before a users row is bound.
     */
    public void initUserDataList(UserDataListHolder holder) {
        if (goodsDetailRecommendBean.getData() != null) {
            AssembleDetailPersonAdapter assemblePersonAdapter = new AssembleDetailPersonAdapter(context, goodsDetailRecommendBean.getData().getMemberList());
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.assemble_user_recycler_view.setLayoutManager(layoutManager);
            holder.assemble_user_recycler_view.setHasFixedSize(false);
            holder.assemble_user_recycler_view.setAdapter(assemblePersonAdapter);
            // Nested scrolling is turned off so the inner list does not take part in the outer
            // list's nested scroll.
            holder.assemble_user_recycler_view.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Adds the bean's assemble goods to bootomList unless all of them are already there, then
     * shows the list in the row's grid. A null holder only refreshes the existing grid adapter,
     * which must exist from an earlier bind.
     */
    public void initGoodsDataList(GoodsDataListHolder holder) {
        AssembleDetailBean.DataBean data = goodsDetailRecommendBean.getData();
        if (data != null && data.getAssembleGoods() != null) {
            // containsAll compares items by equals. If even one item is missing, every item is
            // added again, including those already present.
            if (!bootomList.containsAll(data.getAssembleGoods()))
                bootomList.addAll(data.getAssembleGoods());
            if (holder != null) {
                setGoodsData(holder.assemble_gridview, bootomList, data.getAssemble());
                holder.assemble_gridview.setVisibility(View.VISIBLE);
            } else {
                setGoodsData(null, bootomList, data.getAssemble());
            }
        }
    }

    /**
     * With a grid, builds a new grid adapter over the given list and the assemble bean and
     * installs it. Without one, it notifies the last adapter built here so it redraws from the
     * list it already holds.
     */
    private void setGoodsData(MyGridView assemble_gridview, List<AssembleDetailBean.DataBean.AssembleGoodsBean> list, AssembleDetailBean.DataBean.AssembleBean assembleBean) {
        if (assemble_gridview != null) {
            assembleDetailGridViewAdapter = new AssembleDetailGridViewAdapter(context, list, assembleBean);
            assemble_gridview.setAdapter(assembleDetailGridViewAdapter);
        } else {
            assembleDetailGridViewAdapter.notifyDataSetChanged();
        }
    }

    private void initUserDataListener(UserDataListHolder holder) {
    }

    private void initGoodsDataListener(GoodsDataListHolder holder) {
    }

    /**
     * Callbacks to the screen that owns the adapter; onGoHomeClick and onShareClick fire from the
     * title row's go-home and share views.
     */
    public interface OnItemClickListener {

        void onItemClick(int groupPosition);

        void onGoHomeClick();

        void onShareClick();
    }
}
