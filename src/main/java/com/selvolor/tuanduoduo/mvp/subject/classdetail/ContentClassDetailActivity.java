/*
 * Displays one class, titled "装修小课堂", whose id arrives in the "detailId" intent extra. initView
 * must run first: it reads the id and builds the presenter, plus a DelegateAdapter on a
 * VirtualLayoutManager with four section adapters. initData then asks the presenter for the detail
 * and records a view. When the presenter calls showClassDetailList, the sections are stacked as
 * title, detail content, class times and past events, and each gets the same DataBean. The consult
 * button records a service request and calls Utils.startQImoor for logged-in users, and opens
 * LoginActivity for everyone else.
 */
package com.selvolor.tuanduoduo.mvp.subject.classdetail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentArticleDetailBean;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentTimeListAdapter;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.LabelChangeView;

public class ContentClassDetailActivity extends BaseMvpActivity<ContentClassDetailPersenter> implements ContentClassDetailContact.View {
    ContentClassDetailPersenter mPresenter;
    RecyclerView recycleview;
    LabelChangeView btnLab;

    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private ContentClassDetailAdapter subDetailAdapter;
    private String detailId;
    private ContentClassBottomAdapter suubBottomAdapter;
    private ContentClassTitleImgeAdapter subjectTitleAdapter;
    private ContentTimeListAdapter timeListAdapter;

    @Override
    protected void initData() {
        // Needs initView to have created mPresenter and read detailId; reLoadData repeats this
        // same pair of requests.
        mPresenter.getClassDetail(detailId);
        mPresenter.addLook("class",detailId);
    }

    @Override
    protected void initView() {
        setShowLeftImg();
        // Null when the starting intent has no such extra, and passed to the presenter as it is.
        detailId = getIntent().getStringExtra("detailId");
        String type = getIntent().getStringExtra("subject_type");

        showPageTitle(type);
        mPresenter = new ContentClassDetailPersenter(this, mContext);
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recycleview.setLayoutManager(virtualLayoutManager);
        // A dedicated pool with a limit per view type; for example, at most 5 recycled views of
        // type 2 and 10 of type 4 are kept.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycleview.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(1, 1);
        viewPool.setMaxRecycledViews(2, 5);
        viewPool.setMaxRecycledViews(3, 1);
        viewPool.setMaxRecycledViews(4, 10);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);

        LinearLayoutHelper helper = new LinearLayoutHelper(5);


        GridLayoutHelper helper1 = new GridLayoutHelper(2);
        helper1.setMarginTop(30);
        helper1.setVGap(0);
        helper1.setHGap(0);
        helper1.setAutoExpand(true);
        // The section adapters are only created here; showClassDetailList adds them to
        // delegateAdapter once the data arrives.
        subjectTitleAdapter = new ContentClassTitleImgeAdapter(mContext, helper);
        subDetailAdapter = new ContentClassDetailAdapter(mContext, new LinearLayoutHelper(5));
        suubBottomAdapter = new ContentClassBottomAdapter(mContext, new LinearLayoutHelper(5));
        timeListAdapter = new ContentTimeListAdapter(mContext, new LinearLayoutHelper(5));
    }

    private void showPageTitle(String type) {
        setTitle("装修小课堂");
    }


    @Override
    protected void initListener() {
        btnLab.setText("活动咨询");

        btnLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users first record a service request with offer id 4 and this class
                // id, then Utils.startQImoor runs. mPresenter is checked because initView assigns
                // it, not this method.
                if (TDDApplication.getInstance().isLogIn()) {
                    if (mPresenter != null) {
                        mPresenter.addService(4, detailId, "class");
                    }
                    Utils.startQImoor(helper, mContext);
                } else {
                    // Guests go to login instead, and nothing is recorded for them.
                    goToLogin();
                }
            }
        });


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.contentclass_detail_activity;
    }

    @Override
    public void showEmptyPage() {
        showEmptyPage("", R.mipmap.real_case_nodata);
    }

    @Override
    public void showErrorPage() {
        showErrorPage("", false);
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // Repeats both requests after the error page, for example when the user retries.
        initData();
    }

    @Override
    public void hideErrorPage() {
        hideEmptyPage();
    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void refreshData(int page) {

    }

    @Override
    public void showErrorMsg(String error) {

    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Started for a result with request code 0.
        this.startActivityForResult(intent, 0);
    }

    @Override
    public void showClassDetailList(ContentArticleDetailBean.DataBean data) {
        // A null detail leaves the list empty; this method shows no empty page.
        if (data != null) {
            // Each adapter is added before it gets its data, and the add order sets the on-screen
            // order from top to bottom.
            delegateAdapter.addAdapter(subjectTitleAdapter);
            subjectTitleAdapter.setContentType(2);
            subjectTitleAdapter.setData(data);
            //详情内容
            delegateAdapter.addAdapter(subDetailAdapter);
            subDetailAdapter.setData(data);
            //班次
            delegateAdapter.addAdapter(timeListAdapter);
            timeListAdapter.setData(data);
            //往期活动
            delegateAdapter.addAdapter(suubBottomAdapter);
            suubBottomAdapter.setData(data);
            // The RecyclerView gets its adapter only now, after all four sections are registered
            // and filled.
            recycleview.setAdapter(delegateAdapter);

            suubBottomAdapter.setOncliceItemLinstener(new ContentClassBottomAdapter.OnClickItemLinstener() {
                @Override
                public void onClick(String id) {
                    // A tap on a past event opens a new instance of this screen for that id.
                    // "subject_type" is not passed, and the title is fixed regardless.
                    Intent intent = new Intent(mContext, ContentClassDetailActivity.class);
                    intent.putExtra("detailId", id);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onCloseCurActivity() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null until initView runs; resetVideo runs both on pause and on destroy.
        if(subjectTitleAdapter!=null){
            subjectTitleAdapter.resetVideo();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(subjectTitleAdapter!=null){
            subjectTitleAdapter.resetVideo();
        }
    }
}
