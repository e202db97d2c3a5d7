/*
 * Shows one tab of the user's coupons in a RecyclerView; the tab is chosen by the type argument
 * given to newInstance. initView reads that type, builds the presenter and adapter and wires up
 * the row callback. The list is then requested from initData, on every onResume and through
 * initCouponData, and the presenter answers through showCouponList, the empty and error pages, a
 * toast or the login screen. Tapping a coupon whose useGoodsType is "0" opens the main screen; any
 * other coupon opens its product list.
 */
package com.selvolor.tuanduoduo.mvp.coupon.mycoupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.BaseMvpFragment;
import com.selvolor.tuanduoduo.mvp.coupon.CouponActivity;
import com.selvolor.tuanduoduo.mvp.coupon.couponproduct.CouponProductActivity;
import com.selvolor.tuanduoduo.utils.ToastUtils;

import java.util.List;

public class CouponFragment extends BaseMvpFragment<CouponFragmentPresenter> implements CouponFragmentContract.View{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView and null before that, which is why initCouponData checks it.
     */
    CouponFragmentPresenter mPresenter;
    private CouponFragmentAdapter couponAdapter;

    /**
     * Read from the arguments in initView and sent as the second argument of every coupon request.
     */
    private int couponType;

    public static CouponFragment newInstance(int type) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.coupon_forme_fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void initData() {
        mPresenter.getCouponData(1,couponType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching page 1 on every resume keeps the tab current after the user returns from
        // another screen.
        mPresenter.getCouponData(1,couponType);
    }

    public void initCouponData() {
        // A caller outside the fragment can reach this before initView has built the presenter;
        // the null check turns such an early call into a no-op.
        if (mPresenter!=null){
            mPresenter.getCouponData(1,couponType);
        }
    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void refreshData(int switchType) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    protected void initView() {
        setShowRefresh(true,false);
        // Needs the fragment to have been made through newInstance; without an arguments bundle
        // this line throws.
        couponType = getArguments().getInt("type");
        mPresenter = new CouponFragmentPresenter(this, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        couponAdapter = new CouponFragmentAdapter(mContext);
        recyclerView.setAdapter(couponAdapter);
        initLinster();
    }

    private void initLinster() {
        couponAdapter.setOnItemReceiveLinster(bean -> {
            // Putting the literal first means a null useGoodsType falls through to the
            // product-list branch.
            if ("0".equals(bean.getUseGoodsType())) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("jumpType","main");
                startActivity(intent);
            }else {
                Intent intent = new Intent(mContext, CouponProductActivity.class);
                // The coupon id goes to CouponProductActivity as a String extra, because UseBean
                // stores it as a String.
                intent.putExtra("couponId",bean.getCouponId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showCouponList(List<CouponForMeBean.DataBean.UseBean> list, int total) {
        couponAdapter.setData(list,total);
    }

    @Override
    public void showEmptyPage() {
        // The empty page carries a button that opens CouponActivity, so an empty tab still leads
        // somewhere useful.
        showEmptyPage(mContext.getResources().getString(R.string.coupon_forme_coupon_center), R.mipmap.coupon_space_normal, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, CouponActivity.class));
            }
        });
    }

    @Override
    public void showErrorPage() {
        showErrorPage("",false);
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // Retries with 0 as the first argument, where the other three request paths pass 1.
        mPresenter.getCouponData(0,couponType);
    }

    @Override
    public void hideErrorPage() {
        hideEmptyPage();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mContext,msg);
    }

    @Override
    public void goToLogin() {
        // Opens the login screen for a result, with request code 0.
        startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
    }
}
