/*
 * Shows the list of coupons the user can claim. The activity builds a presenter and an adapter.
 * The presenter posts the request and calls back into the view methods below, and the adapter
 * passes receive taps back to the presenter. The list reloads with a loading dialog on every
 * resume, including the return from the login screen, and without one on reLoadData.
 */
package com.selvolor.tuanduoduo.mvp.coupon;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.utils.ToastUtils;

import java.util.List;

public class CouponActivity extends BaseMvpActivity<CouponPresenter> implements CouPonContract.View {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    private CouponPresenter mCouponPresenter;
    private CouponAdapter mCouponAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.coupon_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, so a finished login or a coupon received
        // elsewhere shows up here.
        refreshData(1);
    }

    @Override
    protected void initView() {
        setTitle(mContext.getResources().getString(R.string.coupon_title));
        setShowLeftImg();
        setShowRefresh(true, false);
        // initListener dereferences mCouponAdapter and refreshData dereferences mCouponPresenter,
        // so both rely on this having run first.
        mCouponPresenter = new CouponPresenter(this, mContext);
        mCouponAdapter = new CouponAdapter(mContext);
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        recycleview.setAdapter(mCouponAdapter);


    }

    @Override
    protected void initListener() {
        mCouponAdapter.setOnItemReceiveLinster(new CouponAdapter.OnItemReceiveLinster() {
            @Override
            public void onReceive(CouponBean.DataBean.ListBean bean) {
                mCouponPresenter.receivewCoupon(bean);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // A reload from the error page passes 0, so no loading dialog appears.
        mCouponPresenter.getCouponData(0);
    }

    @Override
    public void showCouponList(List<CouponBean.DataBean.ListBean> couponList) {
        mCouponAdapter.setData(couponList);
    }

    @Override
    public void showErrorPage() {
        showErrorPage("", false);
    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void refreshData(int loadingDialog) {
        mCouponPresenter.getCouponData(loadingDialog);
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void onCloseCurActivity() {

    }

    @Override
    public void showEmptyPage() {
        showEmptyPage("", R.mipmap.no_coupon01_normal);
    }

    @Override
    public void hideErrorPage() {
        // Clears the empty page shown for a zero-length list; the presenter calls this before it
        // shows a non-empty list.
        hideEmptyPage();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // When login returns, onResume reloads the list with the new user id.
        startActivityForResult(intent, 0);
    }


}
