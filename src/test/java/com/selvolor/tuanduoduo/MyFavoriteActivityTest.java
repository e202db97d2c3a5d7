/*
 * Logs a backend user in, opens MyFavoriteActivity and works its RecyclerView: a tap opens
 * GoodsDetailActivity, a long press asks in a dialog before deleting, and pulling past the end
 * loads the next page. longPress holds a touch past the system long-press timeout by advancing
 * main-looper time. pullUp scrolls the list to its end, then drags upward across the refresh
 * layout. The paging test first sends twelve favourite requests over HTTP so the list spans two
 * pages, and pausing and resuming the screen brings it back to ten.
 */
package com.selvolor.tuanduoduo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My favourites: the list, paging, opening one, deleting one after confirming. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyFavoriteActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void longPress(View view) {
        // Down and up share the down time t; the up event's own time is read after the looper has
        // moved on.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idling the long-press timeout plus 200 ms lets the view's long-press callback run while
        // the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list up past its end, as a finger does, so the refresh layout loads more. */
    private static void pullUp(ViewGroup layout, RecyclerView list) {
        // Scrolls one list height at a time until the end, idling so that layout updates before
        // canScrollVertically is asked again.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // Each step is 20dp in pixels, so the 20 moves drag 400dp upward at any screen density.
        float step = layout.getResources().getDisplayMetrics().density * 20;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y - i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 20 * step, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensAFavouriteAndDeletesOneOnlyAfterConfirming() {
        Backend.logIn("13800138000");
        MyFavoriteActivity screen = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        RecyclerView list = screen.mRecyclerview;
        // The account for this number has two favourites; the first one is goods 1181008, which is
        // passed as a string extra.
        Backend.idleUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1181008", next.getStringExtra("goodsId"));

        // the press that asks to delete opens nothing
        longPress(list.getChildAt(0));
        // A long press must not also count as a tap, so no activity is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Start.texts(ask.getWindow().getDecorView()).contains("确定删除该收藏吗？"));
        ask.findViewById(R.id.btnCancel).performClick();
        // After cancelling, a second of looper time passes and both items must remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, list.getAdapter().getItemCount());

        longPress(list.getChildAt(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        // Confirming deletes through the backend; the list drops to one item, 真皮单人沙发椅.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Start.texts(list).contains("真皮单人沙发椅"));
    }

    @Test
    public void pagesThroughManyFavourites() throws IOException {
        Backend.logIn("13600001603");
        int userId = TDDApplication.getInstance().getUser_2().getUserId();
        // Sends one request with type=0 for each goods id from 1181000 to 1181011, twelve in all.
        for (int goodsId = 1181000; goodsId <= 1181011; goodsId++) {
            new URL(System.getProperty("tdd.server") + "/tddmall/app/collect/addordelete?type=0&userId="
                    + userId + "&valueId=" + goodsId).openStream().close();
        }
        ActivityController<MyFavoriteActivity> controller = Robolectric.buildActivity(MyFavoriteActivity.class).setup();
        MyFavoriteActivity screen = controller.get();
        RecyclerView list = screen.mRecyclerview;
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        pullUp(screen.smartRefreshLayout, list);
        // The second page adds the remaining two items.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        pullUp(screen.smartRefreshLayout, list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // coming back to the screen loads it afresh from page 1
        controller.pause().resume();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
    }
}
