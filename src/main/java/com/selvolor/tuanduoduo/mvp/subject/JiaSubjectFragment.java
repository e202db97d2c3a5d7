/*
 * Drives the decoration tab from setup to paging. initView reads the category id, creates the
 * presenter and builds the seven section adapters in a fixed order. initData calls reLoadData,
 * which resets to page 1 and asks the presenter for the home sections and the first goods page.
 * showHomeList fills the advert, case and shop sections, and showHomeBottomList replaces or
 * extends the grid and decides when the end line shows. Pull-up loading advances page until it
 * reaches pages, and booking clicks go through one shared listener that checks login first.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.mvp.BaseMvpFragment;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home-decoration tab of the category screen: a vlayout list of the decoration home (entry icons,
 * cross advert, real cases, experience shops) followed by a paged goods grid and an end line.
 */
public class JiaSubjectFragment extends BaseMvpFragment<SubjectPresenter> implements SubjectCarContract.View {

    /**
     * Service types the case and shop sections report, see SubjectRealLiAdapter.
     */
    private static final int TYPE_CASE = 30030;
    private static final int TYPE_SHOP = 40040;

    /**
     * Package-private and looked up in initView, so it is null until initView runs.
     */
    RecyclerView recyclerview;

    /**
     * Read from the arguments; stays 0 when the fragment was built without newInstance.
     */
    private int categoryId;
    /**
     * One-based page of the goods grid last requested; reLoadData resets it and load-more advances
     * it.
     */
    private int page = 1;
    /**
     * Total goods pages from the latest response; 0 until the first goods response sets it.
     */
    private int pages;

    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;

    private SubjectIconAdapter subjectIconAdapter;
    private SubjectImageAdapter subjectImageAdapter;
    private SubjectRealLiAdapter subjectCaseAdapter;
    private SubjectRealLiAdapter subjectShopAdapter;
    private SubjectTitleAdapter subjectTitleAdapter;
    private SubjectListAdapter subjectListAdapter;
    private SubjectBottomLinesAdapter subjectBottomLinesAdapter;

    /**
     * Puts the category id in the arguments, which Android keeps across fragment recreation,
     * rather than in a field that a recreated instance would lose.
     */
    public static JiaSubjectFragment newInstance(int categoryId) {
        JiaSubjectFragment fragment = new JiaSubjectFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            categoryId = getArguments().getInt("categoryId");
        }
        // reLoadData returns early while mPresenter is null, so no request goes out before this
        // line has run.
        mPresenter = new SubjectPresenter(this, mContext);
        recyclerview = (RecyclerView) getView().findViewById(R.id.recyclerview);
        setShowRefresh(true, true);

        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerview.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerview.setRecycledViewPool(viewPool);
        // The goods grid (type 6) repeats on screen; the other sections are single rows.
        viewPool.setMaxRecycledViews(6, 20);

