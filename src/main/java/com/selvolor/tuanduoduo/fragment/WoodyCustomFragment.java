/*
 * Shows one category's content sections in a refreshable list with a sticky header. A caller must
 * pass the category, the host activity and an optional network-state view through setData before
 * initData runs, because the request reads categoryId, mAty and the stored city and province. A
 * successful response flows into updateView, which filters the sections into two parallel lists
 * and builds a fresh WoodyCustomAdapter on them. Pull-to-refresh repeats the request, while
 * load-more advances the adapter's page counter and hands paging over to the adapter. Failures
 * only switch the network-state view to its no-network display.
 */
package com.selvolor.tuanduoduo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lidroid.xutils.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.adapter.WoodyCustomAdapter;
import com.selvolor.tuanduoduo.bean.category.CategoryAllBean;
import com.selvolor.tuanduoduo.bean.category.CategoryWoodyCustomBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.NetworkStateView;
import com.selvolor.tuanduoduo.widget.stickyheader.StickyHeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoodyCustomFragment extends BaseFragment {

    /**
     * Defaults to empty so that the title comparison in updateView works even before setData has
     * been called.
     */
    private String title = "";
    private MainActivity mAty;
    private CategoryAllBean.DataBean.CategoryListBean categoryListBean;

    private View mView = null;

    /**
     * Kept in step with typeObjList: index i of both lists describes the same section, and the
     * last entry may pair a name with a null object.
     */
    private List<String> typeNameList = new ArrayList<>();
    private List<CategoryWoodyCustomBean.DataBean.FenceListBean> typeObjList = new ArrayList<>();

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Not bound from the layout; setData sets it and it may be null, so each use checks it first.
     */
    NetworkStateView networkStateView;


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    WoodyCustomAdapter adapter;
    private Boolean isLoadMore = true;
    private OkHttpHelper okHttpHelper =  OkHttpHelper.getInstance();
    private String categoryId = "";


    public void setData(String title,CategoryAllBean.DataBean.CategoryListBean categoryListBean,MainActivity mAty,NetworkStateView networkStateView){
        this.title = title;
        this.categoryListBean = categoryListBean;
        // Concatenating an empty string turns the id into its text form for the request and the
        // adapter.
        this.categoryId = categoryListBean.getId()+"";
        this.mAty = mAty;
        this.networkStateView = networkStateView;

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, so a later createView returns the same hierarchy;
        // with a null parent, the root's XML layout parameters are not applied.
        if (mView == null) {
            mView = inflater.inflate(R.layout.woody_custom_fragment, null);
        }
        return mView;
    }

    @Override
    public void init() {
        initListener();
    }

    public void initData(){


        Map<String, Object> params = new HashMap<>();
        // City and province come from saved preferences and fall back to empty strings when none
        // are stored.
        params.put("categoryId", categoryId);
        params.put("city",PreferencesUtils.getString(mAty,"city",""));
        params.put("province",PreferencesUtils.getString(mAty,"province",""));




        okHttpHelper.get("http://api.example:8085/tddmall/wx/fence/findFenceList",
                params, new SpotsCallBack<CategoryWoodyCustomBean>(mAty) {


                    @Override
                    public void onSuccess(Response response, CategoryWoodyCustomBean bean) {
                        // Only errno 0 updates the list; any other value leaves the current
                        // content unchanged without telling the user.
                        if (bean.getErrno() == 0) {
                            //加载成功

                            updateView(bean);

                        }



                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        LogUtils.e("分类diyigerduixiang:"+response);
                        if (networkStateView !=null){
                            networkStateView.showNoNetwork();
                        }
                    }


                    @Override
                    public void onFailure(Request request, Exception e) {
                        // The base callback's failure handling runs first, followed by the same
                        // no-network display as in onError.
                        super.onFailure(request, e);

                        if (networkStateView !=null){
                            networkStateView.showNoNetwork();
                        }

                    }
                });

    }

    public void updateView( CategoryWoodyCustomBean bean){

        // Clearing first makes each response replace the previous sections instead of adding to
        // them.
        typeNameList.clear();
        typeObjList.clear();
        for (int i = 0; i < bean.getData().getFenceList().size(); i++) {
            CategoryWoodyCustomBean.DataBean.FenceListBean fenceListBean = bean.getData().getFenceList().get(i);
            int size = bean.getData().getFenceList().size();
            String fenceType = fenceListBean.getFenceType();
            String fenceName = fenceListBean.getFenceName();


            // Title sections are always kept. Each other known type is kept only if its relevant
            // list (banners, categories or goods) is non-empty, and unknown types are dropped.
            // Example: category_title A, banner B with no banners and hot_goods C with 3 goods
            // give names [A, C] and objects [A, C].
            if (fenceType.equals("category_title")) {
                typeNameList.add(fenceName);
                typeObjList.add(fenceListBean);

            }else if (fenceType.equals("banner")) {

                if (fenceListBean != null&&fenceListBean.getFenceBannerList() != null &&fenceListBean.getFenceBannerList().size()>0){

                    typeNameList.add(fenceName);
                    typeObjList.add(fenceListBean);
                }
            }else if (fenceType.equals("category")) {

                if (fenceListBean != null&&fenceListBean.getFenceCategoryList() != null&&fenceListBean.getFenceCategoryList().size()>0){

                    typeNameList.add(fenceName);
                    typeObjList.add(fenceListBean);
                }

            }else if (fenceType.equals("new_arrivals")) {

                if (fenceListBean != null&&fenceListBean.getFenceGoodsList() != null&&fenceListBean.getFenceGoodsList().size()>0){


                    typeNameList.add(fenceName);
                    typeObjList.add(fenceListBean);
                }

            }else if (fenceType.equals("hot_goods")) {

                if (fenceListBean != null&&fenceListBean.getFenceGoodsList() != null&&fenceListBean.getFenceGoodsList().size()>0){


                    typeNameList.add(fenceName);
                    typeObjList.add(fenceListBean);
                }

            }else if (fenceType.equals("boutique_goods")) {


                if (fenceListBean != null&&fenceListBean.getFenceGoodsList() != null&&fenceListBean.getFenceGoodsList().size()>0){


                    typeNameList.add(fenceName);
                    typeObjList.add(fenceListBean);
                }



            }else if (fenceType.equals("other")) {


                if (fenceListBean != null&&fenceListBean.getFenceGoodsList() != null&&fenceListBean.getFenceGoodsList().size()>0){


                    typeNameList.add(fenceName);
                    typeObjList.add(fenceListBean);
                }


            }else if (fenceType.equals("recommend_goods")) {


                if (fenceListBean != null&&fenceListBean.getFenceGoodsList() != null&&fenceListBean.getFenceGoodsList().size()>0){


                    typeNameList.add(fenceName);
                    typeObjList.add(fenceListBean);
                }
            }
        }

        // Every title except 整体家装 gets a final 综合 entry with a null object, so the example above
        // becomes [A, C, 综合] and [A, C, null].
        if (!title.equals("整体家装")) {


            typeNameList.add("综合");
            typeObjList.add(null);
        }
        // A new adapter is built on every response, so any paging state held by the previous
        // adapter is discarded.
        adapter = new WoodyCustomAdapter(getActivity(), typeNameList, typeObjList,categoryId,sticky);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()){

            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }





    public void initListener(){


        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes after a 2000 ms delay, whatever the request does.
                refreshLayout.finishRefresh(2000);
                // Before the first successful response there is no adapter, so a pull does nothing
                // except close the indicator.
                if (adapter !=null){
                    adapter.page = 1;
                    initData();//重新加载数据
                    adapter.notifyDataSetChanged();
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(true);

                // Paging only acts once the adapter reports a positive page count. Example: page 2
                // of 3 becomes 3 and setGridView(null) is called; at page 3 of 3, the bottom line
                // and a no-more-data toast appear instead.
                if (adapter != null && adapter.pages >0){
                    if (adapter.page < adapter.pages) {
                        adapter.page += 1;
                        adapter.setGridView(null);
                    } else {
                        if (adapter != null) {
                            adapter.showBottomLine();
                        }
                        ToastUtils.show(mAty, "没有更多数据了");
                    }
                }


            }
        });
    }



    /**
     * Bound like the other views and passed to each new adapter in updateView, so updateView must
     * run after binding.
     */
    @BindView(R.id.sticky)
    StickyHeaderLayout sticky;


}
