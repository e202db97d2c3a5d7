/*
 * Fetches coupon data from two HTTP endpoints and passes the results to the attached
 * CouponProductCon.View. getCouponTitleData posts the coupon id and shows the coupon header only
 * when errno is 0 and data is present. getCouponProductData sends a paged, sorted goods query
 * scoped to the coupon, category and saved city and province, then reports total pages, the filter
 * categories and either the list or an empty page. Both build their SpotsCallBack with the stored
 * context.
 */
package com.selvolor.tuanduoduo.mvp.coupon.couponproduct;

import android.content.Context;

import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponProductPresenter extends BasePresenter<CouponProductCon.View> implements CouponProductCon.Presenter {
    /**
     * Used both to build each SpotsCallBack and to read the saved city and province through
     * PreferencesUtils.
     */
    private Context mContext;
    public CouponProductPresenter(CouponProductActivity couponProductActivity, Context context) {
        this.mContext = context;
        // The activity is attached as the view here, before any request method can be called.
        attachView(couponProductActivity);
    }

    @Override
    public void getCouponTitleData(String couponId) {
        Map<String, Object> params = new HashMap<>();
        params.put("couponId",couponId);
        OkHttpHelper.getInstance().post("http://api.shop.example:8085/tddmall/app/couponnew/getCouponInfoById", params, new SpotsCallBack<CouponTitlebean>(mContext) {
            @Override
            public void onSuccess(Response response, CouponTitlebean titlebean) {
                // A non-zero errno or a null data block shows nothing and leaves the header as it
                // was.
                if (titlebean.getErrno()==0){
                    CouponTitlebean.DataBean data = titlebean.getData();
                    if (data!=null){
                        mView.showCouponTitleData(data);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A failed title request is only logged; unlike the product request, it does not
                // switch to the error page.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void getCouponProductData(String couponId,String sort,String order, int page,String categoryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sort",sort);
        params.put("order",order);
        params.put("page",page);
        params.put("categoryId",categoryId);
        params.put("couponId",couponId);
        // Each page holds Contants.LIMIT items, and page selects which slice the server returns.
        params.put("limit", Contants.LIMIT);
        // City and province come from saved preferences, with an empty default when none are
        // stored.
        params.put("city", PreferencesUtils.getString(mContext,"city",""));
        params.put("province",PreferencesUtils.getString(mContext,"province",""));
        OkHttpHelper.getInstance().get("http://api.shop.example:8085/tddmall/app/goods/list", params, new SpotsCallBack<CategoryCompreBean>(mContext) {
            @Override
            public void onSuccess(Response response, CategoryCompreBean bean) {
                if (bean.getErrno()==0){
                    List<CategoryCompreBean.DataBean.ListBean> list = bean.getData().getList();
                    List<CategoryCompreBean.DataBean.FilterList> filterCategoryList = bean.getData().getFilterCategoryList();
                    int pages = bean.getData().getPages();
                    // The page count goes to the view before any rows do, so it is known by the
                    // time showListData runs.
                    mView.setTotlePages(pages);
                    // Filters are pushed only when the list is non-empty; otherwise whatever
                    // filters the view already shows stay in place.
                    if (filterCategoryList!=null&&filterCategoryList.size()>0){
                        mView.showFilterData(filterCategoryList);
                    }
                    // A non-empty page hides the error page and then shows the rows, while an
                    // empty page shows the empty page instead.
                    if (bean.getData().getList().size()>0) {
                        mView.hideErrorPage();
                        mView.showListData(list);
                    }else {
                        mView.showEmptyPage();
                    }
                }else {
                    // A non-zero errno also ends on the empty page. Only onError, which handles a
                    // failed request, shows the error page.
                    mView.showEmptyPage();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                e.printStackTrace();
                mView.showErrorPage();
            }
        });
    }


}
