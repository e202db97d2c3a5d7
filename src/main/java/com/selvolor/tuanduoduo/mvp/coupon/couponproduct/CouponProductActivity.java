/*
 * Shows the products a single coupon can be used on, fetched page by page through
 * CouponProductPresenter using a sort key, an order, a page number and a category filter held in
 * fields. initView reads the coupon id from the intent and creates the presenter, and initData
 * then calls that presenter, so initView has to run first. Each sort tab rewrites the query fields
 * and fetches again. The date tab opens a category pop-up whose confirm button sends a date-sorted
 * request. Results come back through the View callbacks: showListData replaces or appends,
 * setTotlePages limits load-more, and showFilterData supplies the pop-up's categories.
 */
package com.selvolor.tuanduoduo.mvp.coupon.couponproduct;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SearchActivity;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean.DataBean.FilterList;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.mvp.mainhome.CategoryAdapter;
import com.selvolor.tuanduoduo.mvp.realcase.SelectCategoryBean;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.LabelChangeView;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout2;
import com.selvolor.tuanduoduo.widget.popwindow.PopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import butterknife.BindView;

public class CouponProductActivity extends BaseMvpActivity<CouponProductPresenter> implements CouponProductCon.View {
    @BindView(R.id.tv_title)
    LabelChangeView tvTitle;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.comprehensive_lv)
    LinearLayout comprehensiveLv;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.order_lv)
    LinearLayout orderLv;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.price_lv)
    LinearLayout priceLv;
    @BindView(R.id.lv_title)
    LinearLayout lvTitle;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.date_lv)
    LinearLayout dateLv;
    @BindView(R.id.iv_empty_img)
    ImageView ivEmptyImg;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;
    @BindView(R.id.btn_default_error)
    Button btnDefaultError;
    @BindView(R.id.ll_empty_container)
    LinearLayout llEmptyContainer;

    /**
     * Created in initView; showListData fills it by replacing or appending.
     */
    private CouponProductListAdapter couponProductListAdapter;

    private CouponProductPresenter couponPresenter;
    /**
     * Replaced in initView by the "couponId" intent extra, which is null if the extra is absent.
     */
    String couponId = "";
    /**
     * The current query; every fetch path sends these fields. The starting values match the
     * comprehensive tab: sort by name, descending, first page.
     */
    String sort = "name";
    String order = "desc";
    int page = 1;
    /**
     * "0" (no category) until a tab click or the filter's confirm button assigns it, as initData
     * sends it; reload and load-more send it as it is.
     */
    private String categoryId = "0";
    /**
     * Total page count reported by setTotlePages. It is 0 until the first response, so a load-more
     * before then hits the no-more toast because 1 < 0 is false.
     */
    private int pages;

    /**
     * The pop-up and its content view are built on the first date tap and reused on later taps.
     */
    private PopWindow popWindow;
    private View classContentView;
    private TagFlowLayout2 categoryRecycle;
    private CategoryAdapter categoryAdapter;
    /**
     * The latest categories from showFilterData; this list can be replaced while the pop-up's tags
     * still show an older one.
     */
    private List<FilterList> filterCategoryList;
    /**
     * The list the current tags were built from. sameFilters compares it with filterCategoryList
     * to decide whether the tags must be rebuilt.
     */
    private List<FilterList> tagFilterList;
    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * Red marks the active tab and gray the others. Each tab listener repaints all four labels.
     */
    private int colorRed;
    private int colorGray;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @Override
    protected int getContentLayoutId() {
        return R.layout.coupon_product_activity;
    }

    @Override
    protected void initData() {
        // Always sends category "0", whatever categoryId holds.
        couponPresenter.getCouponTitleData(couponId);
        couponPresenter.getCouponProductData(couponId, sort, order, page, "0");
    }

    @Override
    protected void initView() {
        couponId = getIntent().getStringExtra("couponId");
        setShowLeftImg();
        setTitle(mContext.getResources().getString(R.string.coupon_product_title));
        setShowRefresh(true, true);
        colorRed = mContext.getResources().getColor(R.color.font_home_red);
        colorGray = mContext.getResources().getColor(R.color.font_one);

        // The presenter is given this activity as its view, so its results come back through the
        // callbacks below.
        couponPresenter = new CouponProductPresenter(this, mContext);

        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        couponProductListAdapter = new CouponProductListAdapter(mContext);
        recycleview.setAdapter(couponProductListAdapter);
    }

    @Override
    protected void initListener() {
        // Tapping the title opens the search screen; this does not change the list.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });

        // Comprehensive tab: resets to name/desc, the first page and no category, then fetches and
        // repaints so only this label is red.
        comprehensiveLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "name";
                order = "desc";
                page = 1;
                categoryId = "0";
                couponPresenter.getCouponProductData(couponId, sort, order, page, categoryId);
                tvComprehensive.setTextColor(colorRed);
                tvPrice.setTextColor(colorGray);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.price_normal), null);
                tvOrder.setTextColor(colorGray);
                tv_date.setTextColor(colorGray);
            }
        });

        // Sales tab: the same reset as comprehensive, but with sort key "sales".
        orderLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "sales";
                order = "desc";
                page = 1;
                categoryId = "0";
                couponPresenter.getCouponProductData(couponId, sort, order, page, categoryId);
                tvComprehensive.setTextColor(colorGray);
                tvPrice.setTextColor(colorGray);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.price_normal), null);
                tvOrder.setTextColor(colorRed);
                tv_date.setTextColor(colorGray);
            }
        });

        // Price tab: each tap flips the order. From desc (for example after the comprehensive tab)
        // it goes to asc with the price_selected icon, and the next tap goes back to desc with
        // price01_selected. After a date confirm the order is "", which is not "desc", so the
        // first price tap gives desc.
        priceLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "price";
                page = 1;
                if (order.equals("desc")) {
                    order = "asc";
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.price_selected), null);
                } else {
                    order = "desc";
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.price01_selected), null);
                }
                tvOrder.setTextColor(colorGray);
                tvComprehensive.setTextColor(colorGray);
                tvPrice.setTextColor(colorRed);
                tv_date.setTextColor(colorGray);
                categoryId = "0";
                couponPresenter.getCouponProductData(couponId, sort, order, page, categoryId);
            }
        });

        dateLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvComprehensive.setTextColor(colorGray);
                tvPrice.setTextColor(colorGray);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.price_normal), null);
                tvOrder.setTextColor(colorGray);
                tv_date.setTextColor(colorRed);
                // The date tab does not fetch. The date sort is set and requested when the pop-up's
                // confirm is tapped. Closing the pop-up without confirming leaves the list and its
                // sort as they were.
                // Each tap toggles the pop-up: a tap while it is showing closes it.
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    showPopData2(dateLv);
                }
            }
        });
    }

    /**
     * Compares two filter lists by id, position by position. If both are null the result is true.
     * If only one is null, or the sizes differ, the result is false unless both are the same
     * object. For example, ids [1,2] against [1,2] gives true, and [1,2] against [2,1] gives
     * false.
     */
    private static boolean sameFilters(List<FilterList> a, List<FilterList> b) {
        if (a == null || b == null || a.size() != b.size()) {
            return a == b;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getId() != b.get(i).getId()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 分类筛选弹出框
     */
    private void showPopData2(LinearLayout linearLayout) {
        // Filled when the adapter is first created and again whenever the filter categories have
        // changed since the tags were built.
        final List<SelectCategoryBean> list = new ArrayList<>();
        // Inflated once. Later calls reuse the same tag layout and its Cancel and Confirm views.
        if (classContentView == null) {
            classContentView = LayoutInflater.from(mContext).inflate(R.layout.home_search_category_pop, null);
            categoryRecycle = classContentView.findViewById(R.id.iv_recycle);
            tvCancel = classContentView.findViewById(R.id.tvCancel);
            tvConfirm = classContentView.findViewById(R.id.tvConfirm);
            categoryRecycle.setMaxSelectCount(-1);
        }
        // The adapter is rebuilt when there is none yet or when the categories have changed. The
        // new adapter uses beans from setPopData2, each created as unselected.
        if (categoryAdapter == null || !sameFilters(tagFilterList, filterCategoryList)) {
            tagFilterList = filterCategoryList;
            setPopData2(list);
            categoryAdapter = new CategoryAdapter(list, mContext, categoryRecycle);
            categoryRecycle.setAdapter(categoryAdapter);
        }
        // Captured so that Confirm maps tag positions against the list the tags show, even if
        // showFilterData replaces filterCategoryList while the pop-up is open.
        final List<FilterList> shownList = tagFilterList;
        if (popWindow != null) {
            popWindow.show(linearLayout);
        } else {
            popWindow = new PopWindow.Builder(CouponProductActivity.this)
                    .setStyle(PopWindow.PopWindowStyle.PopDown)
                    .setView(classContentView)
                    .show(linearLayout);
        }

        // Listeners are set again on every show, replacing the previous ones, so they capture the
        // current shownList.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm always switches to the date sort with an empty order, whether or not any
                // tag is selected.
                sort = "add_time";
                order = "";
                // Positions index the filter list the tags were built from, in the order
                // setPopData2 used.
                Set<Integer> set = categoryRecycle.getSelectedList();
                if (set.size() > 0) {
                    page = 1;
                    StringBuffer stringBuffer = new StringBuffer();
                    int count = 0;
                    // Joins the selected ids with commas in the set's iteration order, with no
                    // comma after the last one. For example, ids 5, 7 and 9 with positions 0 and 2
                    // iterated in that order give "5,9".
                    for (Integer position : set) {
                        stringBuffer.append(shownList.get(position).getId());
                        if (count != set.size() - 1) {
                            stringBuffer.append(",");
                        }
                        count++;
                    }
                    categoryId = stringBuffer.toString();
                    couponPresenter.getCouponProductData(couponId, sort, order, page, categoryId);
                    popWindow.dismiss();
                } else {
                    page = 1;
                    categoryId = "0";
                    couponPresenter.getCouponProductData(couponId, sort, order, page, categoryId);
                    popWindow.dismiss();
                }
            }
        });

        // Cancel only calls notifyDataChanged on the adapter; it neither closes the pop-up nor
        // fetches.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryAdapter != null)
                    categoryAdapter.notifyDataChanged();
            }
        });
    }


    /**
     * Appends one unselected bean per filter category, using its name, in list order. A null or
     * empty filter list leaves the list unchanged. The same list is returned.
     */
    private List<SelectCategoryBean> setPopData2(List<SelectCategoryBean> list) {
        if (filterCategoryList != null && filterCategoryList.size() > 0) {
            for (int i = 0; i < filterCategoryList.size(); i++) {
                SelectCategoryBean selectCategoryBean = null;
                FilterList filterList = filterCategoryList.get(i);
                selectCategoryBean = new SelectCategoryBean(filterList.getName(), false);
                list.add(selectCategoryBean);
            }
        }
        return list;
    }

    /**
     * Left empty; the activity takes no action on this callback.
     */
    @Override
    public void refreshData(int type) {

    }

    /**
     * Pull-to-refresh keeps the current sort, order and category and resets only the page to 1.
     */
    @Override
    protected void reLoadData() {
        super.reLoadData();
        page = 1;
        couponPresenter.getCouponProductData(couponId, sort, order, page, categoryId);
    }

    @Override
    protected void setLoadMoreListener() {
        super.setLoadMoreListener();
        // The load-more indicator is finished at once, before any request. The next page is
        // requested only while page < pages. For example, with pages = 3 and page = 3 the toast is
        // shown instead.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(true);
                if (page < pages) {
                    page++;
                    couponPresenter.getCouponProductData(couponId, sort, order, page, categoryId);
                } else {
                    ToastUtils.show(mContext, mContext.getResources().getString(R.string.no_more_data));
                }
            }
        });
    }

    @Override
    public void showErrorPage() {
        // Delegates to the base-class overload with an empty message and false.
        showErrorPage("", false);
    }

    @Override
    public void hideErrorPage() {
        // The empty and error states share llEmptyContainer, so this also hides the empty page.
        llEmptyContainer.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyPage() {
        // Shows the no-data image and hides the retry button.
        llEmptyContainer.setVisibility(View.VISIBLE);
        ivEmptyImg.setImageResource(R.mipmap.real_case_nodata);
        btnDefaultError.setVisibility(View.GONE);
    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void onCloseCurActivity() {

    }

    @Override
    public void goToLogin() {

    }

    @Override
    public void showListData(List<CategoryCompreBean.DataBean.ListBean> dataBeans) {
        // Page is set before the request, so a response for page 1 replaces the list and a
        // response for page 2 or later is appended. For example, a load-more that moves page from
        // 1 to 2 appends.
        if (page < 2) {
            couponProductListAdapter.setData(dataBeans);
        } else {
            couponProductListAdapter.addData(dataBeans);
        }
    }

    @Override
    public void showCouponTitleData(CouponTitlebean.DataBean dataBean) {
        // Puts the coupon's info text into the description banner above the list.
        tvDes.setText(String.format("以下商品可使用%s的优惠券，快来选购吧！", dataBean.getInfo()));
    }

    @Override
    public void setTotlePages(int pages) {
        this.pages = pages;
    }

    /**
     * Only stored here; the next date-tab tap compares it with the tags and rebuilds them if they
     * differ.
     */
    @Override
    public void showFilterData(List<FilterList> list) {
        filterCategoryList = list;
    }

}
