/*
 * Shows a renovation class screen with two tabs. The notice tab holds the current class: an image
 * or a video, the speaker, HTML content and process steps. The history tab holds a paged list of
 * past classes. The first load asks only for the current class; on its first arrival, that
 * callback records a view and requests page 1 of past classes, so the tabs fill in that order. The
 * currentPage field (0 for notice, 1 for history) decides what pull-to-refresh reloads, whether
 * the video player is reset on pause or destroy, and whether the list is redrawn on resume. The
 * page and pages fields drive paging between loadMoreData and showPastClassData.
 */
package com.selvolor.tuanduoduo.mvp.renovaclass;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.mvp.subject.classdetail.ContentClassDetailActivity;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.HtmlFormat;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.ItemWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：装修小课堂主类
 */
public class RenovaClassActivity extends BaseMvpActivity<RenovaClassPresenter> implements RenovaClassContract.View, RenovaClassAdapter.OnItemReceiveLinster
{
    /**
     * The view fields below are assigned by RenovaClassActivity_ViewBinding from the layout ids of
     * the same names, and are set back to null when it unbinds.
     */
    RecyclerView recycleview;
    RelativeLayout notice_lv;
    RelativeLayout history_lv;
    LinearLayout title_lv;
    TextView notice_title;
    TextView history_title;
    ImageView notice_img;
    JzvdStd notice_video;
    TextView notice_title_tv;
    TextView data_see;
    TextView book_num;
    TextView notice_content_tv;
    LinearLayout speaker_lv;
    ImageView speaker_head;
    TextView speaker_role;
    ItemWebView speaker_content_tv;
    LinearLayout scene_lv;
    ItemWebView scene_web;
    LinearLayout flowpath_lv;
    RecyclerView flowpath_recyclerview;
    TextView online_application;
    SmartRefreshLayout refreshLayout;

    /**
     * One layout object is shared by notice_img and notice_video, so the image and the video fill
     * the same box.
     */
    LinearLayout.LayoutParams bannerParam;
    private int width=0;
    /**
     * These colours are read once in initView, and onViewClicked uses them to swap the text
     * colours of the two tab titles.
     */
    private int colorWhite=0,colorRed=0;

    private RenovaClassPresenter renovaClassPresenter;

    RenovaClassAdapter renovaClassAdapter;
    RenovaClassFlowPathAdapter renovaClassFlowPathAdapter;
    /**
     * page is the last requested page of past classes and starts at 1. pages is the total from the
     * latest response and stays 0 until a response arrives, so a load-more before then only shows
     * the no-more toast.
     */
    private int page=1,pages=0;
    /**
     * Holds the past-class rows handed to the adapter; page 1 replaces them and later pages are
     * appended.
     */
    List<RenovaPastClassBean.DataBean.DcListBean.ListBean> dcList=new ArrayList<>();
    /**
     * Holds the current class from the last response; null means there is none, and then the
     * video-reset branches are skipped.
     */
    RenovaCurrentClassBean.DataBean.ClassVoBean classVoBean;
    /**
     * 0 while the notice tab is shown, 1 while the history tab is shown.
     */
    private int currentPage=0;
    /**
     * pauseTag marks that onPause ran, so onResume redraws only after a real pause; firstFlag
     * makes the view record and the first past-class request happen once.
     */
    private boolean pauseTag=false,firstFlag = false;

    @Override
    protected void initData()
    {
        // firstFlag is reset here so the first current-class response starts the past-class
        // request again.
        currentPage=0;
        firstFlag = false;

        pauseTag=false;

        refreshData(1);
    }

