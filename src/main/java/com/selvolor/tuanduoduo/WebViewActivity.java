/*
 * Hosts a web page in a WebView and exposes an "Android" JavaScript bridge that opens goods
 * details or the online customer service. onCreate reads the page URL and title from the launching
 * Intent, sets up the toolbar and then configures and loads the WebView. The toolbar title decides
 * whether the customer service button and a phone entry row are shown, and toClick handles taps on
 * the back button, the service button and the phone submit button. A valid phone number goes to
 * addPhone, which posts it along with the saved user id to a booking endpoint.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements View.OnClickListener{

    /**
     * View fields are filled by WebViewActivity_ViewBinding from the inflated layout, so they must
     * be bound before initToolBar or initWebView run.
     */
    WebView mWebView;
    ImageView ivBack;
    TextView tvCommonTitle;
    ImageView online_customer;
    LinearLayout input_iphone_lv;
    EditText etxt_iphone;
    TextView online_iphone;
    String webview_url;
    private String title = "";

    /**
     * Kept as a field so the bridge object registered with the WebView stays referenced by this
     * activity.
     */
    private JsRequstInterface jsRequstInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);

        // The key "webview_url" is the page to load and also the host that later navigation is
        // compared against.
        webview_url = getIntent().getStringExtra("webview_url");

        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(webview_url)) {
            finish();
        }
        initToolBar();
        initWebView();

    }

    /**
     * Needs mWebView to be bound and webview_url to be set, because the URL is loaded here and
     * captured by the WebViewClient.
     */
    private void initWebView() {
        this.mWebView.clearCache(true);//清理缓存
        mWebView.clearHistory();//清理历史记录
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应内容大小
        webSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        webSettings.setAllowFileAccess(true);//允许访问文件
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放(控制手势)
        webSettings.setSupportZoom(true); // 支持缩放(显示+-号)
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        // Pages can then call window.Android.goDetail(id) or window.Android.online().
        jsRequstInterface = new JsRequstInterface();
        mWebView.addJavascriptInterface(jsRequstInterface, "Android");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int density = dm.densityDpi;
        Log.d("maomao", "densityDpi\u00a0=\u00a0" + density);

        // Picks the default zoom from screen density: 240 gives FAR, 160 gives MEDIUM, 120 gives
        // CLOSE, and DENSITY_XHIGH (320) and DENSITY_TV (213) give FAR; any other value, such as
        // 480, falls back to MEDIUM.
        if(density == 240){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if(density == 160){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if(density == 120){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if(density == DisplayMetrics.DENSITY_XHIGH){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if(density == DisplayMetrics.DENSITY_TV){
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }else{
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        mWebView.loadUrl(webview_url);
        // The client is attached after loadUrl is called, so it handles the redirects and link
        // taps that follow the first request.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only pages of the first page's host load here, where the "Android" bridge is
                // exposed; other sites open in the browser.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webview_url).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true in both branches tells the WebView that the app has handled the
                // URL itself.
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // webview 加载https 错误时拒绝继续加载
                handler.cancel();
            }
        });
    }



    /*JS交互接口*/
    class JsRequstInterface {

        /**
         * Bridge methods are called on a WebView background thread, not the main thread, so each
         * one posts its work with runOnUiThread before starting an activity.
         */
        @JavascriptInterface
        public void goDetail(final String goodId) {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The same goodId is passed for both id arguments.
                    Utils.startGoodsDetailActivity(WebViewActivity.this, goodId ,goodId);
                }
            });
        }

        @JavascriptInterface
        public void online() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.startQImoor(helper, mContext);
                }
            });
        }
    }





    /**
     * The customer service button and phone row are made visible only when the title exactly
     * matches the literal below; for any other title, or an empty one, their visibility is left as
     * the layout sets it.
     */
    private void initToolBar() {
        ivBack.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            tvCommonTitle.setText(title);
            if (title.equals("免费服务")) {
                online_customer.setVisibility(View.VISIBLE);
                input_iphone_lv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any view that uses this activity as its click listener simply closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Bound to the back, customer service and phone submit views, and dispatches on the view id.
     */
    public void toClick(View view){
        switch (view.getId()){

            case R.id.iv_back:
                finish();
                break;
            case R.id.online_customer:
                Utils.startQImoor(helper, mContext);
                break;
            case R.id.online_iphone:

                // Trimmed first, so " 13800000000 " is checked as "13800000000"; if
                // Utils.isMobileNO rejects it, a toast is shown and no request is made.
                String iphone = etxt_iphone.getText().toString().trim();
                if(!Utils.isMobileNO(iphone)){
                    ToastUtils.show(mContext, "手机号输入不正确");
                    return;
                }
                // optionType 0 makes addPhone call setIsShow(false) on its callback.
                addPhone(0,iphone);
                break;
        }
    }


    /**
     * userId falls back to 0 when none is saved in preferences. onError is empty, so error
     * responses produce no message, and a success toast appears only when errno is 0.
     */
    public void addPhone(int optionType, String addPhone) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        params.put("userType", "ANDROID");
        params.put("mobile", addPhone);
        SpotsCallBack<BaseBean> spotsCallBack = new SpotsCallBack<BaseBean>(mContext, true) {
            @Override
            public void onError(Response response, int errCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (baseBean == null) {
                    return;
                }

                if (baseBean.getErrno() == 0) {
                    ToastUtils.show(WebViewActivity.this, "预约成功");
                }
            }
        };
        // optionType 1 sets setIsShow(true), and every other value sets false.
        if (optionType == 1) {
            spotsCallBack.setIsShow(true);
        } else {
            spotsCallBack.setIsShow(false);
        }
        OkHttpHelper.getInstance().post("http://tuan.example:8085/tddmall/app/dcBook/add", params, spotsCallBack);
    }


    /**
     * Sends the service type in a GET request with the same user fields as addPhone and the same
     * optionType handling.
     */
    public void addService(int optionType, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        params.put("userType", "ANDROID");
        params.put("type", type);
        SpotsCallBack<BaseBean> spotsCallBack = new SpotsCallBack<BaseBean>(mContext, true) {
            @Override
            public void onError(Response response, int errCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (baseBean == null) {
                    return;
                }

                baseBean.getErrno();
            }
        };
        if (optionType == 1) {
            spotsCallBack.setIsShow(true);
        } else {
            spotsCallBack.setIsShow(false);
        }
        OkHttpHelper.getInstance().get("http://tuan.example:8085/tddmall/app/dcService/addService", params, spotsCallBack);
    }
}
