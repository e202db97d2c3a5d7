/*
 * Loads real-case pages and posts service requests over HTTP GET through OkHttpHelper, and reports
 * the results to the attached view. The constructor attaches the activity as the view, so mView is
 * set before any callback runs. A case response with errno 0 and non-null data hides the error
 * page and passes the data on. HTTP errors and transport failures show the error page.
 */
package com.selvolor.tuanduoduo.mvp.realcase;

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

public class RealCasePresenter extends BasePresenter<RealCaseContract.View> implements RealCaseContract.Presenter {
    private Context mContext;

    public RealCasePresenter(RealCaseActivity view, Context context) {
        attachView(view);
        mContext = context;
    }

    @Override
    public void getRealCaseData(int page, String caseStyle, String houseType, String acreage) {
        HashMap<String, Object> params = new HashMap<>();
        // The page number and the three filters go straight into the query, and the page size
        // comes from Contants.LIMIT. Null filter values are still put into the map.
        params.put("page", page );
        params.put("limit", Contants.LIMIT);
        params.put("caseStyle", caseStyle);
        params.put("houseType", houseType);
        params.put("acreage", acreage);

        SpotsCallBack<RealCaseBean> callBack = new SpotsCallBack<RealCaseBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, RealCaseBean rsp) {
                if (rsp == null)
                    return;
                // A null body, a non-zero errno or null data changes nothing on screen: neither
                // the list nor the error page is shown.
                if (rsp.getErrno() == 0) {
                    RealCaseBean.DataBean data = rsp.getData();
                    if (data == null)
                        return;
                    data.getList();
                    mView.hideErrorPage();
                    mView.showRealCaseList(data);
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                mView.showErrorPage();
            }
            @Override
            public void onFailure(Request request, Exception e) {
                // Calls the superclass first so SpotsCallBack's own failure handling still runs;
                // onError, by contrast, does not call the superclass.
                super.onFailure(request, e);
                mView.showErrorPage();
            }

        };
        OkHttpHelper.getInstance().get("http://api.example:8085/tddmall/app/dccase/list", params, callBack);
    }

    @Override
    public void addService(int show,int type) {
         HashMap<String, Object> params = new HashMap<>();
        // userId falls back to 0 when no value is stored in preferences.
        params.put("userId", PreferencesUtils.getInt(mContext,"userId", 0));
        params.put("userType", "ANDROID");
        params.put("type", type);
        SpotsCallBack<BaseBean> callBack = new SpotsCallBack<BaseBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, BaseBean rsp) {
                if (rsp == null)
                    return;
                rsp.getErrno();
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
        // Only a show value of 1 turns the callback's show flag on. Any other value, including 0
        // or a negative number, turns it off.
        if(show == 1){
            callBack.setIsShow(true);
        }else{
            callBack.setIsShow(false);
        }
        OkHttpHelper.getInstance().get("http://api.example:8085/tddmall/app/dcService/addService", params, callBack);
    }
}
