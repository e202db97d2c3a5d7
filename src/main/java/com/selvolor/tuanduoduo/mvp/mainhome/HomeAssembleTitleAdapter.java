/*
 * Drives a one-item vlayout section for the home screen: an assemble activity header with a
 * countdown and a horizontal list of its items. setData stores the activity and its item list and
 * triggers a rebind. onBindViewHolder hides the section when either is missing or empty. Otherwise
 * it picks the "ends in" or "ended" title by comparing now with the end time, and on the first
 * bind with time left it starts a single-thread scheduler. The scheduler's task posts message 1
 * every second to assembleHandler, which decrements assembleTime and writes days, hours, minutes
 * and seconds into the holder last bound. release shuts the scheduler down.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.selvolor.tuanduoduo.AssembleMoreActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.adapter.HRecyclerViewAdapter;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeAssembleTitleAdapter extends DelegateAdapter.Adapter<HomeAssembleTitleAdapter.AssembleTitleViewHolder> {

    private Context mContext;
    private LinearLayoutHelper linearHelper;
    /**
     * Activity header whose end time drives the countdown; null hides the whole section.
     */
    HomeBean.DataBean.AssembleActivityVoBean mData;
    /**
     * Holder from the latest bind; assembleHandler writes the countdown digits into it on every
     * tick.
     */
    AssembleTitleViewHolder assembleTitleViewHolder;
    /**
     * Items for the horizontal list; item 0's assemble activity id also feeds the "more" page.
     */
    List<HomeBean.DataBean.AssembleVoListBean> assembleVoListBeanList;

    /**
     * Created only on the first bind that has time left and then reused, so rebinding does not
     * start a second countdown.
     */
    private ScheduledExecutorService assembleService;

    public HomeAssembleTitleAdapter(Context mContext, LinearLayoutHelper linearHelper) {
        this.mContext = mContext;
        this.linearHelper = linearHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public AssembleTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 5 is inflated, and getItemViewType always returns 5; any other type would
        // yield null.
        if (viewType == 5) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_assemble_title_recycle_item,
                    parent, false);
            return new AssembleTitleViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final AssembleTitleViewHolder assembleTitleViewHolder, int position) {
        // The section root is hidden when there is no activity or no items, so nothing else is
        // bound.
        if (mData == null) {
            assembleTitleViewHolder.assemble.setVisibility(View.GONE);
            return;
        }
        if (assembleVoListBeanList == null || assembleVoListBeanList.size() <= 0) {
            assembleTitleViewHolder.assemble.setVisibility(View.GONE);
            return;
        }

        if (mData != null && assembleVoListBeanList != null && assembleVoListBeanList.size() > 0) {

            assembleTitleViewHolder.assemble.setVisibility(View.VISIBLE);
            // When Utils.TimeCompare(now, end time) is true, the countdown row and the "distance
            // end" title are shown; otherwise the "activity end" title replaces them.
            if (Utils.TimeCompare(Utils.getCurrentDate(), mData.getEndTime())) {
                if (assembleService == null) {
                    // Computed once from the gap between now and the end time; the handler treats
                    // the value as seconds.
                    assembleTime = (int) Utils.TimeCompareLong(Utils.getCurrentDate(), mData.getEndTime());

                    assembleService = Executors.newSingleThreadScheduledExecutor();
                    // First tick after 1 second, then one every second at a fixed rate.
                    assembleService.scheduleAtFixedRate(assembleTask, 1, 1, TimeUnit.SECONDS);
                }
                assembleTitleViewHolder.assemble_data_title.setText(mContext.getResources()
                        .getString(R.string.home_distance_end));
                assembleTitleViewHolder.assemble_time_lv.setVisibility(View.VISIBLE);
            } else {
                assembleTitleViewHolder.assemble_data_title.setText(mContext.getResources()
                        .getString(R.string.home_activity_end));
                assembleTitleViewHolder.assemble_time_lv.setVisibility(View.GONE);
            }

            // Assigned during this bind, before the first tick, which comes at least a second
            // later.
            this.assembleTitleViewHolder = assembleTitleViewHolder;
            // "More" opens AssembleMoreActivity with the first item's assemble activity id as
            // categoryId and the section title as categoryName.
            assembleTitleViewHolder.assemble_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AssembleMoreActivity.class);
                    intent.putExtra("categoryId", assembleVoListBeanList.get(0).getAssembleActivityId());
                    intent.putExtra("categoryName", mContext.getResources().getString(R.string.home_assemble_title));
                    mContext.startActivity(intent);
                }
            });

            // A new inner adapter and layout manager are created on every bind, built from the
            // current activity and list.
            com.selvolor.tuanduoduo.adapter.HomeAssembleAdapter assembleAdapter = new com.selvolor.tuanduoduo.adapter.HomeAssembleAdapter(mContext, mData,assembleVoListBeanList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            assembleTitleViewHolder.assemble_recyclerview.setLayoutManager(layoutManager);
            assembleTitleViewHolder.assemble_recyclerview.setHasFixedSize(false);
            assembleTitleViewHolder.assemble_recyclerview.setAdapter(assembleAdapter);
            // The inner horizontal list does not pass its scrolling on to the outer scrolling
            // parent.
            assembleTitleViewHolder.assemble_recyclerview.setNestedScrollingEnabled(false);
            //设置点击事件
            assembleAdapter.setOnItemClickListener(new HRecyclerViewAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    // position indexes assembleVoListBeanList directly, so the inner adapter's
                    // positions are taken to follow the list order.
                    Utils.startGoodsDetailActivity(mContext, assembleVoListBeanList.get(position).getGoodsId(),assembleVoListBeanList.get(position).getAssembleActivityId());
                }

            });

        }else {
            assembleTitleViewHolder.assemble.setVisibility(View.GONE);
        }
    }

    /**
     * Either argument may be null, and the section is then hidden on the next bind;
     * notifyDataSetChanged rebinds the single item.
     */
    public void setData(HomeBean.DataBean.AssembleActivityVoBean itemsBeanList, List<HomeBean.DataBean.AssembleVoListBean> assembleVoListBeanList) {
        mData = itemsBeanList;
        this.assembleVoListBeanList=assembleVoListBeanList;
        notifyDataSetChanged();
    }

    /**
     * Stops the countdown. HomeFragment calls it when it is destroyed.
     */
    public void release() {
        if (assembleService != null) {
            // Stops further ticks. Messages already posted to assembleHandler can still be
            // handled. The field is not reset, so a later bind does not create a new scheduler.
            assembleService.shutdownNow();
        }
    }

    @Override
    public int getItemCount() {
        // The whole section is one item; the item list lives in the inner RecyclerView.
        return 1;
    }

    /**
     * Seconds remaining: set once when the executor starts, then lowered by assembleHandler on
     * each tick.
     */
    private int assembleTime = 0;

    /**
     * Each tick posts message 1, which lowers the count by one and updates the views.
     */
    TimerTask assembleTask = new TimerTask() {
        // Runs on the scheduler thread and only posts message 1, so every view update happens in
        // assembleHandler.
        public void run() {
            Message message = new Message();
            message.what = 1;
            assembleHandler.sendMessage(message);
        }
    };

    /**
     * The no-argument Handler handles messages on the Looper of the thread that constructs the
     * adapter.
     */
    final Handler assembleHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Worked example: 90061 becomes 90060, giving seconds 0, minutes 1501 % 60 =
                    // 1, hours 25 % 24 = 1 and day 1, which display as "00", "01", "01" and "01".
                    assembleTime--;
                    int seconds = assembleTime % 60;
                    int minutes = (assembleTime / 60) % 60;
                    int hours = (assembleTime / 60 / 60) % 24;
                    int day = assembleTime / 60 / 60 / 24;
                    if (seconds < 10) {
                        assembleTitleViewHolder.assemble_seconds.setText("0" + seconds);
                    } else {
                        assembleTitleViewHolder.assemble_seconds.setText("" + seconds);
                    }
                    if (minutes < 10) {
                        assembleTitleViewHolder.assemble_minutes.setText("0" + minutes);
                    } else {
                        assembleTitleViewHolder.assemble_minutes.setText("" + minutes);
                    }
                    if (hours < 10) {
                        assembleTitleViewHolder.assemble_hours.setText("0" + hours);
                    } else {
                        assembleTitleViewHolder.assemble_hours.setText("" + hours);
                    }
                    // A zero day count hides both day views. Counts from 1 to 9 are zero-padded,
                    // and 10 or more are shown as they are.
                    if (day < 10) {
                        if (day == 0) {
                            assembleTitleViewHolder.assemble_day.setVisibility(View.GONE);
                            assembleTitleViewHolder.assemble_day_tv.setVisibility(View.GONE);
                        } else {
                            assembleTitleViewHolder.assemble_day.setVisibility(View.VISIBLE);
                            assembleTitleViewHolder.assemble_day_tv.setVisibility(View.VISIBLE);
                            assembleTitleViewHolder.assemble_day.setText("0" + day);
                        }
                    } else {
                        assembleTitleViewHolder.assemble_day.setText(day + "");
                        assembleTitleViewHolder.assemble_day.setVisibility(View.VISIBLE);
                        assembleTitleViewHolder.assemble_day_tv.setVisibility(View.VISIBLE);
                    }
                    // Once the count reaches zero or below, the scheduler is shut down so no
                    // further ticks run.
                    if (assembleTime <= 0) {
                        assembleTask.cancel();
                        assembleService.shutdown();
                    }
                    break;
            }
        }
    };

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching _ViewBinding class, which
     * requires every id below in the item layout.
     */
    class AssembleTitleViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.assemble_recyclerview)
        RecyclerView assemble_recyclerview;
        @BindView(R.id.assemble)
        LinearLayout assemble;

        public AssembleTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
