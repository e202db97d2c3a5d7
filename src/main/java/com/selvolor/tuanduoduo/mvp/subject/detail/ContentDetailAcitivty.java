/*
 * Shows the detail page for one subject item, whose kind comes from the "subject_type" extra and
 * whose id comes from "detailId". initView reads both, sets the title and bottom button, and
 * builds a vlayout DelegateAdapter. initData then asks the presenter for the detail and records a
 * view. showRealCaseList receives the detail and stacks a title adapter, one adapter per content
 * section and, for cases and shops, a grid of related items. Sharing runs from the title's share
 * button or the toolbar icon through the presenter to showShareId, which builds the share path and
 * opens the dialog, and EventBus events of type 0 or 3 close the page.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.mvp.subject.classdetail.ContentClassBottomAdapter;
import com.selvolor.tuanduoduo.utils.ShareUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.LabelChangeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专题内容详情页（装修避坑、体验店，案例详情）
 */
public class ContentDetailAcitivty extends BaseMvpActivity<ContentDetailPersenter> implements ContentDetailContact.View {
    RecyclerView recycleview;
    LabelChangeView btnLab;
    ContentDetailPersenter mPresenter;
    private VirtualLayoutManager virtualLayoutManager;
    private DelegateAdapter delegateAdapter;
    private LinearLayoutHelper linearHelper;
    private GridLayoutHelper gridHelper;
    private ContentTitleImgeAdapter subjectTitleAdapter;
    private ContentDetailAdapter subDetailAdapter;
    private ContentPointsAdapter subPointsAdapter;
    private ContentBottomAdapter suubBottomAdapter;
    /**
     * Running sum of the negated vertical scroll offsets: it is 0 at the top and grows more
     * negative as the list scrolls down.
     */
    private int totalDy = 0;
    ContentRealCaseDetailBean.DataBean contentData;
    private String subjectType, shareImgUrl, shareName;
    /**
     * Set in showRealCaseList only by the case and shop branches, and true only when an image
     * section has at least one picture; the bi branch never sets it, so it stays false there.
     */
    private boolean shareShow = false;//是否显示分享
    String sharePath = "";
    private String detailId;
    /**
     * 0 means no share id yet. showShareId caches the id here, so later taps on the title's share
     * button skip the presenter request.
     */
    private int shareId = 0;

    @Override
    protected void initData() {
        // Relies on initView having set subjectType and detailId. Each of the three known types
        // requests its detail and records a view under its own category; any other type, including
        // the classroom type, sends no request.
        if (subjectType.equals("subject_bi_type")) {//装修避坑
            mPresenter.getDccaesDetail("subject_bi_type", detailId);
            mPresenter.addLook("article", detailId);
        } else if (subjectType.equals("subject_realcase_type")) {
            mPresenter.getDccaesDetail("subject_realcase_type", detailId);
            mPresenter.addLook("case", detailId);
        } else if (subjectType.equals("SUBJECT_EXPERIENCE_TYPE")) {
            mPresenter.getDccaesDetail("SUBJECT_EXPERIENCE_TYPE", detailId);
            mPresenter.addLook("shop", detailId);
        }
    }

    @Override
    protected void initView() {
        setShowLeftImg();
        // Registered here and unregistered in onDestroy, so that handleData can close the page
        // while it is alive.
        EventBus.getDefault().register(this);
        String type = getIntent().getStringExtra("subject_type");
        detailId = getIntent().getStringExtra("detailId");
        ShareUtils.popupWindow = null;//置空分享信息
        // Also stores the type in subjectType, which initData, the click handlers,
        // showRealCaseList and showShareId all branch on.
        showPageTitle(type);
        mPresenter = new ContentDetailPersenter(this, mContext);
        virtualLayoutManager = new VirtualLayoutManager(mContext);
        recycleview.setLayoutManager(virtualLayoutManager);
        // A private pool with per-type caps bounds how many detached holders each view type keeps
        // for reuse; view types not capped here keep the pool's default limit.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycleview.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(1, 1);
        viewPool.setMaxRecycledViews(2, 3);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 1);

