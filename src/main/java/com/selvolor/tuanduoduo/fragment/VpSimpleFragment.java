/*
 * Shows one flash-sale round: a countdown to the round's start or end, plus a paged list of the
 * round's goods. The round comes from the arguments Bundle written by newInstance, and init needs
 * it, because InitView and setData read it without a null check. InitView stores the remaining
 * time in TotalCount and starts a single-thread scheduler that runs task once a second. task posts
 * a message to handler, which decrements TotalCount and redraws the timer views on the handler's
 * thread. setData fills listBeans with the same page/pages scheme used for refresh and load-more.
 * onPause stops the scheduler, and onResume starts a new one after subtracting the time spent
 * paused.
 */
package com.selvolor.tuanduoduo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lidroid.xutils.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.adapter.SeckillAdapter;
import com.selvolor.tuanduoduo.bean.SeckillListBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 秒杀fragment
 */

public class VpSimpleFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the round and init reads it back.
     */
    public final static String BUNDLE_DATA = "bean";
    private SeckillListBean.DataBean.ResultInfoBean.RoundTimeListBean bean;
    @BindView(R.id.TimerH)
    TextView TimerH;
    @BindView(R.id.TimerM)
    TextView TimerM;
    @BindView(R.id.TimerS)
    TextView TimerS;
    @BindView(R.id.TimerD)
    TextView TimerD;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.statu_tv)
    TextView statuTv;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    SeckillAdapter mAdapter;
    /**
     * Passed to the adapter only when it is constructed, so it must be set before the first goods
     * response arrives.
     */
    private int roundType;
    private ScheduledExecutorService scheduledExecutorService;

    private View rootView;
    Unbinder unbinder;
    /**
     * Remaining countdown in seconds, as handler's arithmetic treats it; while it is 0 every tick
     * is ignored.
     */
    private int TotalCount = 0;
    public int page = 1;
    public int pages = 0;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private List<SeckillListBean.DataBean.ResultInfoBean.ActivityGoodsListBean.ListBean> listBeans = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later createView returns the same hierarchy instead of
        // inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.vs_fragment, null);
        }
        return rootView;
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (SeckillListBean.DataBean.ResultInfoBean.RoundTimeListBean) bundle.getSerializable(BUNDLE_DATA);
        }

        // InitView runs before setData, so roundType and the refresh listeners are in place before
        // any response can create the adapter.
        InitView();
        setData();
    }

    /**
     * The first call creates the adapter over listBeans; later calls only notify it, because the
     * list object is reused across pages.
     */
    private void showSeckill() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        mAdapter = new SeckillAdapter(getActivity(), listBeans, roundType);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnItemClickListener(new SeckillAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes listBeans, the list the adapter was built with.
                Utils.startGoodsDetailActivity(getActivity(), listBeans.get(position).getGoodsId(), listBeans.get(position).getActivityId());
            }
        });
    }

    private void setData() {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", bean.getActivityId());
        params.put("roundId", bean.getRoundId());
        // Empty strings are sent when no province or city is stored.
        params.put("province", PreferencesUtils.getString(getActivity(), "province", ""));
        params.put("city", PreferencesUtils.getString(getActivity(), "city", ""));
        params.put("pageNo", page);
        params.put("pageSize", Contants.LIMIT);
        okHttpHelper.get("http://api.groupbuy.example:8085/tddmall/app/activity/getActivityGoodsList", params, new SpotsCallBack<SeckillListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, SeckillListBean beans) {
                if (beans.getErrno() == 0) {
                    // A non-zero errno, or a missing result or goods list, leaves the current list
                    // unchanged and shows nothing to the user.
                    if (beans.getData().getResultInfo() != null && beans.getData().getResultInfo().getActivityGoodsList() != null) {
                        pages = beans.getData().getResultInfo().getActivityGoodsList().getPages();
                        // Later pages are appended; page 1 clears the list first, so a refresh
                        // replaces the rows.
                        if (page > 1) {
                            listBeans.addAll(beans.getData().getResultInfo().getActivityGoodsList().getList());
                            showSeckill();
                        } else {
                            listBeans.clear();
                            listBeans.addAll(beans.getData().getResultInfo().getActivityGoodsList().getList());
                            showSeckill();
                        }

                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LogUtils.d("code:"+errorCode);
                // Stepping page back makes the next pull-up request the same page again.
                if (page > 1) {
                    page -= 1;
                }
                ToastUtils.show(TDDApplication.getInstance(), "加载失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        });
    }

    //初始化时间显示
    private void InitView() {
        roundType = bean.getRoundType();

        // Counts down to the end time in the first branch and to the start time in the second;
        // TimeCompareLong's result must be in seconds, because handler divides it by 60 and 3600.
        if (!Utils.TimeCompare(Utils.getCurrentDate(), bean.getStartTime()) && Utils.TimeCompare(Utils.getCurrentDate(), bean.getEndTime())) {
            statuTv.setText("距离秒杀结束");
            TotalCount = (int) Utils.TimeCompareLong(Utils.getCurrentDate(), bean.getEndTime());
        } else {
            if (Utils.TimeCompare(Utils.getCurrentDate(), bean.getStartTime())) {
                statuTv.setText("距离秒杀开始");
                TotalCount = (int) Utils.TimeCompareLong(Utils.getCurrentDate(), bean.getStartTime());
            } else {
                // With a count of 0, the handler never updates the timer views.
                TotalCount = 0;
            }
        }
        scheduledExecutorService =
                Executors.newSingleThreadScheduledExecutor();

        // The first tick comes after one second, then one per second at a fixed rate.
        scheduledExecutorService.scheduleAtFixedRate(task, 1, 1, TimeUnit.SECONDS);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // As in the bill list, the header closes after 500 ms whatever the request does.
                refreshlayout.finishRefresh(500);
                page = 1;
                setData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more is ignored until the first page has created the adapter.
                if (mAdapter != null) {
                    refreshlayout.finishLoadMore(true);
                    if (page < pages) {
                        page += 1;
                        setData();
                    } else {
                        ToastUtils.show(TDDApplication.getInstance(), "没有更多数据了");
                    }
                }
            }
        });

    }

    /**
     * A Handler built without a Looper uses the looper of the thread that creates the fragment, so
     * the view updates below run on that thread rather than on the scheduler thread.
     */
    final android.os.Handler handler = new android.os.Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1 && TotalCount > 0) {
                TotalCount--;
                // Example: a count of 90062 decrements to 90061, giving 1 second, 90061/60 = 1501
                // % 60 = 1 minute, 90061/3600 = 25 % 24 = 1 hour and 25/24 = 1 day, shown as 01 01
                // 01 01.
                int Second = TotalCount % 60;
                int Minutes = TotalCount / 60 % 60;
                int Hours = TotalCount / 3600 % 24;
                int Days = TotalCount / 3600 / 24;
                // Each part is padded to two digits; a day count of 100 or more is shown in full.
                if (Second < 10) {
                    TimerS.setText("0" + Second);
                } else {
                    TimerS.setText(Second + "");
                }
                if (Minutes < 10) {
                    TimerM.setText("0" + Minutes);
                } else {
                    TimerM.setText(Minutes + "");
                }
                if (Hours < 10) {
                    TimerH.setText("0" + Hours);
                } else {
                    TimerH.setText(Hours + "");
                }
                if (Days < 10) {
                    TimerD.setText("0" + Days);
                } else {
                    TimerD.setText(Days + "");
                }
                // The day row is hidden while less than 24 hours remain.
                if (Days <= 0) {
                    llDay.setVisibility(View.GONE);
                } else {
                    llDay.setVisibility(View.VISIBLE);
                }

                // Once the count reaches 0, the scheduler is shut down so no more ticks are
                // posted.
                if (TotalCount <= 0) {
                    task.cancel();
                    scheduledExecutorService.shutdown();
                }
            }
        }
    };

    /**
     * The executor runs this only as a plain Runnable; the same instance is scheduled again on
     * each new executor made in onResume.
     */
    TimerTask task = new TimerTask() {
        public void run() {

            // The scheduler thread only posts a message and touches no views.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);

        }
    };


    /**
     * The round is put in the arguments as a Serializable, so init can read it back from
     * getArguments.
     */
    public static VpSimpleFragment newInstance
            (SeckillListBean.DataBean.ResultInfoBean.RoundTimeListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_DATA,bean);
        VpSimpleFragment fragment = new VpSimpleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * elapsedRealtime keeps counting during deep sleep and is not affected by wall-clock changes,
     * so the paused time it measures is reliable.
     */
    private long pausedAt;

    @Override
    public void onPause() {
        super.onPause();
        pausedAt = SystemClock.elapsedRealtime();
        // A shut-down executor cannot be restarted, so onResume creates a new one.
        scheduledExecutorService.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only when the countdown was stopped with time left. Example: with 100 seconds
        // left and 30.4 seconds away, the count becomes 70; with 200 seconds away it is held at 1,
        // so the next tick shows zero and stops.
        if (scheduledExecutorService != null && scheduledExecutorService.isShutdown() && TotalCount > 0) {
            // the countdown goes on from the time spent away
            TotalCount = Math.max(1, TotalCount - (int) ((SystemClock.elapsedRealtime() - pausedAt) / 1000));
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleAtFixedRate(task, 1, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending tick messages are removed so the handler does not update views after
        // destruction; the task and scheduler are then stopped.
        handler.removeMessages(1);
        if (task != null) {
            task.cancel();
        }
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdown();
    }
}
