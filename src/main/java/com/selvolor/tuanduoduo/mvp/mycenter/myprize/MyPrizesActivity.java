/*
 * Screen that lists the user's prizes in a RecyclerView and opens a detail screen for the tapped
 * one. initView builds the presenter and MyPrizesAdapter. initData and reLoadData both ask the
 * presenter for the list, and the presenter answers through showList, showEmptyPage,
 * hideErrorPage, showErrorPage or showErrorMsg. Tapping a row passes that prize's receive flag, id
 * and status to MyPrizesDetailActivity as Intent extras.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.adapter.MyPrizeAdapter;
import com.selvolor.tuanduoduo.bean.Prize;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.utils.ToastUtils;

import java.util.List;

public class MyPrizesActivity extends BaseMvpActivity<MyPriesPresenter> implements MypriesContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MyPrizesAdapter myPrizesAdapter;
    private MyPriesPresenter myPriesPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.my_prizes_activity;
    }

    @Override
    protected void initView() {
        this.setTitle(mContext.getResources().getString(R.string.my_prizes_title));
        setShowLeftImg();
        setShowRefresh(true, true);
        myPriesPresenter = new MyPriesPresenter(this, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myPrizesAdapter = new MyPrizesAdapter(mContext);
        recyclerView.setAdapter(myPrizesAdapter);
    }

    @Override
    public void refreshData(int type) {
    }

    @Override
    protected void initListener() {
        // Uses myPrizesAdapter, so this relies on initView having created it first.
        myPrizesAdapter.setOnBtnClickListener(new MyPrizeAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(Prize.DataBean dataBean) {
                int prizesStatus = dataBean.getPrizesStatus();
                boolean isReceiveType = false;
                // Only prizesStatus 2 sets isReceiveType to true; 1 and any other value leave it
                // false.
                switch (prizesStatus) {
                    case 1:
                        isReceiveType = false;
                        break;
                    case 2:
                        isReceiveType = true;
                        break;
                }
                //点击item 跳转详情
                Intent i = new Intent(mContext, MyPrizesDetailActivity.class);
                i.putExtra("isReceiveType", isReceiveType);
                // Status 1 sends the survey id under the recomDetailsId key; any other status
                // sends the prize's recomDetailsId.
                i.putExtra("recomDetailsId", dataBean.getStatus() == 1 ? dataBean.getSurveyId() : dataBean.getRecomDetailsId());
                i.putExtra("status", dataBean.getStatus());
                startActivity(i);
            }
        });
    }

    @Override
    public void showEmptyPage() {
        showEmptyPage("", R.mipmap.prize_normal);

    }


    @Override
    public void showErrorPage() {
        showErrorPage("", false);
    }


    @Override
    protected void reLoadData() {
        super.reLoadData();
        // Repeats the initial list request after the base class's own reload step.
        myPriesPresenter.requestMyPriesData();
    }

    @Override
    protected void initData() {
        myPriesPresenter.requestMyPriesData();
    }


    @Override
    public void goToLogin() {
    }

    @Override
    public void onStartRequest() {
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void onCloseCurActivity() {

    }


    @Override
    public void hideErrorPage() {
        // The error page is hidden by hiding the base class's empty page.
        hideEmptyPage();
    }

    @Override
    public void showErrorMsg(String string) {
        ToastUtils.show(mContext, string);
    }

    @Override
    public void showList(List<Prize.DataBean> myPrizeList) {
        // Hands the presenter's list straight to the adapter, which redraws every row.
        myPrizesAdapter.setData(myPrizeList);
    }
}
