/*
 * Shows one category's article list as a paged RecyclerView and loads the pages itself with HTTP
 * GET requests. The host activity first hands over the category and itself through setData().
 * init() then wires the adapter, the layout manager and the load-more listener. refreshData() and
 * loadMoreData() move the page counter and call initData(), which requests that page. On success,
 * updateView() either replaces or extends dataList and passes it to the adapter. The page counter
 * is rolled back if a requested page fails, and the activity's dialog is shown before each request
 * and dismissed in every callback.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.adapter.decoration.DividerItemDecoration;
import com.selvolor.tuanduoduo.fragment.BaseFragment;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentDetailAcitivty;
import com.selvolor.tuanduoduo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeImAvPitFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View mView = null;
    private Context mContext;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    private HomeImAvPitAdapter homeImAvPitAdapter;

    /**
     * page is the last page asked for, starting at 1. pages is the total page count from the
     * latest successful response; it stays 0 until one arrives.
     */
    private int page = 1;
    private int pages = 0;

    private List<HomeImAvPitDetailBean.DataBean.ArticleVoListBean.ListBean> dataList=new ArrayList<>();

    private HomeImAvPitCategoryBean.DataBean.CategoryListBean.SubMenusBean subMenusBean ;
    private HomeImAvPitActivity mAty;

    /**
     * Must run before init() and initData(): both read mContext, and initData() also reads
     * subMenusBean and mAty.
     */
    public void setData(HomeImAvPitCategoryBean.DataBean.CategoryListBean.SubMenusBean data, HomeImAvPitActivity aty) {
        this.subMenusBean=data;
        this.mAty=aty;
        mContext=mAty;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view hierarchy reuses the same layout
        // instead of inflating a new one.
        if (mView == null) {
            mView = inflater.inflate(R.layout.home_imavpit_fragment, null);
        }
        return mView;
    }

    public void refreshData() {
        mAty.showDialog();
        page = 1;
        initData();
    }

    public void loadMoreData() {
        // Loads the next page only when there is one. With page=2 and pages=3, page becomes 3 and
        // is requested; with page=3 and pages=3, only a toast appears. Before any response has
        // arrived pages is 0, so nothing loads.
        if (page < pages) {
            page++;
            mAty.showDialog();
            initData();
        } else {
            ToastUtils.show(TDDApplication.getInstance(), "没有更多数据了", 3);
        }

    }

    public void updateView(){
        if(homeImAvPitAdapter!=null){
            homeImAvPitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void init() {
        homeImAvPitAdapter=new HomeImAvPitAdapter(mContext);
        mRecyclerView.setAdapter(homeImAvPitAdapter);
        // Pull-to-refresh is turned off below; new rows come from the load-more gesture through
        // loadMoreData(), or from refreshData() called by the owner.
        homeImAvPitAdapter.notifyDataSetChanged();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        homeImAvPitAdapter.setOnItemReceiveLinster(new HomeImAvPitAdapter.OnItemReceiveLinster() {
            @Override
            public void onReceive(HomeImAvPitDetailBean.DataBean.ArticleVoListBean.ListBean listBean) {
                // The view count is raised by one on the shared list item before the detail screen
                // opens, so the change is in the data that updateView() later redraws.
                listBean.setLookNum(listBean.getLookNum()+1);
                Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
                intent.putExtra("detailId", "" + listBean.getId());
                intent.putExtra("subject_type", "subject_bi_type");
                mContext.startActivity(intent);
            }
        });

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The load-more spinner is closed at once and the request runs under the activity
                // dialog instead.
                refreshlayout.finishLoadMore(true);
                loadMoreData();
            }
        });

    }

    public void initData() {
        // Records which page this request asks for so that the callbacks roll back the counter
        // only if no newer request has moved it.
        final int requestedPage = page;
        Map<String, Object> bodys = new HashMap<>();
        bodys.put("id", subMenusBean.getId());
        bodys.put("pId", subMenusBean.getPid());
        bodys.put("pageNo", page);
        bodys.put("pageSize", Contants.LIMIT);
        bodys.put("userType", "ANDROID");
        okHttpHelper.get("http://shop.example:8085/tddmall/app/article/list", bodys, new SpotsCallBack<HomeImAvPitDetailBean>(mAty,false) {

            @Override
            public void onSuccess(Response response, HomeImAvPitDetailBean homeImAvPitDetailBean) {
                if (homeImAvPitDetailBean.getErrno() == 0) {
                    updateView(homeImAvPitDetailBean);
                } else if (page == requestedPage && page > 1) {
                    page = requestedPage - 1;
                }

               mAty.dismissDialog();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (page == requestedPage && page > 1) {
                    page = requestedPage - 1;
                }

                mAty.dismissDialog();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                if (page == requestedPage && page > 1) {
                    page = requestedPage - 1;
                }
                mAty.dismissDialog();
            }
        });
    }

    /**
     * When the response has no data or no article list, the method returns before pages and the
     * list are touched. Page 1 clears dataList before adding; any later page appends to it.
     */
    public void updateView(HomeImAvPitDetailBean homeImAvPitDetailBean){
        if(homeImAvPitDetailBean.getData()==null){
            return;
        }
        if(homeImAvPitDetailBean.getData().getArticleVoList()==null){
            return;
        }
        pages=homeImAvPitDetailBean.getData().getArticleVoList().getPages();
        if(page>1){
            dataList.addAll(homeImAvPitDetailBean.getData().getArticleVoList().getList());
        }else{
            dataList.clear();
            dataList.addAll(homeImAvPitDetailBean.getData().getArticleVoList().getList());
        }

        if(homeImAvPitAdapter!=null){
            // The same dataList instance is passed each time, so the adapter and this fragment
            // share one list.
            homeImAvPitAdapter.setData(dataList);
        }
    }

}
