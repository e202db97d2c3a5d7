/*
 * Loads the current user's coupons from the server and hands one of three lists to the view.
 * getCouponData posts the user id and the client type. The callback then picks the list that
 * matches couponType, or shows the empty or error page. The view is attached in the constructor,
 * so it is in place before any request is made.
 */
package com.selvolor.tuanduoduo.mvp.coupon.mycoupon;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.BaseActivity;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class CouponFragmentPresenter extends BasePresenter<CouponFragmentContract.View> implements CouponFragmentContract.Presenter {
    private BaseActivity mContext;

    public CouponFragmentPresenter(CouponFragment couponFragment, BaseActivity mContext) {
        this.mContext = mContext;
        attachView(couponFragment);
    }

    @Override
    public void getCouponData(int isShow, final int couponType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Users who are not logged in are sent with id 0.
        if (TDDApplication.getInstance().isLogIn()) {
            hashMap.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        } else {
            hashMap.put("userId", 0);
        }
        hashMap.put("userType", "ANDROID");
        SpotsCallBack<CouponForMeBean> spotsCallBack = new SpotsCallBack<CouponForMeBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, CouponForMeBean couponForMeBean) {
                if (couponForMeBean == null) {
                    return;
                }
                // Errno 0 means success, and any other value shows the error page. A null body or
                // null data returns without changing the page.
                if (couponForMeBean.getErrno() == 0) {
                    CouponForMeBean.DataBean data = couponForMeBean.getData();
                    if (data == null) {
                        return;
                    }
                    List<CouponForMeBean.DataBean.UseBean> couponCanUse = data.getUse();
                    List<CouponForMeBean.DataBean.UseBean> couponUnused = data.getNoUse();
                    List<CouponForMeBean.DataBean.UseBean> couponInvalid = data.getExpired();
                    // Cleared before a list is chosen, so an earlier error page does not stay on
                    // screen.
                    mView.hideErrorPage();
                    // Type 0 maps to getNoUse, 1 to getUse and 2 to getExpired. An empty list
                    // shows the empty page, and any other type shows nothing further.
                    if (couponType == 0) {
                        if (couponUnused.size()>0) {
                            mView.showCouponList(couponUnused, couponType);
                        } else {
                            mView.showEmptyPage();
                        }
                    }
                    if (couponType == 1) {
                        if (couponCanUse.size()>0) {
                            mView.showCouponList(couponCanUse, couponType);
                        } else {
                            mView.showEmptyPage();
                        }
                    }
                    if (couponType == 2) {
                        if (couponInvalid.size()>0) {
                            mView.showCouponList(couponInvalid, couponType);
                        } else {
                            mView.showEmptyPage();
                        }
                    }
                } else {
                    mView.showErrorPage();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base handling runs first, then the error page is shown.
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };
        // Only 1 turns the flag on; every other value turns it off.
        if (isShow == 1) {
            spotsCallBack.setIsShow(true);
        } else {
            spotsCallBack.setIsShow(false);
        }
        // Posts the parameter map with the host activity as context, and the callback above
        // handles the reply.
        OkHttpHelper.getInstance().post(mContext, "http://api.example:8085/tddmall/app/couponnew/getCouponListByUserIdV2", hashMap, spotsCallBack);
    }
}
