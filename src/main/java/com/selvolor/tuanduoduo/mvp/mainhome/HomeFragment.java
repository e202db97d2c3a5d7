/*
 * Builds the home screen as one scrolling list. vlayout's VirtualLayoutManager and DelegateAdapter
 * stack many section adapters into a single RecyclerView, and a paged two-column goods grid sits
 * below them. The upper sections are filled from the presenter's home data. The grid's query
 * (sort, order, page, categoryId) is kept in fields and changed in three ways: sticky tab clicks,
 * the category popup's confirm button, and load-more. Each of these re-requests through the
 * presenter, and showHomeBottomData either replaces or appends the results. initView must create
 * the presenter before reLoadData can send anything. reLoadData resets the query and fires the
 * home, search-count and grid requests. The fragment also shows a new-user entry and can
 * auto-launch a dialog activity, counting those launches in preferences.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.selvolor.tuanduoduo.CusDialogActivity;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SearchActivity;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.adapter.HomeAdapter;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.GoodsNumBean;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.mvp.BaseMvpFragment;
import com.selvolor.tuanduoduo.mvp.realcase.SelectCategoryBean;
import com.selvolor.tuanduoduo.utils.PopupWindowUtil;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.flowlayout.FlowLayout;
import com.selvolor.tuanduoduo.widget.flowlayout.TagAdapter;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout2;
import com.selvolor.tuanduoduo.widget.popwindow.PopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.autosize.utils.LogUtils;

/**
 * Acts as the presenter's view and as the click listener for the assemble, seconds-kill and sticky
 * tab sections, so those adapters call back into the query fields below.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements
        HomeContract.View,
        HomeAssembleAdapter.OnItemClickListener,
        HomeSecondsKillAdapter.OnItemClickListener,
        HomeBottomTitleAdapter.OnItemClickListener {

    /**
     * New-user entry image. It is hidden when the home data reports isNew and shown otherwise, and
     * it is disabled while its click is being handled.
     */
    @BindView(R.id.new_comer)
    ImageView new_comer;
    @BindView(R.id.rcy_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_query)
    TextView edit_query;

    /**
     * Static and set only by newInstance, so the most recent call decides the context that every
     * instance uses to build adapters and start activities.
     */
    public static MainActivity mAty;

    /**
     * Built on the first showPopData2 call, then shown again on later calls.
     */
    private PopWindow popWindow;
    /**
     * Inflated once, by whichever of showPopData or showPopData2 runs first. Every later call
     * reuses that same view.
     */
    private View classContentView;
    /**
     * Tag layout used only by the showPopData/setPopData popup.
     */
    private TagFlowLayout iv_recycle;

    /**
     * Tag layout in the category popup. Its selected positions are read on confirm and mapped to
     * category ids.
     */
    private TagFlowLayout2 categoryRecycle;
    private TextView tvCancel;
    private TextView tvConfirm;

    /**
     * 代理适配器
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * 适配器集合
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    /**
     * 线性布局
     */
    private LinearLayoutHelper mLinearLayoutHelper;

    /**
     * grid布局
     */
    private GridLayoutHelper mGridLayoutHelper;

    /**
     * Banner适配器
     */
    HomeBannerAdapter homeBannerAdapter;

    /**
     * 频道适配器
     */
    HomeChannelAdapter homeChannelAdapter;

    /**
     * 广告适配器
     */
    HomeAdavertAdapter homeAdavertAdapter;

    /**
     * 限时抢购顶部标题适配器
     */
    HomeSecondsKillTitleAdapter homeSecondsKillTitleAdapter;

    /**
     * 拼团顶部标题适配器
     */
    HomeAssembleTitleAdapter homeAssembleTitleAdapter;

    /**
     * 热卖好货适配器
     */
    HomeSellWellAdapter homeSellWellAdapter;

    /**
     * 品牌适配器
     */
    HomePrestigeAdapter homePrestigeAdapter;

    /**
     * 话题适配器
     */
    HomeDcTopicAdapter homeDcTopicAdapter;

    /**
     * Sits directly above the sticky tab row and uses the shared linear helper.
     */
    private HomeBottomTitleImgAdapter homeBottomTitleImgAdapter;

    /**
     * 底部标题适配器
     */
    HomeBottomTitleAdapter homeBottomTitleAdapter;

    /**
     * 底部内容适配器
     */
    HomeBottomAdapter homeBottomAdapter;

    /**
     * 底部分割条适配器
     */
    private HomeBottomLineAdapter homeBottomLineAdapter;

    /**
     * View 适配器
     */
    HomeAdapter adapter;

    /**
     * Created in initView and used both by the RecyclerView and by the DelegateAdapter.
     */
    private VirtualLayoutManager virtualLayoutManager;

    /**
     * Null until initView runs. reLoadData and initHomeData check it before making requests.
     */
    public HomePresenter homePresenter;
    int count = 0;
    /**
     * Kept from the last home data so onSecondKillItemClick can pass its activity id.
     */
    private HomeBean.DataBean.ActivityBean mTestActivity;
    /**
     * Kept from the last home data and handed to the assemble title section.
     */
    private HomeBean.DataBean.AssembleActivityVoBean mTestAssembleActivity;
    /**
     * Total page count from the last successful grid response. It starts at 0, so load-more does
     * nothing before the first response.
     */
    private int pages = 0;
    /**
     * One-based page of the grid. It is reset to 1 whenever sort, order or category changes.
     */
    private int page = 1;
    /**
     * sort, order and categoryId are sent together on every grid request, so changing one of them
     * keeps the others.
     */
    private String sort = "name";
    private String order = "desc";
    /**
     * Comma-joined category ids from the popup, or empty for all categories.
     */
    private String categoryId = "";

    /**
     * Gates the automatic new-user dialog. reLoadData arms it, and setDialogType lets the host
     * change it.
     */
    boolean isShowDialog = false;
    /**
     * Passed as the "price" extra to CusDialogActivity.
     */
    private double newUserCoinHighest;
    /**
     * How many times the automatic dialog has been counted, persisted under the preference key
     * "newCoupon".
     */
    private int newCount;
    /**
     * Replaced by every successful grid response. The category popup builds its tags from this
     * list.
     */
    private List<CategoryCompreBean.DataBean.FilterList> filterCategoryList;

    /**
     * The arguments bundle stays empty. The only state passed in is the activity, which goes into
     * the static field.
     */
    public static HomeFragment newInstance(MainActivity aty) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        mAty = aty;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Loads the persisted dialog count before the requests go out, so isShowNewComer compares
        // against the stored value.
        newCount = PreferencesUtils.getInt(getContext(), "newCoupon");
        reLoadData();
    }

    @Override
    protected void initView() {
        setShowRefresh(true, true);
        homePresenter = new HomePresenter(this, mContext);

        // The layout manager is built from the host activity rather than from the fragment's own
        // context.
        virtualLayoutManager = new VirtualLayoutManager(mAty);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        //设置回收复用池大小，（如果一屏内相同类型的 view 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 view）
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // The pool keys holders by view type, so the numbers below must match the view types the
        // sections return. Each listed type keeps one spare holder, except type 10, which keeps
        // 20.
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(1, 1);
        recycledViewPool.setMaxRecycledViews(2, 1);
        recycledViewPool.setMaxRecycledViews(3, 1);
        recycledViewPool.setMaxRecycledViews(4, 1);
        recycledViewPool.setMaxRecycledViews(5, 1);
        recycledViewPool.setMaxRecycledViews(6, 1);
        recycledViewPool.setMaxRecycledViews(7, 1);
        recycledViewPool.setMaxRecycledViews(8, 1);
        recycledViewPool.setMaxRecycledViews(9, 1);
        recycledViewPool.setMaxRecycledViews(11, 1);
        recycledViewPool.setMaxRecycledViews(10, 20);
        recycledViewPool.setMaxRecycledViews(12, 1);

        // The true flag tells vlayout that sections share view types, so identical types can reuse
        // holders across sections and the pool caps above apply to those raw type numbers.
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        // One linear helper (divider height 5, top margin 30) is passed to every single-column
        // section.
        mLinearLayoutHelper = new LinearLayoutHelper(5);
        mLinearLayoutHelper.setMarginTop(30);
        // Two-column grid for the goods list. With auto-expand off, a lone last item keeps half
        // width instead of stretching across the row.
        mGridLayoutHelper = new GridLayoutHelper(2);
        mGridLayoutHelper.setHGap(30);
        mGridLayoutHelper.setMarginLeft(30);
        mGridLayoutHelper.setMarginRight(30);
        mGridLayoutHelper.setPaddingTop(20);
        mGridLayoutHelper.setAutoExpand(false);
        mAdapters = new ArrayList<>();

        initLinkAdapters();
    }

    /**
     * 填充数据到列表里
     */
    private void initLinkAdapters() {
        //创建Banner适配器
        homeBannerAdapter = new HomeBannerAdapter(mAty, mLinearLayoutHelper);
        // Sections are added in the same order they appear on screen, from top to bottom.
        mAdapters.add(homeBannerAdapter);
        homeChannelAdapter = new HomeChannelAdapter(mAty, mLinearLayoutHelper);
        mAdapters.add(homeChannelAdapter);
        homeAdavertAdapter = new HomeAdavertAdapter(mAty, mLinearLayoutHelper);
        mAdapters.add(homeAdavertAdapter);
        homeSecondsKillTitleAdapter = new HomeSecondsKillTitleAdapter(mAty, mLinearLayoutHelper);
        mAdapters.add(homeSecondsKillTitleAdapter);
        homeAssembleTitleAdapter = new HomeAssembleTitleAdapter(mAty, mLinearLayoutHelper);
        mAdapters.add(homeAssembleTitleAdapter);
        homeSellWellAdapter = new HomeSellWellAdapter(mAty, mLinearLayoutHelper);
        mAdapters.add(homeSellWellAdapter);
        homePrestigeAdapter = new HomePrestigeAdapter(mAty, mLinearLayoutHelper);
        mAdapters.add(homePrestigeAdapter);
        homeDcTopicAdapter = new HomeDcTopicAdapter(mAty, mLinearLayoutHelper);
        mAdapters.add(homeDcTopicAdapter);

        // Lets the tab row stay pinned to the top once it is scrolled past.
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        /**
         * 图片组
         */
        homeBottomTitleImgAdapter = new HomeBottomTitleImgAdapter(mAty, mLinearLayoutHelper);
        mAdapters.add(homeBottomTitleImgAdapter);
        /**
         * tab
         */
        homeBottomTitleAdapter = new HomeBottomTitleAdapter(mAty, stickyLayoutHelper);
        mAdapters.add(homeBottomTitleAdapter);
        // Tab clicks land in onCompreItemClick, onOrderItemClick, onPriceClick and onDataClick on
        // this fragment.
        homeBottomTitleAdapter.setOnItemClickListener(this);
        /**
         * 列表
         */
        homeBottomAdapter = new HomeBottomAdapter(mAty, mGridLayoutHelper);
        mAdapters.add(homeBottomAdapter);
        /**
         * 分割条
         */
        homeBottomLineAdapter = new HomeBottomLineAdapter(mAty, mLinearLayoutHelper);
        mAdapters.add(homeBottomLineAdapter);

        // setAdapters takes the list in order, so every section has to be added before this line.
        mDelegateAdapter.setAdapters(mAdapters);

        mRecyclerView.setAdapter(mDelegateAdapter);
        initListener();
    }

    @Override
    public void showErrorPage() {
        // Delegates to the base overload with an empty message and false.
        showErrorPage("", false);
    }

    @Override
    public void hideErrorPage() {
        hideEmptyPage();
    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Uses request code 0, and starts from the fragment rather than from mAty.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // initData can reach here before initView has built the presenter. Without this check the
        // requests would hit a null presenter.
        if (null == homePresenter) {
            return;
        }
        // A reload clears the category selection and the tab state and restores the default
        // name/desc sort from page 1 over all categories.
        setDialogType(true);
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataChanged();
        }
        if (homeBottomTitleAdapter != null) {
            homeBottomTitleAdapter.reSetCategory();
        }
        sort = "name";
        order = "desc";
        page = 1;
        categoryId = "";

        // The three requests are sent independently. Each answer arrives through its own show
        // callback.
        homePresenter.getHomeData();
        homePresenter.getSearchNum();
        homePresenter.getHomeBottomData(sort, order, page, categoryId);

    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.home_fragment;
    }

    @Override
    protected void setLoadMoreListener() {
        super.setLoadMoreListener();
        // The footer is finished right away. Load-more only asks for the next page when the grid
        // already has items. For example, with pages=3 and page=2 the page becomes 3 and is
        // fetched. On the next pull, 3 is not below 3, so the end line and the no-more-data toast
        // appear instead.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(true);
                if (homeBottomAdapter.getItemCount() > 0) {
                    if (page < pages) {
                        page++;
                        homePresenter.getHomeBottomData(sort, order, page, categoryId);
                    } else {
                        if (homeBottomLineAdapter != null) {
                            homeBottomLineAdapter.setShowLine();
                        }
                        ToastUtils.show(mContext, mContext.getResources().getString(R.string.no_more_data));
                    }

                }
            }
        });
    }

    @Override
    public void showHomeData(HomeBean.DataBean data) {
        // A null payload is ignored, and every section keeps what it showed before.
        if (data != null) {
            newUserCoinHighest = data.getNewUserCoinHighest();
            // The new-user check only uses isNew when the user is logged in. Logged-out users
            // always go through isShowNewComer(false).
            if (TDDApplication.getInstance().isLogIn()) {
                boolean isNew = data.isNew();
                Log.e("home", "=========" + isNew + "====");
                isShowNewComer(isNew);
            } else {
                isShowNewComer(false);
            }
            mTestActivity = data.getActivity();
            mTestAssembleActivity = data.getAssembleActivityVo();
            homeBannerAdapter.setData(data.getBanner());/*填充Banner数据*/
            homeChannelAdapter.setData(data.getAdList()); /*填充频道数据*/
            homeAdavertAdapter.setData(data.getAdTwoList());
            homeSecondsKillTitleAdapter.setData(mTestActivity, data.getActivityGoodsList());
            homeAssembleTitleAdapter.setData(mTestAssembleActivity, data.getAssembleVoList());
            homeSellWellAdapter.setData(data.getHotGoodsList());
            homePrestigeAdapter.setData(data.getHotBrandList());
            homeDcTopicAdapter.setData(data.getDcTopic());
            // Setting the same adapter again makes the RecyclerView drop its views and lay out
            // every section again with the new data.
            mRecyclerView.setAdapter(mDelegateAdapter);
        }
    }

    @Override
    public void showSearchNum(GoodsNumBean bean) {
        // The hint changes only for errno 0 with a positive count. Otherwise the current hint
        // stays.
        if (bean.getErrno() == 0) {
            if (bean.getData() > 0) {
                edit_query.setHint(mContext.getResources().getString(R.string.home_search_hit, bean.getData()));
            }
        }
    }

    @Override
    public void showContactNumber(BaseBean bean) {
        // Both errno 0 and errno 502 show the same submitted message.
        if (bean.getErrno() == 0||bean.getErrno() == 502) {
            ToastUtils.show(mContext, mContext.getResources().getString(R.string.home_msg_submit));
        }
    }

    @Override
    public void showHomeBottomData(CategoryCompreBean bean) {
        if (bean != null) {
            if (bean.getErrno() == 0) {
                // pages and the filter list are refreshed on every successful response, including
                // appended pages.
                pages = bean.getData().getPages();
                filterCategoryList = bean.getData().getFilterCategoryList();
                // A non-empty first page replaces the grid, and later pages append. An empty list,
                // whatever the page, goes through setData, turns off load-more and shows the text
                // end line.
                if (bean.getData().getList().size() > 0) {
                    smartRefreshLayout.setEnableLoadMore(true);
                    if (page > 1) {
                        homeBottomAdapter.addData(bean.getData());
                    } else {
                        homeBottomAdapter.setData(bean.getData());
                    }
                } else {
                    homeBottomAdapter.setData(bean.getData());
                    if (homeBottomLineAdapter != null) {
                        smartRefreshLayout.setEnableLoadMore(false);
                        homeBottomLineAdapter.setShowTvLine();
                    }
                }
            }

        }
    }

    /**
     * isNew hides the entry. Otherwise the entry is shown, and the dialog opens only while it is
     * armed and fewer than 3 launches have been counted.
     */
    private void isShowNewComer(boolean isNew) {
        if (isNew) {
            new_comer.setVisibility(View.GONE);
        } else {
            new_comer.setVisibility(View.VISIBLE);
            if (newCount < 3) {
                if (isShowDialog) {
                    showNewDialog();
                }
            }
        }
    }

    /**
     * Refreshes only the upper sections. The grid and its query state are left as they are.
     */
    public void initHomeData() {
        if (homePresenter != null) {
            homePresenter.getHomeData();
        }
    }

    /**
     * 新人专享
     */
    @OnClick(R.id.new_comer)
    public void showNewComer() {
        // Disabled so repeated taps cannot start several activities. onResume, or the logged-out
        // branch, enables it again.
        new_comer.setEnabled(false);
        if (TDDApplication.getInstance().isLogIn()) {
            Intent intent = new Intent(getActivity(), CusDialogActivity.class);
            intent.putExtra("price", newUserCoinHighest);
            // Started on mAty with request code 100, so the result goes to the activity's
            // onActivityResult and not to this fragment's.
            mAty.startActivityForResult(intent, 100);
        } else {
            new_comer.setEnabled(true);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            mAty.startActivityForResult(intent, 100);
        }
    }

    private void showNewDialog() {
        // The count is increased and saved before the check. Starting from 0 or 1 the dialog
        // launches, with the count becoming 1 or 2. From 2 the count becomes 3 and nothing
        // launches, so it opens automatically at most twice.
        newCount++;
        PreferencesUtils.putInt(getContext(), "newCoupon", newCount);
        Log.e("home", "" + newCount);
        if (newCount < 3) {
            Intent intent = new Intent(getActivity(), CusDialogActivity.class);
            intent.putExtra("price", newUserCoinHighest);
            mAty.startActivityForResult(intent, 100);
        } else {
            new_comer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the new-user entry that showNewComer disabled before leaving for another
        // activity.
        new_comer.setEnabled(true);
    }

    public void kefu() {
        // Passes the base class's helper and the context to Utils.startQImoor.
        Utils.startQImoor(helper, mContext);
    }

    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SearchActivity.class));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the seconds-kill adapter is null-checked. Both adapters are created together in
        // initLinkAdapters, so both exist or neither does.
        if (homeSecondsKillTitleAdapter != null) {
            homeSecondsKillTitleAdapter.release();
            homeAssembleTitleAdapter.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The video reset runs on both pause and stop, and only when the adapter field has been
        // set.
        if (adapter != null) {
            adapter.resetVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.resetVideo();
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void refreshData(int action) {

    }

    @Override
    public void refreshComplete() {

    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    private int jumpType = -1;

    /**
     * true allows isShowNewComer to auto-launch the dialog, and false stops it.
     */
    public void setDialogType(boolean b) {
        isShowDialog = b;
    }

    /**
     * 拼团点击
     *
     * @param bannerBean
     */
    @Override
    public void onAssembleItemClick(HomeBean.DataBean.AssembleVoListBean bannerBean) {
        // Opens goods detail with the goods id and that item's assemble activity id.
        Utils.startGoodsDetailActivity(mContext, bannerBean.getGoodsId(), bannerBean.getAssembleActivityId());
    }

    @Override
    public void onSecondKillItemClick(HomeBean.DataBean.ActivityGoodsListBean bannerBean) {
        // Needs the activity stored by showHomeData for its id. Before any home data arrives, the
        // click is ignored.
        if (mTestActivity != null) {
            Utils.startGoodsDetailActivity(mContext, bannerBean.getId(), mTestActivity.getActivityId());
        }
    }

    /**
     * Resets to name/desc from page 1 and keeps categoryId, so a chosen category filter stays in
     * place.
     */
    @Override
    public void onCompreItemClick() {
        sort = "name";
        order = "desc";
        page = 1;
        homePresenter.getHomeBottomData(sort, order, page, categoryId);
    }

    @Override
    public void onOrderItemClick() {
        // Sorts by sales descending from page 1, keeping the category filter.
        sort = "sales";
        order = "desc";
        page = 1;
        homePresenter.getHomeBottomData(sort, order, page, categoryId);
    }

    @Override
    public void onPriceClick(TextView tv_price) {
        sort = "price";
        page = 1;
        // Toggles based on the current order, whatever sort was active before. For example, after
        // a reload or a sales tap the order is "desc", so the first price tap sorts ascending. The
        // next tap goes back to descending.
        if (order.equals("desc")) {
            order = "asc";/*低到高*/
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.
                    mipmap.price_selected), null);
        } else {
            order = "desc";/*高到低*/
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.
                    mipmap.price01_selected), null);
        }
        homePresenter.getHomeBottomData(sort, order, page, categoryId);
    }

    @Override
    public void onDataClick(LinearLayout ll_more) {
        sort = "add_time";
        // Only prepares add_time with an empty order. No request goes out until the popup's
        // confirm button is pressed.
        order = "";
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            showPopData2(ll_more);
        }

    }

    /**
     * Built once with the popup and re-notified by cancel and by reLoadData.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * At its default of 0 the popup allows any number of selections, and 1 would limit it to one.
     */
    private int afterOnClickTag;
    /**
     * Reference to the list the tags were built from. Confirm maps positions through it, not
     * through later values of filterCategoryList.
     */
    private List<CategoryCompreBean.DataBean.FilterList> popCategoryList;

    private void showPopData2(LinearLayout ll_more) {
        List<SelectCategoryBean> data = new ArrayList<>();
        // The popup content and tags are built only on the first call. Categories from later
        // responses do not change the tags.
        if (classContentView == null) {
            classContentView = LayoutInflater.from(mContext).inflate(R.layout.home_search_category_pop, null);
            categoryRecycle = classContentView.findViewById(R.id.iv_recycle);
            tvCancel = classContentView.findViewById(R.id.tvCancel);
            tvConfirm = classContentView.findViewById(R.id.tvConfirm);

            popCategoryList = filterCategoryList;
            setPopData2(data);
            if (0 == afterOnClickTag) {
                categoryAdapter = new CategoryAdapter(data, mContext, categoryRecycle);
                categoryRecycle.setMaxSelectCount(-1);/**多选*/
            } else if (1 == afterOnClickTag) {
                categoryAdapter = new CategoryAdapter(data, mContext, categoryRecycle);/**单选*/
                categoryRecycle.setMaxSelectCount(1);
            }
            categoryRecycle.setAdapter(categoryAdapter);
        }

        // The first call builds and shows the window, and later calls show the same window again.
        if (popWindow != null) {
            popWindow.show(ll_more);
        } else {
            popWindow = new PopWindow.Builder(getActivity())
                    .setStyle(PopWindow.PopWindowStyle.PopDown)
                    .setView(classContentView)
                    .show(ll_more);
        }

        /**确定*/
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set<Integer> selectedList = categoryRecycle.getSelectedList();
                // Confirming with nothing selected clears the filter. It still restarts at page 1
                // with the add_time sort set by onDataClick.
                if (selectedList.size() > 0) {
                    page = 1;
                    // Joins the selected category ids with commas, for example ids 3 and 7 become
                    // "3,7". It is kept in categoryId, so later sort and load-more calls keep it.
                    StringBuffer buffer = new StringBuffer();
                    int index = 0;
                    for (Integer pos : selectedList) {
                        index++;
                        LogUtils.e("pos:" + pos);
                        // Selected positions index into popCategoryList, the list setPopData2
                        // built the tags from in the same order, so tag i is element i.
                        int id = popCategoryList.get(pos).getId();
                        buffer.append(id);
                        if (index != selectedList.size()) {
                            buffer.append(",");
                        }
                    }
                    categoryId = buffer.toString();
                    homePresenter.getHomeBottomData(sort, order, page, categoryId);
                    popWindow.dismiss();
                } else {

                    page = 1;
                    categoryId = "";
                    homePresenter.getHomeBottomData(sort, order, page, categoryId);
                    popWindow.dismiss();
                }
                // After either branch the list scrolls to adapter position 8.
                mRecyclerView.scrollToPosition(8);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only notifies the tag adapter. It neither closes the popup nor changes
                // categoryId.
                if (null != categoryAdapter) {
                    categoryAdapter.notifyDataChanged();
                }
            }
        });
    }

    private void showPopData(LinearLayout ll_more) {
        // Inflates a different layout than showPopData2. Whichever method runs first decides the
        // shared classContentView, and only that method's views get bound.
        if (classContentView == null) {
            classContentView = LayoutInflater.from(mContext).inflate(R.layout.search_pop, null);
            iv_recycle = classContentView.findViewById(R.id.iv_recycle);
            List<SelectCategoryBean> data = new ArrayList<>();
            setPopData();
            PopupWindowUtil.show(getActivity(), ll_more, classContentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            PopupWindowUtil.show(getActivity(), ll_more, classContentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Appends one unselected entry per filter category, in list order, so tag index i maps to
     * element i. A null or empty list adds nothing and returns the input unchanged.
     */
    private List<SelectCategoryBean> setPopData2(List<SelectCategoryBean> data2) {

        if (null != filterCategoryList) {
            if (filterCategoryList.size() > 0) {

                for (int i = 0; i < filterCategoryList.size(); i++) {
                    CategoryCompreBean.DataBean.FilterList filterList = filterCategoryList.get(i);
                    data2.add(new SelectCategoryBean(filterList.getName(), false));
                }
            }
        }
        return data2;

    }


    /**
     * Collects the names and builds the tag adapter once, at the last index. An empty or null list
     * leaves iv_recycle without an adapter.
     */
    private void setPopData() {
        List<String> data = new ArrayList<>();
        if (null != filterCategoryList) {
            if (filterCategoryList.size() > 0) {

                for (int i = 0; i < filterCategoryList.size(); i++) {
                    data.add(filterCategoryList.get(i).getName());
                    if (i == filterCategoryList.size() - 1) {
                        TagAdapter<String> adapter = new TagAdapter<String>(data) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                // Inflated with attachToRoot false, because the flow layout adds
                                // the returned view itself.
                                LinearLayout tv = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.search_pop_adapter, iv_recycle
                                        , false);
                                TextView title = tv.findViewById(R.id.title);
                                title.setText(s);
                                return tv;
                            }

                            @Override
                            public void onSelected(int position, View view) {
                                super.onSelected(position, view);
                                TextView title = view.findViewById(R.id.title);
                                title.setEnabled(true);
                                sort = "add_time";
                                order = "";
                                page = 1;
                                // The selected id is used for this request only. categoryId is
                                // left unchanged, so later tab and load-more calls use the earlier
                                // filter.
                                int id = filterCategoryList.get(position).getId();
                                homePresenter.getHomeBottomData(sort, order, page, String.valueOf(id));
                            }

                            @Override
                            public void unSelected(int position, View view) {
                                super.unSelected(position, view);
                                // Turns off the enabled state that onSelected set, so the tag
                                // shows as not selected again.
                                TextView title = view.findViewById(R.id.title);
                                title.setEnabled(false);
                            }
                        };

                        iv_recycle.setAdapter(adapter);
                    }
                }
            }
        }
    }

    private void initListener() {

    }

}
