/*
 * Sends the shop list and service requests over OkHttpHelper and routes the results to the
 * attached view. The view is attached in the constructor, and every callback reads mView, so
 * attachment must precede any request. getExperShopData queries one page filtered by case style
 * and area code; a response with errno 0 and non-null data clears the error page and is passed to
 * showExperShopList. A null bean, null data or nonzero errno produces no view call. Transport
 * errors and failures in either request show the error page.
 */
package com.selvolor.tuanduoduo.mvp.expershop;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import java.util.HashMap;

public class ExperShopPresenter extends BasePresenter<ExperShopContract.View> implements ExperShopContract.Presenter {
    private Context mContext;

    public ExperShopPresenter(ExperShopActivity experShopActivity, Context mContext) {
        attachView(experShopActivity);
        this.mContext = mContext;
    }

    @Override
    public void getExperShopData(int page, String style, String arear) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The page size is fixed by Contants.LIMIT; only the page number varies per call.
        map.put("limit", Contants.LIMIT);
        map.put("caseStyle", style);
        map.put("areaCode", arear);
        SpotsCallBack<ExperShopBean> back = new SpotsCallBack<ExperShopBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, ExperShopBean experShopBean) {
                if (experShopBean == null) {
                    return;
                }
                if (experShopBean.getErrno() == 0) {
                    ExperShopBean.DataBean data = experShopBean.getData();
                    if (data == null) {
                        return;
                    }
                    data.getList();
                    mView.hideErrorPage();
                    mView.showExperShopList(data);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The superclass handler runs first so its own failure handling still happens
                // before the error page is shown.
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };
        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/dcexshop/list", map, back);
    }

    @Override
    public void addService(int isShow, int type) {
        HashMap<String, Object> map = new HashMap<>();
        // When no user id is stored, the default 0 is sent.
        map.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        map.put("userType", "ANDROID");
        map.put("type", type);
        SpotsCallBack<BaseBean> back = new SpotsCallBack<BaseBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (baseBean == null) {
                    return;
                }
                baseBean.getErrno();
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
        // An isShow of 1 sets the callback's display flag; every other value clears it.
        if (isShow == 1) {
            back.setIsShow(true);
        } else {
            back.setIsShow(false);
        }
        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/dcService/addService", map, back);
    }
}
