/*
 * Builds query maps and sends GET requests through OkHttpHelper, then passes results to the
 * attached view. Detail results go to showBrandData, or to showErrorMsg when errno is non-zero or
 * data is null. List results call setTotalPages and then showBrandProductList, or showEmptyPage
 * when the page is empty or errno is non-zero. Errors from either request show the error page.
 */
package com.selvolor.tuanduoduo.mvp.home;

import android.content.Context;
import android.os.Build;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.bean.BrandDetail;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandDetailPresenter extends BasePresenter<BrandDetailContract.View> implements BrandDetailContract.Presenter {
    private Context mContext;
    private BrandDetailActivity activity;

    /**
     * The activity is both the view attached here and the object checked for destruction. mContext
     * is used for the callbacks and to read preferences.
     */
    public BrandDetailPresenter(BrandDetailActivity context, Context mContext) {
        this.mContext = mContext;
        this.activity = context;
        attachView(context);
    }


    @Override
    public void getBrandDetailData(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        SpotsCallBack<BrandDetail> loadBanner = new SpotsCallBack<BrandDetail>(mContext, false) {
            @Override
            public void onSuccess(Response response, BrandDetail brandDetail) {
                // isDestroyed exists only from API 17, so older devices skip this check and always
                // get the result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                    return;
                }
                // A null body is dropped with no view callback.
                if (brandDetail != null) {
                    // A non-zero errno shows the server's error message.
                    if (brandDetail.getErrno() == 0) {
                        if (brandDetail.getData() != null) {
                            mView.showBrandData(brandDetail.getData());
                        } else {
                            mView.showErrorMsg(brandDetail.getErrmsg());
                        }

                    } else {
                        mView.showErrorMsg(brandDetail.getErrmsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

        };
        OkHttpHelper.getInstance().get("http://mall.example:8085/tddmall/app/brand/detail", params, loadBanner);

    }

    @Override
    public void getBrandProductList(String id, String sort, String order, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("brandId", id);
        params.put("sort", sort);
        params.put("order", order);
        params.put("page", page);
        // Page size comes from Contants.LIMIT. city and province are empty strings if they were
        // never saved in preferences.
        params.put("limit", Contants.LIMIT);
        params.put("city", PreferencesUtils.getString(mContext, "city", ""));
        params.put("province", PreferencesUtils.getString(mContext, "province", ""));
        OkHttpHelper.getInstance().get("http://mall.example:8085/tddmall/app/goods/list", params, new SpotsCallBack<CategoryCompreBean>(mContext) {
            @Override
            public void onSuccess(Response response, CategoryCompreBean model) {
               if (model.getErrno() == 0) {
                    // An empty list shows the empty page no matter which page was requested.
                    if (model.getData().getList().size() > 0) {
                        List<CategoryCompreBean.DataBean.ListBean> brandItemList = model.getData().getList();
                        // pages is updated before the list is delivered, so the activity's next
                        // load-more check sees the current count. It is only updated when a page
                        // is non-empty.
                        int pages = model.getData().getPages();
                        mView.setTotalPages(pages);
                        mView.showBrandProductList(brandItemList);
                    } else {
                        mView.showEmptyPage();
                    }

                } else {
                    mView.showEmptyPage();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Errors from the list request show the error page and are logged.
                mView.showErrorPage();
                e.printStackTrace();
            }


        });
    }


}
