/*
 * Checks the web page screen in two forms: an ordinary URL with its title, and the free-service
 * URL. The free-service page adds a phone booking form, a customer-service entry, link handling in
 * its WebViewClient and a JavaScript bridge named "Android". open builds the screen from the
 * webview_url and title extras. book types a number and taps the booking button, and js calls
 * bridge methods by reflection, as the page's script would.
 */
package com.selvolor.tuanduoduo;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page with its title; the free-service page with its phone booking and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WebViewActivityTest {

    private static final String FREE = "https://shop.example/hd/freeService.html";

    @BeforeClass
    public static void up() {
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    private static WebViewActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("title", title);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static void book(WebViewActivity page, String mobile) {
        page.etxt_iphone.setText(mobile);
        page.online_iphone.performClick();
        // One second of looper time lets the click's posted work run and any toast appear before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Calls the page's JS bridge ("Android") as the page's script does. */
    private static void js(WebViewActivity page, String method, Object... args) throws Exception {
        Object bridge = shadowOf(page.mWebView).getJavascriptInterface("Android");
        // Bridge methods are matched by name only, and the given args must fit the parameters of
        // each method with that name.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePageShowsWithItsTitleAndTheFreeServiceBooksByPhone() {
        WebViewActivity plain = open("https://shop.example/hd/newYearRules.html", "活动规则");
        assertEquals("活动规则", plain.tvCommonTitle.getText().toString());
        assertEquals("https://shop.example/hd/newYearRules.html", shadowOf(plain.mWebView).getLastLoadedUrl());
        assertEquals(View.GONE, plain.input_iphone_lv.getVisibility());

        WebViewActivity free = open(FREE, "免费服务");
        assertEquals(View.VISIBLE, free.input_iphone_lv.getVisibility());
        assertEquals(View.VISIBLE, free.online_customer.getVisibility());
        // A seven-digit number fails the screen's check. The toast appears and no request with
        // that mobile reaches app/dcBook/add.
        book(free, "1390000");
        assertEquals("手机号输入不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.served("app/dcBook/add", "mobile=1390000"));

        // An eleven-digit number passes. The test waits for the success toast before checking that
        // the request was served.
        book(free, "13900001725");
        Backend.idleUntil(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.served("app/dcBook/add", "mobile=13900001725"));

        // eleven characters pass the page's check; the stand-in refuses them and no success shows
        ShadowToast.reset();
        book(free, "2390000172x");
        Backend.idleUntil(() -> Backend.served("app/dcBook/add", "mobile=2390000172x"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Toasts were reset before this booking, so null here means the refused request showed no
        // toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksToOtherSitesOpenInTheBrowserAndNotBesideTheBridge() {
        WebViewActivity free = open(FREE, "免费服务");
        WebViewClient client = shadowOf(free.mWebView).getWebViewClient();
        // A link on the same site loads in the WebView itself and changes getLastLoadedUrl. A link
        // to another site leaves the WebView as it was and starts an ACTION_VIEW intent carrying
        // that URL.
        client.shouldOverrideUrlLoading(free.mWebView, "https://shop.example/hd/newYearRules.html");
        assertEquals("https://shop.example/hd/newYearRules.html", shadowOf(free.mWebView).getLastLoadedUrl());

        client.shouldOverrideUrlLoading(free.mWebView, "https://other.example/page.html");
        assertEquals("https://shop.example/hd/newYearRules.html", shadowOf(free.mWebView).getLastLoadedUrl());
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page.html", browser.getDataString());
    }

    @Test
    public void theBridgeOpensGoodsAndTheChat() throws Exception {
        WebViewActivity free = open(FREE, "免费服务");
        Application app = RuntimeEnvironment.getApplication();
        // goDetail passes the id string through unchanged as the goodsId extra of
        // GoodsDetailActivity.
        js(free, "goDetail", "1181003");
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1181003", goods.getStringExtra("goodsId"));

        // Logged out, online starts LoginActivity. After logIn, a KfStartHelper log shows the chat
        // path ran; ShadowLog is cleared first so that only lines from this call count.
        js(free, "online");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Backend.logIn("13900001726");
        ShadowLog.clear();
        js(free, "online");
        assertFalse(ShadowLog.getLogsForTag("KfStartHelper").isEmpty());
    }
}
