/*
 * Sends the group-buying screen's requests and pushes results to the attached view. getGMAcData
 * sends a GET with the activity id, the stored user id and the platform. On a success code it
 * hands the data to the view; on error or failure it shows the error page. addShare posts a share
 * record and passes the returned share id to the view. Both requests read the user id from
 * preferences and use 0 when none is stored.
 */
package com.selvolor.tuanduoduo.mvp.gmactivity;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.mvp.goodsdetail.ShareAddBean;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class GMAcPresenter extends BasePresenter<GMAcContract.View> implements GMAcContract.Presenter {
    
    private Context mContext;

    /**
     * Attaches the activity as the view in the constructor, so mView is set before any request is
     * sent.
     */
    public GMAcPresenter(GMAcActivity activity, Context context) {
        super();
        attachView(activity);
        this.mContext = context;
    }

    @Override
    public void getGMAcData(String shareActivityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shareActivityId", shareActivityId);
        params.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        params.put("userType", "ANDROID");

        SpotsCallBack<GMAcBean> callBack = new SpotsCallBack<GMAcBean>(mContext, true) {

            @Override
            public void onSuccess(Response response, GMAcBean gmAcBean) {
                // A null body, a nonzero errno or null data all return without touching the view,
                // so whatever page is showing stays as it is.
                if (gmAcBean == null){
                    return;
                }
                if (gmAcBean.getErrno() == 0){
                    GMAcBean.DataBean data = gmAcBean.getData();
                    if (data == null){
                        return;
                    }
                    // Hides the error page before showing data, so a screen whose earlier load
                    // failed recovers on a later successful load.
                    mView.hideErrorPage();

                    mView.showGMAcList(data);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mView.showErrorPage();
            }

            // Runs the base failure handling first, then shows the error page; onError shows the
            // error page without calling the base.
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };

        String interfaceName = "http://shop.example:8085/tddmall/app/shareactivity/getactivity";
        OkHttpHelper.getInstance().get(interfaceName, params, callBack);
    }

    @Override
    public void addShare(int shareActivityId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        params.put("userType", "ANDROID");
        // type, categoryId, detailId and assembleId are fixed for every share sent from this
        // screen; only shareActivityId changes.
        params.put("type", 4);
        params.put("categoryId", 0);
        params.put("detailId", 0);
        params.put("assembleId", "");
        params.put("shareActivityId", shareActivityId);
        String interfaceName = "http://shop.example:8085/tddmall/app/share/add";


        SpotsCallBack<ShareAddBean> spotsCallBack = new SpotsCallBack<ShareAddBean>(mContext, false) {

            @Override
            public void onSuccess(Response response, ShareAddBean shareAddBean) {
                if (shareAddBean.getErrno() == 0) {
                    mView.showShareId(shareAddBean.getData());
                }
            }

            // Errors are only printed. showShareId is reached only on a response with errno 0.
            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        };

        OkHttpHelper.getInstance().post(mContext, interfaceName, params, spotsCallBack);
    }

}
