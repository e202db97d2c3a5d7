/*
 * Loads the fence list for one category and shows it in a vertical list. getInstance hands in the
 * category, title and host activity. init sends a GET with the category id and a blank province
 * and city. A response with errno 0 is passed whole to FL_RecyclerViewAdapter by updateView, while
 * any other errno or an error leaves the list without an adapter.
 */
package com.selvolor.tuanduoduo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.adapter.FL_RecyclerViewAdapter;
import com.selvolor.tuanduoduo.bean.category.CategoryAllBean;
import com.selvolor.tuanduoduo.bean.category.CategoryDomesticBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DomesticFragment extends BaseFragment {
    RecyclerView mRecyclerView;
    private String title = "";

    private View mView = null;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private List<Integer> typeList = new ArrayList<>();
    private List<String> typeNameList = new ArrayList<>();
    CategoryAllBean.DataBean.CategoryListBean categoryListBean;
    private MainActivity mAty;
    private HashMap<String, CategoryDomesticBean.DataBean.FenceListBean> dataMap = new HashMap<>();
    /**
     * Fields are assigned directly rather than through fragment arguments; init later dereferences
     * categoryListBean, so the category passed here must not be null.
     */
    public static DomesticFragment getInstance(String title, CategoryAllBean.DataBean.CategoryListBean categoryList, MainActivity mAty) {
        DomesticFragment fragment = new DomesticFragment();
        fragment.title = title;
        fragment.categoryListBean = categoryList;
        fragment.mAty = mAty;
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once with no parent, and the same instance is returned on every
        // later call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.domestic_fragment, null);
        }
        return mView;
    }

    @Override
    public void init() {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", categoryListBean.getId());// 分类ID
        params.put("province", "");
        params.put("city", "");
        String url = "http://api.shop.example:8085/mall/wx/fence/findFenceList";
        // The host activity given to getInstance, not getActivity(), is handed to the callback.
        okHttpHelper.get(url, params, new SpotsCallBack<CategoryDomesticBean>(mAty) {
            @Override
            public void onSuccess(Response response, CategoryDomesticBean domesticBean) {
                if (domesticBean.getErrno() == 0) {
                    updateView(domesticBean);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LogUtils.e("分类diyigerduixiang:" + response);
            }
        });
    }

    /**
     * Builds a new adapter from the full response on each call and sets a vertical
     * LinearLayoutManager; mRecyclerView must already be bound by the view binding, or this throws
     * a NullPointerException.
     */
    public void updateView(CategoryDomesticBean domesticBean) {
        FL_RecyclerViewAdapter fl_recyclerViewAdapter = new FL_RecyclerViewAdapter(getActivity(), domesticBean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(fl_recyclerViewAdapter);
    }
}
