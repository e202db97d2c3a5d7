/*
 * Presenter that makes HTTP calls for content detail through OkHttpHelper and reports results to
 * the attached View. The constructor attaches the activity as mView, which the detail, list and
 * share callbacks use. getDccaesDetail and getContentListData choose an endpoint from a type
 * string and switch between empty, error and content pages. addService, addLook and addShare send
 * the stored user id with an "ANDROID" user type, and of these only addShare reports back, with a
 * share id.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.mvp.goodsdetail.ShareAddBean;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentDetailPersenter extends BasePresenter<ContentDetailContact.View> implements ContentDetailContact.Preaenter {

    private Context mContext;

    /**
     * Attaches the activity as the View so callbacks can reach it through mView; create the
     * presenter before sending any request.
     */
    public ContentDetailPersenter(ContentDetailAcitivty acitivty, Context mContext) {
        this.mContext = mContext;
        attachView(acitivty);
    }

    @Override
    public void getDccaesDetail(String type, String id) {

        Map<String, Object> params = new HashMap<>();
        String url = "";

        // The type string picks the params and the endpoint. Matching is case-sensitive, so the
        // experience type must come in upper case and the others in lower case. An unmatched type
        // leaves both url and params empty.
        if (type.equals("subject_bi_type")) {
            params.put("articleId", id);//文章id
            params.put("userType", "ANDROID");
            url = "http://api.example:8085/mall/app/article/detail";
        } else if (type.equals("subject_classroom_type")) {
            params.put("id", id);
            url = "http://api.example:8085/mall/app/class/detail";
        } else if (type.equals("subject_realcase_type")) {
            params.put("id", id);
            url = "http://api.example:8085/mall/app/dccase/detail";
        } else if (type.equals("SUBJECT_EXPERIENCE_TYPE")) {
            params.put("id", id);
            url = "http://api.example:8085/mall/app/dcexshop/detail";
        }

        // Detail responses for all four types are parsed into ContentRealCaseDetailBean.
        SpotsCallBack<ContentRealCaseDetailBean> callBack = new SpotsCallBack<ContentRealCaseDetailBean>(mContext) {

            @Override
            public void onSuccess(Response response, ContentRealCaseDetailBean result) {

                // errno 0 with data hides the error page and shows the detail. errno 0 without
                // data, or any other errno, shows the empty page.
                if (result.getErrno() == 0) {
                    ContentRealCaseDetailBean.DataBean data = result.getData();
                    if (data == null) {
                        mView.showEmptyPage();
                        return;
                    }
                    mView.hideErrorPage();

                    mView.showRealCaseList(data);
                } else {
                    mView.showEmptyPage();
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
                // Both an error response and a failed request end on the error page. On failure
                // the base class runs its own handling first.
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };
        OkHttpHelper.getInstance().get(url, params, callBack);
    }


    /**
     * 提交服务
     */
    @Override
    public void addService(int type, String targetId, String targetType) {
        Map<String, Object> params = new HashMap<>();
        // The user id comes from preferences and is 0 when none is stored.
        params.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        params.put("userType", "ANDROID");
        params.put("type", type);
        params.put("targetId", targetId);
        params.put("targetType", targetType);

        SpotsCallBack<BaseBean> callBack = new SpotsCallBack<BaseBean>(mContext) {

            @Override
            public void onSuccess(Response response, BaseBean result) {

                // The result is not used, so neither success nor error reaches the view.
                result.getErrno();

            }


            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        };
        // Sent as a POST with the context, while the other requests here use GET.
        OkHttpHelper.getInstance().post(mContext, "http://api.example:8085/mall/app/dcService/addService", params, callBack);
    }

    @Override
    public void getContentListData(String type) {

        HashMap<String, Object> params = new HashMap<>();
        String url = null;
        // Always asks for the first page with Contants.LIMIT items.
        params.put("page", 1);
        params.put("limit", Contants.LIMIT);

        // The real-case type adds an empty houseType filter and uses the case list. Any other type
        // uses the experience shop list. Both send empty caseStyle and acreage filters.
        if (type.equals("subject_realcase_type")){
            params.put("houseType", "");
            url="http://api.example:8085/mall/app/dccase/list";

        }else {
            url="http://api.example:8085/mall/app/dcexshop/list";
        }
        params.put("caseStyle", "");
        params.put("acreage", "");


        SpotsCallBack<CaseBean> callBack = new SpotsCallBack<CaseBean>(mContext, true) {

            @Override
            public void onSuccess(Response response, CaseBean result) {
                // A null result, a nonzero errno or null data returns without touching the view,
                // so the page keeps its previous state.
                if (result == null) {
                    return;
                }
                if (result.getErrno() == 0) {
                    CaseBean.DataBean data = result.getData();
                    if (data==null){
                        return;
                    }
                    List<CaseBean.DataBean.ListBean> dataList = data.getList();
                    mView.showCaseList(dataList);
                }
            }

            @Override
            public void onError(Response response, int errorNo, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };

        OkHttpHelper.getInstance().get(url, params, callBack);
    }

    /**
     * 提交浏览
     *
     * @param type
     * @param id
     */
    @Override
    public void addLook(String type, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        params.put("userType", "ANDROID");
        params.put("type", type);
        params.put("id", id);

        SpotsCallBack<BaseBean> callBack = new SpotsCallBack<BaseBean>(mContext, true) {

            @Override
            public void onSuccess(Response response, BaseBean result) {
                // The result is ignored, and onError is empty, so recording a view has no visible
                // effect.
                result.getErrno();
            }

            @Override
            public void onError(Response response, int errorNo, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        };

        OkHttpHelper.getInstance().get("http://api.example:8085/mall/app/dcCommon/addLook", params, callBack);
    }

    /**
     * 提交分享
     *
     * @param type       类型
     * @param categoryId 分类Id
     * @param detailId   分享内容Id
     */
    @Override
    public void addShare(int type, int categoryId, String detailId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        params.put("userType", "ANDROID");
        params.put("type", type);
        params.put("categoryId", categoryId);
        params.put("detailId", detailId);
        // assembleId is always sent empty.
        params.put("assembleId", "");

        SpotsCallBack<ShareAddBean> callBack = new SpotsCallBack<ShareAddBean>(mContext,false) {

            @Override
            public void onSuccess(Response response, ShareAddBean result) {

                // Only errno 0 passes the int share id from getData to showShareId. Other errno
                // values, error responses and failures only log or fall to the base class.
                if (result.getErrno() == 0) {
                    mView.showShareId(result.getData());
                }
            }


            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        };
        OkHttpHelper.getInstance().get("http://api.example:8085/mall/app/share/add", params, callBack);
    }


}
