/*
 * Robolectric tests open HomeImAvPitActivity against Backend and read its texts from the whole
 * decor view through Start.texts. open() waits for a known first article before returning. The
 * tests then page the current HomeImAvPitFragment with simulated pull-up drags and switch category
 * and sub-menu tabs. They also click banner pages and the online application button, and check the
 * Intents those clicks start.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.renovaclass.RenovaClassActivity;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentDetailAcitivty;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

/** 装修避坑: category tabs, their sub-menus and the pages of articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeImAvPitActivityTest {

    @BeforeClass
    public static void up() {
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    private static HomeImAvPitActivity open() {
        HomeImAvPitActivity screen = Robolectric.buildActivity(HomeImAvPitActivity.class).setup().get();
        // Waiting for this title of the first page means the tabs and the first list have loaded
        // before any assertion.
        Backend.idleUntil(() -> texts(screen).contains("首付之后装修钱怎么留"));
        return screen;
    }

    private static List<String> texts(HomeImAvPitActivity screen) {
        return Start.texts(screen.getWindow().getDecorView());
    }

    /** A finger drawn up over the list at its end, as far as to load more. */
    private static void pullUp(HomeImAvPitFragment page) {
        // Scrolling to the last item first puts the list at its end, where an upward drag reaches
        // load-more instead of just scrolling the list.
        page.mRecyclerView.scrollToPosition(page.mRecyclerView.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = page.refreshLayout;
        // The drag runs down the middle of the layout, from 90% of its height to 10%.
        float x = layout.getWidth() / 2f, from = layout.getHeight() * 0.9f, to = layout.getHeight() * 0.1f;
        long t = SystemClock.uptimeMillis();
        // Twelve events 10 ms apart: DOWN at i=0, MOVE for i=1..10 and UP at i=11. Math.min keeps
        // UP at the last MOVE's position, and i=5 sits halfway, at from+(to-from)*0.5.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, from + (to - from) * Math.min(i, 10) / 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoriesSubMenusAndPagesOfArticles() {
        HomeImAvPitActivity screen = open();
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("装修前", "装修中", "装修后", "全部", "预算", "设计")));

        HomeImAvPitFragment all = screen.currentHomeImAvPitFragment;
        // The first page holds 10 articles and one load-more brings 15; a second pull finds no
        // more and toasts that.
        assertEquals(10, all.mRecyclerView.getAdapter().getItemCount());
        pullUp(all);
        Backend.idleUntil(() -> all.mRecyclerView.getAdapter().getItemCount() == 15);
        pullUp(all);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // Index 2 of the indicator switches category, so currentHomeImAvPitFragment changes;
        // comparing it with all shows that the switch happened.
        screen.avoViewPagerIndicator.getChildAt(2).performClick();
        Backend.idleUntil(() -> screen.currentHomeImAvPitFragment != all && texts(screen).contains("动线设计避坑"));
        assertEquals(3, screen.currentHomeImAvPitFragment.mRecyclerView.getAdapter().getItemCount());

        ((ViewGroup) screen.commontablayoutOne.getChildAt(0)).getChildAt(1).performClick();
        Backend.idleUntil(() -> texts(screen).contains("插座位置怎么定"));
        assertTrue(texts(screen).containsAll(Arrays.asList("水电", "泥瓦", "木作")));
        // Start.clickStarts returns the Intent that the first article row starts; the row's
        // detailId travels as a String extra.
        Intent article = Start.clickStarts(screen.currentHomeImAvPitFragment.mRecyclerView.getChildAt(0));
        assertEquals(ContentDetailAcitivty.class.getName(), article.getComponent().getClassName());
        assertEquals("subject_bi_type", article.getStringExtra("subject_type"));
        assertEquals("17", article.getStringExtra("detailId"));
    }

    @Test
    public void bannerPagesOpenTheClassAndACase() {
        HomeImAvPitActivity screen = open();
        // The banner's first child is its ViewPager, and every page currently attached to it is
        // clicked.
        ViewPager pages = (ViewPager) screen.banner.getChildAt(0);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            Intent intent = Start.clickStarts(pages.getChildAt(i));
            // Class name and detailId are joined so that one contains() checks both; a page with
            // no detailId contributes "null" through string concatenation.
            opened.add(intent.getComponent().getClassName() + " " + intent.getStringExtra("detailId"));
        }
        assertTrue(opened.toString(), opened.contains(RenovaClassActivity.class.getName() + " null"));
        assertTrue(opened.toString(), opened.contains(ContentDetailAcitivty.class.getName() + " 2"));
    }

    @Test
    public void applyingOnlineAsksForLoginThenRecordsTheRequestAndOpensTheChat() {
        HomeImAvPitActivity screen = open();
        View apply = screen.findViewById(R.id.online_application);
        // Logged out, the apply tap starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), Start.clickStarts(apply).getComponent().getClassName());

        Backend.logIn("13900001722");
        // The log is cleared so that the KfStartHelper entries checked below can only come from
        // this tap.
        ShadowLog.clear();
        apply.performClick();
        // Backend.served is asked whether addService got a request with type=12 after the
        // logged-in tap.
        Backend.idleUntil(() -> Backend.served("app/dcService/addService", "type=12"));
        assertFalse(ShadowLog.getLogsForTag("KfStartHelper").isEmpty());
    }
}
