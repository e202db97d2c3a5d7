/*
 * A vlayout DelegateAdapter section that always shows a single header item for a class. The header
 * holds an image or a video player, the title, attendee and view counts, time and place, and the
 * speaker's avatar, name and HTML introduction in a WebView. Call setData and setContentType
 * before the item is bound. Binding first hides sections according to the content type and then
 * fills in the data. The last created holder is kept so that resetVideo can reset its player
 * outside of binding, and the optional OnResetVideo callback receives the player at the end of
 * each bind.
 */
package com.selvolor.tuanduoduo.mvp.subject.classdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentArticleDetailBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.HtmlFormat;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.ItemWebView;
import com.selvolor.tuanduoduo.widget.LabelChangeView;

public class ContentClassTitleImgeAdapter extends DelegateAdapter.Adapter<ContentClassTitleImgeAdapter.ContentTitleViewHolder> {
    private Context mContext;
    /**
     * The holder from the latest onCreateViewHolder call; resetVideo acts on this holder.
     */
    private ContentTitleViewHolder holder;
    private LinearLayoutHelper mHelper;
    /**
     * Values 1 to 4 choose which sections to hide. Any other value, including the default 0, hides
     * none.
     */
    private int mContentType;
    /**
     * Written by setWebViewSetting and read by MyWebViewClient.onPageFinished, so it holds the
     * settings of the WebView configured most recently.
     */
    private WebSettings webSettings;
    private ContentArticleDetailBean.DataBean mData;
    private OnResetVideo onResetVideo;
 public ContentClassTitleImgeAdapter(Context context, LinearLayoutHelper helper) {
        this.mContext = context;
        this.mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }
    @Override
    public ContentTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_class_content_title, parent, false);
        holder = new ContentTitleViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ContentTitleViewHolder holder, int position) {
        // The type-based hiding runs before the data is filled in. setTitleData can also hide
        // llSpeakerTwo on its own when there is no speaker.
        showLayoutByType(holder, position);
        setTitleData(holder, position);
    }
    private void setTitleData(ContentTitleViewHolder holder, int position) {
        // With no data or no classVo the method returns early, and the views keep their inflated
        // content apart from any sections hidden by type.
        if (mData == null)
            return;
        ContentArticleDetailBean.DataBean.ClassVoBean classVo = mData.getClassVo();
        if (classVo == null)
            return;
        int type = classVo.getType();
        // Type 1 shows only the picture. Any other type shows the video player and uses picUrl as
        // its thumbnail; String.valueOf turns a null picUrl into the text "null".
        if (type == 1){
            holder.image.setVisibility(View.VISIBLE);
            holder.video.setVisibility(View.GONE);
            GlideUtils.showNormalImage(mContext,holder.image,classVo.getPicUrl());
        }else{
            String videoUrl = classVo.getVideo();
            holder.image.setVisibility(View.GONE);
            holder.video.setVisibility(View.VISIBLE);
            holder.video.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.showNormalImage(mContext,holder.video.thumbImageView,String.valueOf(classVo.getPicUrl()));
            // The player is set up with an empty title and its fullscreen button hidden.
            holder.video.setUp(videoUrl,"");
            holder.video.fullscreenButton.setVisibility(View.GONE);
        }
        holder.tvTitleName.setText(classVo.getTitle());

        String cantaPeoPle = Utils.formatLookNum(1, classVo.getNumberOfPeople());
        // Html.fromHtml turns the font tag into a red span around the formatted attendee count.
        Spanned fromHtml = Html.fromHtml("参会人数<font color='red'>" + cantaPeoPle + "</font>" + "人");
        holder.tvTitleLeft.setText(fromHtml);
        holder.tvTitleRight.setText(Utils.formatLookNum(0, classVo.getLookNum()));

        String activityTime = classVo.getActivityTime();
        String cityName = classVo.getCityName();
        String distractName = classVo.getDistrictName();
        // String concatenation writes "null" for any of these three values that is missing.
        String address = "活动时间：" + activityTime + " \n活动地点: " + cityName + "-" + distractName;
        holder.tvSpeaker.setText(address);

        ContentArticleDetailBean.DataBean.ClassVoBean.SpeakerVoBean organizePerson = classVo.getSpeakerVo();
        // The level label is always hidden, and the name field always shows the same fixed caption
        // instead of the speaker's name.
        holder.labSpeaker2Level.setVisibility(View.GONE);
        holder.tvSpeaker2Name.setText("主讲人简介");
        ContentArticleDetailBean.DataBean.ClassVoBean.SpeakerVoBean speakerVo = mData.getClassVo().getSpeakerVo();
        setWebViewSetting(holder.webview);
        // organizePerson and speakerVo both come from the same getSpeakerVo call. With no speaker,
        // the speaker block is hidden and neither the introduction nor the avatar is loaded.
        if (organizePerson == null){
            holder.llSpeakerTwo.setVisibility(View.GONE);
        }
        if (speakerVo != null){
            String introduce = speakerVo.getIntroduce();
            WebSettings settings = holder.webview.getSettings();
            settings.setDefaultTextEncodingName("utf-8");
            // The introduction goes through HtmlFormat.getNewContent and is loaded with a null
            // base URL.
            holder.webview.loadDataWithBaseURL(null,HtmlFormat.getNewContent(introduce),"text/html","utf-8",null);
        }
        if (organizePerson != null){
            GlideUtils.showCircleImageheader(mContext, holder.ivSpeaker2Header, organizePerson.getPicUrl());
            String name = organizePerson.getPersonName();
            holder.tvSpeaker2Des.setText(name);
        }
        // The callback runs after all the fields above have been set.
        if (onResetVideo != null){
            onResetVideo.reset(holder.video);
        }
    }
    /**
     * JavaScript is turned on, the cache is skipped and network images are blocked until the page
     * finishes loading. The settings are also stored in the webSettings field for MyWebViewClient
     * to use.
     */
    public void setWebViewSetting(WebView webview) {
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = this.webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // network images stay blocked until the page has finished loading
        webSettings.setBlockNetworkImage(true);
    }
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Unblocks images through the shared webSettings field, which refers to the WebView
            // configured most recently.
            webSettings.setBlockNetworkImage(false);
        }
    }


    private void showLayoutByType(ContentTitleViewHolder holder, int position) {
        // The four checks run independently and only ever hide sections. Nothing here sets a
        // section back to visible.
        if (mContentType == 1){
            holder.llSpeaker.setVisibility(View.GONE);
            holder.llSpeakerTwo.setVisibility(View.GONE);
            holder.llShop.setVisibility(View.GONE);
        }
        if (mContentType == 2){
            holder.llShop.setVisibility(View.GONE);
            holder.llHeader.setVisibility(View.GONE);
            holder.llShop.setVisibility(View.GONE);
        }
        if (mContentType == 3){
            holder.llHeader.setVisibility(View.GONE);
            holder.llSpeaker.setVisibility(View.GONE);
            holder.llShop.setVisibility(View.GONE);
        }
        if (mContentType == 4){
            holder.llHeader.setVisibility(View.GONE);
            holder.llSpeaker.setVisibility(View.GONE);
            holder.llSpeakerTwo.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // This section always holds exactly one item.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The same view type is returned for every position.
        return 2;
    }
    public void resetVideo() {
        // holder stays null until onCreateViewHolder has run, so calling this method before then
        // does nothing.
        if (holder != null){
            holder.video.reset();
        }
    }
    public void setContentType(int type){
        this.mContentType = type;
    }
    public void setOnResetVideo(OnResetVideo onResetVideo) {
        this.onResetVideo = onResetVideo;
    }
    /**
     * Used as a hook for handling the bound video player after each bind.
     */
    interface OnResetVideo{
        void reset(JzvdStd video);
    }
    public void setData(ContentArticleDetailBean.DataBean data) {
        this.mData = data;
    }
    class ContentTitleViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        JzvdStd video;
        RelativeLayout rlTitle;
        TextView tvTitleName;
        TextView tvTitleLeft;
        TextView tvTitleRight;
        LinearLayout llTitle;
        ImageView ivHeader;
        TextView tvHeaderName;
        LinearLayout llHeader;
        TextView tvShopName;
        LinearLayout llShop;
        TextView tvSpeaker;
        LinearLayout llSpeaker;
        ImageView ivSpeaker2Header;
        TextView tvSpeaker2Name;
        TextView tvSpeaker2Des;
        LinearLayout llSpeaker2Header;
        TextView tvSpeaker2Content;
        LinearLayout llSpeakerTwo;
        LabelChangeView labSpeaker2Level;
        LinearLayout llWebview;
        ItemWebView webview;

        public ContentTitleViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the matching _ViewBinding class and fills in every view field
            // listed above.
            ButterKnife.bind(this, itemView);
        }
    }
}
