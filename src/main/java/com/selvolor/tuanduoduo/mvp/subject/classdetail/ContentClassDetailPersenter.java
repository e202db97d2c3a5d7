/*
 * Presenter for the class detail screen, making three requests through the shared OkHttpHelper
 * instance. Each request sends the stored userId and the userType "ANDROID". Only getClassDetail
 * reports its result to the attached view, and it shows one of three states: the detail data, an
 * empty page or an error page. addService and addLook send their requests and give no result back
 * to the view.
 */
package com.selvolor.tuanduoduo.mvp.subject.classdetail;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentArticleDetailBean;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The view is attached in the constructor, so mView is already set when any callback below runs.
 */
public class ContentClassDetailPersenter  extends BasePresenter<ContentClassDetailContact.View> implements   ContentClassDetailContact.Preaenter {
    /**
     * This context is used for reading preferences, for the HTTP call and for building each
     * SpotsCallBack.
     */
    private Context mContext;
    public ContentClassDetailPersenter(ContentClassDetailActivity view, Context mContext) {
        attachView(view);
        this.mContext = mContext;
    }

    @Override
    public void getClassDetail(String classId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", classId);
        params.put("userType", "ANDROID");
        // If no userId has been stored, the request sends 0.
        params.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        // The response is parsed into ContentArticleDetailBean before onSuccess receives it.
        OkHttpHelper.getInstance().post(mContext, "http://api.shop.example:8085/tddmall/app/class/detail", params, new SpotsCallBack<ContentArticleDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, ContentArticleDetailBean detailListBean) {
                // An errno of 0 counts as success. Any other errno shows the empty page, which is
                // also what happens when data is null.
                if (detailListBean.getErrno() == 0){
                    ContentArticleDetailBean.DataBean data = detailListBean.getData();
                    if (data == null){
                        mView.showEmptyPage();
                        return;
                    }
                    // The error page is hidden before the data is shown, so an error page left by
                    // an earlier failed load does not stay on screen over the content.
                    mView.hideErrorPage();
                    mView.showClassDetailList(data);
                }else{
                    mView.showEmptyPage();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
                // An HTTP error response and a transport failure both end on the error page.
                // onFailure runs the SpotsCallBack handling first.
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        });
    }

    @Override
    public void addService(int activityStatus,String id, String activityNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        params.put("userType", "ANDROID");
        params.put("type", activityStatus);
        params.put("targetId", id);
        params.put("targetType", activityNo);
        OkHttpHelper.getInstance().post(mContext, "http://api.shop.example:8085/tddmall/app/dcService/addService", params,
                new SpotsCallBack<BaseBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, BaseBean detailListBean) {
                        detailListBean.getErrno();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                    }
                });
    }

    @Override
    public void addLook(String articleOrClass, String id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        hashMap.put("userType", "ANDROID");
        hashMap.put("type", articleOrClass);
        hashMap.put("id", id);
        // Unlike the other two callbacks, this one passes true as a second constructor argument.
        SpotsCallBack callBack = new SpotsCallBack<BaseBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                baseBean.getErrno();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        };
        // This request is a GET, while the other two requests are POSTs.
        OkHttpHelper.getInstance().get("http://api.shop.example:8085/tddmall/app/dcCommon/addLook",hashMap, callBack);
    }
}
