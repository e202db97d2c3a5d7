/*
 * Shows the user's group-coin balance and a paged list of coin records that can be filtered by
 * time and by type. initView reads the "tagType" extra to pick a starting type filter, builds the
 * presenter and stacks a title adapter over a records adapter in one vlayout DelegateAdapter.
 * initData then builds the filter options from resource arrays and asks for page 1. The presenter
 * answers through showGroupMoneyBalance and showGroupMoneyRecord. The filter popup rewrites the
 * shared type and time fields and asks for page 1 again.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.WithdrawalActivity;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;
import com.selvolor.tuanduoduo.widget.popwindow.PopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 我的团币
 **/

public class MyGroupMoneyActivity extends BaseMvpActivity<MyGroupMoneyPresenter> implements MyGroupMoneyContract.View {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.usable)
    TextView usable;
    @BindView(R.id.cash_withdrawal_money)
    TextView cash_withdrawal_money;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.record_time)
    TextView record_time;
    @BindView(R.id.record_type)
    TextView record_type;
    @BindView(R.id.select_lv)
    RelativeLayout select_lv;
    @BindView(R.id.recycleview_lv)
    RelativeLayout recycleview_lv;
    //页面选中的选项
    private int afterOnClickTag = 0;
    /**
     * Arrow icons for the two filter buttons: red with red text when a filter is set, black with
     * black text when it is cleared; bounds are set in initView so setCompoundDrawables can draw
     * them.
     */
    Drawable redDrawable,blackDrawable;
    private int colorRed = 0, colorBlack = 0;
    /**
     * Type filter sent to the presenter: "" for none, or a comma-joined list of option ids built
     * in the popup's confirm handler.
     */
    private String type = "";
    /**
     * Time filter sent to the presenter: 30 at start, an option id after a pick, -1 once the time
     * filter is cleared.
     */
    private int time = 30;

    /**
     * Label written on the time button by updateTopButton.
     */
    private String timeStr = "";
    /**
     * Option lists that keep the last confirmed picks; each has a "Cancel" copy built from the
     * same resources with every item unselected.
     */
    List<SelectRecordBean> timeStrList = new ArrayList<>();
    List<SelectRecordBean> timeStrListCancel = new ArrayList<>();
    List<SelectRecordBean> typeStrList = new ArrayList<>();
    List<SelectRecordBean> typeStrListCancel = new ArrayList<>();
    Resources resources;

    /**
     * Set in onPause so onResume reloads only when returning to a page that was already shown.
     */
    private boolean pauseTag = false;

    private MyGroupMoneyPresenter myGroupMoneyPresenter;

    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager virtualLayoutManager;
    private LinearLayoutHelper linearHelper;

    /**
     * page is the last page requested (1-based); pages is the total reported by the latest
     * response that had records.
     */
    private int page = 1;
    private int pages = 0;
    /**
     * Every record loaded so far, across pages; page 1 replaces it and later pages append to it.
     */
    List<GroupMoneyRecordBean.DataBean.ListBean> listBeanList = new ArrayList<>();
    MyGroupMoneyTitleAdapter myGroupMoneyTitleAdapter;
    MyGroupMoneyNoDataAdapter myGroupMoneyNoDataAdapter;
    MyGroupMoneyRecordAdapter myGroupMoneyAdapter;


    /**
     * Popup view and window are created on first use and then reused for both filters.
     */
    View classContentView;
    PopWindow popWindow;

    TagFlowLayout categoryTypeRecycle;
    GroupMoneyCategoryAdapter groupMoneyCategoryAdapter;

    TextView tvConfirm, tvCancel;

    private String tagType = "";

    /**
     * Latest balance from the presenter; it stays null until the first answer and gates the
     * withdrawal button.
     */
    GroupMoneyBalanceBean.DataBean groupMoneyBalance;

    /**
     * Needs initView to have run first, since it reads tagType, the colours, the drawables and the
     * presenter that initView sets.
     */
    @Override
    protected void initData() {
        timeStrList.clear();
        timeStrListCancel.clear();
        typeStrList.clear();
        typeStrListCancel.clear();
        // Pull-to-refresh and load-more start disabled; load-more is only turned on by
        // showGroupMoneyRecord once records arrive.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        resources=mContext.getResources();
        String[] record_time_str = resources.getStringArray(R.array.money_record_time_str);//时间
        int[] record_time_id = resources.getIntArray(R.array.money_record_time_id);//时间id
        String[] record_type_str = resources.getStringArray(R.array.money_record_type_str);//类型
        int[] record_type_id = resources.getIntArray(R.array.money_record_type_id);//类型id
        //初始化时间
        for (int i = 0; i < record_time_str.length; i++) {
            // Only the second time option (index 1) starts out selected in the live list; the
            // Cancel copy has none selected.
            if (i == 1) {
                timeStrList.add(new SelectRecordBean(record_time_str[i], true, record_time_id[i]));
                timeStrListCancel.add(new SelectRecordBean(record_time_str[i], false, record_time_id[i]));
            } else {
                timeStrList.add(new SelectRecordBean(record_time_str[i], false, record_time_id[i]));
                timeStrListCancel.add(new SelectRecordBean(record_time_str[i], false, record_time_id[i]));
            }
        }
        //类型
        for (int i = 0; i < record_type_str.length; i++) {
            // Type options are preselected by tagType: none for "all", indices 0 and 1 for "earn",
            // indices 2 and 3 for "save". For any other value typeStrList stays empty.
            typeStrListCancel.add(new SelectRecordBean(record_type_str[i], false, record_type_id[i]));
            if (tagType.equals("all")) {//全部奖励
                typeStrList.add(new SelectRecordBean(record_type_str[i], false, record_type_id[i]));
            } else if (tagType.equals("earn")) {//订单收益
                if (i == 0 || i == 1) {
                    typeStrList.add(new SelectRecordBean(record_type_str[i], true, record_type_id[i]));
                } else {
                    typeStrList.add(new SelectRecordBean(record_type_str[i], false, record_type_id[i]));
                }
            } else if (tagType.equals("save")) {
                if (i == 2 || i == 3) {
                    typeStrList.add(new SelectRecordBean(record_type_str[i], true, record_type_id[i]));
                } else {
                    typeStrList.add(new SelectRecordBean(record_type_str[i], false, record_type_id[i]));
                }
            }

        }
        // afterOnClickTag is still 0 here, so updateTopButton(true) turns the time button red and
        // writes this label on it.
        timeStr = mContext.getResources().getString(R.string.monday);
        updateTopButton(true);
        // updateTopButton only changes one button, so the type button is turned red here when the
        // starting tagType already filters by type.
        if (tagType.equals("save") || tagType.equals("earn")) {
            record_type.setTextColor(colorRed);
            record_type.setCompoundDrawables(null, null, redDrawable, null);
        }

        // Asks for the balance and page 1 of the records with the type and time filters set in
        // initView.
        refreshData(1);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.my_group_money_activity;
    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void onCloseCurActivity() {

    }

    /**
     * Balances the EventBus registration made in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the filter popup so it is not left open over the paused screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseTag = true;
        if (null != popWindow) {
            popWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // myGroupMoneyAdapter is created in initView, so after any pause the list is redrawn and
        // page 1 is fetched again, keeping the current filters.
        if (pauseTag) {
            if (null != myGroupMoneyAdapter) {
                myGroupMoneyAdapter.notifyDataSetChanged();
                pauseTag = false;
                refreshData(1);
            }
        }
    }

    @Override
    protected void initView() {
        // The extra sets the starting type filter. "earn" and "save" send a preset id list, and
        // "all" sends none; all three start from a 30 time window.
        tagType = this.getIntent().getStringExtra("tagType");
        if (tagType.equals("all")) {
            type = "";
            time = 30;
            timeStr = "";
        } else if (tagType.equals("earn")) {
            type = "1,2";
            time = 30;
            timeStr = "";
        } else if (tagType.equals("save")) {
            type = "3,4";
            time = 30;
            timeStr = "";
        }
        EventBus.getDefault().register(this);
        // Colours and arrow drawables are loaded once here and reused by initData and
        // updateTopButton.
        colorRed = mContext.getResources().getColor(R.color.font_home_red);
        colorBlack = mContext.getResources().getColor(R.color.assemble_text_color);
        redDrawable = getResources().getDrawable(R.mipmap.shang_selected);
        redDrawable.setBounds(0, 0, redDrawable.getMinimumWidth(), redDrawable.getMinimumHeight());
        blackDrawable = getResources().getDrawable(R.mipmap.xia_normal);
        blackDrawable.setBounds(0, 0, blackDrawable.getMinimumWidth(), blackDrawable.getMinimumHeight());

        setTitle(mContext.getResources().getString(R.string.my_group_mondey));
        setShowLeftImg();
        setShowRefresh(true, false);
        refreshLayout.setEnableRefresh(false);
        this.myGroupMoneyPresenter = new MyGroupMoneyPresenter(this, mContext);

        this.virtualLayoutManager = new VirtualLayoutManager(mContext);
        recycleview.setLayoutManager(virtualLayoutManager);
        // A dedicated pool keeps at most one recycled view of type 1 and ten of type 2.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycleview.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(1, 1);
        recycledViewPool.setMaxRecycledViews(2, 10);
        // The title adapter sits first in the delegate adapter and the records or no-data adapter
        // sits last. showGroupMoneyRecord relies on that order when it calls removeLastAdapter.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);

        // The title adapter has its own layout helper; the records and no-data adapters, never
        // shown together, share one.
        linearHelper = new LinearLayoutHelper(5);
        myGroupMoneyTitleAdapter = new MyGroupMoneyTitleAdapter(mContext, new LinearLayoutHelper(5));
        delegateAdapter.addAdapter(myGroupMoneyTitleAdapter);

        myGroupMoneyNoDataAdapter = new MyGroupMoneyNoDataAdapter(mContext, linearHelper);
        myGroupMoneyAdapter = new MyGroupMoneyRecordAdapter(mContext, linearHelper);
        delegateAdapter.addAdapter(myGroupMoneyAdapter);
        recycleview.setAdapter(delegateAdapter);

    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh is disabled in initView and initData, so this only runs if it is
                // turned on elsewhere; it closes the spinner after 500 ms and reloads page 1.
                refreshLayout.finishRefresh(500);
                refreshData(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer is closed at once, before the next page arrives; the new rows appear
                // when showGroupMoneyRecord runs.
                refreshLayout.finishLoadMore(true);
                loadMoreData();
            }
        });
    }

    /**
     * Same reload as refreshData: page resets to 1 and both the balance and the first record page
     * are fetched.
     */
    @Override
    protected void reLoadData() {
        super.reLoadData();
        page = 1;
        myGroupMoneyPresenter.getGroupMoneyBalance();
        myGroupMoneyPresenter.getGroupMoneyRecord(type, time, page);
    }

    @Override
    protected void loadMoreData() {
        // Example: with pages = 3, two load-mores request pages 2 and 3, and a third only shows
        // the "no more data" toast.
        if (page < pages) {
            page = page + 1;
            myGroupMoneyPresenter.getGroupMoneyRecord(type, time, page);
        } else {
            ToastUtils.show(TDDApplication.getInstance(), mContext.getResources().getString(R.string.no_more_data));
        }
    }

    /**
     * The available balance goes in the large label and the in-transit balance in the formatted
     * withdrawal string; a null bean is stored but leaves both labels unchanged.
     */
    @Override
    public void showGroupMoneyBalance(GroupMoneyBalanceBean.DataBean dataBean) {
        groupMoneyBalance=dataBean;
        if (null != dataBean) {
            usable.setText(Utils.priceFormat(dataBean.getAvailableBalance()));
            cash_withdrawal_money.setText(mContext.getResources().getString(R.string.my_group_mondey_withdrawal, Utils.priceFormat(dataBean.getIntransitBalance())));
        }
    }

    @Override
    public void showGroupMoneyRecord(GroupMoneyRecordBean groupMoneyRecordBean) {
        // Page 1 (new filter, refresh or resume) replaces the list; higher pages add to it.
        if (page > 1) {
            listBeanList.addAll(groupMoneyRecordBean.getData().getList());
        } else {
            listBeanList.clear();
            listBeanList.addAll(groupMoneyRecordBean.getData().getList());
        }
        // The title row gets the whole response on every page.
        myGroupMoneyTitleAdapter.setData(groupMoneyRecordBean);

        if (listBeanList.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            myGroupMoneyAdapter.setData(listBeanList);
            // pages is only updated when the list is not empty, so loadMoreData keeps the last
            // known total.
            pages = groupMoneyRecordBean.getData().getPages();
            // Only page 1 swaps the last adapter, since it may still be the no-data adapter from
            // an empty earlier result; later pages already have the records adapter in place.
            if (page == 1) {
                delegateAdapter.removeLastAdapter();
                delegateAdapter.addAdapter(myGroupMoneyAdapter);
            }
        } else {
            // Empty result on page 1: load-more is switched off and the no-data adapter takes the
            // records adapter's place below the title.
            refreshLayout.setEnableLoadMore(false);
            delegateAdapter.removeLastAdapter();
            delegateAdapter.addAdapter(myGroupMoneyNoDataAdapter);
        }
        // One full refresh after the swap so the delegate adapter recomputes every position.
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorPage() {
        showErrorPage("", false);
    }

    /**
     * currentPages is not read; the call always restarts at page 1 and fetches both the balance
     * and the records.
     */
    @Override
    public void refreshData(int currentPages) {
        page = 1;
        myGroupMoneyPresenter.getGroupMoneyBalance();
        myGroupMoneyPresenter.getGroupMoneyRecord(type, time, page);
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
    public void showErrorMsg(String message) {
        ToastUtils.show(mContext, message);
    }

    /**
     * Opens login with request code 0.
     */
    @Override
    public void goToLogin() {
        startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
    }


    @OnClick({R.id.cash_withdrawal, R.id.group_rule, R.id.record_time, R.id.record_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cash_withdrawal://提现
                // Withdrawal needs a loaded balance whose in-transit amount is above zero;
                // otherwise only a toast is shown. The in-transit amount is passed under the
                // "availableBalance" key.
                if (null==groupMoneyBalance || groupMoneyBalance.getIntransitBalance() <= 0) {
                    ToastUtils.show(mContext, mContext.getResources().getString(R.string.my_group_mondey_nodata));
                } else {
                    Intent intent = new Intent(mContext, WithdrawalActivity.class);
                    intent.putExtra("availableBalance", groupMoneyBalance.getIntransitBalance());
                    startActivity(intent);
                }

                break;
            case R.id.group_rule://团币规则
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webview_url", "https://app.example/hd/groupRules.html");
                intent.putExtra("title", mContext.getResources().getString(R.string.my_group_rule));
                startActivity(intent);
                break;
            // afterOnClickTag records which filter the popup edits; the confirm and cancel
            // handlers and updateTopButton all read it.
            case R.id.record_time://时间
                afterOnClickTag = 0;
                showCategoryDialog();
                break;
            case R.id.record_type://类型
                afterOnClickTag = 1;
                showCategoryDialog();
                break;

        }
    }


    /**
     * Rebinds the shared popup to the option list of the chosen filter, so its marks show the last
     * confirmed picks. Time allows one selection and type is given -1 as its cap. It then wires
     * confirm and cancel and shows the popup under the filter bar.
     */
    public void showCategoryDialog() {
        // First call inflates the popup content and looks up its views; later calls reuse them and
        // only rebind the adapter.
        if (classContentView == null) {
            classContentView = LayoutInflater.from(mContext).inflate(R.layout.group_category_type_pop, null);
            categoryTypeRecycle = (TagFlowLayout) classContentView.findViewById(R.id.type_recycle);
            tvCancel = (TextView) classContentView.findViewById(R.id.tvCancel);
            tvConfirm = (TextView) classContentView.findViewById(R.id.tvConfirm);
            if (afterOnClickTag == 0) {
                groupMoneyCategoryAdapter = new GroupMoneyCategoryAdapter(timeStrList, mContext, categoryTypeRecycle);
                categoryTypeRecycle.setMaxSelectCount(1);
                categoryTypeRecycle.setAdapter(groupMoneyCategoryAdapter);
            } else if (afterOnClickTag == 1) {
                groupMoneyCategoryAdapter = new GroupMoneyCategoryAdapter(typeStrList, mContext, categoryTypeRecycle);
                categoryTypeRecycle.setMaxSelectCount(-1);
                categoryTypeRecycle.setAdapter(groupMoneyCategoryAdapter);
            }
        } else {
            if (afterOnClickTag == 0) {
                groupMoneyCategoryAdapter = new GroupMoneyCategoryAdapter(timeStrList, mContext, categoryTypeRecycle);
                categoryTypeRecycle.setMaxSelectCount(1);
                categoryTypeRecycle.setAdapter(groupMoneyCategoryAdapter);
            } else if (afterOnClickTag == 1) {
                groupMoneyCategoryAdapter = new GroupMoneyCategoryAdapter(typeStrList, mContext, categoryTypeRecycle);
                categoryTypeRecycle.setMaxSelectCount(-1);
                categoryTypeRecycle.setAdapter(groupMoneyCategoryAdapter);
            }
        }
        // Listeners are set again on each show and replace the previous ones, so each button holds
        // one listener that reads the current afterOnClickTag.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected positions index straight into timeStrList or typeStrList, so the
                // adapter must be bound to that list in the same order.
                Set<Integer> selectSet = categoryTypeRecycle.getSelectedList();

                // All marks of the edited list are cleared first so that only the positions in
                // selectSet end up marked.
                if (afterOnClickTag == 0) {
                    time = -1;
                    timeStr = mContext.getResources().getString(R.string.time_slot);
                    for (SelectRecordBean selectRecordBean : timeStrList) {
                        selectRecordBean.setSelectTag(false);
                    }
                } else if (afterOnClickTag == 1) {
                    type = "";
                    for (SelectRecordBean selectRecordBean : typeStrList) {
                        selectRecordBean.setSelectTag(false);
                    }
                }
                //选择项不为空的时候
                if (selectSet.size() > 0) {
                    // Set iteration order decides the order of type ids; for time only one
                    // position can be selected, so its id and title are used.
                    for (int nCurrTag : selectSet) {
                        if (afterOnClickTag == 0) {
                            time = timeStrList.get(nCurrTag).getId();
                            timeStr = timeStrList.get(nCurrTag).getTitle();
                            timeStrList.get(nCurrTag).setSelectTag(true);
                        } else {
                            // Each id is appended with a trailing comma; picking options with ids
                            // 1 and 3 gives type "1,3,".
                            type = type + typeStrList.get(nCurrTag).getId() + ",";
                            typeStrList.get(nCurrTag).setSelectTag(true);
                        }
                    }
                    // A changed filter restarts at page 1 so showGroupMoneyRecord replaces the
                    // list; the balance is not fetched again.
                    page = 1;
                    myGroupMoneyPresenter.getGroupMoneyRecord(type, time, page);
                    popWindow.dismiss();
                    updateTopButton(true);
                } else {
                    // No selection clears the edited filter: time becomes -1 with the time_slot
                    // label, or type becomes "", and the button is drawn black.
                    if (afterOnClickTag == 0) {
                        time = -1;
                        timeStr = mContext.getResources().getString(R.string.time_slot);
                    } else if (afterOnClickTag == 1) {
                        type = "";
                    }
                    page = 1;
                    myGroupMoneyPresenter.getGroupMoneyRecord(type, time, page);
                    popWindow.dismiss();
                    updateTopButton(false);
                }
                // Jumps back to the top since the list now holds the first page of the new filter.
                recycleview.scrollToPosition(0);
            }
        });

        // Cancel only rebinds the popup to the all-unselected copy of the list. It leaves time,
        // type and the live list unchanged and keeps the popup open, so a confirm after it clears
        // that filter.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (afterOnClickTag == 0) {
                    groupMoneyCategoryAdapter = new GroupMoneyCategoryAdapter(timeStrListCancel, mContext, categoryTypeRecycle);
                    categoryTypeRecycle.setMaxSelectCount(1);
                    categoryTypeRecycle.setAdapter(groupMoneyCategoryAdapter);
                } else if (afterOnClickTag == 1) {
                    groupMoneyCategoryAdapter = new GroupMoneyCategoryAdapter(typeStrListCancel, mContext, categoryTypeRecycle);
                    categoryTypeRecycle.setMaxSelectCount(-1);
                    categoryTypeRecycle.setAdapter(groupMoneyCategoryAdapter);
                }

            }
        });

        // The PopWindow is built once, without a background, and shown below select_lv; later
        // calls only show it again.
        if (null != popWindow) {
            popWindow.show(select_lv);
        } else {
            popWindow = new PopWindow.Builder(this)
                    .setStyle(PopWindow.PopWindowStyle.PopDown)
                    .setmPopDownWindowNoBackground()
                    .setView(classContentView)
                    .show(select_lv);
        }
    }


    /**
     * The parameter shadows the type field. Acts on the button of the filter last opened
     * (afterOnClickTag). true turns it red with the red arrow and false black with the black
     * arrow, and only the time button also gets its text from timeStr.
     */
    public void updateTopButton(boolean type) {
        if (afterOnClickTag == 0) {
            if (type) {
                record_time.setTextColor(colorRed);
                record_time.setCompoundDrawables(null, null, redDrawable, null);
                record_time.setText(timeStr);
            } else {
                record_time.setText(timeStr);
                record_time.setTextColor(colorBlack);
                record_time.setCompoundDrawables(null, null, blackDrawable, null);
            }
        } else if (afterOnClickTag == 1) {
            if (type) {
                record_type.setTextColor(colorRed);
                record_type.setCompoundDrawables(null, null, redDrawable, null);
            } else {
                record_type.setTextColor(colorBlack);
                record_type.setCompoundDrawables(null, null, blackDrawable, null);
            }
        }
    }

    /**
     * Runs on the main thread for events posted to the default bus while the activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent event) {
        // Event types 0 and 3 both close this screen; other types are ignored.
        if (event.type == 0) {
            finish();
        }else if(event.type == 3){
            finish();
        }
    }

    @Override
    public void refreshComplete() {

    }


}
