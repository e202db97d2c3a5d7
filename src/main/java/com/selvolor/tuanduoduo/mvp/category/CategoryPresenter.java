/*
 * Fetches category data over HTTP and hands the results to the attached view. Both requests add
 * the city and province saved in preferences to their query parameters, using an empty string when
 * either is unset. Each response is routed by its errno field, where zero means success. The
 * top-category request fills the main list or reports an error, while the paged bottom request
 * feeds the item list, the total page count and the second-level filter entries.
 */
package com.selvolor.tuanduoduo.mvp.category;

import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.BaseActivity;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.bean.category.CategoryWoodyCustomBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class CategoryPresenter extends BasePresenter<CategoryContrat.View> implements CategoryContrat.Presenter {
    private BaseActivity mContext;

    /**
     * The fragment is attached as the view so the callbacks can reach it through mView, and the
     * activity supplies the Context used for preferences and for each SpotsCallBack.
     */
    public CategoryPresenter(CategoryMvpFragment mainMvpFragment, BaseActivity mContext) {
        attachView(mainMvpFragment);
        this.mContext=mContext;
    }

    @Override
    public void requestData(String parent_id) {
        Map<String,Object> map=new HashMap<>();
        map.put("categoryId",parent_id);
        map.put("city", PreferencesUtils.getString(mContext,"city",""));
        map.put("province",PreferencesUtils.getString(mContext,"province",""));
        OkHttpHelper.getInstance().get("http://api.mall.example:8085/tddmall/wx/fence/findFenceList", map,new SpotsCallBack<CategoryWoodyCustomBean>(mContext) {
            @Override
            public void onSuccess(Response response, CategoryWoodyCustomBean datas) {
                if(datas.getErrno()==0){//成功
                    mView.hideErrorPage();
                    mView.showList(datas);
                }else {
                    String errmsg=datas.getErrmsg();
                    mView.showErrorMsg(errmsg);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.e("分类diyigerduixiang:"+response);
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base callback's own failure handling runs first, before the error page is
                // shown.
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        });
    }

    @Override
    public void requestBottomData(String sort, String order, final int page, String categoryId, String twoLevelCategoryId) {
        Map<String,Object> map=new HashMap<>();
        map.put("twoLevelCategoryIds",twoLevelCategoryId);
        map.put("categoryId",categoryId);
        map.put("sort",sort);
        map.put("order",order);
        map.put("page",page);
        map.put("limit",Contants.LIMIT);
        map.put("city", PreferencesUtils.getString(mContext,"city",""));
        map.put("province",PreferencesUtils.getString(mContext,"province",""));
        OkHttpHelper.getInstance().get("http://api.mall.example:8085/tddmall/wx/fence/findAllList", map,new SpotsCallBack<CategoryCompreBean>(mContext) {
            @Override
            public void onSuccess(Response response, CategoryCompreBean compreBean) {
                // Only errno 0 updates the view; any other errno leaves the current bottom list
                // and filters as they were.
                if(compreBean.getErrno()==0){
                    // The total page count comes from the server's data block and is handed to the
                    // view before the list, together with the second-level category entries used
                    // as filters.
                    int pages=compreBean.getData().getPages();
                    mView.setTotalPages(pages);
                    mView.setBottomList(compreBean.getData().getList());
                    mView.setBottomFilterData(compreBean.getData().getCatL2List());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
            }
        });
    }
}
