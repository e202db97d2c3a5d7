/*
 * Runs this screen's network requests and hands the results to the attached view. One method
 * fetches the category tree, one fetches a page of articles, and one registers a service for the
 * stored user. Each request builds a parameter map with userType "ANDROID" and sends it through
 * the shared OkHttpHelper as a GET with a SpotsCallBack. On errno 0 the callback forwards the data
 * to mView. On an HTTP error or a network failure it shows the view's error page. The view must be
 * attached in the constructor before any of these methods runs, because every callback uses mView.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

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
import java.util.Map;

public class HomeImAvPitPresenter extends BasePresenter<HomeImAvPitContract.View> implements HomeImAvPitContract.Presenter {

    private Context mContext;

    /**
     * The activity becomes the contract view through attachView(), and the separate context is
     * what the callbacks and the preferences lookup use.
     */
    public HomeImAvPitPresenter(HomeImAvPitActivity aty, Context context) {
        attachView(aty);
        mContext=context;
    }

    @Override
    public void getHomeImAvPitCategoryData(int isShow) {
        Map<String, Object> params = new HashMap<>();
        params.put("userType", "ANDROID");

        SpotsCallBack<HomeImAvPitCategoryBean> callBack = new SpotsCallBack<HomeImAvPitCategoryBean>(mContext,true) {
            @Override
            public void onSuccess(Response response, HomeImAvPitCategoryBean homeImAvPitCategoryBean) {
                // A null body or a null data section ends the callback silently, so the view stays
                // as it was. A nonzero errno does the same.
                if (homeImAvPitCategoryBean == null) {
                    return;
                }
                if (homeImAvPitCategoryBean.getErrno() == 0) {
                    HomeImAvPitCategoryBean.DataBean dataBean = homeImAvPitCategoryBean.getData();
                    if (dataBean == null) {
                        return;
                    }
                    // A category list with at least one entry clears the error page and shows the
                    // data; an empty list shows the empty page instead.
                    if (dataBean.getCategoryList().size() > 0) {
                        mView.hideErrorPage();
                        mView.showHomeImAvPitCategoryData(dataBean);
                    } else {
                        mView.showEmptyPage();
                    }

                }
            }

            @Override
            public void onError(Response response,int code, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base class's failure handling runs first, then the error page is shown.
                super.onFailure(request,e);
                mView.showErrorPage();
            }
        };

        // Only isShow == 1 turns the callback's show flag on; 0 or any other value turns it off.
        if(isShow==1){
            callBack.setIsShow(true);
        }else{
            callBack.setIsShow(false);
        }

        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/article/childrenList",  params, callBack);
    }

    @Override
    public void getHomeImAvPitDetailData(int id, int pId,int pageNo) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("pId", pId);
        params.put("pageNo", pageNo);
        params.put("pageSize", Contants.LIMIT);
        params.put("userType", "ANDROID");

        // Unlike the category request, this callback's show flag is left as set by its
        // constructor.
        SpotsCallBack<HomeImAvPitDetailBean> detailBack = new SpotsCallBack<HomeImAvPitDetailBean>(mContext,true) {
            @Override
            public void onSuccess(Response response, HomeImAvPitDetailBean homeImAvPitDetailBean) {
                if (homeImAvPitDetailBean == null) {
                    return;
                }
                if (homeImAvPitDetailBean.getErrno() == 0) {
                    HomeImAvPitDetailBean.DataBean dataBean = homeImAvPitDetailBean.getData();
                    if (dataBean == null) {
                        return;
                    }
                    // No empty check is made here: any non-null data with errno 0 goes to the
                    // view, even when it holds no articles.
                    mView.hideErrorPage();
                    mView.showHomeImAvPitListData(dataBean);
                }
            }

            @Override
            public void onError(Response response,int code, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request,e);
                mView.showErrorPage();
            }
        };

        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/article/list", params, detailBack);

    }

    @Override
    public void addService(int isShow,int serviceId) {
        Map<String, Object> params = new HashMap<>();
        // The user id comes from stored preferences and falls back to 0 when none is saved.
        params.put("userId", PreferencesUtils.getInt(mContext,"userId",0));
        params.put("userType", "ANDROID");
        params.put("type", serviceId);

        SpotsCallBack<BaseBean> back = new SpotsCallBack<BaseBean>(mContext,true) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (baseBean == null) {
                    return;
                }
                baseBean.getErrno();
            }

            @Override
            public void onError(Response response,int code, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request,e);
                mView.showErrorPage();
            }
        };

        if(isShow==1){
            back.setIsShow(true);
        }else{
            back.setIsShow(false);
        }

        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/dcService/addService", params, back);

    }

}
