/*
 * Shows one brand's header (image and expandable description) above a paged list of its products,
 * and lets the user re-sort that list. initView reads the brand id from the "id" intent extra and
 * builds the presenter and adapter. initData needs those objects, so it can only run after
 * initView; it requests the brand detail and the first product page. The sort tabs, reload and
 * load-more all share the sort, order, page and pages fields. The presenter answers through
 * showBrandData, setTotalPages and showBrandProductList.
 */
package com.selvolor.tuanduoduo.mvp.home;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.adapter.BrandIntroductionListAdapter;
import com.selvolor.tuanduoduo.bean.BrandDetail;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.ExpandableTextView;

import java.util.List;

/**
 * 品牌专区
 */
public class BrandDetailActivity extends BaseMvpActivity<BrandDetailPresenter> implements BrandDetailContract.View {

    // Views are bound by BrandDetailActivity_ViewBinding
    ImageView brandImg;
    LinearLayout brand_lv;
    ExpandableTextView brandContent;
    TextView tvComprehensive;
    LinearLayout comprehensiveLv;
    TextView tvOrder;
    LinearLayout orderLv;
    TextView tvPrice;
    LinearLayout priceLv;
    TextView tvClassification;
    LinearLayout classificationLv;
    LinearLayout lvTitle;
    RecyclerView recyclerView;

    /**
     * Brand id from the "id" intent extra, sent with both the detail and the product-list
     * requests.
     */
    private String id;
    private BrandDetailPresenter brandDetailPresenter;
    private BrandIntroductionListAdapter brandIntroductionAdapter;
    private int colorRed;
    private int colorGray;

    /**
     * Query state shared by the tab listeners, load-more and reload. page is 1-based. pages stays
     * 0 until the first non-empty list response, so load-more before then shows the no-more toast
     * (1 < 0 is false).
     */
    String sort = "name";
    String order = "desc";
    int page = 1;
    private int pages;

    @Override
    protected int getContentLayoutId() {
        return R.layout.brand_detail_activity;
    }

    @Override
    protected void initData() {
        brandDetailPresenter.getBrandDetailData(id);
        brandDetailPresenter.getBrandProductList(id, sort, order, page);

    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        setShowLeftImg();
        setTitle("品牌介绍");
        setShowRefresh(true, true);
        colorRed = mContext.getResources().getColor(R.color.font_home_red);
        colorGray = mContext.getResources().getColor(R.color.font_one);
        // The presenter attaches this activity as its view in its constructor, so callbacks reach
        // this instance.
        brandDetailPresenter = new BrandDetailPresenter(BrandDetailActivity.this, mContext);
        brandIntroductionAdapter = new BrandIntroductionListAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(brandIntroductionAdapter);
    }

    @Override
    protected void initListener() {
        comprehensiveLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back to page 1 makes showBrandProductList replace the list instead of
                // appending to it.
                sort = "name";
                order = "desc";
                page = 1;
                brandDetailPresenter.getBrandProductList(id, sort, order, page);
                tvComprehensive.setTextColor(colorRed);
                tvPrice.setTextColor(colorGray);
                // The price arrow returns to its neutral icon because price is no longer the
                // active sort.
                Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.price_normal);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                tvOrder.setTextColor(colorGray);
            }
        });
        //销量
        orderLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "sales";
                order = "desc";
                page = 1;
                brandDetailPresenter.getBrandProductList(id, sort, order, page);
                tvComprehensive.setTextColor(colorGray);
                tvPrice.setTextColor(colorGray);
                Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.price_normal);
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                tvOrder.setTextColor(colorRed);
            }
        });
        //价格
        priceLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order flips from its current value, which another tab may have set. From
                // name/desc or sales/desc, the first price tap gives asc with the price_selected
                // icon, and the next tap gives desc with price01_selected.
                sort= "price";
                page = 1;
                if (order.equals("desc")) {
                    order ="asc";
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.price_selected);
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    order ="desc";
                    Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.price01_selected);
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                }
                tvOrder.setTextColor(colorGray);
                tvComprehensive.setTextColor(colorGray);
                tvPrice.setTextColor(colorRed);

                // The request is sent only after order is flipped, so it carries the new
                // direction.
                brandDetailPresenter.getBrandProductList(id, sort, order, page);

            }

        });


    }

    @Override
    public void showEmptyPage() {
        showEmptyPage("", R.mipmap.real_case_nodata);
    }

    @Override
    public void showErrorPage() {

        showErrorPage("", false);
    }

    @Override
    public void hideErrorPage() {

        hideEmptyPage();
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // Keeps the current sort and order but restarts at page 1, so the result replaces the
        // list.
        page = 1;
        brandDetailPresenter.getBrandDetailData(id);
        brandDetailPresenter.getBrandProductList(id, sort, order, page);
    }

    @Override
    protected void setLoadMoreListener() {
        super.setLoadMoreListener();
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more indicator is finished at once, before any request returns.
                refreshLayout.finishLoadMore(true);//传入false表示加载失败
                // With pages = 3, pulls move page 1→2→3, and a fourth pull only shows the toast.
                if (page < pages) {
                    page++;
                    brandDetailPresenter.getBrandProductList(id, sort, order, page);
                } else {
                    ToastUtils.show(mContext, "没有更多数据了");
                }

            }

        });
    }

    @Override
    public void showBrandData(BrandDetail.DataBean bean) {
        // The image is loaded here whenever bean exists. If picUrl is non-empty it is loaded again
        // below and the header is shown. A null bean or empty picUrl hides the whole header,
        // description included.
        if (bean != null) {
            GlideUtils.showNormalImage(mContext, brandImg, bean.getPicUrl());
        }
        if (bean == null || TextUtils.isEmpty(bean.getPicUrl())) {
            brand_lv.setVisibility(View.GONE);
        } else {
            GlideUtils.showNormalImage(mContext, brandImg, bean.getPicUrl());
            brandContent.setText(bean.getDesc());
            brand_lv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBrandProductList(List<CategoryCompreBean.DataBean.ListBean> list) {
        // page is read when the response arrives, so a response is appended or used as the new
        // list according to the page most recently requested.
        if (page > 1) {
            brandIntroductionAdapter.addData(list);
        } else {
            brandIntroductionAdapter.setData(list);
        }
    }

    /**
     * These IBaseView callbacks do nothing, so messages passed to showErrorMsg produce no visible
     * output on this screen.
     */
    @Override
    public void goToLogin() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void showErrorMsg(String error) {

    }

    @Override
    public void refreshData(int type) {

    }

    @Override
    public void onCloseCurActivity() {

    }

    @Override
    public void setTotalPages(int pageCount) {
        // Upper bound that load-more checks before asking for the next page.
        pages = pageCount;
    }

}
