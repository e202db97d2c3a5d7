/*
 * Renders one detail section of content as a single vlayout item: a title row, a description text
 * and a web view showing that section's HTML. Callers pass the detail bean and the section index
 * through setData and the content type through setContentType, then the delegate adapter binds the
 * one item. onBindViewHolder first sets visibility by type, configures the web view, fills the
 * description only for the first section, and loads the section's HTML through HtmlFormat.
 * setWebViewSetting and MyWebViewClient share the webSettings field, so images blocked at setup
 * are unblocked once a page finishes.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.utils.HtmlFormat;
import com.selvolor.tuanduoduo.widget.ItemWebView;

import java.util.List;

public class ContentDetailAdapter extends DelegateAdapter.Adapter<ContentDetailAdapter.ContentDetailViewHolder>{

    private Context mContext;
    private LinearLayoutHelper mHelper;
    /**
     * Detail data read by onBindViewHolder, which calls getContextList on it directly, so it must
     * be set through setData before the item is bound.
     */
    private ContentRealCaseDetailBean.DataBean mData;
    /**
     * Index into the section list. 0 marks the first section, the only one that keeps the title
     * row and fills the description.
     */
    private int mPosition;
    /**
     * Read by setLayoutByType and onBindViewHolder. Only 3 and 4 change visibility or text; other
     * values leave the views as inflated.
     */
    private int mContentType;
    private ContentArticleDetailBean.DataBean mBiData;
    /**
     * Settings of the web view last prepared by setWebViewSetting, kept here so
     * MyWebViewClient.onPageFinished can lift the image block on them.
     */
    private WebSettings webSettings;

    public ContentDetailAdapter(Context context, LinearLayoutHelper helper) {
        super();
        this.mContext=context;
        this.mHelper=helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public ContentDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentDetailViewHolder holder=null;
        // Only view type 2 builds a holder, matching getItemViewType; any other type returns null.
        if (viewType==2){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_content_detail, parent, false);
            return new ContentDetailViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder( ContentDetailViewHolder holder, int position) {

        // Visibility is set before the position checks so the GONE calls below win for later
        // sections. Example: type 3 at mPosition 1 first shows title and description here, then
        // both are hidden.
        setLayoutByType(holder);
        //初始化网页
        initWebViewSettings(holder.webview);


        List<ContentRealCaseDetailBean.DataBean.ContextListBean> contextList = mData.getContextList();

        // For the first section the description comes from the case intro for type 3 or the shop
        // info for type 4; other types leave the text as inflated.
        if (mPosition == 0) {
            if (mContentType==3){
                holder.tvDes.setText(mData.getCaseX().getIntro());
            }
            if (mContentType==4){
                holder.tvDes.setText(mData.getExShop().getInfo());
            }

        } else {
            holder.tvDes.setVisibility(View.GONE);
        }


        if (mPosition>0){
            holder.llDetailTitle.setVisibility(View.GONE);
        }
        // The section is picked by mPosition, not by the adapter position, which is always 0 with
        // one item. mPosition must be below the list size: with 3 sections, mPosition 2 loads the
        // third section's HTML.
        if (contextList.size() > 0) {
                String context = contextList.get(mPosition).getContext();
                holder.webview.getSettings().setDefaultTextEncodingName("utf-8");
                // With a null base URL the formatted HTML is loaded as in-memory data and decoded
                // as utf-8.
                holder.webview.loadDataWithBaseURL(null, HtmlFormat.getNewContent(context), "text/html", "utf-8", null);
        }
    }


    /**
     * Makes a web view transparent, unfocusable and free of scroll bars, sets MyWebViewClient, and
     * blocks network images until that client sees the page finish. It also stores the settings in
     * webSettings for the client to use.
     */
    public void setWebViewSetting(WebView webView) {
        webView.setBackgroundColor(Color.argb(0, 0, 0,0));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setFocusable(false);
        webView.setWebViewClient(new MyWebViewClient());


        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setBlockNetworkImage(true);


    }
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // Every clicked link is loaded inside the same web view; returning true tells WebView
            // the app has handled the URL.
            view.loadUrl(url);
            return true;    //是否使用webview内核加载链接
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Unblocks network images on the settings stored by setWebViewSetting, so images begin
            // loading only after the page text has finished.
            webSettings.setBlockNetworkImage(false);

        }
    }

    public void setData(ContentRealCaseDetailBean.DataBean data,int position) {
        this.mData = data;
        this.mPosition=position;
    }
    public void setBiData(ContentArticleDetailBean.DataBean data,int position) {
        this.mBiData = data;
    }


    @Override
    public int getItemCount() {
        // The adapter always holds exactly one item, so onBindViewHolder runs only for position 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }


    /**
     * Its fields are filled by ButterKnife through the generated ViewBinding class when the holder
     * is built.
     */
    class ContentDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_detail_title)
        LinearLayout llDetailTitle;
        @BindView(R.id.webview)
        ItemWebView webview;
        @BindView(R.id.tv_des)
        TextView tvDes;


        public ContentDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Only makes views visible; hiding for later sections happens afterwards in onBindViewHolder.
     * Type 3 shows title and description, type 4 only the description.
     */
    private void setLayoutByType(ContentDetailViewHolder holder){
        //真实案例
        if (mContentType==3){
            holder.llDetailTitle.setVisibility(View.VISIBLE);
            holder.tvDes.setVisibility(View.VISIBLE);
        }
        //体验馆
        if (mContentType==4){
            holder.tvDes.setVisibility(View.VISIBLE);
        }
    }

    public void setContentType(int type) {
        this.mContentType = type;

    }

    /**
     * Called on every bind, so each bound web view gets these settings again. Mixed http and https
     * content is allowed only from Lollipop on, where the setter exists.
     */
    private void initWebViewSettings(WebView webView) {
        webView.setFocusable(false);
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.setSaveEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(40);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //设置支持http和https均可
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.getUserAgentString();

        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        // 1024 * 1024 * 20 = 20,971,520 bytes of application cache.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 20);// 设置缓冲大小，我设的是20M
        webSettings.setAppCacheEnabled(true);//开启应用程序缓存
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 设置渲染优先级

        webSettings.setDatabaseEnabled(true);// 设置数据库存储功能(HTML5本地存储)

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setGeolocationEnabled(true);

        // The single-column layout fits the HTML to the web view's width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setVerticalScrollBarEnabled(false);     // 垂直滚动条样式
        webView.setVerticalScrollbarOverlay(false);     // 垂直滚动条样式

        webView.setHorizontalScrollBarEnabled(false);    // 水平滚动条样式
        webView.setHorizontalScrollbarOverlay(false);    // 水平滚动条样式


    }





}
