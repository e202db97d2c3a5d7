/*
 * Opens MyGroupActivity for different logged-in users and checks its two tabs, groups opened and
 * groups joined, through the texts that Start.texts collects from its views. opensTheDetailOfGroup
 * taps the first row and checks that AssembleDetailActivity starts with the expected group id in
 * the int extra assembleUserId. An empty tab shows 暂无数据 in networkStateView.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My group buys: the groups I opened and those I joined, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyGroupActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static void opensTheDetailOfGroup(MyGroupActivity screen, int assembleId) {
        // Taps only the first child, so callers must wait until that row is laid out.
        screen.mRecyclerview.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AssembleDetailActivity.class.getName(), next.getComponent().getClassName());
        // A missing extra reads as 0, so a match with the id 1 that callers pass shows that the
        // extra was set.
        assertEquals(assembleId, next.getIntExtra("assembleUserId", 0));
    }

    @Test
    public void listsTheGroupsIOpenedAndNoneJoined() {
        Backend.logIn("13800138000");
        MyGroupActivity screen = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        RecyclerView list = screen.mRecyclerview;
        // The account for this number opened exactly one group, led by 小团, for 北欧布艺三人沙发.
        Backend.idleUntil(() -> list.getChildCount() == 1);
        List<String> row = Start.texts(list.getChildAt(0));
        // The row's texts serve as the failure message, so a failure shows what was displayed.
        assertTrue(row.toString(), row.contains("团长：小团") && row.contains("北欧布艺三人沙发"));
        opensTheDetailOfGroup(screen, 1);

        screen.mTablayout.getTabAt(1).select();
        Backend.idleUntil(() -> Start.texts(screen.networkStateView).contains("暂无数据"));
    }

    @Test
    public void listsTheGroupsIJoined() {
        Backend.logIn("13900139000");
        MyGroupActivity screen = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        // This user opened no groups, so the first tab shows 暂无数据 before the joined tab is
        // selected.
        Backend.idleUntil(() -> Start.texts(screen.networkStateView).contains("暂无数据"));
        screen.mTablayout.getTabAt(1).select();
        // Waiting for 暂无数据 to disappear as well keeps the check from passing while the empty state
        // of the first tab is still showing.
        Backend.idleUntil(() -> screen.mRecyclerview.getChildCount() == 1
                && !Start.texts(screen.networkStateView).contains("暂无数据"));
        assertTrue(Start.texts(screen.mRecyclerview).contains("团长：小团"));
        opensTheDetailOfGroup(screen, 1);
    }
}