        // Sub adapters are shown top to bottom in the order addAdapter is called, so the title
        // must be added before the section adapters.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        // This linear helper is passed to the title adapter built in showRealCaseList. Text and
        // picture adapters each get their own.
        linearHelper = new LinearLayoutHelper(5);
        // Two columns with no gaps and a top margin of 30. This one helper is shared by the
        // related-items grid of both the case and the shop branch.
        gridHelper = new GridLayoutHelper(2);
        gridHelper.setMarginTop(30);
        gridHelper.setVGap(0);
        gridHelper.setHGap(0);
        gridHelper.setAutoExpand(false);
    }

    private void showPageTitle(String subjectType) {
        this.subjectType = subjectType;
        if ("subject_bi_type".equals(subjectType)) {
            setTitle("装修避坑详情");
            btnLab.setVisibility(View.GONE);
        } else if ("subject_classroom_type".equals(subjectType)) {
            setTitle("活动详情");
            btnLab.setText("活动咨询");
        } else if ("subject_realcase_type".equals(subjectType)) {
            setTitle("案例详情");
            btnLab.setText("预约参观");
        } else if ("SUBJECT_EXPERIENCE_TYPE".equals(subjectType)) {
            setTitle("体验店详情");
            btnLab.setText("免费户型规划咨询");
        }
    }

    @Override
    protected void initListener() {
        btnLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out tap only opens the login screen.
                if (TDDApplication.getInstance().isLogIn()) {
                    // Cases and shops first register a service request with the presenter (codes 6
                    // and 8). Every logged-in tap then reaches Utils.startQImoor, including types
                    // with no service request; the bi type hides the button.
                    if (subjectType.equals("subject_realcase_type")) {
                        //预约参观
                        if (mPresenter != null) {
                            mPresenter.addService(6, detailId, "case");
                        }
                    }
                    if (subjectType.equals("SUBJECT_EXPERIENCE_TYPE")) {
                        //免费户型规划咨询
                        if (mPresenter != null) {
                            mPresenter.addService(8, detailId, "shop");
                        }
                    }
                    Utils.startQImoor(helper, mContext);
                } else {
                    goToLogin();
                }
            }
        });
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down. For example, after scrolling down 800 px in
                // total, totalDy is -800, which is below -793, so the toolbar share icon shows;
                // scrolling back above that point hides it again.
                totalDy -= dy;
                //设置分享右上角图标显示
                if (contentData != null && contentData.getGoodsShareVo() != null) {
                    if (shareShow) {
                        if (totalDy > -793) {
                            setShowRightImg(false);
                        } else {//已经超过详情框高度，显示右上角分享图标
                            setShowRightImg(true);
                        }
                    } else {
                        setShowRightImg(false);
                    }
                } else {
                    setShowRightImg(false);
                }
            }
        });
    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void refreshData(int isTop) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void showRealCaseList(ContentRealCaseDetailBean.DataBean contentData) {
        // A null result changes nothing here except the notify at the end.
        if (contentData != null) {
            this.contentData = contentData;
            if (subjectType.equals("subject_bi_type")) {//装修避坑
                // The title adapter is created and added only once and is reused on later calls,
                // so it keeps its first position; only its data is replaced.
                if (subjectTitleAdapter == null) {
                    //0.装修避坑标题，图片
                    subjectTitleAdapter = new ContentTitleImgeAdapter(mContext, linearHelper);
                    subjectTitleAdapter.setContentType(1);
                    delegateAdapter.addAdapter(subjectTitleAdapter);
                }
                subjectTitleAdapter.setData(contentData);//直接传全部数据，因为大标题要显示

                //装修避坑详情
                List<ContentRealCaseDetailBean.DataBean.ContextListBean> contextList = contentData.getContextList();
                // Each section of contextList becomes its own adapter, in section order. valType
                // "1" gets a text adapter and "2" a picture adapter; both receive the whole data
                // plus the section index i. Sections with any other valType are skipped.
                for (int i = 0; i < contextList.size(); i++) {
                    if ("1".equals(contextList.get(i).getValType())) {//文本
                        //1.装修避坑详情
                        ContentDetailAdapter detailAdapter = new ContentDetailAdapter(mContext, new LinearLayoutHelper(5));
                        delegateAdapter.addAdapter(detailAdapter);
                        detailAdapter.setData(contentData, i);
                    } else if ("2".equals(contextList.get(i).getValType())) {//图片
                        //2.装修避坑图片列表
                        List<ContentRealCaseDetailBean.DataBean.ContextListBean.ShopPicListBean> shopPicList = contextList.get(i).getShopPicList();
                        ContentPointsAdapter pointsAdapter = new ContentPointsAdapter(mContext, new LinearLayoutHelper(5));
                        delegateAdapter.addAdapter(pointsAdapter);
                        pointsAdapter.setData(contentData, i);
                    }
                }
            }
            if (subjectType.equals("subject_realcase_type")) {//案例
                if (subjectTitleAdapter == null) {
                    //0.标题，图片
                    subjectTitleAdapter = new ContentTitleImgeAdapter(mContext, linearHelper);
                    subjectTitleAdapter.setContentType(3);
                    delegateAdapter.addAdapter(subjectTitleAdapter);
                }
                subjectTitleAdapter.setData(contentData);
                // Reset before the walk so shareShow reflects only this data. For example,
                // sections [text, picture with 2 pics] give true, while [text, picture with 0
                // pics] give false.
                shareShow = false;
                //案例详情
                List<ContentRealCaseDetailBean.DataBean.ContextListBean> contextList = contentData.getContextList();
                // Same section walk as the bi type, except that text adapters use style 3 and a
                // picture section with pictures turns shareShow on.
                for (int i = 0; i < contextList.size(); i++) {
                    if ("1".equals(contextList.get(i).getValType())) {//文本
                        //1.案例详情
                        String context = contextList.get(i).getContext();
                        ContentDetailAdapter detailAdapter = new ContentDetailAdapter(mContext, new LinearLayoutHelper(5));
                        //案例详情（文本）风格
                        detailAdapter.setContentType(3);
                        delegateAdapter.addAdapter(detailAdapter);
                        detailAdapter.setData(contentData, i);
                    } else if ("2".equals(contextList.get(i).getValType())) {//图片
                        //2.案例图片列表
                        List<ContentRealCaseDetailBean.DataBean.ContextListBean.ShopPicListBean> shopPicList = contextList.get(i).getShopPicList();
                        ContentPointsAdapter pointsAdapter = new ContentPointsAdapter(mContext, new LinearLayoutHelper(5));
                        delegateAdapter.addAdapter(pointsAdapter);
                        pointsAdapter.setData(contentData, i);
                        if (shopPicList.size() > 0) {
                            shareShow = true;
                        }
                    }
                }

                //3.案例相关内容列表
                if (suubBottomAdapter == null) {
                    suubBottomAdapter = new ContentBottomAdapter(mContext, gridHelper);
                    suubBottomAdapter.setContentType(3);
                    delegateAdapter.addAdapter(suubBottomAdapter);
                }
                List<ContentRealCaseDetailBean.DataBean.DcListBean> related = contentData.getRelated();
                suubBottomAdapter.setData3(related);
                // A tap opens another instance of this activity for the tapped case id, leaving
                // this page on the back stack.
                suubBottomAdapter.setOncliceItemLinstener(new ContentClassBottomAdapter.OnClickItemLinstener() {
                    @Override
                    public void onClick(String id) {//打开新的案例界面
                        Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
                        intent.putExtra("subject_type", "subject_realcase_type");
                        intent.putExtra("detailId", id);
                        startActivity(intent);
                    }
                });
            }
            if (subjectType.equals("SUBJECT_EXPERIENCE_TYPE")) {//体验店
                if (subjectTitleAdapter == null) {
                    //0.标题，图片
                    subjectTitleAdapter = new ContentTitleImgeAdapter(mContext, linearHelper);
                    subjectTitleAdapter.setContentType(4);
                    delegateAdapter.addAdapter(subjectTitleAdapter);
                }
                subjectTitleAdapter.setData(contentData);
                shareShow = false;
                //体验店详情
                List<ContentRealCaseDetailBean.DataBean.ContextListBean> contextList = contentData.getContextList();
                // Same section walk as the case branch, but text adapters use style 4.
                for (int i = 0; i < contextList.size(); i++) {
                    if ("1".equals(contextList.get(i).getValType())) {//文本
                        //1.体验店详情
                        String context = contextList.get(i).getContext();
                        ContentDetailAdapter detailAdapter = new ContentDetailAdapter(mContext, new LinearLayoutHelper(5));
                        //体验店详情（文本）风格
                        detailAdapter.setContentType(4);
                        delegateAdapter.addAdapter(detailAdapter);
                        detailAdapter.setData(contentData, i);
                    } else if ("2".equals(contextList.get(i).getValType())) {//图片
                        //2.体验店图片列表
                        List<ContentRealCaseDetailBean.DataBean.ContextListBean.ShopPicListBean> shopPicList = contextList.get(i).getShopPicList();
                        ContentPointsAdapter pointsAdapter = new ContentPointsAdapter(mContext, new LinearLayoutHelper(5));
                        delegateAdapter.addAdapter(pointsAdapter);
                        pointsAdapter.setData(contentData, i);
                        if (shopPicList.size() > 0) {
                            shareShow = true;
                        }
                    }
                }

                //3.体验店相关内容列表
                if (suubBottomAdapter == null) {
                    suubBottomAdapter = new ContentBottomAdapter(mContext, gridHelper);
                    suubBottomAdapter.setContentType(4);
                    delegateAdapter.addAdapter(suubBottomAdapter);
                }
                List<ContentRealCaseDetailBean.DataBean.DcListBean> related = contentData.getRelated();
                suubBottomAdapter.setData3(related);
                suubBottomAdapter.setOncliceItemLinstener(new ContentClassBottomAdapter.OnClickItemLinstener() {
                    @Override
                    public void onClick(String id) {//打开新的体验店界面
                        Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
                        intent.putExtra("subject_type", "SUBJECT_EXPERIENCE_TYPE");
                        intent.putExtra("detailId", id);
                        startActivity(intent);
                    }
                });
            }
            //设置点击分享按钮事件
            if (subjectTitleAdapter != null) {
                subjectTitleAdapter.setOnItemClickListener(new ContentTitleImgeAdapter.OnItemClickListener() {
                    @Override
                    public void onShareClick() {
                        if (TDDApplication.getInstance().isLogIn()) {
                            //把分享数据上传后台，生成分享信息
                            if (shareId == 0) {
                                if (subjectType.equals("subject_realcase_type")) {
                                    mPresenter.addShare(1, 2, detailId);
                                } else if (subjectType.equals("SUBJECT_EXPERIENCE_TYPE")) {
                                    mPresenter.addShare(1, 3, detailId);
                                }
                            } else {
                                showShareId(shareId);
                            }

                        } else {
                            goToLogin();
                        }
                    }
                });
            }
            //设置分享按钮的显示和隐藏
            if (subjectTitleAdapter != null) {
                // Applied after the section walks so the button matches the final shareShow.
                subjectTitleAdapter.showShareView(shareShow);
            }
            //刷新数据
            recycleview.setAdapter(delegateAdapter);
        }
        // Runs even when the data is null.
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCaseList(List<CaseBean.DataBean.ListBean> content) {

    }

    @Override
    protected void shareClick() {
        super.shareClick();
        // Unlike the title's share button, this path ignores any cached shareId and always asks
        // the presenter for a new share. The bi type sends nothing.
        if (TDDApplication.getInstance().isLogIn()) {
            //把分享数据上传后台，生成分享信息
            if (subjectType.equals("subject_realcase_type")) {
                mPresenter.addShare(1, 2, detailId);
            } else if (subjectType.equals("SUBJECT_EXPERIENCE_TYPE")) {
                mPresenter.addShare(1, 3, detailId);
            }
        } else {
            goToLogin();
        }
    }

    @Override
    public void showShareId(int content) {
        // Cached first, so later title share taps can reuse it without a request.
        this.shareId = content;
        //分享逻辑
        if (subjectType.equals("subject_realcase_type")) {
            ContentRealCaseDetailBean.DataBean.CaseBean caseBean = contentData.getCaseX();
            if (caseBean == null) {
                return;
            }
            shareImgUrl = caseBean.getPicUrl() + "?x-oss-process=image/resize,m_fill,h_500,w_400";
            shareName = caseBean.getTitle();
            // The path carries both ids: detailId 12 with shareId 5 ends in "?id=12&shareId=5".
            sharePath = "/pages/realcaseDetails/realcaseDetails?id=" + detailId + "&shareId=" + shareId;
        } else if (subjectType.equals("SUBJECT_EXPERIENCE_TYPE")) {
            ContentRealCaseDetailBean.DataBean.CaseBean caseBean = contentData.getExShop();
            if (caseBean == null) {
                return;
            }
            shareImgUrl = caseBean.getPicUrl() + "?x-oss-process=image/resize,m_fill,h_500,w_400";
            shareName = caseBean.getTitle();
            sharePath = "/pages/experienceStoreDetails/experienceStoreDetails?id=" + detailId + "&shareId=" + shareId;
        }
        ShareUtils.showShareDialog(2, ContentDetailAcitivty.this, shareImgUrl, recycleview, sharePath, shareName, shareId, detailId);
    }

    @Override
    protected void reLoadData() {//loading页面点击，重新加载
        super.reLoadData();
        // Repeats the detail and view requests for the current type.
        initData();
    }

    @Override
    public void onCloseCurActivity() {

    }

    @Override
    public void showEmptyPage() {
        // Empty state with no message and the real-case no-data image.
        showEmptyPage("", R.mipmap.real_case_nodata);
    }

    @Override
    public void showErrorPage() {
        // Error state with no message; false is passed through to the base overload.
        showErrorPage("", false);
    }

    @Override
    public void hideErrorPage() {
        // The error page is hidden through the base class's empty-page hide.
        hideEmptyPage();
    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Opened for a result with request code 0.
        startActivityForResult(intent, 0);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.contentclass_detail_activity;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止播放视频
        if (subjectTitleAdapter != null) {
            // Resets the title header's video whenever the page leaves the foreground.
            subjectTitleAdapter.resetVideo();
        }
    }

    @Override
    protected void onDestroy() {
        //重置视频
        if (subjectTitleAdapter != null) {
            // The video is reset before super.onDestroy. The unregister afterwards pairs with the
            // register in initView.
            subjectTitleAdapter.resetVideo();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus接收回调事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent event) {
        // Delivered on the main thread. Types 0 and 3 both close this page; any other type is
        // ignored.
        if (event.type == 0) {
            finish();
        } else if (event.type == 3) {
            finish();
        }
    }
}