    @Override
    public void onCloseCurActivity()
    {

    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void onPause() {
        // Only type 2 classes use the player, and only while the notice tab is shown; reset stops
        // playback before the screen is left.
        if(currentPage==0){
            if(classVoBean!=null&&classVoBean.getType()==2){
                notice_video.reset();
            }
        }

        super.onPause();

        pauseTag=true;
    }

    @Override
    protected void onResume() {

        super.onResume();
        // On return to the history tab the list is redrawn, so a look count raised in onReceive
        // before opening a detail screen shows up.
        if(pauseTag){
            if(currentPage==1){
                if(renovaClassAdapter!=null){
                    renovaClassAdapter.notifyDataSetChanged();
                }
            }
            pauseTag=false;
        }
    }

    @Override
    protected void initView() {
        colorWhite=mContext.getResources().getColor(R.color.white);
        colorRed=mContext.getResources().getColor(R.color.font_home_red);
        setTitle("装修小课堂");
        setShowLeftImg();
        setShowRefresh(false,false);

        // width must be read before initNotice, which sizes the banner from it.
        width= TDDApplication.getScreenWidth(this);
        renovaClassPresenter=new RenovaClassPresenter(this,mContext);

        renovaClassAdapter=new RenovaClassAdapter(mContext);
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        recycleview.setAdapter(renovaClassAdapter);
        renovaClassAdapter.setOnItemReceiveLinster(this);

        initNotice();
    }

    public void initNotice(){
        // The banner takes the full width, and its height is width*284*140/710/100 in integer
        // arithmetic. For width 1080: 1080*284=306720, *140=42940800, /710=60480, /100=604 pixels.
        bannerParam=new LinearLayout.LayoutParams(width*100/100,width*284*140/710/100);
        notice_img.setLayoutParams(bannerParam);
        notice_video.setLayoutParams(bannerParam);

        renovaClassFlowPathAdapter=new RenovaClassFlowPathAdapter(mContext);
        flowpath_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        flowpath_recyclerview.setAdapter(renovaClassFlowPathAdapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after 500 ms, whenever the request itself returns.
                refreshLayout.finishRefresh(500);
                refreshData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载监听
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is marked finished at once; the new page arrives later through
                // showPastClassData.
                refreshLayout.finishLoadMore(true);
                loadMoreData();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.renova_class_activity_renova;
    }

    @Override
    protected void reLoadData() {
        super.reLoadData();
        // Paging is reset here, but past classes are requested again only from
        // showCurrentClassData, and only while firstFlag is false.
        page=1;
        renovaClassPresenter.getCurrentClassData(0);
    }

    @Override
    public void showCurrentClassData(RenovaCurrentClassBean.DataBean.ClassVoBean classVoBean) {
        this.classVoBean=classVoBean;
        // With no current class, the screen switches to the history tab and hides the tab titles,
        // so the notice tab cannot be chosen.
        if(this.classVoBean==null){
            title_lv.setVisibility(View.GONE);
            history_lv.setVisibility(View.VISIBLE);
            notice_lv.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(true);
            currentPage=1;
        }else{
            // Load-more follows the tab on screen, since only the history list pages.
            if(history_lv.getVisibility()==View.VISIBLE){
                refreshLayout.setEnableLoadMore(true);
            }else{
                refreshLayout.setEnableLoadMore(false);
            }
            // Type 1 shows a still image. Any other type uses the video player; its cover comes
            // from picUrl, or from the video URL when picUrl is empty.
            if(this.classVoBean.getType()==1){
                notice_img.setVisibility(View.VISIBLE);
                notice_video.setVisibility(View.GONE);
                GlideUtils.showNormalImage(TDDApplication.getInstance(),notice_img,this.classVoBean.getPicUrl());
            }else{
                notice_img.setVisibility(View.GONE);
                notice_video.setVisibility(View.VISIBLE);
                notice_video.fullscreenButton.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(this.classVoBean.getVideo())){
                    notice_video.setUp(this.classVoBean.getVideo(),"");
                    notice_video.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if(!TextUtils.isEmpty(this.classVoBean.getPicUrl())){
                        GlideUtils.showNormalImage(TDDApplication.getInstance(),notice_video.thumbImageView,this.classVoBean.getPicUrl());
                    }else{
                        GlideUtils.showNormalImage(TDDApplication.getInstance(),notice_video.thumbImageView,this.classVoBean.getVideo());
                    }
                }
            }
            notice_title_tv.setText(this.classVoBean.getTitle());
            data_see.setText(Utils.formatLookNum(Utils.TYPE_LOOK,this.classVoBean.getLookNum()));
            // Without a speaker, both this summary text and the speaker section are hidden.
            if(this.classVoBean.getSpeakerVo()!=null){
                notice_content_tv.setText("主讲人："+this.classVoBean.getSpeakerVo().getPersonName()+"\n"+
                        "现场活动："+this.classVoBean.getCurrentLive()+"\n"+
                        "活动时间："+this.classVoBean.getActivityTime()+"\n"+
                        "活动地点："+this.classVoBean.getCityAndDistrictName());
            }else{
                notice_content_tv.setVisibility(View.GONE);
            }

            if(this.classVoBean.getSpeakerVo()!=null){
                speaker_content_tv.getSettings().setDefaultTextEncodingName("utf-8");
                if(!TextUtils.isEmpty(this.classVoBean.getSpeakerVo().getIntroduce())) {
                    // The introduce text is treated as HTML: it passes through
                    // HtmlFormat.getNewContent and is loaded as UTF-8 with a null base URL.
                    speaker_content_tv.loadDataWithBaseURL(null, HtmlFormat.getNewContent(this.classVoBean.getSpeakerVo().getIntroduce()), "text/html", "utf-8", null);
                }
                speaker_role.setText(this.classVoBean.getSpeakerVo().getPersonName());
                GlideUtils.showCircleImageheader(TDDApplication.getInstance(),speaker_head,this.classVoBean.getSpeakerVo().getPicUrl());
            }else{
                speaker_lv.setVisibility(View.GONE);
            }

            showNum(Utils.formatLookNum(Utils.TYPE_BOOK,this.classVoBean.getBookNum()),book_num);

            scene_web.getSettings().setDefaultTextEncodingName("utf-8");
            if(!TextUtils.isEmpty(this.classVoBean.getContent())){
                scene_web.loadDataWithBaseURL(null, HtmlFormat.getNewContent(this.classVoBean.getContent()), "text/html", "utf-8", null);
            }else{
                scene_lv.setVisibility(View.GONE);
            }

            // The process-step list is shown only when it has at least one entry.
            if(this.classVoBean.getClassProcessVoList()!=null&&this.classVoBean.getClassProcessVoList().size()>0){
                renovaClassFlowPathAdapter.setData(this.classVoBean.getClassProcessVoList());
            }else{
                flowpath_lv.setVisibility(View.GONE);
            }
        }

        // Runs once per initData. A view is recorded only when a class exists, but page 1 of past
        // classes is requested either way.
        if (!firstFlag)
        {
            if(classVoBean!=null) {
                renovaClassPresenter.addLook("class", classVoBean.getId() + "");
            }
            firstFlag = true;
            page=1;
            renovaClassPresenter.getPastClassData(0,page);
        }
    }

    /**
     * Colours only the number red. The fixed prefix is three characters, so for num "12" the span
     * covers indexes 3 to 5, which is exactly the digits.
     */
    public void showNum(String num, TextView num_tv){
        SpannableString s_text = new SpannableString("已预约"+num+"人");
        s_text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1111")), 3, 3+num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        num_tv.setText(s_text);
    }

    @Override
    public void showPastClassData(RenovaPastClassBean.DataBean.DcListBean dcListBean) {
        // Page 1 replaces the list, as after a refresh, and later pages append. With pages=3,
        // three loads leave the first page followed by the two appended ones.
        if(page>1){
            dcList.addAll(dcListBean.getList());
        }else{
            dcList.clear();
            dcList.addAll(dcListBean.getList());
        }
        // The page total that loadMoreData compares against to stop requesting.
        pages=dcListBean.getPages();

        renovaClassAdapter.setData(dcList);
    }

    @Override
    public void showErrorPage() {
        showErrorPage("",false);
    }

    @Override
    public void refreshData(int type) {
        // Refresh targets the tab on screen: the notice tab reloads the current class, and the
        // history tab restarts paging at page 1.
        if(currentPage==0) {
            renovaClassPresenter.getCurrentClassData(0);
        }else{
            page=1;
            renovaClassPresenter.getPastClassData(0, page);
        }
    }

    @Override
    protected void loadMoreData() {
        // With pages=3, calls made at page 1 and page 2 fetch pages 2 and 3; at page 3 only the
        // toast is shown.
        if(page<pages){
            page++;
            renovaClassPresenter.getPastClassData(0,page);
        }else{
            ToastUtils.show(TDDApplication.getInstance(),"没有更多数据了");
        }
    }

    @Override
    public void showEmptyPage() {
        showEmptyPage("",R.mipmap.no_coupon01_normal);
    }

    @Override
    public void hideErrorPage() {
        hideEmptyPage();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils.show(mContext,errorMsg);
    }

    @Override
    public void goToLogin(){
        // Opens the login screen with request code 0; the service buttons call this when the user
        // is logged out.
        Intent activityIntent=new Intent(mContext,LoginActivity.class);
        RenovaClassActivity.this.startActivityForResult(activityIntent,0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switching to history also stops a type 2 video here, because onPause resets the
            // player only while the notice tab is current.
            case R.id.history_title:
                history_lv.setVisibility(View.VISIBLE);
                notice_lv.setVisibility(View.GONE);
                history_title.setBackgroundResource(R.color.font_home_red);
                history_title.setTextColor(colorWhite);
                notice_title.setBackgroundResource(R.drawable.bg_red_hollow);
                notice_title.setTextColor(colorRed);
                refreshLayout.setEnableLoadMore(true);
                currentPage=1;
                if(classVoBean!=null&&classVoBean.getType()==2) {
                    notice_video.reset();
                }
                break;
            case R.id.notice_title:
                history_lv.setVisibility(View.GONE);
                notice_lv.setVisibility(View.VISIBLE);
                notice_title.setBackgroundResource(R.color.font_home_red);
                notice_title.setTextColor(colorWhite);
                history_title.setBackgroundResource(R.drawable.bg_red_hollow);
                history_title.setTextColor(colorRed);
                refreshLayout.setEnableLoadMore(false);
                currentPage=0;
                break;
            case R.id.online_application:
                // When logged in, records a service request of type 2 with the class id, or with 0
                // and an empty type when no class is loaded, then calls Utils.startQImoor with
                // helper.
                if(TDDApplication.getInstance().isLogIn()){
                    if(classVoBean!=null) {
                        renovaClassPresenter.addService(0, 2, classVoBean.getId(), "class");
                    }else{
                        renovaClassPresenter.addService(0, 2, 0, "");
                    }
                    Utils.startQImoor(helper,mContext);
                }else{
                    goToLogin();
                }
                break;
            case R.id.online_customer:
                if(TDDApplication.getInstance().isLogIn()){
                    // Same as above, but records type 3 with no class attached.
                    renovaClassPresenter.addService(0,3,0,"");
                    Utils.startQImoor(helper,mContext);
                }else{
                    goToLogin();
                }
                break;
        }
    }

    @Override
    public void onReceive(RenovaPastClassBean.DataBean.DcListBean.ListBean bean) {
        // The count is raised on the local row so the list shows it after onResume redraws; the
        // detail screen gets the id as a string extra.
        bean.setLookNum(bean.getLookNum() + 1);
        Intent intent = new Intent(mContext, ContentClassDetailActivity.class);
        intent.putExtra("detailId", "" + bean.getId());
        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is destroyed, when the notice tab shows a video
        // class.
        if(currentPage==0) {
            if (classVoBean!= null && classVoBean.getType() == 2) {
                notice_video.reset();
            }
        }

        super.onDestroy();
    }

}
