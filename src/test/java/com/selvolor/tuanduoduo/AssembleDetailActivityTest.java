/*
 * Robolectric tests that log a user in, open AssembleDetailActivity with an assembleUserId, and
 * wait until the first two rows of its recycler_view are laid out. They then read the head row's
 * views for the group's state. The tall screen qualifier leaves room for the third row, the goods
 * grid, to be laid out as well. Each test destroys its controller at the end.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;
import com.selvolor.tuanduoduo.utils.ShareUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A group buy's detail: members, state, recommended goods, share, go home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AssembleDetailActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Waits for at least two laid-out rows: the head and the members.
     */
    private static ActivityController<AssembleDetailActivity> open(int assembleId) {
        ActivityController<AssembleDetailActivity> controller = Robolectric.buildActivity(AssembleDetailActivity.class,
                new Intent().putExtra("assembleUserId", assembleId)).setup();
        RecyclerView rows = controller.get().recycler_view;
        Backend.idleUntil(() -> rows.getChildCount() >= 2);
        return controller;
    }

    @Test
    public void showsARunningGroupItsGoodsAndShares() {
        Backend.logIn("13800138000");
        ActivityController<AssembleDetailActivity> controller = open(2);
        AssembleDetailActivity screen = controller.get();
        View head = screen.recycler_view.getChildAt(0);
        List<String> texts = Start.texts(head);
        // For this user group 2 is still running: the date row shows and the ended row is gone.
        assertTrue(texts.toString(), texts.contains("最高4人成团") && texts.contains("全屋定制衣柜"));
        assertEquals(View.VISIBLE, head.findViewById(R.id.date_lv).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.assemble_state_end_lv).getVisibility());
        // Member names come masked, e.g. 阿**.
        assertTrue(Start.texts(screen.recycler_view.getChildAt(1)).contains("阿**"));

        GridView goods = screen.recycler_view.getChildAt(2).findViewById(R.id.assemble_gridview);
        // The third row's grid holds seven goods.
        assertEquals(7, goods.getAdapter().getCount());
        goods.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // A goods tap passes the goods id as a string and the group's id as assembleId.
        assertEquals("1181000", next.getStringExtra("goodsId"));
        assertEquals(2, next.getIntExtra("assembleId", 0));

        head.findViewById(R.id.assemble_state_in_share).performClick();
        // Share shows a popup held in ShareUtils' static popupWindow; the wait holds until it is
        // on screen.
        Backend.idleUntil(() -> ShareUtils.popupWindow != null && ShareUtils.popupWindow.isShowing());
        // Runs the screen's teardown before the next test.
        controller.destroy();
    }

    @Test
    public void aFinishedGroupOfOthersLeadsHome() {
        Backend.logIn("13700137000");
        // Group 1, seen by this user, has ended, and it shows no success mark.
        ActivityController<AssembleDetailActivity> controller = open(1);
        AssembleDetailActivity screen = controller.get();
        View head = screen.recycler_view.getChildAt(0);
        // Only the head and member rows; no goods row in this case.
        assertEquals(2, screen.recycler_view.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, head.findViewById(R.id.assemble_state_end_lv).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.assemble_state_success).getVisibility());
        head.findViewById(R.id.assemble_state_go_home).performClick();
        // The go-home tap finishes the screen.
        assertTrue(screen.isFinishing());
        controller.destroy();
    }
}
