/*
 * Checks MyPullNewActivity against the backend, which is started once for the class. One account
 * has referred users and another has none. Each test waits with Backend.idleUntil for either the
 * rows or the empty page to appear.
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

import static org.junit.Assert.assertTrue;

/** The users I referred, the plain list (a screen nothing opens; started by its intent). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyPullNewActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void listsTheUsersIReferred() {
        Backend.logIn("13800138000");
        MyPullNewActivity screen = Robolectric.buildActivity(MyPullNewActivity.class).setup().get();
        // Two rows are awaited before any is read, so the assertion below sees a fully loaded
        // list.
        Backend.idleUntil(() -> screen.mRecyclerview.getChildCount() == 2);
        List<String> first = Start.texts(screen.mRecyclerview.getChildAt(0));
        // The row's texts are passed as the failure message, so a mismatch prints what the first
        // row actually held.
        assertTrue(first.toString(), first.contains("阿青") && first.contains("绑定邀请码"));
    }

    @Test
    public void showsTheEmptyPageWithoutReferrals() {
        Backend.logIn("13600001605");
        MyPullNewActivity screen = Robolectric.buildActivity(MyPullNewActivity.class).setup().get();
        // Without referrals the list stays empty and the state view shows "暂无数据".
        Backend.idleUntil(() -> Start.texts(screen.networkStateView).contains("暂无数据"));
    }
}
