/*
 * Countdown display that shows the remaining time as days, hours, minutes and seconds in four
 * digit views. Building it inflates the layout, styles the digits from attributes and starts a
 * single-thread scheduled executor that runs task once a second. The task decrements the shared
 * TotalCount while it is positive and posts a message to handler. The handler formats the count,
 * hides the day row under one day and calls the finish callback at zero. setTotalCount loads a new
 * count and release stops the executor.
 */
package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;

import java.lang.ref.WeakReference;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CountdownWidget extends LinearLayout {

    public ImageView ivLeft;
    public TextView tvTitle;
    public TextView seckillDataTitle;
    public LinearLayout seckillTimeLv;
    public TextView seckillDayTv;
    public TextView seckillDay;
    public TextView seckillHours;
    public TextView seckillMinutes;
    public TextView seckillSeconds;
    public LinearLayout llDay;
    public ScheduledExecutorService scheduledExecutorService;
    /**
     * Remaining seconds, shared by the executor thread that decrements it and the handler thread
     * that reads it; writes happen under the widget's lock.
     */
    public volatile int TotalCount = 0;
    public Context context;
    private GradientDrawable drawable;
    private CountdownFinish countDownFinish;
    /**
     * Runs on the executor thread each second. It decrements only while the count is positive and
     * posts one message per decrement, so it never takes the count below zero itself.
     */
    public TimerTask task = new TimerTask() {
        @Override
        public void run() {
            synchronized (CountdownWidget.this) {
                if (TotalCount > 0) {
                    TotalCount--;
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }
    };
    private MyHandler handler;

    /**
     * Built from code, this inflates the layout and starts the timer with the default attributes.
     */
    public CountdownWidget(Context context) {
        this(context, null);
    }

    public CountdownWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Handler's no-argument constructor binds to the Looper of the constructing thread, so
        // handleMessage runs there and may update the views.
        handler = new MyHandler(this.context);
        this.context = context;
        drawable = new GradientDrawable();
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.countdown_view, this);
        LinearLayout root = findViewById(R.id.root);
        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        seckillDataTitle = findViewById(R.id.seckill_data_title);
        seckillTimeLv = findViewById(R.id.seckill_time_lv);
        seckillTimeLv = findViewById(R.id.seckill_time_lv);
        seckillDayTv = findViewById(R.id.seckill_day_tv);
        seckillDay = findViewById(R.id.seckill_day);
        seckillHours = findViewById(R.id.seckill_hours);
        seckillMinutes = findViewById(R.id.seckill_minutes);
        seckillSeconds = findViewById(R.id.seckill_seconds);
        llDay = findViewById(R.id.ll_day);
        // Attributes are read by index in R.styleable.CountdownWidget: 0 show title, 1 show icon,
        // 2 icon resource, 3 digit background colour, 4 digit text colour, 5 title text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountdownWidget);
        int drawable = typedArray.getResourceId(2, 0);
        boolean isShowIcon = typedArray.getBoolean(1, false);
        boolean isShowTitle = typedArray.getBoolean(0, false);
        String title = typedArray.getString(5);
        int countDownBg = typedArray.getResourceId(3, R.color.black);
        int textColor = typedArray.getResourceId(4, R.color.normal_text_color);
        typedArray.recycle();
        if (isShowIcon) {
            ivLeft.setVisibility(View.VISIBLE);
        } else {
            ivLeft.setVisibility(View.GONE);
        }

        if (isShowTitle) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        ivLeft.setImageResource(drawable);
        tvTitle.setText(title);
        seckillDay.setBackgroundColor(getResources().getColor(countDownBg));
        seckillHours.setBackgroundColor(getResources().getColor(countDownBg));
        seckillMinutes.setBackgroundColor(getResources().getColor(countDownBg));
        seckillSeconds.setBackgroundColor(getResources().getColor(countDownBg));
        seckillDay.setTextColor(getResources().getColor(textColor));
        seckillHours.setTextColor(getResources().getColor(textColor));
        seckillMinutes.setTextColor(getResources().getColor(textColor));
        seckillSeconds.setTextColor(getResources().getColor(textColor));
        // The rounded shape replaces the plain background colours set just above, and all four
        // digit views share one GradientDrawable.
        setCountDownBg(3, R.color.color_ccc);
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes after one second, then one every second until the executor is shut
        // down. Once the count hits zero the ticks continue but do nothing.
        scheduledExecutorService.scheduleAtFixedRate(task, 1, 1, TimeUnit.SECONDS);

    }

    /**
     * Example: setTotalCount(10) changes nothing on screen at once; about a second later the task
     * drops the count to 9 and the digits read 00:00:09. If the executor was shut down, a positive
     * count starts a new one with the same task, while zero or a negative count never restarts it.
     */
    public void setTotalCount(int totalCount) {
        synchronized (this) {
            this.TotalCount = totalCount;
        }
        if (TotalCount > 0) {
            if (scheduledExecutorService.isShutdown()) {
                scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                scheduledExecutorService.scheduleAtFixedRate(task, 1, 1, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Mutates the shared drawable, so one call restyles all four digit views together.
     */
    public void setCountDownBg(int radius, int color) {
        drawable.setColor(getResources().getColor(color));//颜色
        drawable.setCornerRadius(DensityUtil.dip2px(context, radius));//设置圆角
        seckillDay.setBackground(drawable);
        seckillHours.setBackground(drawable);
        seckillMinutes.setBackground(drawable);
        seckillSeconds.setBackground(drawable);
    }


    public void setOnCountDownFinish(CountdownFinish countDownFinish) {
        this.countDownFinish = countDownFinish;
    }

    public void setLeftText(String text) {
        if (seckillDataTitle != null){
            seckillDataTitle.setText(text);
        }
    }


    private class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Example: 90061 seconds gives second 1, minute 1501%60=1, hour 25%24=1 and day 1,
                // shown as 01, 01, 01, 01.
                int second = TotalCount % 60;
                int minute = TotalCount / 60 % 60;
                int hour = TotalCount / 3600 % 24;
                int day = TotalCount / 3600 / 24;
                if (second < 10) {
                    seckillSeconds.setText("0" + second);
                } else {
                    seckillSeconds.setText("" + second);
                }
                if (minute < 10) {
                    seckillMinutes.setText("0" + minute);
                } else {
                    seckillMinutes.setText("" + minute);
                }
                if (hour < 10) {
                    seckillHours.setText("0" + hour);
                } else {
                    seckillHours.setText("" + hour);
                }
                // Values are zero-padded to two digits; 100 or more days prints every digit.
                if (day < 10) {
                    seckillDay.setText("0" + day);
                } else {
                    seckillDay.setText("" + day);
                }
                // The day row shows only while at least one full day remains.
                if (day<=0){
                    llDay.setVisibility(GONE);
                }else {
                    llDay.setVisibility(VISIBLE);
                }
                // The finish callback runs on the handler thread when the handled message finds
                // the count at zero. With no callback set, reaching zero only updates the digits.
                if (TotalCount == 0) {
                    if (countDownFinish != null) {
                        countDownFinish.countDownFinish();
                    }
                } else if (TotalCount < 0) {
                    task.cancel();
                    scheduledExecutorService.shutdown();
                }
            }
        }
    }

    public interface CountdownFinish {
        void countDownFinish();
    }

    /**
     * Stops the ticks; without this call the executor thread keeps running after the count reaches
     * zero. A later positive setTotalCount starts a fresh executor.
     */
    public void release(){
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        if (task != null) {
            task.cancel();
        }
    }
}
