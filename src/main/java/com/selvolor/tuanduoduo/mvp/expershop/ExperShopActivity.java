/*
 * Shows a paged list of experience-store entries that can be narrowed by style and by region, with
 * ExperShopPresenter making every request and the ExperShopContract.View callbacks receiving the
 * results. Every request goes through getExperShopData with the current page and the two
 * comma-joined filter strings. showExperShopList then replaces the list for page 1 or appends to
 * it for later pages, stores the page count, and on the first response builds the filter tag
 * options. The filter popup edits those options, rebuilds the filter strings on confirm and
 * restarts from page 1. Tapping an entry raises its view count locally and opens the detail
 * screen, and the list is redrawn on the next resume.
 */
package com.selvolor.tuanduoduo.mvp.expershop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SearchActivity;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.mvp.realcase.SelectCategoryBean;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentDetailAcitivty;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;
import com.selvolor.tuanduoduo.widget.popwindow.PopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Gets list results through the contract view callbacks and item taps through onReceive, which
 * ExperShopAdapter calls.
 */
public class ExperShopActivity extends BaseMvpActivity<ExperShopPresenter> implements ExperShopContract.View, ExperShopAdapter.OnItemReceiveLinster {

    private ExperShopPresenter experShopPresenter;
    private int afterOnClickTag = 0; //区分点击了风格还是片区的代表数字，0为风格，1为片区

    TextView search_tv;

    RecyclerView recycleview;
    RelativeLayout recycleview_lv;

    LinearLayout nodata_lv;
    ImageView iv_nodata_image;
    LinearLayout style_lv;
    LinearLayout region_lv;
    TextView style_tv;
    TextView region_tv;
    SmartRefreshLayout refreshLayout;

    LinearLayout select_lv;//用于显示PopWindow
    PopWindow popWindow;
    View classContentView;
    TagFlowLayout categoryRecycle;
    TextView tvCancel,tvConfirm;
    ExperShopCategoryAdapter experShopCategoryAdapter;
    ExperShopAdapter experShopAdapter;

    /**
     * Replaced by each response. The position of a tag in the matching option list is used to look
     * up its value here, so both lists must keep the same order.
     */
    List<ExperShopBean.DataBean.CaseStyleListBean> caseStyleList = new ArrayList<>();//风格列表
    List<ExperShopBean.DataBean.AreaListBean> areaCodeList = new ArrayList<>();//片区列表

    List<SelectCategoryBean> caseStyleStrList = new ArrayList<>();//风格选项
    /**
     * Built alongside caseStyleStrList but from separate beans that are never marked selected, so
     * putting them in the popup shows every style as unselected.
     */
    List<SelectCategoryBean> caseStyleStrListCancel = new ArrayList<>();//风格选项（取消时使用）
    List<SelectCategoryBean> areaCodeStrList = new ArrayList<>();//片区选项
    List<SelectCategoryBean> areaCodeStrListCancel = new ArrayList<>();//片区选项（取消时使用）

    Drawable whiteDrawable;//顶部按钮被选中时的白色箭头
    Drawable blackDrawable;//顶部按钮没被选中时的黑色箭头
    private int colorWhite = 0;
    private int colorBlack = 0;

    private String caseStyle = "";//已选风格，逗号分隔
    private String areaCode = "";//已选片区，逗号分隔

