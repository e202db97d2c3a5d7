/*
 * Drives ExperShopActivity's shop list against a restarted backend; open waits for the five shops
 * to load. Tests scroll to the end for the no-more toast, open search and a shop detail, and apply
 * style and region filters through the chip popup. Filters are checked both in the titles of
 * listBeanList and in the requests the backend recorded. Style chips accept several choices while
 * region chips keep one, and confirming with none chosen brings back the full list. The service
 * button starts login when logged out and, once logged in, records a service request and logs
 * under the KfStartHelper tag.
 */
package com.selvolor.tuanduoduo.mvp.expershop;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SearchActivity;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentDetailAcitivty;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 体验店: the list, its style (several) and region (one) filters, search, service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ExperShopActivityTest {

    @BeforeClass
    public static void up() {
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    /**
     * Returns the controller rather than the activity, so a test can later drive the lifecycle
     * with pause and resume.
     */
    private static ActivityController<ExperShopActivity> open() {
        ActivityController<ExperShopActivity> controller = Robolectric.buildActivity(ExperShopActivity.class).setup();
        Backend.idleUntil(() -> count(controller.get()) == 5);
        return controller;
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen count too.
     */
    private static int count(ExperShopActivity screen) {
        return screen.recycleview.getAdapter().getItemCount();
    }

    /**
     * Reads titles from the activity's listBeanList rather than from views, so the result does not
     * depend on which rows are on screen.
     */
    private static List<String> titles(ExperShopActivity screen) {
        List<String> out = new ArrayList<>();
        for (ExperShopBean.DataBean.ListBean item : screen.listBeanList) {
            out.add(item.getTitle());
        }
        return out;
    }

    /**
     * Idling after each click lets posted work, such as opening the popup or changing a chip's
     * state, finish before the next step.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps, in the open popup, each chip titled so, in order. */
    private static void tapChips(ExperShopActivity screen, String... titles) {
        for (String wanted : titles) {
            for (int i = 0; i < screen.categoryRecycle.getChildCount(); i++) {
                View chip = screen.categoryRecycle.getChildAt(i);
                if (wanted.equals(((TextView) chip.findViewById(R.id.title)).getText().toString())) {
                    click(chip);
                }
            }
        }
    }

    private static List<String> checked(ExperShopActivity screen) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < screen.categoryRecycle.getChildCount(); i++) {
            View chip = screen.categoryRecycle.getChildAt(i);
            // Each chip's root view is cast to Checkable, and the checked titles come back in
            // layout order.
            if (((Checkable) chip).isChecked()) {
                out.add(((TextView) chip.findViewById(R.id.title)).getText().toString());
            }
        }
        return out;
    }

    private static void pullUp(ExperShopActivity screen) {
        // Scrolling to the last item first makes the drag start at the list's end, where the
        // refresh layout treats it as loading more.
        screen.recycleview.scrollToPosition(count(screen) - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = screen.refreshLayout;
        // Eleven events drag from 90% to 10% of the height: DOWN at i 0, MOVE at i 1 to 10, UP at
        // i 11 held at the end point by Math.min(i, 10); at height 1000, y runs 900, 820, 740 and
        // so on down to 100.
        float x = layout.getWidth() / 2f, from = layout.getHeight() * 0.9f, to = layout.getHeight() * 0.1f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, from + (to - from) * Math.min(i, 10) / 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheShopsSearchesAndOpensOne() {
        ActivityController<ExperShopActivity> controller = open();
        ExperShopActivity screen = controller.get();
        assertEquals("天河轻奢馆", titles(screen).get(0));
        // All five shops arrived on the first page, so the pull finds nothing more and shows the
        // toast.
        pullUp(screen);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        assertEquals(SearchActivity.class.getName(), Start.clickStarts(screen.search_tv).getComponent().getClassName());

        // Back at the top, child 0 is the first shop again.
        screen.recycleview.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = Start.clickStarts(screen.recycleview.getChildAt(0));
        assertEquals(ContentDetailAcitivty.class.getName(), detail.getComponent().getClassName());
        assertEquals("SUBJECT_EXPERIENCE_TYPE", detail.getStringExtra("subject_type"));
        assertEquals("5", detail.getStringExtra("detailId"));
        // Pausing and resuming brings the screen back as it would after the detail page, and the
        // list must then show "236".
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Start.texts(screen.recycleview).contains("236"));
    }

    @Test
    public void stylesTakeSeveralChoicesAndRegionsOne() {
        ExperShopActivity screen = open().get();
        click(screen.findViewById(R.id.style_lv));
        // Two styles stay chosen together and leave two shops.
        tapChips(screen, "北欧", "日式");
        click(screen.tvConfirm);
        Backend.idleUntil(() -> count(screen) == 2);
        assertEquals(Arrays.asList("白云日式馆", "海珠北欧馆"), titles(screen));

        click(screen.findViewById(R.id.region_lv));
        // Tapping the second region unchecks the first, leaving only one region chosen.
        tapChips(screen, "白云区", "海珠区");
        assertEquals(Arrays.asList("海珠区"), checked(screen));
        click(screen.tvConfirm);
        Backend.idleUntil(() -> count(screen) == 1);
        // The area code is sent with a trailing comma, so the match includes it.
        assertTrue(Backend.served("app/dcexshop/list", "areaCode=440105,"));

        // reopening shows the confirmed choices; none confirmed lifts the filter
        click(screen.findViewById(R.id.style_lv));
        assertEquals(Arrays.asList("北欧", "日式"), checked(screen));
        // Tapping both chosen styles again clears them and confirming lifts the style filter;
        // clearing the region the same way brings all five shops back.
        tapChips(screen, "北欧", "日式");
        click(screen.tvConfirm);
        shadowOf(Looper.getMainLooper()).idle();
        click(screen.findViewById(R.id.region_lv));
        tapChips(screen, "海珠区");
        click(screen.tvConfirm);
        Backend.idleUntil(() -> count(screen) == 5);
    }

    @Test
    public void customerServiceAsksForLoginThenRecordsTheRequestAndOpensTheChat() {
        ExperShopActivity screen = open().get();
        View service = screen.findViewById(R.id.online_customer);
        assertEquals(LoginActivity.class.getName(), Start.clickStarts(service).getComponent().getClassName());

        Backend.logIn("13900001724");
        ShadowLog.clear();
        click(service);
        Backend.idleUntil(() -> Backend.served("app/dcService/addService", "type=7"));
        assertFalse(ShadowLog.getLogsForTag("KfStartHelper").isEmpty());
    }
}
