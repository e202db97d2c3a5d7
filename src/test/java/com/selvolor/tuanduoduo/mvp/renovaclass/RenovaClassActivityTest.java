/*
 * Robolectric tests for RenovaClassActivity against the backend, which is restarted once for the
 * class. open() waits until the window's texts show the current class, and texts() gathers every
 * text in the window through Start.texts. The tests check the booking count and view record for
 * this class, the past classes with their order, detail intent and end-of-list toast, and that
 * sign-up and service ask for login first and then record their requests.
 */
package com.selvolor.tuanduoduo.mvp.renovaclass;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.subject.classdetail.ContentClassDetailActivity;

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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 装修小课堂: this class and the past ones, sign-up and customer service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RenovaClassActivityTest {

    @BeforeClass
    public static void up() {
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    private static ActivityController<RenovaClassActivity> open() {
        ActivityController<RenovaClassActivity> controller = Robolectric.buildActivity(RenovaClassActivity.class).setup();
        // The class data arrives after setup, so the test waits for its title to appear.
        Backend.idleUntil(() -> texts(controller.get()).contains("小户型收纳怎么做"));
        return controller;
    }

    private static List<String> texts(RenovaClassActivity screen) {
        // Texts are read from the whole decor view, so the header and the list are both searched.
        return Start.texts(screen.getWindow().getDecorView());
    }

    /** A finger drawn up over the layout, as far as to load more. */
    private static void pullUp(View layout) {
        // The same 12-event drag as in the case list, from 90% to 10% of the height; the caller
        // must scroll the list to its end first.
        float x = layout.getWidth() / 2f, from = layout.getHeight() * 0.9f, to = layout.getHeight() * 0.1f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, from + (to - from) * Math.min(i, 10) / 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThisClassAndThePastOnesAndOpensOne() {
        ActivityController<RenovaClassActivity> controller = open();
        RenovaClassActivity screen = controller.get();
        assertTrue(texts(screen).contains("已预约13人"));
        // Opening the screen records a look at class 1.
        Backend.idleUntil(() -> Backend.served("app/dcCommon/addLook", "id=1", "type=class"));

        screen.findViewById(R.id.history_title).performClick();
        // Past classes load after the tab click, so the test waits for one of their titles.
        Backend.idleUntil(() -> texts(screen).contains("厨房动线设计"));
        List<String> past = texts(screen);
        // If the second title were missing, indexOf would give -1 and the check would fail, so
        // this also proves it is present.
        assertTrue(past.toString(), past.indexOf("厨房动线设计") < past.indexOf("装修合同怎么签"));
        assertTrue(past.toString(), past.contains("202407期") && past.contains("557"));
        Intent detail = Start.clickStarts(screen.recycleview.getChildAt(0));
        assertEquals(ContentClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("detailId"));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After the return from the detail, the list shows 558; before it showed 557.
        assertTrue(texts(screen).contains("558"));

        // Scrolls to the last item, so the pull-up below counts as load-more and hits the end of
        // the list.
        screen.recycleview.scrollToPosition(screen.recycleview.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(screen.refreshLayout);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingUpAsksForLoginThenCountsTheBookingAndServiceOpensTheChat() {
        RenovaClassActivity screen = open().get();
        // Both buttons go to LoginActivity while logged out.
        assertEquals(LoginActivity.class.getName(), Start.clickStarts(screen.findViewById(R.id.online_application)).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), Start.clickStarts(screen.findViewById(R.id.online_customer)).getComponent().getClassName());

        Backend.logIn("13900001720");
        ShadowLog.clear();
        screen.findViewById(R.id.online_application).performClick();
        // Signing up records a type-2 service request aimed at class 1, and the chat helper then
        // logs.
        Backend.idleUntil(() -> Backend.served("app/dcService/addService", "type=2", "targetId=1", "targetType=class"));
        assertFalse(ShadowLog.getLogsForTag("KfStartHelper").isEmpty());
        // A freshly opened screen shows 14 bookings, one more than the 13 seen before.
        assertTrue(texts(open().get()).contains("已预约14人"));

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screen.findViewById(R.id.online_customer).performClick();
        // The service button records type 3 here, where the case list records type 5.
        Backend.idleUntil(() -> Backend.served("app/dcService/addService", "type=3"));
    }
}
