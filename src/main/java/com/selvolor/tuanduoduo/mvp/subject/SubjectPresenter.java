/*
 * Fetches data for the subject home screen through OkHttpHelper and reports the results to the
 * attached view. getSubjectHomeData posts user, platform and location fields and switches the view
 * between content, empty and error pages. getCategoryData loads one page of goods for the bottom
 * list. addService posts a service request using the stored user id. City and province come from
 * preferences under "city" and "province", and every callback uses mView, which attachView sets in
 * the constructor.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class SubjectPresenter extends BasePresenter<SubjectCarContract.View> implements SubjectCarContract.Presenter {

    private Context mContext;

    /**
     * The view is attached before any request can be made, because the callbacks reference mView.
     */
    public SubjectPresenter(JiaSubjectFragment view, Context context) {
        attachView(view);
        this.mContext = context;
    }

    @Override
    public void getSubjectHomeData() {

        Map<String, Object> cartgetParams = new HashMap<>();
        // Logged-in users send their own id; everyone else sends 0.
        if (TDDApplication.getInstance().isLogIn()) {
            cartgetParams.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        } else {
            cartgetParams.put("userId", 0);
        }
        cartgetParams.put("userType", "ANDROID");
        cartgetParams.put("city", PreferencesUtils.getString(mContext, "city", ""));
        cartgetParams.put("province", PreferencesUtils.getString(mContext, "province", ""));
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/dchome/index", cartgetParams, new SpotsCallBack<SubjectHomeBean>(mContext) {
            @Override
            public void onSuccess(Response response, SubjectHomeBean result) {
                // errno 0 with data hides the error page and shows the list. errno 0 with null
                // data, or any other errno, shows the empty page.
                if (result.getErrno() == 0) {

                    SubjectHomeBean.DataBean data = result.getData();
                    if (data == null) {
                        mView.showEmptyPage();
                        return;
                    }
                    mView.hideErrorPage();
                    mView.showHomeList(data);
                } else {
                    mView.showEmptyPage();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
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
    public void getCategoryData(int categoryId, int pageIndex) {

        Map<String, Object> cartgetParams = new HashMap<>();
        cartgetParams.put("sort", "");
        cartgetParams.put("order", "");
        // page comes from the pageIndex argument and limit from Contants.LIMIT, so each call
        // fetches one page of that size.
        cartgetParams.put("page", pageIndex);
        cartgetParams.put("categoryId", "1036006");
        cartgetParams.put("limit", Contants.LIMIT);
        cartgetParams.put("city", PreferencesUtils.getString(mContext, "city", ""));
        cartgetParams.put("province", PreferencesUtils.getString(mContext, "province", ""));
        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/goods/list", cartgetParams, new SpotsCallBack<CategoryCompreBean>(mContext) {
            @Override
            public void onSuccess(Response response, CategoryCompreBean result) {
                // Only errno 0 with non-null data reaches the view; any other result leaves the
                // bottom list unchanged and shows no error page.
                if (result.getErrno() == 0) {

                    CategoryCompreBean.DataBean data = result.getData();
                    if (data == null) {
                        return;
                    }
                    mView.showHomeBottomList(data);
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
        });
    }

    @Override
    public void addService(int type) {

        Map<String, Object> addserviceParams = new HashMap<>();
        // The user id here is read from preferences with a default of 0, whereas
        // getSubjectHomeData takes it from the application's logged-in user.
        addserviceParams.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        addserviceParams.put("userType", "ANDROID");
        addserviceParams.put("type", type);
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/dcService/addService", addserviceParams, new SpotsCallBack<BaseBean>(mContext) {
            @Override
            public void onSuccess(Response response, BaseBean data) {
                data.getErrno();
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
}
