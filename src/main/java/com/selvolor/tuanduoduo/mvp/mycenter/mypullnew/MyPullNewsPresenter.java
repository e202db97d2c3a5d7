/*
 * Presenter for the pulled-users screen. It sends one GET request to the recommendation list
 * endpoint with the logged-in user's id and the "ANDROID" user type. If nobody is logged in, it
 * tells the view to go to login instead. A reply with errno 0 leads to showList for a non-empty
 * list, or to showEmptyPage for a null or empty one. Any other errno shows the server message, and
 * HTTP errors or failures show the error page.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.mypullnew;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.PullNew;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class MyPullNewsPresenter extends BasePresenter<MyPullNewsContract.View> implements MyPullNewsContract.Presenter {
    private Context mContext;

    /**
     * The activity is attached as the view. The separate Context is what the callback receives.
     */
    public MyPullNewsPresenter(MyPullNewsActivity mContext, Context context) {
        attachView(mContext);
        this.mContext = context;
    }

    @Override
    public void requestMyPriesData() {
        String url = "http://api.shop.example:8085/tddmall/app/recom/myRecomList";
        HashMap<String, Object> param = new HashMap<>();
        // The user fields can only be filled in when someone is logged in; otherwise the method
        // stops before any request is built.
        if (TDDApplication.getInstance().isLogIn()) {
            param.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
            param.put("userType", "ANDROID");
        } else {
            mView.goToLogin();
            return;
        }
        SpotsCallBack myPriesCallBack = new SpotsCallBack<PullNew>(mContext, false) {
            @Override
            public void onSuccess(com.squareup.okhttp.Response response, PullNew data) {
                if (data.getErrno() == 0) {
                    List<PullNew.DataBean> list = data.getData();
                    if (null != list) {
                        // The inner null check repeats the outer one. In practice, this branch
                        // separates a list with entries from an empty list.
                        if (null != list && list.size() > 0) {
                            // The error page is hidden before the list is shown, so a reload after
                            // an earlier failure shows the rows again.
                            mView.hideErrorPage();
                            mView.showList(list);
                        } else {
                            mView.showEmptyPage();
                        }
                    } else {
                        mView.showEmptyPage();
                    }
                } else {
                    // A non-zero errno leaves the page as it was and only passes the server's
                    // message to the view.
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
                // The base class handles the failure first, then the view switches to its error
                // page.
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };
        OkHttpHelper.getInstance().get(url, param, myPriesCallBack);
    }


}
