/*
 * Drives ContentClassDetailActivity under Robolectric against the backend process started once for
 * the whole class. Each screen is built from an intent whose only extra is detailId, and open
 * waits for the class title, so every assertion reads a loaded screen. The backend keeps what both
 * tests record (views, bookings), because it is restarted only before the class.
 */
package com.selvolor.tuanduoduo.mvp.subject.classdetail;

import android.content.Intent;
import android.view.View;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One class, opened as the class list opens it (detailId). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ContentClassDetailActivityTest {

    @BeforeClass
    public static void up() {
        // Both tests share this process, so a booking or view recorded by one is still there in
        // the other.
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    private static ContentClassDetailActivity open(String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentClassDetailActivity.class);
        intent.putExtra("detailId", id);
        ContentClassDetailActivity screen = Robolectric.buildActivity(ContentClassDetailActivity.class, intent).setup().get();
        // The detail answer arrives on OkHttp's threads, so the main looper is run until the title
        // shows; idleUntil fails after 15 seconds.
        Backend.idleUntil(() -> texts(screen).contains(title));
        return screen;
    }

    private static List<String> texts(ContentClassDetailActivity screen) {
        return Start.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void showsTheClassCountsTheViewAndOpensAPastOne() {
        ContentClassDetailActivity screen = open("1", "小户型收纳怎么做");
        assertTrue(texts(screen).contains("参会人数13人"));
        // the view reaches the stand-in beside the detail request: a second look shows one or two more
        Backend.idleUntil(() -> Backend.served("app/dcCommon/addLook", "id=1", "type=class"));
        List<String> again = texts(open("1", "小户型收纳怎么做"));
        // Either count passes: the first opening's view is recorded, and this second opening's own
        // view may be counted before its detail answer is built.
        assertTrue(again.toString(), again.contains("252") || again.contains("253"));

        // The past classes sit at the end of the list, so they are only laid out, and iv_pic1 only
        // found, after scrolling there.
        screen.recycleview.scrollToPosition(screen.recycleview.getAdapter().getItemCount() - 1);
        Backend.idleUntil(() -> texts(screen).contains("厨房动线设计"));
        Intent past = Start.clickStarts(screen.findViewById(R.id.iv_pic1));
        assertEquals(ContentClassDetailActivity.class.getName(), past.getComponent().getClassName());
        assertEquals("7", past.getStringExtra("detailId"));
    }

    @Test
    public void consultingAsksForLoginThenCountsTheBookingAndOpensTheChat() {
        ContentClassDetailActivity screen = open("2", "水电改造全流程");
        // Logged out, the consult button starts LoginActivity instead of booking.
        assertEquals(LoginActivity.class.getName(), Start.clickStarts(screen.btnLab).getComponent().getClassName());

        Backend.logIn("13900001721");
        // Cleared so that the KfStartHelper check below sees only logs from this click.
        ShadowLog.clear();
        screen.btnLab.performClick();
        Backend.idleUntil(() -> Backend.served("app/dcService/addService", "type=4", "targetId=2", "targetType=class"));
        assertFalse(ShadowLog.getLogsForTag("KfStartHelper").isEmpty());
        assertTrue(texts(open("2", "水电改造全流程")).contains("参会人数17人"));
    }
}
