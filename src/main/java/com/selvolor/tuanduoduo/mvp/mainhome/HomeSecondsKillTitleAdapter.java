/*
 * Renders the single seckill header row of a vlayout page: a phase title, a day/hour/minute/second
 * countdown, a header that opens SeckillListActivity, and a horizontal list of the activity's
 * goods. setData stores the activity and its goods and triggers a rebind. onBindViewHolder hides
 * the row when either is missing; otherwise it picks a phase by comparing the current date with
 * the start and end times, and starts a countdown if none is running. The countdown is a
 * one-second task on a private executor that posts to a Handler, which decrements seckillTime and
 * writes the digits into the last bound holder. At zero the executor stops and the row is rebound.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SeckillListActivity;
import com.selvolor.tuanduoduo.adapter.HRecyclerViewAdapter;
import com.selvolor.tuanduoduo.adapter.HomeSecondsKillAdapter;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.DensityUtil;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeSecondsKillTitleAdapter extends DelegateAdapter.Adapter<HomeSecondsKillTitleAdapter.SecondsKillTitleViewHolder> {
    private Context mContext;
    private LinearLayoutHelper linearHelper;
    List<HomeBean.DataBean.ActivityGoodsListBean> activityGoodsListBeanList;
    HomeBean.DataBean.ActivityBean mData;
    /**
     * A single rounded drawable (3dp radius, font_home_seckill_bg color), shared as the background
     * of all four countdown digit views.
     */
    private GradientDrawable drawable;
    /**
     * Non-null while a countdown is scheduled. onBindViewHolder starts a new countdown only when
     * this is null, so rebinding does not stack tickers.
     */
    private ScheduledExecutorService seckillService;
    /**
     * The last holder bound with data. The handler writes every tick into this holder.
     */
    SecondsKillTitleViewHolder secondsKillTitleViewHolder;

    public HomeSecondsKillTitleAdapter(Context mContext, LinearLayoutHelper linearHelper) {
        this.mContext = mContext;
        this.linearHelper = linearHelper;
        drawable = new GradientDrawable();// 创建drawable
        // dip2px converts the 3dp radius to pixels for the device's density.
        drawable.setCornerRadius(DensityUtil.dip2px(mContext, 3));
        drawable.setColor(mContext.getResources().getColor(R.color.font_home_seckill_bg));
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public SecondsKillTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 4 is the only type that getItemViewType reports, so this is the path the row takes.
        if (viewType == 4) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_seckill_title_recycle_item, parent, false);
            return new SecondsKillTitleViewHolder(view);
        }

        return null;

    }

    @Override
    public void onBindViewHolder(final SecondsKillTitleViewHolder secondsKillTitleViewHolder, int position) {
        // The row stays in the list, because getItemCount is fixed at 1. It is collapsed with GONE
        // instead of being drawn empty.
        if (mData == null){
            secondsKillTitleViewHolder.seckill.setVisibility(View.GONE);
            return;
        }
        if (activityGoodsListBeanList == null || activityGoodsListBeanList.size() <= 0){
            secondsKillTitleViewHolder.seckill.setVisibility(View.GONE);
            return;
        }
        if (mData!=null && activityGoodsListBeanList != null && activityGoodsListBeanList.size() > 0) {
            secondsKillTitleViewHolder.seckill.setVisibility(View.VISIBLE);
            secondsKillTitleViewHolder.seckill_day.setBackground(drawable);
            secondsKillTitleViewHolder.seckill_hours.setBackground(drawable);
            secondsKillTitleViewHolder.seckill_minutes.setBackground(drawable);
            secondsKillTitleViewHolder.seckill_seconds.setBackground(drawable);
            secondsKillTitleViewHolder.seckill_day.setTextColor(mContext.getResources().getColor(R.color.black));
            secondsKillTitleViewHolder.seckill_hours.setTextColor(mContext.getResources().getColor(R.color.black));
            secondsKillTitleViewHolder.seckill_minutes.setTextColor(mContext.getResources().getColor(R.color.black));
            secondsKillTitleViewHolder.seckill_seconds.setTextColor(mContext.getResources().getColor(R.color.black));
            // Stored before either executor below is started, so the first tick, one second later,
            // already has a holder to write into.
            this.secondsKillTitleViewHolder = secondsKillTitleViewHolder;
            // The current date is compared against the start time. When this is true, the
            // countdown targets the start; otherwise the end time is checked next.
            if(Utils.TimeCompare(Utils.getCurrentDate(), mData.getStartTime())){
                //秒杀还没开始
                secondsKillTitleViewHolder.seckill_data_title.setText(mContext.getResources().getString(R.string.home_distance_begins));
                secondsKillTitleViewHolder.seckill_time_lv.setVisibility(View.VISIBLE);
                //开始倒计时
                if (seckillService ==null){
                    // The (int) cast narrows the long difference. The handler treats the value as
                    // seconds.
                    seckillTime = (int) Utils.TimeCompareLong(Utils.getCurrentDate(),mData.getStartTime());
                    // Started only while seckillService is null. Later binds or setData calls
                    // never reset seckillTime. The field is cleared after shutdown, so the next
                    // countdown starts on the following bind.
                    seckillService = Executors.newSingleThreadScheduledExecutor();
                    // The first tick comes after one second, then one per second. The task only
                    // posts a message, so the view updates run on the handler's thread, not the
                    // executor's.
                    seckillService.scheduleAtFixedRate(seckillTask,1, 1, TimeUnit.SECONDS);
                }
            }else if (Utils.TimeCompare(mData.getEndTime(),Utils.getCurrentDate())){
                //秒杀结束
                secondsKillTitleViewHolder.seckill_data_title.setText(mContext.getResources().getString(R.string.home_activity_end));
                secondsKillTitleViewHolder.seckill_time_lv.setVisibility(View.GONE);
            }else{
                //秒杀进行中

                secondsKillTitleViewHolder.seckill_data_title.setText(mContext.getResources().getString(R.string.home_distance_end));
                secondsKillTitleViewHolder.seckill_time_lv.setVisibility(View.VISIBLE);
                if (seckillService ==null) {
                    // Here the count targets the end time instead of the start time.
                    seckillTime = (int) Utils.TimeCompareLong(Utils.getCurrentDate(), mData.getEndTime());
                    Log.e("devuser",mData.getEndTime()+"==倒计时时间="+seckillTime+"+====="+Utils.getCurrentDate());
                    seckillService = Executors.newSingleThreadScheduledExecutor();
                    seckillService.scheduleAtFixedRate(seckillTask,1,1, TimeUnit.SECONDS);//每秒倒计时一次
                }
            }
            // mData is read when the click happens, so the activityId sent comes from the latest
            // setData, not from this bind.
            secondsKillTitleViewHolder.seckill_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext.getApplicationContext(), SeckillListActivity.class);
                    intent.putExtra("activityId",mData.getActivityId());
                    mContext.startActivity(intent);
                }
            });

            // A new inner adapter and a new horizontal layout manager are built on every bind. The
            // adapter holds the goods list reference passed at that moment.
            final HomeSecondsKillAdapter adapter = new HomeSecondsKillAdapter(mContext, activityGoodsListBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            secondsKillTitleViewHolder.seckill_recyclerview.setLayoutManager(linearLayoutManager);
            secondsKillTitleViewHolder.seckill_recyclerview.setHasFixedSize(false);
            secondsKillTitleViewHolder.seckill_recyclerview.setAdapter(adapter);
            // Nested scrolling is turned off, so this inner list does not take part in nested
            // scrolling with the outer page.
            secondsKillTitleViewHolder.seckill_recyclerview.setNestedScrollingEnabled(false);
            adapter.setOnItemClickListener(new HRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // The item is taken from the current field by the position the inner adapter
                    // reports. setData may have replaced that field since the inner adapter was
                    // created.
                    Utils.startGoodsDetailActivity(mContext,activityGoodsListBeanList.get(pos).getId(),mData.getActivityId());
                }
            });
        }else{
            secondsKillTitleViewHolder.seckill.setVisibility(View.GONE);
        }
    }


    public void setData(HomeBean.DataBean.ActivityBean activityBean, List<HomeBean.DataBean.ActivityGoodsListBean> activityGoodsList) {
        this.mData = activityBean;
        this.activityGoodsListBeanList = activityGoodsList;
        // The rebind runs the hide checks and the phase selection again against the new data.
        notifyDataSetChanged();
    }
    /**
     * Stops the countdown. HomeFragment calls it when it is destroyed.
     */
    public void release() {
        if (seckillService != null) {
            // shutdownNow stops further ticks but leaves the field set. While it stays set, a
            // later bind does not start a new countdown.
            seckillService.shutdownNow();
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }


    class SecondsKillTitleViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.seckill_recyclerview)
        RecyclerView seckill_recyclerview;
        @BindView(R.id.seckill)
        LinearLayout seckill;
        public SecondsKillTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Remaining seconds. Set on bind and lowered by the handler, both on the handler's thread.
     */
    private int seckillTime = 0;
    //时间，存放（单位：秒）
    TimerTask seckillTask = new TimerTask() {
        @Override
        public void run() {
            // what = 1 is the only code that handleMessage acts on.
            Message msg = new Message();
            msg.what = 1;
            seckillHandler.sendMessage(msg);//发送消息
        }
    };
    /**
     * Created with the no-argument constructor, so it delivers messages on the looper of the
     * thread that constructs the adapter.
     */
    final Handler seckillHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Decremented before formatting, so the first tick already shows one second less
                // than the computed difference.
                seckillTime--;
                // Example: 90061 decrements to 90060. That gives 0 seconds, 1501 total minutes (so
                // 1 minute), 25 total hours (so 1 hour) and 1 day, shown as 01, 01, 01 and 00.
                int seconds = seckillTime % 60;
                int minutes = (seckillTime / 60) % 60;
                int hours = (seckillTime / 60 / 60) % 24;
                int day = (seckillTime / 60 / 60) / 24;
                // Each unit below 10 gets a leading zero so it always shows two digits.
                if (seconds < 10) {
                    secondsKillTitleViewHolder.seckill_seconds.setText("0" + seconds);
                } else {
                    secondsKillTitleViewHolder.seckill_seconds.setText(seconds + "");
                }
                if (minutes < 10) {
                    secondsKillTitleViewHolder.seckill_minutes.setText("0" + minutes);
                } else {
                    secondsKillTitleViewHolder.seckill_minutes.setText(minutes + "");
                }
                if (hours < 10) {
                    secondsKillTitleViewHolder.seckill_hours.setText("0" + hours);
                } else {
                    secondsKillTitleViewHolder.seckill_hours.setText(hours + "");
                }
                // A day count of 0 hides both day views, 1 to 9 are zero-padded, and 10 or more
                // are shown as they are.
                if (day <10) {
                    if (day == 0){
                        secondsKillTitleViewHolder.seckill_day.setVisibility(View.GONE);
                        secondsKillTitleViewHolder.seckill_day_tv.setVisibility(View.GONE);
                    }else {
                        secondsKillTitleViewHolder.seckill_day.setVisibility(View.VISIBLE);
                        secondsKillTitleViewHolder.seckill_day_tv.setVisibility(View.VISIBLE);
                        secondsKillTitleViewHolder.seckill_day.setText("0" + day);
                    }
                } else {
                    secondsKillTitleViewHolder.seckill_day.setText("" + day);
                    secondsKillTitleViewHolder.seckill_day.setVisibility(View.VISIBLE);
                    secondsKillTitleViewHolder.seckill_day_tv.setVisibility(View.VISIBLE);
                }

                // shutdown ends the repeating schedule. The field is cleared and the row rebound,
                // so the next countdown can start.
                if (seckillTime <= 0 && seckillService != null) {
                    //停止计时
                    seckillTask.cancel();
                    seckillService.shutdown();
                    seckillService = null;
                    notifyDataSetChanged();
                }
            }
        }
    };
}
