/*
 * Requests the user's group money balance and a page of bill records over HTTP GET and hands the
 * results to the attached view. Both requests send the userId read from preferences and userType
 * ANDROID. The callbacks ignore a null body, a non-zero errno or null data without touching the
 * view; otherwise they hide the error page and deliver the data. HTTP errors and request failures
 * both show the error page. The constructor attaches the view, so mView is set before either
 * request can complete.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class MyGroupMoneyPresenter extends BasePresenter<MyGroupMoneyContract.View> implements MyGroupMoneyContract.Presenter {

    private Context mContext;

    /**
     * attachView is given the activity before anything else, and the callbacks later report
     * through mView; the context is kept only to build the loading callbacks.
     */
    public MyGroupMoneyPresenter(MyGroupMoneyActivity activity, Context context) {
        attachView(activity);
        this.mContext = context;
    }

    @Override
    public void getGroupMoneyBalance() {
        Map<String, Object> params = new HashMap<>();
        // A missing userId defaults to 0, and the request is still sent with that value.
        int userId = PreferencesUtils.getInt(TDDApplication.getInstance(), "userId", 0);
        params.put("userId", userId);
        params.put("userType", "ANDROID");
        SpotsCallBack<GroupMoneyBalanceBean> back = new SpotsCallBack<GroupMoneyBalanceBean>(mContext, true) {

            @Override
            public void onSuccess(Response response, GroupMoneyBalanceBean groupMoneyBalanceBean) {

                // A null body or a non-zero errno leaves the screen as it was: neither data nor
                // the error page is shown.
                if(groupMoneyBalanceBean == null){
                    return;
                }
                //请求成功
                if(groupMoneyBalanceBean.getErrno() == 0){
                    GroupMoneyBalanceBean.DataBean dataBean = groupMoneyBalanceBean.getData();
                    if(dataBean == null){
                        return;
                    }
                    //隐藏网络错误页
                    mView.hideErrorPage();
                    // Hiding the error page first, as the line above does, lets a screen left in
                    // error state by an earlier failure recover on this success.
                    mView.showGroupMoneyBalance(dataBean);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base failure handling runs before the error page is shown.
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };
        OkHttpHelper.getInstance().get("http://api.example:8085/tddmall/app/userbill/detail", params, back);
    }

    @Override
    public void getGroupMoneyRecord(String type,int day,int pageNumber) {
        Map<String, Object> params = new HashMap<>();
        int userId = PreferencesUtils.getInt(TDDApplication.getInstance(), "userId", 0);
        params.put("userId", userId);
        params.put("userType", "ANDROID");
        params.put("type", type);
        params.put("day", day);
        params.put("page", pageNumber);
        // page is pageNumber exactly as the caller passed it, while limit is always
        // Contants.LIMIT.
        params.put("limit", Contants.LIMIT);

        SpotsCallBack<GroupMoneyRecordBean> back = new SpotsCallBack<GroupMoneyRecordBean>(mContext,true) {
            @Override
            public void onSuccess(Response response, GroupMoneyRecordBean groupMoneyRecordBean) {

                if(groupMoneyRecordBean == null){
                    return;
                }
                //请求成功
                if(groupMoneyRecordBean.getErrno() == 0){
                    if(groupMoneyRecordBean.getData() == null){
                        return;
                    }
                    //隐藏网络错误页
                    mView.hideErrorPage();
                    // Only getData() is checked, but the whole bean is delivered, so the view gets
                    // the list along with bean-level values such as the io and out totals that
                    // MyGroupMoneyTitleAdapter reads.
                    mView.showGroupMoneyRecord(groupMoneyRecordBean);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };
        back.setIsShow(true);
        OkHttpHelper.getInstance().get("http://api.example:8085/tddmall/app/userbill/index", params, back);
    }
}
