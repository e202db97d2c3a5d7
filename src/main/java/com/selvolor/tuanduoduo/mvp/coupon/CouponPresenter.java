/*
 * Loads the claimable coupon list and claims single coupons over HTTP POST, reporting results back
 * through the attached view. getCouponData sends the user id, or 0 when no one is logged in, and
 * routes the reply to the list, empty or error page. receivewCoupon requires a login. After a
 * successful claim it calls refreshData(0), so the list reloads without a loading dialog.
 */
package com.selvolor.tuanduoduo.mvp.coupon;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponPresenter extends BasePresenter<CouPonContract.View> implements CouPonContract.Presenter {
    private Context mContext;

    public CouponPresenter(CouponActivity mBaseView, Context mContext) {
        // Registers the activity as the view that the callbacks below report to.
        attachView(mBaseView);
        this.mContext = mContext;
    }

    @Override
    public void getCouponData(int isLoadingdialog) {
        HashMap<String, Object> couponListMap = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn())
            couponListMap.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        else
            couponListMap.put("userId", 0);
        couponListMap.put("userType", "ANDROID");
        SpotsCallBack<CouponBean> couponListCallBack = new SpotsCallBack<CouponBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, CouponBean couponBean) {

                if (couponBean == null) return;
                // A nonzero errno, or a null body or data, changes nothing on screen.
                if (couponBean.getErrno() == 0) {
                    CouponBean.DataBean data = couponBean.getData();
                    if (data == null) return;
                    List<CouponBean.DataBean.ListBean> couponList = data.getList();
                    // A non-empty list first clears any empty page left from an earlier load, then
                    // replaces the adapter data; an empty list shows the empty page instead.
                    if (couponList.size() > 0) {
                        mView.hideErrorPage();
                        mView.showCouponList(couponList);
                    } else mView.showEmptyPage();

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Error responses and transport failures both switch to the error page; onFailure
                // also runs the base handling first.
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };
        // Only 1 shows the loading dialog; 0 or any other value hides it. onResume passes 1, and
        // reloads pass 0.
        if (isLoadingdialog == 1) couponListCallBack.setIsShow(true);
        else couponListCallBack.setIsShow(false);
        OkHttpHelper.getInstance().post(mContext, "http://api.mall.example:8085/tddmall/app/couponnew/getCouponListForGetInfo", couponListMap, couponListCallBack);
    }

    @Override
    public void receivewCoupon(CouponBean.DataBean.ListBean bean) {
        HashMap<String, Object> receiveMap = new HashMap<>();
        // Without a login no request is sent, and the view opens the login screen instead.
        if (TDDApplication.getInstance().isLogIn()) {
            receiveMap.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
            receiveMap.put("userType", "ANDROID");
            receiveMap.put("couponId", bean.getCouponId());

            // The reply arrives as a raw string and is parsed here, so only errno and errmsg are
            // read.
            SpotsCallBack<String> receivedCallback = new SpotsCallBack<String>(mContext, false) {

                @Override
                public void onSuccess(Response response, String data) {
                    if (data == null) return;
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String errmsg = jsonObject.optString("errmsg");
                        // optInt yields 0 when errno is absent, so a reply without it counts as
                        // success.
                        int errno = jsonObject.optInt("errno");
                        if (errno == 0) {
                            mView.showErrorMsg("领取成功");
                            // Reloads the list without a dialog so the claimed coupon is redrawn
                            // from the server's data.
                            mView.refreshData(0);
                        } else mView.showErrorMsg(errmsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    mView.showErrorPage();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    super.onFailure(request, e);
                    mView.showErrorPage();
                }
            };
            OkHttpHelper.getInstance().post(mContext, "http://api.mall.example:8085/tddmall/app/couponnew/add", receiveMap, receivedCallback);
        } else {
            mView.goToLogin();
        }
    }
}
