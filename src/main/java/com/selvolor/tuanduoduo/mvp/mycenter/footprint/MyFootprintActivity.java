/*
 * Shows the signed-in user's browsing footprints as a paged list and lets a long press delete an
 * entry after confirmation. initView builds the presenter and adapter, and initData relies on both
 * when it requests the first page. page holds the last requested page and pages holds the server's
 * total, and load-more compares the two before asking for the next ten entries. Refresh, reload
 * and a successful delete all reset to page 1. showList marks day changes so the adapter shows
 * date headers only at those rows, then replaces or appends the adapter data.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.footprint;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.utils.DialogUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class MyFootprintActivity extends BaseMvpActivity<MyFootPresenter> implements MyFootContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MyFootPresenter myFootPresenter;

    private MyFootprintAdapter myFootprintAdapter;

    /**
     * 1-based page last requested; showList reads it to choose between replacing and appending
     * rows.
     */
    private int page = 1;

    /**
     * Total page count from the last response; it stays 0 until a page arrives, so load-more
     * before that only shows the no-more-data message.
     */
    private int pages;

    /**
     * Page size sent with every list request.
     */
    private int limt = 10;

    @Override
    protected int getContentLayoutId() {
        return R.layout.my_footprint_activity;
    }

    @Override
    protected void initData() {
        myFootPresenter.requestMyData(page,limt);
    }

    @Override
    protected void initView() {
        setTitle(mContext.getResources().getString(R.string.my_footprint_title));
        setShowLeftImg();
        setShowRefresh(true, true);
        myFootPresenter = new MyFootPresenter(this, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myFootprintAdapter = new MyFootprintAdapter(mContext);
        recyclerView.setAdapter(myFootprintAdapter);
    }

    @Override
    protected void initListener() {
        // A long press on a row opens the delete confirmation for that row's entry.
        myFootprintAdapter.setItemLongClickListener(new MyFootprintAdapter.ItemLongClickListener() {
            @Override
            public void itemLongClickListener(final MyFootPrintBean.DataBean.ListBean listBean) {
                showBindDialog(listBean);
            }
        });
    }

    public void showBindDialog(final MyFootPrintBean.DataBean.ListBean listBean) {

        String messages = mContext.getResources().getString(R.string.my_footprint_delete);
        DialogUtils.showReBindWxDialog(mContext, messages, false, new DialogUtils.OnButtonEventListener() {
            @Override
            public void onConfirm() {
                // Only confirm triggers the delete; cancel and submit do nothing.
                myFootPresenter.requestDeleteFoorPrint(listBean);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSubmit(String comment) {

            }
        });
    }

    @Override
    public void showEmptyPage(){
        showEmptyPage("",R.mipmap.footmark_normal);
    }

    @Override
    public void showErrorPage(){
        showErrorPage("",false);
    }

    @Override
    public void refreshData(int otherHotGoodsPage) {
        // The argument is ignored; every refresh restarts at page 1 so showList replaces the list.
        page = 1;
        myFootPresenter.requestMyData(page,limt);
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void hideErrorPage() {
        hideEmptyPage();
    }

    @Override
    public void showErrorMsg(String value) {
        ToastUtils.show(mContext, value);
    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void setLoadMoreListener() {
        super.setLoadMoreListener();
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more indicator is closed at once; new rows arrive later through
                // showList.
                refreshLayout.finishLoadMore(true);
                // Example: with pages 3 and page 1 shown, two pulls load pages 2 and 3, and a
                // third pull shows the no-more-data message.
                if (page < pages) {
                    page++;
                    myFootPresenter.requestMyData(page,limt);
                } else {
                    ToastUtils.show(mContext, mContext.getResources().getString(R.string.no_more_data));
                }
            }
        });
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // Reload also starts over from page 1, like refresh.
        page = 1;
        myFootPresenter.requestMyData(page,limt);
    }

    @Override
    public void showList(MyFootPrintBean.DataBean dataBean) {
        // Saved so the load-more check knows when the last page has been reached.
        pages = dataBean.getPages();
        List<MyFootPrintBean.DataBean.ListBean> myFootPrintBeanList = dataBean.getList();
        // Flags each entry whose day differs from the entry before it in this page, e.g. days A,
        // A, B flag only the third entry; the first entry is never flagged here.
        for (int i = 0;  i < myFootPrintBeanList.size() ; i++){
            String addTime = myFootPrintBeanList.get(i).getAddTime();
            if (i != myFootPrintBeanList.size() - 1){
                boolean timeIsSameDay = Utils.timeIsSameDay(addTime, myFootPrintBeanList.get(i + 1).getAddTime());
                if (!timeIsSameDay){
                    myFootPrintBeanList.get(i + 1).setShowTime(true);
                }
            }
        }


        // Pages after the first are appended to the adapter; page 1 replaces its contents.
        if (page > 1) {
            myFootprintAdapter.addData(myFootPrintBeanList);
            return;
        }

        myFootprintAdapter.setData(myFootPrintBeanList);
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void onCloseCurActivity() {

    }

    @Override
    public void onStartRequest() {

    }

}
