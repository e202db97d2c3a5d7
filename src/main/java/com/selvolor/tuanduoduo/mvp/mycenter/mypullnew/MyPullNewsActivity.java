/*
 * Screen that lists the users brought in by the current user. initView sets the title, the refresh
 * options, the presenter and the RecyclerView with its adapter. initData and reLoadData then ask
 * the presenter for the list. The presenter answers through showList, showEmptyPage, showErrorPage
 * and hideErrorPage.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.mypullnew;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.PullNew;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;

import java.util.List;

public class MyPullNewsActivity extends BaseMvpActivity<MyPullNewsPresenter> implements MyPullNewsContract.View {

    /**
     * Created in initView and used in initData and reLoadData, so initView has to run before
     * either of them.
     */
    private MyPullNewsPresenter myPullNewsPresenter;
    private MyPullNewsAdapter myPullNewsAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void initData() {
        myPullNewsPresenter.requestMyPriesData();
    }

    @Override
    protected void initView() {
        setTitle(mContext.getResources().getString(R.string.my_pull_news_title));
        setShowLeftImg();
        setShowRefresh(true, true);
        myPullNewsPresenter = new MyPullNewsPresenter(this, mContext);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myPullNewsAdapter = new MyPullNewsAdapter(mContext);
        recyclerView.setAdapter(myPullNewsAdapter);
    }

    @Override
    public void showEmptyPage() {
        // The empty state uses an empty message and the lachine_normal image.
        showEmptyPage("", R.mipmap.lachine_normal);
    }

    @Override
    public void showErrorPage() {
        // The error page is shown with an empty message and false as its second argument.
        showErrorPage("", false);
    }

    @Override
    public void hideErrorPage() {
        hideEmptyPage();
    }

    /**
     * The base reload runs first, then the same request as the first load is sent again.
     */
    @Override
    protected void reLoadData() {
        super.reLoadData();
        myPullNewsPresenter.requestMyPriesData();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Empty body: when the presenter reports that no one is logged in, this screen does nothing.
     */
    @Override
    public void goToLogin() {

    }

    @Override
    public void refreshData(int pageIndex) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void onCloseCurActivity() {

    }

    /**
     * Empty body: server error messages passed here are not displayed.
     */
    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void onStartRequest() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.my_pull_news_activity;
    }

    @Override
    public void showList(List<PullNew.DataBean> list) {
        // Hands the list to the adapter, which keeps the same reference and redraws all rows.
        myPullNewsAdapter.setData(list);

    }

}
