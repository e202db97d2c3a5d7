/*
 * Opens GMAcActivity as the home banner of type 5 does, with the activity id in "webview_url", and
 * waits for its title to appear before checking. Tests cover the texts shown to a logged-out and a
 * logged-in user, the login prompt, the rules page, an ended activity and sharing. For sharing,
 * TDDApplication.mWXapi is swapped for a dynamic proxy that counts sendReq calls. served counts
 * matching requests in the backend's log, showing that two shares send two cards but record only
 * one share request.
 */
package com.selvolor.tuanduoduo.mvp.gmactivity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share activity, opened as the home banner of type 5 opens it: its id in "webview_url". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GMAcActivityTest {

    @BeforeClass
    public static void up() {
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    private static GMAcActivity open(String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GMAcActivity.class);
        intent.putExtra("webview_url", id);
        GMAcActivity screen = Robolectric.buildActivity(GMAcActivity.class, intent).setup().get();
        // The content loads asynchronously, so open waits until the title is among the window's
        // texts.
        Backend.idleUntil(() -> texts(screen).contains(title));
        return screen;
    }

    private static List<String> texts(GMAcActivity screen) {
        return Start.texts(screen.getWindow().getDecorView());
    }

    private static long served(String route, String... params) {
        try {
            return Files.readAllLines(Paths.get("target/backend.log")).stream()
                    .filter(l -> l.contains(" " + route + " ") && Arrays.stream(params).allMatch(l::contains)).count();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void showsTheActivityItsEarningsItsGoodsAndItsRules() {
        GMAcActivity screen = open("1", "分享赚团币");
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("小团 拼团获得270团币"));
        assertTrue(shown.toString(), shown.contains("家具") && shown.contains("北欧布艺三人沙发") && shown.contains("整装"));
        // Logged out, the no-data area shows, and tapping it starts LoginActivity.
        assertEquals(View.VISIBLE, screen.user_no_data_lv.getVisibility());
        assertEquals(LoginActivity.class.getName(), Start.clickStarts(screen.user_no_data_lv).getComponent().getClassName());

        // Runs the main-looper tasks due within the next second before the rules are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent rules = Start.clickStarts(screen.internal_rule);
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("活动规则", rules.getStringExtra("title"));
    }

    @Test
    public void aLoggedInUserSeesTheTotalsAndShares() {
        Backend.logIn("13800138000");
        GMAcActivity screen = open("1", "分享赚团币");
        // The user's totals arrive after the page itself, so visibility of user_lv is waited for
        // separately.
        Backend.idleUntil(() -> screen.user_lv.getVisibility() == View.VISIBLE);
        assertEquals("305", screen.user_mes_groupmoney.getText().toString());
        assertEquals("已超过75%的用户", screen.user_mes_proportion.getText().toString());

        // sharing asks the stand-in for a share record once, then hands the card to WeChat's SDK
        int[] sent = {0};
        // Every call through the proxy returns false for a boolean result and null otherwise; only
        // sendReq is counted.
        TDDApplication.mWXapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent[0]++;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        screen.share_btn.performClick();
        // The first share waits for the card to be sent, after which exactly one share/add with
        // type 4 and activity 1 must be in the log.
        Backend.idleUntil(() -> sent[0] == 1);
        assertEquals(1L, served("app/share/add", "type=4", "shareActivityId=1"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The second share still leaves one share/add in the log while sendReq reaches 2, so the
        // record is requested once and the card sent each time.
        screen.share_btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1L, served("app/share/add"));
        assertEquals(2, sent[0]);
    }

    @Test
    public void anEndedActivityShowsItsEndAndGoesHome() {
        // Activity 2 has ended: the end view shows, the running view is gone, and the home button
        // finishes the screen.
        GMAcActivity screen = open("2", "年货节分享");
        assertEquals(View.VISIBLE, screen.activity_end.getVisibility());
        assertEquals(View.GONE, screen.activity_in.getVisibility());
        screen.group_end_home.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
