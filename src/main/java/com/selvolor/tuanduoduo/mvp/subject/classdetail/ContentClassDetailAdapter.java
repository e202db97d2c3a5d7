/*
 * Renders the class body as one row: a "精彩现场" heading above an ItemWebView that shows the detail's
 * classVo content after HtmlFormat.getNewContent turns it into HTML. setData must supply the
 * DataBean before the row is bound, because onBindViewHolder reads mBiData.getClassVo() without
 * null checks. Each bind sets up the WebView again and installs a client that, once the page
 * finishes, reports the body height through JavaScript to window.handler.resize. setContentType
 * decides whether the title row is shown. setWebViewSetting and MyWebViewClient form a separate
 * setup in which network images stay blocked until the page finishes loading.
 */
package com.selvolor.tuanduoduo.mvp.subject.classdetail;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentArticleDetailBean;
import com.selvolor.tuanduoduo.utils.HtmlFormat;
import com.selvolor.tuanduoduo.widget.ItemWebView;

public class ContentClassDetailAdapter extends DelegateAdapter.Adapter<ContentClassDetailAdapter.ContentDetailViewHolder> {
    private Context mContext;
    /**
     * Set only by setWebViewSetting and read by MyWebViewClient.onPageFinished, so that client
     * depends on that setup having run.
     */
    private WebSettings webSettings;
    private LinearLayoutHelper mHelper;
    private ContentArticleDetailBean.DataBean mBiData;
    private int mPosition;
    /**
     * Stays 0 until setContentType is called, and only the value 3 changes the layout.
     */
    private int mContentType;

    public ContentClassDetailAdapter(Context mContext, LinearLayoutHelper helper) {
       this.mContext=mContext;
        this.mHelper=helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public ContentDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_content_detail, parent, false);
        return new ContentDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContentDetailViewHolder holder, int position) {


        setLayoutByType(holder);
        holder.tvdes.setVisibility(View.VISIBLE);
        holder.tvdes.setText("精彩现场");
        // setTextSize(float) takes scaled pixels, so this gives 16sp.
        holder.tvdes.setTextSize(16);
        holder.tvdes.getPaint().setFakeBoldText(true);
        // Runs on every bind and replaces the WebViewClient each time.
        initWebViewSettings(holder.webview);
        String content = mBiData.getClassVo().getContent();
        holder.webview.getSettings().setDefaultTextEncodingName("utf-8");
        // With a null base URL the page gets the about:blank origin, so relative links and images
        // in the content have nothing to resolve against.
        holder.webview.loadDataWithBaseURL(null, HtmlFormat.getNewContent(content), "text/html", "utf-8", null);
    }

    @Override
    public int getItemCount() {
        // Always one row. The activity calls setData right after adding this adapter and before
        // setAdapter, so data is present at the first bind.
        return 1;
    }

    public void setWebViewSetting(WebView webView) {
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setFocusable(false);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Network images stay blocked until MyWebViewClient.onPageFinished clears the block.
        webSettings.setBlockNetworkImage(true);
    }

    public void setData(ContentArticleDetailBean.DataBean baInfo) {
        this.mBiData = baInfo;
        this.mPosition=mPosition;
    }

    private void setLayoutByType(ContentDetailViewHolder holder) {
        // Only type 3 shows the title row. No branch hides it, so other types keep the visibility
        // from the layout or from a recycled holder.
        if (mContentType == 3) {
            holder.llDetailTitle.setVisibility(View.VISIBLE);
        }
        switch (mContentType) {
            case 1:
               break;

            case 2:
               break;

            case 3:
               break;
        }
    }

    public void setContentType(int type) {
        this.mContentType = type;
    }

    private void initWebViewSettings(final WebView webView) {
        webView.setBackgroundColor(0);// 背景透明
        webView.setSaveEnabled(false);
        webView.setFocusable(false);
        WebSettings settings = webView.getSettings();
        // 设置字体大小
        settings.setDefaultFontSize(40);
        // 设置WebView属性，能够执行Javascript脚本
        settings.setJavaScriptEnabled(true);
        // 设置缓存
        settings.setDatabaseEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices skip it instead of failing
        // on a missing method.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Together with setLoadWithOverviewMode below, the page is laid out on a wide viewport and
        // zoomed out to fit the view's width.
        settings.setUseWideViewPort(true);// 关键点
        settings.setDisplayZoomControls(false);// 隐藏原声缩放控件
        settings.getUserAgentString();
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 20 = 20,971,520 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 20);// 设置缓冲大小，20M
        settings.setAppCacheEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDatabaseEnabled(true); // 启用数据库
        settings.setLoadWithOverviewMode(true); // (关键点)
        settings.setSupportZoom(false); // 是否支持缩放
        settings.setBuiltInZoomControls(true);

        settings.setBlockNetworkImage(false);
        settings.setGeolocationEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // This client replaces any earlier client on the same view, including a MyWebViewClient.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs a script that measures the rendered body height and passes it to
                // window.handler.resize; the call only takes effect if an object named handler is
                // exposed on the page.
                webView.loadUrl("javascript:window.handler.resize(document.body.getBoundingClientRect().height)");
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type, 3, for this single row.
        return 3;
    }

    class ContentDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_detail_title)
        LinearLayout llDetailTitle;
        @BindView(R.id.webview)
        ItemWebView webview;
        @BindView(R.id.tv_des)
        TextView tvdes;

        public ContentDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link followed is loaded in this same WebView, and returning true keeps the
            // system from handling the URL itself.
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
            webSettings.setBlockNetworkImage(false);
        }
    }
}
