/*
 * Runs one category tab: a vlayout RecyclerView stacks four sections (fence blocks, a sticky
 * sort/filter bar, a two-column goods grid and an end-of-list line), and a CategoryPresenter fills
 * them. The query state (sort, order, page, second-level filter) lives in fields. Each sort click
 * or filter confirm resets page to 1 and asks again, while load-more raises page and reuses the
 * same state. Results return through the CategoryContrat.View callbacks, where page decides
 * whether goods replace or extend the grid. The filter popup is built once, from the filter list
 * the presenter supplied before it first opens.
 */
package com.selvolor.tuanduoduo.mvp.category;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.bean.category.CategoryWoodyCustomBean;
import com.selvolor.tuanduoduo.mvp.BaseMvpFragment;
import com.selvolor.tuanduoduo.mvp.mainhome.CategoryAdapter;
import com.selvolor.tuanduoduo.mvp.realcase.SelectCategoryBean;
import com.selvolor.tuanduoduo.mvp.subject.SubjectBottomLinesAdapter;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout2;
import com.selvolor.tuanduoduo.widget.popwindow.PopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.jessyan.autosize.utils.LogUtils;

public class CategoryMvpFragment extends BaseMvpFragment<CategoryPresenter>
        implements CategoryContrat.View, CategoryTitleAdapter.OnItemClickListener {

    /**
     * Assigned by CategoryMvpFragment_ViewBinding; initView relies on it being bound already.
     */
    RecyclerView recyclerview;

    private MainActivity mAty;
    private RecyclerViewSkeletonScreen skeletonScreen;
    private CategoryPresenter categoryPresenter;

    private GridLayoutHelper gridHelper;
    private LinearLayoutHelper linearHelper;
    private DelegateAdapter delegateAdapter;
    private CategoryBottomAdapter categoryBottomAdapter;
    private VirtualLayoutManager virtualLayoutManager;
    private ArrayList<DelegateAdapter.Adapter> adapters;
    private CategoryNormalAdapter categoryNormalAdapter;
    private CategoryTitleAdapter categoryTitleAdapter;
    private SubjectBottomLinesAdapter homeBottomLineAdapter;

    /**
     * The same list instance is cleared and refilled by each showList, then handed to
     * categoryNormalAdapter.
     */
    private List<CategoryWoodyCustomBean.DataBean.FenceListBean> typeObjList = new ArrayList<>();
    /**
     * sort and order go out with every goods request; the sort-bar callbacks change them.
     */
    private String sort = "name";

    private String order = "desc";
    /**
     * 1-based page of goods last asked for; compared with pages, the total from setTotalPages, to
     * stop load-more.
     */
    private int page = 1;
    private int pages;
    /** The second-level filter of the goods on screen ("" for none); load-more asks with it too. */
    private String twoLevelCategoryIds = "";
    private String categoryId;

    private View classContentView;
    private TagFlowLayout2 categoryRecycle;
    private TextView tvCancel;
    private TextView tvConfirm;

    private PopWindow popWindow;
    private CategoryAdapter categoryAdapter;
    /**
     * Tag position i in the popup maps to index i here, because setPopData2 builds the tags in
     * this order.
     */
    private List<CategoryCompreBean.DataBean.CatL2ListBean> filterCategoryList;
    private int afterOnClickTag;

    /**
     * The id travels in the arguments Bundle, and initView reads it back.
     */
    public static CategoryMvpFragment newInstance(String categoryId) {
        CategoryMvpFragment fragment = new CategoryMvpFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        categoryId = getArguments().getString("categoryId");
        categoryPresenter = new CategoryPresenter(this, mContext);
        setShowRefresh(true, true);

        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerview.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerview.setRecycledViewPool(viewPool);
        // Caps the shared pool at 1 recycled view for view type 0xfffffff5 and 20 for 0xfffffff6.
        viewPool.setMaxRecycledViews(0xfffffff5, 1);
        viewPool.setMaxRecycledViews(0xfffffff6, 20);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);

        // A vertical list with a 5-pixel divider; initLinkAdapters shares this one helper between
        // the fence section and the end-line section.
        linearHelper = new LinearLayoutHelper(5);
        linearHelper.setMarginTop(30);

        gridHelper = new GridLayoutHelper(2);
        gridHelper.setHGap(30);
        gridHelper.setMarginLeft(30);
        gridHelper.setMarginRight(30);
        gridHelper.setPaddingTop(20);
        // Two columns; with auto-expand off, a lone item in the last row keeps its single-column
        // width.
        gridHelper.setAutoExpand(false);

        adapters = new ArrayList<>();
        initLinkAdapters();

        initLinear();
    }

    private void initLinear() {
        // Load-more closes its spinner at once, then asks for the next page only if the grid
        // already holds goods. With page 2 of 3 it asks for page 3; at page 3 of 3 it shows the
        // end line and a toast instead. The current twoLevelCategoryIds goes along, so the filter
        // stays on the next pages.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(true);
                if (categoryBottomAdapter.getItemCount() > 0) {

                    if (page < pages) {
                        page++;
                        categoryPresenter.requestBottomData(sort, order, page, categoryId, twoLevelCategoryIds);
                    } else {
                        if (homeBottomLineAdapter != null) {
                            homeBottomLineAdapter.setShowLine();
                        }
                        ToastUtils.show(mContext, "没有更多数据了");
                    }
                }
            }
        });
    }

    /**
     * The order of adds sets the order of the sections on screen, top to bottom: fence blocks,
     * sticky sort bar, goods grid, end line.
     */
    private void initLinkAdapters() {
        categoryNormalAdapter = new CategoryNormalAdapter(mContext, linearHelper);
        adapters.add(categoryNormalAdapter);

        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        categoryTitleAdapter = new CategoryTitleAdapter(mContext, stickyLayoutHelper);
        adapters.add(categoryTitleAdapter);
        // The fragment receives the sort-bar clicks, each of which restarts the goods query.
        categoryTitleAdapter.setOnItemClickListener(this);

        categoryBottomAdapter = new CategoryBottomAdapter(mContext, gridHelper);
        adapters.add(categoryBottomAdapter);

        homeBottomLineAdapter = new SubjectBottomLinesAdapter(mContext, linearHelper);
        adapters.add(homeBottomLineAdapter);

        delegateAdapter.setAdapters(adapters);
        recyclerview.setAdapter(delegateAdapter);
    }

    @Override
    public void showList(CategoryWoodyCustomBean bean) {
        // Rebuilds the section list from the fences. category_title fences are always kept, the
        // other known types only when their banner, category or goods sub-list is non-empty, and
        // unknown types are dropped.
        typeObjList.clear();

        for (int i = 0; i < bean.getData().getFenceList().size(); i++) {
            CategoryWoodyCustomBean.DataBean.FenceListBean fenceListBean = bean.getData().getFenceList().get(i);

            int size = bean.getData().getFenceList().size();
            String fenceType = fenceListBean.getFenceType();
            String fenceName = fenceListBean.getFenceName();

            if (fenceType.equals("category_title")) {//分类标题
                typeObjList.add(fenceListBean);
            } else if (fenceType.equals("banner")) {//广告位banner
                if (fenceListBean != null && fenceListBean.getFenceBannerList() != null && fenceListBean.getFenceBannerList().size() > 0) {
                    typeObjList.add(fenceListBean);
                }
            } else if (fenceType.equals("category")) {//分类专题
                if (fenceListBean != null && fenceListBean.getFenceCategoryList() != null && fenceListBean.getFenceCategoryList().size() > 0) {
                    typeObjList.add(fenceListBean);
                }
            } else if (fenceType.equals("new_arrivals")) {//新品上市
                if (fenceListBean != null && fenceListBean.getFenceGoodsList() != null && fenceListBean.getFenceGoodsList().size() > 0) {
                    typeObjList.add(fenceListBean);

                }
            } else if (fenceType.equals("hot_goods")) {//人气专区
                if (fenceListBean != null && fenceListBean.getFenceGoodsList() != null && fenceListBean.getFenceGoodsList().size() > 0) {
                    typeObjList.add(fenceListBean);
                }
            } else if (fenceType.equals("boutique_goods")) {//精品工艺品专区
                if (fenceListBean != null && fenceListBean.getFenceGoodsList() != null && fenceListBean.getFenceGoodsList().size() > 0) {
                    typeObjList.add(fenceListBean);
                }
            } else if (fenceType.equals("other")) {//其它专区
                if (fenceListBean != null && fenceListBean.getFenceGoodsList() != null && fenceListBean.getFenceGoodsList().size() > 0) {
                    typeObjList.add(fenceListBean);
                }
            } else if (fenceType.equals("recommend_goods")) {//大家都在买
                if (fenceListBean != null && fenceListBean.getFenceGoodsList() != null && fenceListBean.getFenceGoodsList().size() > 0) {
                    typeObjList.add(fenceListBean);
                }
            }
        }

        categoryNormalAdapter.setTypeObjList(typeObjList);
    }

    @Override
    public void setTotalPages(int pages) {
        // Read by load-more; until the first call it stays 0, so page < pages fails and no further
        // page is asked for.
        this.pages = pages;
    }

    @Override
    public void setBottomList(List<CategoryCompreBean.DataBean.ListBean> list) {
        // With goods, page 1 replaces the grid and later pages append, and load-more is switched
        // on. An empty result clears the grid only on page 1; it always shows the end line and
        // turns load-more off, but only when that adapter exists.
        if (categoryBottomAdapter != null) {
            if (list.size() > 0) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.setEnableLoadMore(true);
                }

                if (page > 1) {
                    categoryBottomAdapter.addData(list);
                } else {
                    categoryBottomAdapter.setData(list);
                }
            } else {
                if (page <= 1) {
                    categoryBottomAdapter.setData(list);
                }
                if (homeBottomLineAdapter != null) {
                    homeBottomLineAdapter.setShowLine();
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        }
    }

    @Override
    public void setBottomFilterData(List<CategoryCompreBean.DataBean.CatL2ListBean> filterCategoryList) {
        this.filterCategoryList = filterCategoryList;
    }

    /**
     * The remaining View callbacks do nothing in this fragment.
     */
    @Override
    public void refreshComplete() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void goToLogin() {

    }

    @Override
    public void hideErrorPage() {

    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void refreshData(int featureId) {

    }

    @Override
    protected void initData() {
    }

    /**
     * Resets the filter and the page but keeps the current sort and order, unlike reLoadData.
     */
    public void requestData() {
        categoryPresenter.requestData(categoryId);
        twoLevelCategoryIds = "";
        page = 1;
        categoryPresenter.requestBottomData(sort, order, page, categoryId, "");
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();

        if (categoryAdapter != null) {
            categoryAdapter.notifyDataChanged();
        }
        if (categoryTitleAdapter != null) {
            categoryTitleAdapter.reSetCategory();
        }

        sort = "name";
        order = "desc";
        page = 1;

        categoryPresenter.requestData(categoryId);
        twoLevelCategoryIds = "";
        categoryPresenter.requestBottomData(sort, order, page, categoryId, "");
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.category_mvp_fragment;
    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    public void onCompreItemClick() {
        sort = "name";
        order = "desc";
        page = 1;
        twoLevelCategoryIds = "";
        categoryPresenter.requestBottomData(sort, order, page, categoryId, "");
    }

    @Override
    public void onOrderItemClick() {
        // Sort by sales descending from page 1, with the filter cleared.
        sort = "sales";
        order = "desc";
        page = 1;
        twoLevelCategoryIds = "";
        categoryPresenter.requestBottomData(sort, order, page, categoryId, "");
    }

    @Override
    public void onPriceClick(TextView tvPrice) {
        // Toggles the price direction from the current order and shows the matching arrow. desc
        // becomes asc, and anything else becomes desc, including the empty order left by
        // onDataClick.
        sort = "price";
        page = 1;
        twoLevelCategoryIds = "";
        if (order.equals("desc")) {
            order = "asc";
            Drawable price = mContext.getResources().getDrawable(R.mipmap.price_selected);
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, price, null);
        } else {
            order = "desc";
            Drawable price01 = mContext.getResources().getDrawable(R.mipmap.price01_selected);
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, price01, null);
        }

        categoryPresenter.requestBottomData(sort, order, page, categoryId, "");
    }

    @Override
    public void onDataClick(LinearLayout topView) {
        // Only stores the new sort and an empty order, then toggles the popup; no request is made
        // until the popup's confirm button is pressed.
        sort = "add_time";
        order = "";

        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            showPopData2(topView);
        }
    }

    private void showPopData2(LinearLayout topView) {
        ArrayList<SelectCategoryBean> selectCategoryBeans = new ArrayList<>();
        // The popup content is inflated once, so the tags reflect filterCategoryList as it was at
        // the first opening.
        if (classContentView == null) {
            classContentView = LayoutInflater.from(mContext).inflate(R.layout.home_search_category_pop, null);
            categoryRecycle = (TagFlowLayout2) classContentView.findViewById(R.id.iv_recycle);
            tvCancel = (TextView) classContentView.findViewById(R.id.tvCancel);
            tvConfirm = (TextView) classContentView.findViewById(R.id.tvConfirm);

            setPopData2(selectCategoryBeans);

            // The tag picks the cap passed to setMaxSelectCount: -1 for 0, 1 for 1.
            if (afterOnClickTag == 0) {
                categoryAdapter = new CategoryAdapter(selectCategoryBeans, mContext, categoryRecycle);
                categoryRecycle.setMaxSelectCount(-1);
            } else if (afterOnClickTag == 1) {
                categoryAdapter = new CategoryAdapter(selectCategoryBeans, mContext, categoryRecycle);
                categoryRecycle.setMaxSelectCount(1);
            }

            categoryRecycle.setAdapter(categoryAdapter);
        }

        if (popWindow != null) {
            popWindow.show(topView);
        } else {
            popWindow = new PopWindow.Builder(getActivity())
                    .setStyle(PopWindow.PopWindowStyle.PopDown)
                    .setView(classContentView)
                    .show(topView);
        }

        // The listeners are set again on every opening; each new one replaces the previous.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ids of the selected tags with commas, using counter i to leave no
                // comma after the last one; positions {0, 2} give "id0,id2". sort and order are
                // sent as they stand, which after onDataClick means add_time with an empty order.
                Set<Integer> selectedList = categoryRecycle.getSelectedList();
                if (selectedList.size() > 0) {
                    page = 1;
                    StringBuffer sb = new StringBuffer();
                    int i = 0;
                    for (Integer pos : selectedList) {
                        i++;
                        LogUtils.e("pos:" + pos);
                        sb.append(filterCategoryList.get(pos).getId());
                        if (i != selectedList.size()) {
                            sb.append(",");
                        }
                    }
                    twoLevelCategoryIds = sb.toString();
                    categoryPresenter.requestBottomData(sort, order, page, categoryId, sb.toString());
                    popWindow.dismiss();
                } else {
                    // Confirming with nothing selected clears the filter and reloads page 1.
                    page = 1;
                    twoLevelCategoryIds = "";
                    categoryPresenter.requestBottomData(sort, order, page, categoryId, "");
                    popWindow.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only refreshes the tag adapter; it leaves the popup open and
                // twoLevelCategoryIds as it was.
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataChanged();
                }
            }
        });
    }

    /**
     * Appends one unselected entry per filter, in list order, to the given list and returns that
     * same list; a null or empty filter list leaves it unchanged.
     */
    private List<SelectCategoryBean> setPopData2(List<SelectCategoryBean> selectCategoryBeans) {
        if (filterCategoryList != null && filterCategoryList.size() > 0) {
            for (int i = 0; i < filterCategoryList.size(); i++) {
                CategoryCompreBean.DataBean.CatL2ListBean catL2ListBean = filterCategoryList.get(i);
                selectCategoryBeans.add(new SelectCategoryBean(catL2ListBean.getName(), false));
            }
        }
        return selectCategoryBeans;
    }
}
