/*
 * Presenter for the prize detail screen. It sends two GET requests through OkHttpHelper: one loads
 * a prize's details and one claims the prize. Both add the logged-in user's id and the "ANDROID"
 * user type. If nobody is logged in, both tell the view to go to login and send nothing. Server
 * replies with errno 0 update the view; other errnos show the server's message, and HTTP errors or
 * failures switch to the error page.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;

import java.util.HashMap;

public class MyPrizesDetailPresenter extends BasePresenter<MyprizesDetailContract.View> implements MyprizesDetailContract.Presenter {
    private Context mContext;

    /**
     * The first argument is attached as the MVP view. The second is kept as the Context handed to
     * the request callbacks.
     */
    public MyPrizesDetailPresenter(MyPrizesDetailActivity mContext, Context context) {
        attachView(mContext);
        this.mContext = context;
    }

    @Override
    public void requestMyPriesDetailData(String detailsId, String addressId) {
        String url = "http://api.shop.example:8085/tddmall/app/recom/prizeDetails";
        HashMap<String, Object> param = new HashMap<>();

        // The login check comes after nothing else has been sent, so a logged-out user sends no
        // request at all.
        if (TDDApplication.getInstance().isLogIn()) {
            param.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
            param.put("userType", "ANDROID");
            param.put("detailsId", detailsId);
            param.put("addressId", addressId);
        } else {
            mView.goToLogin();
            return;
        }
        SpotsCallBack myPriesCallBack = new SpotsCallBack<MyPrizesDetailBean>(mContext, false) {
            @Override
            public void onSuccess(com.squareup.okhttp.Response response, MyPrizesDetailBean data) {
                // On errno 0 with a null data body, neither the detail page nor an error is shown,
                // so the screen stays as it was.
                if (data.getErrno() == 0) {
                    MyPrizesDetailBean.DataBean detailData = data.getData();
                    if (null != detailData) {
                        mView.hideErrorPage();
                        mView.showDetailPage(detailData);
                    }
                } else {
                    String errmsg = data.getErrmsg();
                    mView.showErrorMsg(errmsg);
                }
            }

            @Override
            public void onError(com.squareup.okhttp.Response response, int errorCode, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base class handles the failure first, then the view switches to the error
                // page.
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };
        OkHttpHelper.getInstance().get(url, param, myPriesCallBack);
    }

    @Override
    public void receivePrize(String id, int addressId, int type) {
        String url = null;
        HashMap<String, Object> param = new HashMap<>();
        // Type 1 claims a survey award by surveyId only, and addressId is not sent. Any other type
        // claims a recommendation prize with detailsId and addressId.
        if (type == 1) {
            url = "http://api.shop.example:8085/tddmall/app/survey/awarded";
            param.put("surveyId", id);
        } else {
            url = "http://api.shop.example:8085/tddmall/app/recom/receivePrize";
            param.put("detailsId", id);
            param.put("addressId", addressId);
        }

        // The user fields are added after the endpoint-specific ones, so both branches above share
        // the same login rule.
        if (TDDApplication.getInstance().isLogIn()) {
            param.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
            param.put("userType", "ANDROID");
        } else {
            mView.goToLogin();
            return;
        }
        SpotsCallBack myPriesCallBack = new SpotsCallBack<BaseBean>(mContext, false) {
            @Override
            public void onSuccess(com.squareup.okhttp.Response response, BaseBean data) {
                if (data.getErrno() == 0) {
                    // After a successful claim, the view shows a confirmation and reloads from
                    // page 1, so the claimed state is read back from the server.
                    mView.showErrorMsg("领取成功");
                    mView.refreshData(1);
                } else {
                    String errmsg = data.getErrmsg();
                    mView.showErrorMsg(errmsg);
                }
            }

            @Override
            public void onError(com.squareup.okhttp.Response response, int errorCode, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };
        OkHttpHelper.getInstance().get(url, param, myPriesCallBack);
    }


}
