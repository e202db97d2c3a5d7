/*
 * Fetches the signed-in user's prize list and sends prize-claim requests, reporting each outcome
 * to the view passed to the constructor. Both requests build a parameter map with the user id and
 * the fixed user type ANDROID. They go to the network only when TDDApplication reports a login;
 * otherwise the view's goToLogin is called. Results come back through SpotsCallBack subclasses.
 * Errno 0 with a non-empty data list shows that list, and errno 0 with an empty list shows the
 * empty page. A non-zero errno shows the server's message, and an HTTP error or transport failure
 * shows the error page.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.Prize;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class MyPriesPresenter extends BasePresenter<MypriesContract.View> implements MypriesContract.Presenter {
    /**
     * Context handed to each SpotsCallBack and to the POST call.
     */
    private Context mContext;

    public MyPriesPresenter(MyPrizesActivity view, Context context) {
        // Registers the view that the callbacks below report to through mView, so requests assume
        // this has already run.
        attachView(view);
        mContext = context;
    }

    @Override
    public void requestMyPriesData() {
        HashMap<String, Object> params = new HashMap<>();
        // With no login, no parameters are sent anywhere and the view is asked to go to login
        // instead.
        if (TDDApplication.getInstance().isLogIn()) {
            params.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
            params.put("userType", "ANDROID");
            SpotsCallBack<Prize> callBack = new SpotsCallBack<Prize>(mContext, false) {

                @Override
                public void onSuccess(Response response, Prize prize) {
                    if (prize.getErrno() == 0) {
                        List<Prize.DataBean> list = prize.getData();
                        if (list != null) {
                            // A size of 0 goes to showEmptyPage. A null list reaches neither
                            // branch, so the view keeps what it showed before.
                            if (list != null && list.size() > 0) {
                                mView.hideErrorPage();
                                mView.showList(list);
                            } else {
                                mView.showEmptyPage();
                            }
                        }
                    } else {
                        String errorStr = prize.getErrmsg();
                        mView.showErrorMsg(errorStr);
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    mView.showErrorPage();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // Keeps SpotsCallBack's own failure handling, then switches the view to the
                    // error page.
                    super.onFailure(request, e);
                    mView.showErrorPage();
                }
            };
            // Sends the list request as a GET through the shared OkHttpHelper instance, with
            // params and the callback above.
            OkHttpHelper.getInstance().get("http://api.example:8085/tddmall/app/survey/getPrizesPool", params, callBack);
        } else {
            mView.goToLogin();
        }
    }


    @Override
    public void receivePrize(Prize.DataBean dataBean) {
        HashMap<String, Object> params = new HashMap<>();
        String url;
        // Status 1 adds the prize's surveyId and picks the awarded URL, giving {surveyId, userId,
        // userType}. Any other status sends only userId and userType to the receivePrize URL.
        if (dataBean.getStatus() == 1) {
            params.put("surveyId", dataBean.getSurveyId());
            url = "http://api.example:8085/tddmall/app/survey/awarded";
        } else {
            url = "http://api.example:8085/tddmall/app/recom/receivePrize";
        }
        if (TDDApplication.getInstance().isLogIn()) {
            params.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
            params.put("userType", "ANDROID");
            SpotsCallBack<Prize> callBack = new SpotsCallBack<Prize>(mContext, false) {

                // The claim response is handled exactly like the list response: a non-empty data
                // list replaces what the view shows.
                @Override
                public void onSuccess(Response response, Prize prize) {
                    if (prize.getErrno() == 0) {
                        List<Prize.DataBean> list = prize.getData();
                        if (list != null) {
                            if (list != null && list.size() > 0) {
                                mView.hideErrorPage();
                                mView.showList(list);
                            } else {
                                mView.showEmptyPage();
                            }
                        }
                    } else {
                        String errorStr = prize.getErrmsg();
                        mView.showErrorMsg(errorStr);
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
            // Unlike the list request, this is a POST, and the helper also receives the context.
            OkHttpHelper.getInstance().post(mContext, url, params, callBack);
        } else {
            mView.goToLogin();
        }
    }
}