        // Sub-adapters share item view types; the two real-life sections share type 3 and its
        // holder.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        adapters = new ArrayList<>();
        initLinkAdapters();
    }

    /**
     * Each section gets its own layout helper; the order of adds is the on-screen order.
     */
    private void initLinkAdapters() {
        subjectIconAdapter = new SubjectIconAdapter(mContext, new LinearLayoutHelper());
        adapters.add(subjectIconAdapter);

        subjectImageAdapter = new SubjectImageAdapter(mContext, new LinearLayoutHelper());
        adapters.add(subjectImageAdapter);

        subjectCaseAdapter = new SubjectRealLiAdapter(mContext, new LinearLayoutHelper(), TYPE_CASE);
        subjectCaseAdapter.setOnclickAddServer(onClickAddServer);
        adapters.add(subjectCaseAdapter);

        // Both real-life sections share one listener field, so a booking from either goes through
        // the same login check.
        subjectShopAdapter = new SubjectRealLiAdapter(mContext, new LinearLayoutHelper(), TYPE_SHOP);
        subjectShopAdapter.setOnclickAddServer(onClickAddServer);
        adapters.add(subjectShopAdapter);

        subjectTitleAdapter = new SubjectTitleAdapter(mContext, new LinearLayoutHelper());
        adapters.add(subjectTitleAdapter);

        // Two columns, spaced like the other goods grids.
        GridLayoutHelper gridHelper = new GridLayoutHelper(2);
        gridHelper.setHGap(30);
        gridHelper.setMarginLeft(30);
        gridHelper.setMarginRight(30);
        gridHelper.setPaddingTop(20);
        // With auto-expand off, a lone item in the last row keeps its single-column width instead
        // of spanning both columns.
        gridHelper.setAutoExpand(false);
        subjectListAdapter = new SubjectListAdapter(mContext, gridHelper);
        adapters.add(subjectListAdapter);

        subjectBottomLinesAdapter = new SubjectBottomLinesAdapter(mContext, new LinearLayoutHelper());
        adapters.add(subjectBottomLinesAdapter);

        delegateAdapter.setAdapters(adapters);
        recyclerview.setAdapter(delegateAdapter);
    }

    /**
     * Booking buttons of the case and shop sections: a logged-in user's request is recorded and
     * customer service opens; others are sent to login.
     */
    private final SubjectRealLiAdapter.OnClickAddServer onClickAddServer = new SubjectRealLiAdapter.OnClickAddServer() {
        @Override
        public void onCliceaddServer(int type) {
            // Login is checked on every click, not once at setup, so the state at click time
            // decides.
            if (TDDApplication.getInstance().isLogIn()) {
                // The request is only sent here; customer service opens straight after, without
                // waiting for its result.
                mPresenter.addService(type);
                Utils.startQImoor(helper, mContext);
            } else {
                goToLogin();
            }
        }
    };

    @Override
    protected void initData() {
        reLoadData();
    }

    /**
     * Loads the decoration home and the first goods page again.
     */
    @Override
    protected void reLoadData() {
        // The base reload runs first, then the early return guards against a call before initView
        // has created the presenter.
        super.reLoadData();
        if (mPresenter == null) {
            return;
        }
        // Back to the first page, and the end line from a previous last page is hidden before the
        // new requests go out.
        page = 1;
        subjectBottomLinesAdapter.setHideLine();
        mPresenter.getSubjectHomeData();
        mPresenter.getCategoryData(categoryId, page);
    }

    @Override
    protected void setLoadMoreListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The load-more spinner stops at once, before any next page is requested, so it
                // never waits on the network.
                refreshlayout.finishLoadMore(true);
                // Nothing to page through until the grid holds goods.
                if (subjectListAdapter.getItemCount() > 0) {
                    // For example with pages = 3: page goes from 1 to 2, then from 2 to 3, and the
                    // third pull shows the end line and a toast.
                    if (page < pages) {
                        page++;
                        mPresenter.getCategoryData(categoryId, page);
                    } else {
                        subjectBottomLinesAdapter.setShowLine();
                        ToastUtils.show(mContext, mContext.getResources().getString(R.string.no_more_data));
                    }
                }
            }
        });
    }

    @Override
    public void showHomeList(SubjectHomeBean.DataBean data) {
        subjectImageAdapter.setData(data.getCrossAd1());
        subjectCaseAdapter.setData(data.getCaseList());
        subjectShopAdapter.setData(data.getShopList());
    }

    @Override
    public void showHomeBottomList(CategoryCompreBean.DataBean data) {
        // pages is taken from every response, so a changed total is picked up on any page.
        pages = data.getPages();
        // Page 1 replaces the grid, later pages append to it.
        if (page > 1) {
            subjectListAdapter.addData(data);
        } else {
            subjectListAdapter.setData(data);
        }
        // The end line shows on an empty page or once the last page is in; with pages = 1 it
        // appears right after the first load.
        if (data.getList() == null || data.getList().size() == 0 || page >= pages) {
            subjectBottomLinesAdapter.setShowLine();
        }
    }

    @Override
    public void showErrorPage() {
        showErrorPage("", false);
    }

    @Override
    public void hideErrorPage() {
        hideEmptyPage();
    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Opened for a result with request code 0; this class itself does not handle the result.
        startActivityForResult(intent, 0);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void refreshData(int pulltype) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.jia_subject_fragment;
    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }
}
