/*
 * A Robolectric test that starts InternalPurchaseActivity with no extras and waits for its grid of
 * five goods. It opens one, swipes up past the end of the scroll view to load more, and opens and
 * closes the rules dialog. The screen's fields my_gridview, smartRefreshLayout and internal_rule
 * are used directly. The swipe is a hand-built sequence of touch events sent to the refresh
 * layout.
 */
package com.selvolor.tuanduoduo;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;

import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 内购专享, started by its intent (nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class InternalPurchaseActivityTest {

    @BeforeClass
    public static void up() {
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    @Test
    public void showsTheInnerBuyGoodsOpensOneAndShowsTheRules() {
        InternalPurchaseActivity screen = Robolectric.buildActivity(InternalPurchaseActivity.class).setup().get();
        // Five goods cells once the answer is bound.
        Backend.idleUntil(() -> screen.my_gridview.getChildCount() == 5);
        List<String> shown = Start.texts(screen.my_gridview);
        assertTrue(shown.toString(), shown.contains("北欧布艺三人沙发") && shown.contains("智能马桶盖") && shown.contains("¥2699"));
        // 真皮单人沙发椅 is not among the goods shown.
        assertFalse(shown.toString(), shown.contains("真皮单人沙发椅"));

        Application app = RuntimeEnvironment.getApplication();
        screen.my_gridview.getChildAt(0).performClick();
        // The start is recorded on the application, so it is read from there.
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1181000", goods.getStringExtra("goodsId"));

        View layout = screen.smartRefreshLayout;
        ((NestedScrollView) screen.smartRefreshLayout.getChildAt(0)).fullScroll(View.FOCUS_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        // The drag runs from 90% to 10% of the height: with a 1000 px layout, from 900 to 100.
        float x = layout.getWidth() / 2f, from = layout.getHeight() * 0.9f, to = layout.getHeight() * 0.1f;
        long t = SystemClock.uptimeMillis();
        // Twelve events: a down at i 0, moves for 1 to 10, and an up at 11; min(i, 10) keeps the
        // up at the end point.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, from + (to - from) * Math.min(i, 10) / 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        screen.internal_rule.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        // The rules dialog shows the activity's range.
        assertTrue(Start.texts(rules.getWindow().getDecorView()).contains("2024.01.01-2099.12.31"));
        // Its close button dismisses it.
        rules.findViewById(R.id.close).performClick();
        assertFalse(rules.isShowing());
    }
}
