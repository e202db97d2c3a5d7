/*
 * Shows a paged list of real cases with three filters: style, house type and area. Every request
 * goes through RealCasePresenter.getRealCaseData with the current page and three comma-joined
 * filter strings. The presenter answers through showRealCaseList, which replaces or appends rows
 * and, while they are still empty, builds the tag lists behind the filter popup.
 * showCategoryDialog reuses one popup view for all three filters. afterOnClickTag is set by
 * onViewClicked before the popup opens and tells the popup, its confirm handler and
 * updateTopButton which filter is being edited. Tapping a row raises its view count locally and
 * opens the detail page.
 */
package com.selvolor.tuanduoduo.mvp.realcase;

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
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentDetailAcitivty;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;
import com.selvolor.tuanduoduo.widget.popwindow.PopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 实际案例
 */


public class RealCaseActivity extends BaseMvpActivity<RealCasePresenter> implements RealCaseContract.View, RealCaseAdapter.OnItemReceiveLinster {

    LinearLayout nodata_lv;
    ImageView iv_nodata_image;
    Drawable whiteDrawable;
    Drawable blackDrawable;
    LinearLayout select_lv;
    LinearLayout style_lv;
    TextView style_tv;
    LinearLayout apartment_lv;
    TextView apartment_tv;
    LinearLayout area_lv;
    TextView area_tv;
    RelativeLayout recycleview_lv;
    RecyclerView recycleview;
    SmartRefreshLayout refreshLayout;
    TextView search_tv;
    private int afterOnClickTag = 0;//0代表点击的是【风格】1代表点击的是【户型】2代表点击的是【面积】
    RealCaseAdapter realCaseAdapter;
    RealCaseCategoryAdapter realCaseCategoryAdapter;//各个类型的adapter
    PopWindow popWindow;//弹出popwindow展示
    TagFlowLayout categoryRecycle;//选择的每个类型
    View classContentView;
    TextView tvCancel;//取消按钮
    TextView tvConfirm;//确定按钮
    List<RealCaseBean.DataBean.CaseStyleListBean> caseStyleList = new ArrayList<>();//风格类型
    List<RealCaseBean.DataBean.HouseTypeListBean> houseTypeList = new ArrayList<>();//户型类型
    List<RealCaseBean.DataBean.AcreageListBean> acreageList = new ArrayList<>();//面积类型
    /**
     * Tag labels with selection flags that the filter popup edits. They are built from the
     * category lists in showRealCaseList in the same order, so a tag's position is also its index
     * in caseStyleList, and the same holds for the house type and area lists.
     */
    List<SelectCategoryBean> caseStyleStrList = new ArrayList<>();
    /**
     * Each Cancel list is a second copy of the same labels that nothing ever marks as selected;
     * the cancel button shows it so that all tags of that filter appear unselected.
     */
    List<SelectCategoryBean> caseStyleStrListCancel = new ArrayList<>();
    List<SelectCategoryBean> houseTypeStrList = new ArrayList<>();
    List<SelectCategoryBean> houseTypeStrListCancel = new ArrayList<>();
    List<SelectCategoryBean> acreageStrList = new ArrayList<>();
    List<SelectCategoryBean> acreageStrListCancel = new ArrayList<>();
    private int colorWhite = 0;
    private int colorBlack = 0;
    /**
     * Filter values sent with every request: each selected entry's value followed by a comma, or
     * empty when nothing is selected for that filter.
     */
    private String caseStyle = "";
    private String houseType = "";
    private String acreage = "";
    /**
     * page is the last requested page, starting at 1. pages is the total reported by the latest
     * response and stays 0 until the first response arrives.
     */
    private int page = 1;
    private int pages = 0;
    /**
     * Rows handed to realCaseAdapter, accumulated across pages.
     */
    List<RealCaseBean.DataBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * Set in onPause so that onResume redraws the list, for example after onReceive raised a row's
     * view count before leaving.
     */
    private boolean pauseTag = false;
    private RealCasePresenter realCasePresenter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.real_case_activity;
    }

    @Override
    protected void initData() {
        caseStyleList.clear();
        houseTypeList.clear();
        acreageList.clear();
        caseStyleStrList.clear();
        caseStyleStrListCancel.clear();
        houseTypeStrList.clear();
        houseTypeStrListCancel.clear();
        acreageStrList.clear();
        acreageStrListCancel.clear();
        // Pull gestures stay off until showRealCaseList finds rows.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshData(1);
    }

    @Override
    public void onCloseCurActivity() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The filter popup is dismissed when the screen pauses, and pauseTag tells onResume to
        // redraw.
        pauseTag = true;
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws only after a pause, so the first resume at start-up adds no extra redraw.
        if (pauseTag && realCaseAdapter != null) {
            realCaseAdapter.notifyDataSetChanged();
            pauseTag = false;
        }
    }

    @Override
    protected void initView() {
        colorWhite = mContext.getResources().getColor(R.color.white);
        colorBlack = mContext.getResources().getColor(R.color.font_one);
        whiteDrawable = getResources().getDrawable(R.mipmap.white_up);
        // setCompoundDrawables uses a drawable's bounds as given, so both arrows get explicit
        // bounds at their natural size; without them they would draw with zero size.
        whiteDrawable.setBounds(0, 0, whiteDrawable.getMinimumWidth(), whiteDrawable.getMinimumHeight());
        blackDrawable = getResources().getDrawable(R.mipmap.black_down);
        blackDrawable.setBounds(0, 0, blackDrawable.getMinimumWidth(), blackDrawable.getMinimumHeight());

        setTitle("真实案例");
        setShowLeftImg();
        setShowRefresh(false, false);
        realCasePresenter = new RealCasePresenter(this, mContext);
        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });

        realCaseAdapter = new RealCaseAdapter(mContext);
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        recycleview.setAdapter(realCaseAdapter);
        realCaseAdapter.setOnItemReceiveLinster(this);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after 500 ms regardless of the request. refreshData restarts
                // at page 1 with the current filters.
                refreshLayout.finishRefresh(500);
                refreshData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is marked finished at once, before any request is sent; loadMoreData
                // may also only show a toast.
                refreshLayout.finishLoadMore(true);//传入false表示加载失败
                loadMoreData();
            }
        });

    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // Restarts from page 1 and keeps the current filters.
        page = 1;
        realCasePresenter.getRealCaseData(page, caseStyle, houseType, acreage);
    }

    @Override
    protected void loadMoreData() {
        // Example: on page 2 of 3, page 3 is requested; on page 3 of 3 no request is made and the
        // toast appears. While pages is still 0 before the first response, nothing further loads.
        if (page < pages) {
            page++;
            realCasePresenter.getRealCaseData(page, caseStyle, houseType, acreage);
        } else {
            ToastUtils.show(TDDApplication.getInstance(), "没有更多数据了");
        }
    }

    @Override
    public void showRealCaseList(RealCaseBean.DataBean realCaseListData) {//案例列表
        // Page 1 replaces the rows and later pages append to them. page is increased before the
        // request is sent, so this relies on the response belonging to the page last requested.
        if (page > 1) {
            listBeanList.addAll(realCaseListData.getList());
        } else {
            listBeanList.clear();
            listBeanList.addAll(realCaseListData.getList());
        }

        // An empty result turns off both gestures and shows the no-data image in place of the
        // list.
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
        realCaseAdapter.setData(listBeanList);
        // The raw category lists are replaced on every response, while the label lists below are
        // built only while empty, so selection flags set in the popup survive reloads.
        caseStyleList = realCaseListData.getCaseStyleList();
        houseTypeList = realCaseListData.getHouseTypeList();
        acreageList = realCaseListData.getAcreageList();
        pages = realCaseListData.getPages();
        if (caseStyleStrList.size() < 1) {
            for (RealCaseBean.DataBean.CaseStyleListBean caseStyleListBean : caseStyleList) {
                caseStyleStrList.add(new SelectCategoryBean(caseStyleListBean.getTitle(), false));
                caseStyleStrListCancel.add(new SelectCategoryBean(caseStyleListBean.getTitle(), false));
            }
        }
        if (houseTypeStrList.size() < 1) {
            for (RealCaseBean.DataBean.HouseTypeListBean houseTypeListBean : houseTypeList) {
                houseTypeStrList.add(new SelectCategoryBean(houseTypeListBean.getTitle(), false));
                houseTypeStrListCancel.add(new SelectCategoryBean(houseTypeListBean.getTitle(), false));
            }
        }
        if (acreageStrList.size() < 1) {
            for (RealCaseBean.DataBean.AcreageListBean acreageListBean : acreageList) {
                acreageStrList.add(new SelectCategoryBean(acreageListBean.getTitle(), false));
                acreageStrListCancel.add(new SelectCategoryBean(acreageListBean.getTitle(), false));
            }
        }
    }

    @Override
    public void showErrorPage() {
        showErrorPage("", false);
    }

    @Override
    public void refreshData(int page) {
        // Always restarts from page 1, whatever page is passed in, and keeps the current filters.
        this.page = 1;
        realCasePresenter.getRealCaseData(this.page, caseStyle, houseType, acreage);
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
    public void showErrorMsg(String errorMsg) {
        ToastUtils.show(mContext, errorMsg);
    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * For the three filter headers, this records which filter is being edited in afterOnClickTag
     * before opening the popup, since showCategoryDialog and the confirm handler both read that
     * value.
     */
    public void onViewClicked(View view) {//风格、户型、面积筛选
        switch (view.getId()) {
            case R.id.online_customer:
                // Logged-in users trigger the presenter's addService and then Utils.startQImoor;
                // everyone else is sent to the login screen.
                if (TDDApplication.getInstance().isLogIn()) {

                    realCasePresenter.addService(0,5);

                    Utils.startQImoor(helper,mContext);
                } else {
                    goToLogin();
                }
                break;

            case R.id.style_lv:
                afterOnClickTag = 0;
                showCategoryDialog();
                break;

            case R.id.apartment_lv:
                afterOnClickTag = 1;
                showCategoryDialog();
                break;

            case R.id.area_lv:
                afterOnClickTag = 2;
                showCategoryDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Inflates the popup view and wires its buttons only on the first call. Later calls reuse that
     * view and only swap in a new RealCaseCategoryAdapter for the filter named by afterOnClickTag.
     * Each adapter wraps the live label list, so the tags appear as they were left by the last
     * confirm.
     */
    public void showCategoryDialog() {//点击每个类型判断是风格、户型还是面积

        if (classContentView == null) {
            classContentView = LayoutInflater.from(mContext).inflate(R.layout.search_category_pop, null);
            categoryRecycle = (TagFlowLayout) classContentView.findViewById(R.id.iv_recycle);

            if (afterOnClickTag == 0) {
                realCaseCategoryAdapter = new RealCaseCategoryAdapter(caseStyleStrList, mContext, categoryRecycle);
            } else if (afterOnClickTag == 1) {
                realCaseCategoryAdapter = new RealCaseCategoryAdapter(houseTypeStrList, mContext, categoryRecycle);
            } else {
                realCaseCategoryAdapter = new RealCaseCategoryAdapter(acreageStrList, mContext, categoryRecycle);
            }
            categoryRecycle.setAdapter(realCaseCategoryAdapter);

            tvCancel = (TextView) classContentView.findViewById(R.id.tvCancel);
            tvConfirm = (TextView) classContentView.findViewById(R.id.tvConfirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Confirm first clears the edited filter's string and all of its flags, then
                    // rebuilds both from the set of selected positions, leaving the other two
                    // filters untouched. Example: with positions 0 and 2 selected, caseStyle
                    // becomes the value at 0, a comma, the value at 2 and a comma.
                    Set<Integer> selectSet = categoryRecycle.getSelectedList();
                    if (afterOnClickTag == 0) {//重置位字符串
                        caseStyle = "";
                        for (SelectCategoryBean selectCategoryBean : caseStyleStrList) {
                            selectCategoryBean.setSelectTag(false);
                        }
                    } else if (afterOnClickTag == 1) {
                        houseType = "";
                        for (SelectCategoryBean selectCategoryBean : houseTypeStrList) {
                            selectCategoryBean.setSelectTag(false);
                        }
                    } else {
                        acreage = "";
                        for (SelectCategoryBean selectCategoryBean : acreageStrList) {
                            selectCategoryBean.setSelectTag(false);
                        }
                    }

                    // Both branches reload page 1 with all three filters and close the popup. They
                    // differ only in whether the header is shown as highlighted.
                    if (selectSet.size() > 0) {//有选中标签
                        for (Integer t : selectSet) {
                            int type = t;
                            if (afterOnClickTag == 0) {
                                // The position indexes caseStyleList directly, relying on
                                // caseStyleStrList having been built from it in the same order.
                                caseStyle += caseStyleList.get(type).getValue() + ",";
                                caseStyleStrList.get(type).setSelectTag(true);
                            } else if (afterOnClickTag == 1) {
                                houseType += houseTypeList.get(type).getValue() + ",";
                                houseTypeStrList.get(type).setSelectTag(true);
                            } else {
                                acreage += acreageList.get(type).getValue() + ",";
                                acreageStrList.get(type).setSelectTag(true);
                            }
                        }
                        page = 1;
                        realCasePresenter.getRealCaseData(page, caseStyle, houseType, acreage);
                        popWindow.dismiss();
                        updateTopButton(true);
                    } else {//没有选中标签
                        page = 1;
                        realCasePresenter.getRealCaseData(page, caseStyle, houseType, acreage);
                        popWindow.dismiss();
                        updateTopButton(false);
                    }
                    // Jumps back to the top because the list is about to be replaced by page 1
                    // results.
                    recycleview.scrollToPosition(0);
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only swaps in an adapter over the unselected copy, so the tags look
                    // cleared. It changes no filter string, sends no request and leaves the popup
                    // open.
                    if (afterOnClickTag == 0) {
                        realCaseCategoryAdapter = new RealCaseCategoryAdapter(caseStyleStrListCancel, mContext, categoryRecycle);
                    } else if (afterOnClickTag == 1) {
                        realCaseCategoryAdapter = new RealCaseCategoryAdapter(houseTypeStrListCancel, mContext, categoryRecycle);
                    } else {
                        realCaseCategoryAdapter = new RealCaseCategoryAdapter(acreageStrListCancel, mContext, categoryRecycle);
                    }
                    categoryRecycle.setAdapter(realCaseCategoryAdapter);
                }
            });

            if (popWindow != null) {
                popWindow.show(select_lv);
            } else {
                popWindow = new PopWindow
                        .Builder(this)
                        .setStyle(PopWindow.PopWindowStyle.PopDown)
                        .setView(classContentView)
                        .show(select_lv);
            }
        } else {
            if (afterOnClickTag == 0) {
                realCaseCategoryAdapter = new RealCaseCategoryAdapter(caseStyleStrList, mContext, categoryRecycle);
            } else if (afterOnClickTag == 1) {
                realCaseCategoryAdapter = new RealCaseCategoryAdapter(houseTypeStrList, mContext, categoryRecycle);
            } else {
                realCaseCategoryAdapter = new RealCaseCategoryAdapter(acreageStrList, mContext, categoryRecycle);
            }
            categoryRecycle.setAdapter(realCaseCategoryAdapter);

            // The popup is built once with this content view and is then shown again, dropping
            // down below select_lv.
            if (popWindow != null) {
                popWindow.show(select_lv);
            } else {
                popWindow = new PopWindow
                        .Builder(this)
                        .setStyle(PopWindow.PopWindowStyle.PopDown)
                        .setView(classContentView)
                        .show(select_lv);
            }
        }
    }

    /**
     * When selectType is true, the header of the filter named by afterOnClickTag gets the selected
     * background, white text and the white up arrow. When it is false, that header gets the
     * default background, dark text and the dark down arrow. The other two headers are not
     * changed.
     */
    public void updateTopButton(boolean selectType) {
        if (afterOnClickTag == 0) {
            if (selectType) {
                style_lv.setBackgroundResource(R.drawable.category_top_background_selected);
                style_tv.setTextColor(colorWhite);
                style_tv.setCompoundDrawables(null, null, whiteDrawable, null);
            } else {
                style_lv.setBackgroundResource(R.drawable.category_top_background_default);
                style_tv.setTextColor(colorBlack);
                style_tv.setCompoundDrawables(null, null, blackDrawable, null);
            }
        } else if (afterOnClickTag == 1) {
            if (selectType) {
                apartment_lv.setBackgroundResource(R.drawable.category_top_background_selected);
                apartment_tv.setTextColor(colorWhite);
                apartment_tv.setCompoundDrawables(null, null, whiteDrawable, null);
            } else {
                apartment_lv.setBackgroundResource(R.drawable.category_top_background_default);
                apartment_tv.setTextColor(colorBlack);
                apartment_tv.setCompoundDrawables(null, null, blackDrawable, null);
            }
        } else {
            if (selectType) {
                area_lv.setBackgroundResource(R.drawable.category_top_background_selected);
                area_tv.setTextColor(colorWhite);
                area_tv.setCompoundDrawables(null, null, whiteDrawable, null);
            } else {
                area_lv.setBackgroundResource(R.drawable.category_top_background_default);
                area_tv.setTextColor(colorBlack);
                area_tv.setCompoundDrawables(null, null, blackDrawable, null);
            }
        }
    }

    @Override
    public void onReceive(RealCaseBean.DataBean.ListBean listBean) {//recyclerview条目点击获取数据
        // The view count is raised only in memory, so the row shows the new count when onResume
        // redraws the list on return. detailId carries the numeric id as a string.
        listBean.setLookNum(listBean.getLookNum() + 1);

        Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
        intent.putExtra("detailId", "" + listBean.getId());
        intent.putExtra("subject_type", "subject_realcase_type");
        mContext.startActivity(intent);

    }

    /**
     * Nothing happens at request start or completion, because the refresh and load-more indicators
     * are already finished in the listeners.
     */
    @Override
    public void onStartRequest() {

    }

    @Override
    public void refreshComplete() {

    }
}
