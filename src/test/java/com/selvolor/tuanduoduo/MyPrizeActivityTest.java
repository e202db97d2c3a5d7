/*
 * Checks MyPrizeActivity against the test backend, which is started once before the class and
 * stopped after it. Each test logs in a different account, builds the screen through its
 * lifecycle, and then polls with Backend.idleUntil, because the list loads asynchronously.
 */
package com.selvolor.tuanduoduo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** My prizes, the plain list (a screen nothing opens; started by its intent). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyPrizeActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void listsMyPrizesNewestFirst() {
        Backend.logIn("13800138000");
        MyPrizeActivity screen = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        // Waiting for exactly three rows means the whole list has arrived before its order is
        // read. The first text of each row is its title, so rows 0 and 1 show the newest-first
        // order.
        Backend.idleUntil(() -> screen.mRecyclerview.getChildCount() == 3);
        List<String> first = Start.texts(screen.mRecyclerview.getChildAt(0));
        assertEquals("拉新奖励：香薰蜡烛", first.get(0));
        assertEquals("问卷奖励：乳胶枕一对", Start.texts(screen.mRecyclerview.getChildAt(1)).get(0));
    }

    @Test
    public void showsTheEmptyPageWithoutPrizes() {
        Backend.logIn("13600001604");
        MyPrizeActivity screen = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        // An account with no prizes leaves the list empty, so the network state view shows the
        // "暂无数据" text in place of rows.
        Backend.idleUntil(() -> Start.texts(screen.networkStateView).contains("暂无数据"));
    }
}