    /**
     * One-based page last requested. pages is the page count from the latest response, and is 0
     * while a page-1 request waits for its response.
     */
    private int page = 1;
    private int pages = 0;
    /**
     * Holds every entry loaded so far across pages, and is handed to the adapter after each
     * response.
     */
    List<ExperShopBean.DataBean.ListBean> listBeanList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.exper_shop_activity;
    }

    @Override
    protected void initData() {
        caseStyleList.clear();
        areaCodeList.clear();
        caseStyleStrList.clear();
        caseStyleStrListCancel.clear();
        areaCodeStrList.clear();
        areaCodeStrListCancel.clear();
        // Pull-to-refresh and load-more stay off until a response with entries arrives and
        // showExperShopList turns them on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // refreshData restarts at page 1 with the current filters, whatever its argument is.
        refreshData(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the screen left the foreground so that onResume redraws the list, which shows
        // view counts raised in onReceive. The filter popup is closed so it is not still open on
        // return.
        pauseTag = true;
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }
    private boolean pauseTag = false;
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared only once an adapter exists, so each pause is followed by one
        // redraw.
        if (pauseTag) {
            if (experShopAdapter != null) {
                experShopAdapter.notifyDataSetChanged();
                pauseTag = false;
            }
        }
    }

    @Override
    protected void initView() {
        colorWhite = mContext.getResources().getColor(R.color.white);
        colorBlack = mContext.getResources().getColor(R.color.font_one);
        whiteDrawable = getResources().getDrawable(R.mipmap.white_up);
        // setCompoundDrawables draws with the drawable's current bounds, so each arrow gets its
        // minimum size here.
        whiteDrawable.setBounds(0, 0, whiteDrawable.getMinimumWidth(), whiteDrawable.getMinimumHeight());//这一步必须要做,否则不会显示.
        blackDrawable = getResources().getDrawable(R.mipmap.black_down);
        blackDrawable.setBounds(0, 0, blackDrawable.getMinimumWidth(), blackDrawable.getMinimumHeight());

        setTitle("体验店");
        setShowLeftImg();
        setShowRefresh(false, false);

        experShopPresenter = new ExperShopPresenter(this, mContext);
        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });
        experShopAdapter = new ExperShopAdapter(mContext);
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        recycleview.setAdapter(experShopAdapter);
        experShopAdapter.setOnItemReceiveLinster(this);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator is closed after a 500 ms delay rather than when the response
                // arrives. The reload itself starts at page 1.
                refreshLayout.finishRefresh(500);
                refreshData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer closes at once. loadMoreData then either asks for the next page or
                // shows the no-more toast.
                refreshLayout.finishLoadMore(true);
                loadMoreData();
            }
        });
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // Does the same reset as refreshData. Setting pages to 0 refuses load-more until the new
        // page count arrives.
        page = 1;
        pages = 0;
        experShopPresenter.getExperShopData(page, caseStyle, areaCode);
    }

    @Override
    protected void loadMoreData() {
        // With pages 3 and page 1, two load-mores request pages 2 and 3. A third finds page 3 not
        // below 3 and shows the toast. While a page-1 request is pending, pages is 0, so load-more
        // is refused.
        if (page < pages) {
            page++;
            experShopPresenter.getExperShopData(page, caseStyle, areaCode);
        } else {
            ToastUtils.show(TDDApplication.getInstance(), "没有更多数据了");
        }
    }

    @Override
    public void showExperShopList(ExperShopBean.DataBean dataBean) {
        // page still holds the page that was requested. A response to a later page is appended,
        // while a page-1 response, as after a filter change, replaces the list.
        if (page > 1) {
            listBeanList.addAll(dataBean.getList());
        } else {
            listBeanList.clear();
            listBeanList.addAll(dataBean.getList());
        }

        // An empty result hides the list, shows the no-data image, and turns off both refresh and
        // load-more.
        if (listBeanList.size() > 0) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            recycleview_lv.setVisibility(View.VISIBLE);
            nodata_lv.setVisibility(View.GONE);
        } else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            recycleview_lv.setVisibility(View.GONE);
            nodata_lv.setVisibility(View.VISIBLE);
            iv_nodata_image.setImageResource(R.mipmap.real_case_nodata);
        }
        experShopAdapter.setData(listBeanList);

        // The filter sources are replaced on every response, but the tag options below are built
        // only while they are empty, that is from the first response. This lets selections made in
        // the popup survive later reloads.
        caseStyleList = dataBean.getCaseStyleList();
        areaCodeList = dataBean.getAreaList();
        pages = dataBean.getPages();
        if (caseStyleStrList.size() < 1) {
            for (ExperShopBean.DataBean.CaseStyleListBean str : caseStyleList) {
                // Each option starts unselected. The working copy tracks confirmed selections,
                // while the cancel copy stays all false.
                caseStyleStrList.add(new SelectCategoryBean(str.getTitle(), false));
                caseStyleStrListCancel.add(new SelectCategoryBean(str.getTitle(), false));
            }
        }
        if (areaCodeStrList.size() < 1) {
            for (ExperShopBean.DataBean.AreaListBean str : areaCodeList) {
                areaCodeStrList.add(new SelectCategoryBean(str.getTitle(), false));
                areaCodeStrListCancel.add(new SelectCategoryBean(str.getTitle(), false));
            }
        }
    }

    @Override
    public void showErrorPage() {
        showErrorPage("", false);
    }

    @Override
    public void refreshData(final int i) {
        // Resets paging so that showExperShopList replaces the list and load-more waits for a new
        // page count.
        page = 1;
        pages = 0;
        experShopPresenter.getExperShopData(page, caseStyle, areaCode);
    }

    @Override
    public void showEmptyPage() {
        showEmptyPage("", R.mipmap.no_coupon01_normal);
    }

    @Override
    public void hideErrorPage() {
        hideEmptyPage();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void onCloseCurActivity() {

    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivityForResult(intent, 0);
    }

    //在线客服、片区、风格按钮的点击
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.online_customer:
                // Logged-in users get the service call and the customer-service screen. Others are
                // sent to login first.
                if (TDDApplication.getInstance().isLogIn()) {
                    experShopPresenter.addService(0, 7);
                    Utils.startQImoor(helper, mContext);
                } else {
                    goToLogin();
                }
                break;
            case R.id.region_lv://片区LV
                // Set before showCategoryDialog because the popup and its confirm and cancel
                // handlers read this tag to choose which option list and filter string to use.
                afterOnClickTag = 1;
                showCategoryDialog();
                break;
            case R.id.style_lv://风格LV
                afterOnClickTag = 0;
                showCategoryDialog();
                break;
            default:
                break;
        }
    }

    public void showCategoryDialog() {
        // The content view and its confirm and cancel listeners are built only on the first open.
        // Later opens just swap in the adapter for the current tag. The listeners read
        // afterOnClickTag when clicked, so the same ones serve both filters.
        if (classContentView == null) {
            classContentView = LayoutInflater.from(mContext).inflate(R.layout.search_category_pop, null);
            categoryRecycle = (TagFlowLayout) classContentView.findViewById(R.id.iv_recycle);

            if (afterOnClickTag == 0) {//风格
                experShopCategoryAdapter = new ExperShopCategoryAdapter(caseStyleStrList, mContext, categoryRecycle);
                // Style passes -1 to setMaxSelectCount and region passes 1, so region allows at
                // most one selected tag.
                categoryRecycle.setMaxSelectCount(-1);
            } else if (afterOnClickTag == 1) {//片区
                experShopCategoryAdapter = new ExperShopCategoryAdapter(areaCodeStrList, mContext, categoryRecycle);
                categoryRecycle.setMaxSelectCount(1);
            }

            categoryRecycle.setAdapter(experShopCategoryAdapter);

            tvCancel = (TextView) classContentView.findViewById(R.id.tvCancel);
            tvConfirm = (TextView) classContentView.findViewById(R.id.tvConfirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Positions of the tags selected in the popup. Each position indexes both the
                    // option list and the matching source list.
                    Set<Integer> stringSet = categoryRecycle.getSelectedList();
                    if (afterOnClickTag == 0) {//风格
                        // The current filter's string and every option flag are cleared first and
                        // then rebuilt from the selection, so tags that were deselected drop out.
                        caseStyle = "";
                        for (SelectCategoryBean bean : caseStyleStrList) {
                            bean.setSelectTag(false);
                        }
                    } else if (afterOnClickTag == 1) {//片区
                        areaCode = "";
                        for (SelectCategoryBean bean : areaCodeStrList) {
                            bean.setSelectTag(false);
                        }
                    }

                    if (stringSet.size() > 0) {//判断是否选择了类别
                        for (int key : stringSet) {//遍历集合
                            if (afterOnClickTag == 0) {//风格
                                caseStyleStrList.get(key).setSelectTag(true);
                                // Each selected value is appended with a trailing comma, so two
                                // selected tags with values A and C give a string such as "A,C,".
                                caseStyle = caseStyle + caseStyleList.get(key).getValue() + ",";
                            } else if (afterOnClickTag == 1) {//片区
                                areaCodeStrList.get(key).setSelectTag(true);
                                areaCode = areaCode + areaCodeList.get(key).getValue() + ",";
                            }
                        }

                        // A confirmed selection restarts paging at page 1 with both filters,
                        // closes the popup and highlights this filter's button.
                        page = 1;
                        pages = 0;
                        experShopPresenter.getExperShopData(page, caseStyle, areaCode);
                        popWindow.dismiss();
                        updateTopButton(true);
                    } else {
                        // With nothing selected, this filter is cleared and the list reloads with
                        // only the other filter. The button returns to its default look.
                        if (afterOnClickTag == 0) {//风格
                            caseStyle = "";
                        } else if (afterOnClickTag == 1) {//片区
                            areaCode = "";
                        }
                        page = 1;
                        pages = 0;
                        experShopPresenter.getExperShopData(page, caseStyle, areaCode);
                        popWindow.dismiss();
                        updateTopButton(false);
                    }
                    // Scrolls to the top straight away, before the new page has arrived.
                    recycleview.scrollToPosition(0);
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the all-unselected option copies in the popup without closing it or
                    // changing the confirmed filter strings.
                    if (afterOnClickTag == 0) {//风格
                        experShopCategoryAdapter = new ExperShopCategoryAdapter(caseStyleStrListCancel, mContext, categoryRecycle);
                    } else if (afterOnClickTag == 1) {//片区
                        experShopCategoryAdapter = new ExperShopCategoryAdapter(areaCodeStrListCancel, mContext, categoryRecycle);
                    }
                    categoryRecycle.setAdapter(experShopCategoryAdapter);
                }
            });
            // Reuses the existing popup if there is one, otherwise builds a drop-down popup around
            // classContentView anchored to select_lv.
            if (popWindow != null) {
                popWindow.show(select_lv);
            } else {
                popWindow = new PopWindow.Builder(this)
                        .setStyle(PopWindow.PopWindowStyle.PopDown)
                        .setView(classContentView)
                        .show(select_lv);
            }
        } else {
            // Later opens rebuild the adapter from the working list, whose flags record the last
            // confirmed selection.
            if (afterOnClickTag == 0) {//风格
                experShopCategoryAdapter = new ExperShopCategoryAdapter(caseStyleStrList, mContext, categoryRecycle);
                categoryRecycle.setMaxSelectCount(-1);
            } else if (afterOnClickTag == 1) {//片区
                experShopCategoryAdapter = new ExperShopCategoryAdapter(areaCodeStrList, mContext, categoryRecycle);
                categoryRecycle.setMaxSelectCount(1);
            }

            categoryRecycle.setAdapter(experShopCategoryAdapter);
            if (popWindow != null) {
                popWindow.show(select_lv);
            } else {
                popWindow = new PopWindow.Builder(this)
                        .setStyle(PopWindow.PopWindowStyle.PopDown)
                        .setView(classContentView)
                        .show(select_lv);
            }
        }
    }

    //更新顶部筛选按钮的选中状态
    public void updateTopButton(boolean isSetColor) {
        // Only the button of the filter named by afterOnClickTag changes. Selected uses white text
        // with the white up arrow, and default uses the dark text with the black down arrow.
        if (afterOnClickTag == 0) {//风格
            if (isSetColor) {
                style_lv.setBackgroundResource(R.drawable.category_top_background_selected);
                style_tv.setTextColor(colorWhite);
                style_tv.setCompoundDrawables(null, null, whiteDrawable, null);
            } else {
                style_lv.setBackgroundResource(R.drawable.category_top_background_default);
                style_tv.setTextColor(colorBlack);
                style_tv.setCompoundDrawables(null, null, blackDrawable, null);
            }
        } else if (afterOnClickTag == 1) {//片区
            if (isSetColor) {
                region_lv.setBackgroundResource(R.drawable.category_top_background_selected);
                region_tv.setTextColor(colorWhite);
                region_tv.setCompoundDrawables(null, null, whiteDrawable, null);
            } else {
                region_lv.setBackgroundResource(R.drawable.category_top_background_default);
                region_tv.setTextColor(colorBlack);
                region_tv.setCompoundDrawables(null, null, blackDrawable, null);
            }
        }
    }

    @Override
    public void onReceive(ExperShopBean.DataBean.ListBean listBean) {
        // Raises the view count on the bean held in listBeanList, and the adapter shows the new
        // count after onResume redraws the list.
        listBean.setLookNum(listBean.getLookNum() + 1);
        Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
        // detailId is sent as a string, and subject_type marks the request with the experience
        // subject type.
        intent.putExtra("detailId", "" + listBean.getId());
        intent.putExtra("subject_type", "SUBJECT_EXPERIENCE_TYPE");
        mContext.startActivity(intent);
    }

}
