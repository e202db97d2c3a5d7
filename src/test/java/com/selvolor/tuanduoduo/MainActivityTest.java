/*
 * Runs MainActivity on a w411dp-h891dp screen against a backend restarted for the class. It
 * switches the BottomNavigationBar tabs and reads every text in the window through Start.texts to
 * tell which page is showing. waitFor waits through Backend.idleUntil until a given text appears,
 * so the tests can follow network loads. post() sends form requests straight to the server at the
 * tdd.server system property, as another client would, to add cart items or read a user's cart.
 * The tests cover the four tabs, an anonymous cart joining the user's cart after login, EventBus
 * MessageEvents that switch tabs and category pages, and logout.
 */
package com.selvolor.tuanduoduo;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.fragment.CategoryFragment;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    /**
     * Set by toMain() and read by shown() and bar(), so toMain() must run first in each test.
     */
    private MainActivity main;

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** MainActivity as SplashActivity starts it (SplashActivityTest goes from the launcher). */
    private MainActivity toMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        return main;
    }

    private List<String> shown() {
        // Collects the texts of the whole decor view, so a check sees whichever tab's fragment is
        // attached at that moment.
        return Start.texts(main.getWindow().getDecorView());
    }

    private void waitFor(String text) {
        Backend.idleUntil(() -> shown().contains(text));
    }

    private BottomNavigationBar bar() {
        return main.findViewById(R.id.bottom_navigation_bar);
    }

    /** A POST of a form to the stand-in, as another client would send it; returns the answer. */
    private static String post(String path, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("tdd.server") + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                // The body is sent as UTF-8, matching the url-encoded content type set above.
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, so callers need no throws clause and the test
            // fails at once.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void fourTabsShowHomeCategoryCartAndMine() {
        toMain();
        // Tab positions as checked here: 0 home (限时秒杀), 1 category (家具, 分类), 2 cart (购物车还是空的), 3
        // mine (点击登录).
        bar().selectTab(1);
        waitFor("家具");
        assertTrue(shown().contains("分类"));
        bar().selectTab(2);
        waitFor("购物车还是空的");
        bar().selectTab(3);
        waitFor("点击登录");
        assertFalse(shown().contains("购物车还是空的"));
        bar().selectTab(0);
        waitFor("限时秒杀");
        assertFalse(shown().contains("点击登录"));
    }

    @Test
    public void anonymousCartJoinsTheUsersCartAfterLogin() {
        toMain();
        // The anonymous id reaches preferences some time after startup, so the test waits for a
        // non-empty value.
        Backend.idleUntil(() -> !PreferencesUtils.getString(main, "anonymousId", "").isEmpty());
        String anonymousId = PreferencesUtils.getString(main, "anonymousId", "");
        // Adds goods 1181003 to the anonymous cart over HTTP; an errno of 0 in the JSON reply
        // marks success.
        assertTrue(post("/tddmall/app/usercart/add",
                "anonymousId=" + anonymousId + "&goodsId=1181003&productId=10&number=1").contains("\"errno\":0"));
        bar().selectTab(2);
        waitFor("实木双人床");

        Backend.logIn("13600136100");
        // After login the anonymous id is stored as an empty string. The default "x" keeps the
        // wait from ending while the key is absent.
        Backend.idleUntil(() -> PreferencesUtils.getString(main, "anonymousId", "x").isEmpty());
        waitFor("实木双人床");
        // The bed must be in the logged-in user's cart on the server, not only on screen.
        assertTrue(post("/tddmall/app/userAnonymousRela/getUserCartList",
                "userId=" + TDDApplication.getInstance().getUser_2().getUserId()).contains("实木双人床"));
    }

    @Test
    public void eventsOpenHomeCartAndACategory() {
        toMain();
        bar().selectTab(1);
        waitFor("家具");
        // As asserted, event code 0 selects position 0, code 3 selects position 2, and code 4 with
        // category id 1005002 selects position 1.
        EventBus.getDefault().post(new MessageEvent("", 0));
        assertEquals(0, bar().getCurrentSelectedPosition());
        waitFor("限时秒杀");
        EventBus.getDefault().post(new MessageEvent("", 3));
        assertEquals(2, bar().getCurrentSelectedPosition());
        waitFor("购物车还是空的");

        EventBus.getDefault().post(new MessageEvent("1005002", 4));
        assertEquals(1, bar().getCurrentSelectedPosition());
        ViewPager pages = null;
        // The CategoryFragment is looked up among the attached fragments to reach its ViewPager.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment) {
                pages = f.getView().findViewById(R.id.viewPager);
            }
        }
        // Category 1005002 must land on page 2 of the category pager.
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void logoutEventShowsTheLoggedOutMineTabAndANewAnonymousId() {
        toMain();
        Backend.idleUntil(() -> !PreferencesUtils.getString(main, "anonymousId", "").isEmpty());
        String before = PreferencesUtils.getString(main, "anonymousId", "");
        Backend.logIn("13800138000");
        bar().selectTab(3);
        waitFor("小团");

        // Logout goes through SetActivity's sign-out button and its confirm dialog, while
        // MainActivity stays open to react to it.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.Signout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        waitFor("点击登录");
        // Once logged out, MainActivity obtains a new anonymous id, which must differ from the one
        // held before login.
        Backend.idleUntil(() -> !PreferencesUtils.getString(main, "anonymousId", "").isEmpty());
        assertNotEquals(before, PreferencesUtils.getString(main, "anonymousId", ""));
    }
}
