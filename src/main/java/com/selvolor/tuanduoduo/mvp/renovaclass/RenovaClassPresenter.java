/*
 * Sends the class screen's four requests through OkHttpHelper's get and routes the results back to
 * the view attached in the constructor. Each method builds a parameter map and creates a
 * SpotsCallBack for the response type. All but addLook set its isShow flag from the isShow
 * argument. In every method the error and failure callbacks show the view's error page, while only
 * the two data requests hide it and push data on success. The last three methods send the saved
 * userId, or 0 when none is stored, together with userType ANDROID.
 */
package com.selvolor.tuanduoduo.mvp.renovaclass;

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

public class RenovaClassPresenter extends BasePresenter<RenovaClassContract.View> implements RenovaClassContract.Presenter{

    private Context mContext;
    /**
     * attachView receives the activity as the view; mContext is then passed to every callback and
     * preference read.
     */
    public RenovaClassPresenter(RenovaClassActivity renovaClassActivity, Context context) {
        attachView(renovaClassActivity);
        mContext = context;
    }

    @Override
    public void getCurrentClassData(int isShow) {
        // The current-class request sends no parameters, so the map stays empty.
        HashMap<String, Object> map = new HashMap<>();
        SpotsCallBack<RenovaCurrentClassBean> currentClassBeanSpotsCallBack = new SpotsCallBack<RenovaCurrentClassBean>(mContext, true) {

            @Override
            public void onSuccess(Response response, RenovaCurrentClassBean renovaCurrentClassBean) {
                // A null body or a nonzero errno ends here without touching the view, so neither
                // the error page nor the shown data changes.
                if (renovaCurrentClassBean == null) return;
                int errno = renovaCurrentClassBean.getErrno();
                if (errno == 0) {
                    RenovaCurrentClassBean.DataBean data = renovaCurrentClassBean.getData();
                    if (data == null) return;
                    // The error page is hidden only when errno is 0 and data is present; classVo
                    // itself may still be null and is passed on as is.
                    mView.hideErrorPage();
                    RenovaCurrentClassBean.DataBean.ClassVoBean classVo = data.getClassVo();
                    mView.showCurrentClassData(classVo);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base handling runs before the error page is shown.
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };
        // Only 1 sets isShow to true; 0 or any other value sets it to false.
        if (isShow == 1) {
            currentClassBeanSpotsCallBack.setIsShow(true);
        } else {
            currentClassBeanSpotsCallBack.setIsShow(false);
        }
        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/class/getCurrentClass", map, currentClassBeanSpotsCallBack);
    }

    @Override
    public void getPastClassData(int isShow, int page) {
        HashMap<String, Object> map = new HashMap<>();
        // page and the Contants.LIMIT value are sent as given; the presenter keeps no paging state
        // of its own.
        map.put("page", page);
        map.put("limit", Contants.LIMIT);
        map.put("userType", "ANDROID");
        map.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        SpotsCallBack<RenovaPastClassBean> currentClassBeanSpotsCallBack = new SpotsCallBack<RenovaPastClassBean>(mContext, true) {

            @Override
            public void onSuccess(Response response, RenovaPastClassBean beforeClassBean) {
                if (beforeClassBean == null) return;
                int errno = beforeClassBean.getErrno();
                if (errno == 0) {
                    RenovaPastClassBean.DataBean data = beforeClassBean.getData();
                    if (data == null) return;
                    // dcList is forwarded even if null, after the error page is hidden.
                    RenovaPastClassBean.DataBean.DcListBean dcList = data.getDcList();
                    mView.hideErrorPage();
                    mView.showPastClassData(dcList);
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
        if (isShow == 1) {
            currentClassBeanSpotsCallBack.setIsShow(true);
        } else {
            currentClassBeanSpotsCallBack.setIsShow(false);
        }
        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/class/pastClass", map, currentClassBeanSpotsCallBack);
    }

    @Override
    public void addService(int isShow,int type, int id, String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        map.put("userType", "ANDROID");
        // type and id go out as type and targetId, while the url argument is sent under the
        // targetType key.
        map.put("type", type);
        map.put("targetId", id);
        map.put("targetType", url);
        SpotsCallBack<BaseBean> currentClassBeanSpotsCallBack = new SpotsCallBack<BaseBean>(mContext, true) {

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // Only errno is read from the response, so success changes nothing on the view,
                // but errors and failures still show the error page.
                if (baseBean == null) return;
                baseBean.getErrno();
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
        if (isShow == 1) {
            currentClassBeanSpotsCallBack.setIsShow(true);
        } else {
            currentClassBeanSpotsCallBack.setIsShow(false);
        }
        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/dcService/addService", map, currentClassBeanSpotsCallBack);
    }

    /**
     * 增加浏览记录
     */
    @Override
    public void addLook(String type, String id) {
        // isShow is never set here, so the callback keeps whatever isShow state SpotsCallBack
        // starts with.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        map.put("userType", "ANDROID");
        map.put("type", type);
        // type and id are sent as the strings the caller passes.
        map.put("id", id);
        SpotsCallBack<BaseBean> currentClassBeanSpotsCallBack = new SpotsCallBack<BaseBean>(mContext, true) {

            @Override
            public void onSuccess(Response response, BaseBean beforeClassBean) {
                if (beforeClassBean == null) return;
                beforeClassBean.getErrno();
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
        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/dcCommon/addLook", map, currentClassBeanSpotsCallBack);
    }
}
