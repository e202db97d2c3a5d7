/*
 * Checks the mine tab of MainActivity against the test backend, first logged out and then logged
 * in. The backend is restarted once before the class and stopped once after it. mineTab builds the
 * activity and switches to the tab, and each test method tears that activity down in close. The
 * helpers read what the screen shows: text views, the count a badge holds in a private field, the
 * address Glide was given, and the screen that a welfare cell starts.
 */
package com.selvolor.tuanduoduo.mvp.mine;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.MyFavoriteActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.mycenter.footprint.MyFootprintActivity;
import com.selvolor.tuanduoduo.widget.UnreadRemindView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab of MainActivity, before and after a login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MineFragmentTest {

    /**
     * Set by mineTab and destroyed after each test, so one test's activity never leaks into the
     * next.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @After
    public void close() {
        // A test that fails before calling mineTab leaves this null.
        if (main != null) {
            main.destroy();
        }
    }

    private View mineTab() {
        // setup() drives the activity through create, start and resume, so the tab bar exists
        // before it is selected.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationBar) main.get().findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // Runs the fragment transaction and other posted work that the tab switch queued.
        shadowOf(Looper.getMainLooper()).idle();
        // mine_title_bg is only a handle for reaching the window's root, so later findViewById
        // calls search the whole screen.
        return main.get().findViewById(R.id.mine_title_bg).getRootView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The number a badge draws (the view keeps it to itself). */
    private static int badge(View root, int id) {
        // ReflectiveOperationException is wrapped in an unchecked exception, so callers declare
        // nothing and a missing field fails the test with its cause.
        try {
            // getDeclaredField only looks at fields declared on UnreadRemindView itself, not on
            // its superclasses.
            Field count = UnreadRemindView.class.getDeclaredField("mUnreadCount");
            count.setAccessible(true);
            return count.getInt(root.findViewById(id));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address Glide was asked to load into the view. */
    private static Object glideModel(ImageView view) {
        try {
            // The view's tag is taken to be the request object, whose own class must declare a
            // field named model.
            Object request = view.getTag();
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the laid-out welfare cell that shows the label; returns the screen it started. */
    private String tapWelfare(View root, String label) {
        GridView welfare = root.findViewById(R.id.my_welfare);
        // Only children that are attached count, so a label in a row that is not laid out ends in
        // the AssertionError below.
        for (int i = 0; i < welfare.getChildCount(); i++) {
            View cell = welfare.getChildAt(i);
            if (Start.texts(cell).contains(label)) {
                // The click goes to the inner home_sort_ll rather than to the cell, which implies
                // the listener sits there.
                cell.findViewById(R.id.home_sort_ll).performClick();
                // getNextStartedActivity removes the intent it returns, so a second tap reports
                // its own screen.
                return shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName();
            }
        }
        throw new AssertionError(label + " is not laid out");
    }

    @Test
    public void afterLoginShowsNameAvatarOrderCountsAndTotals() {
        View root = mineTab();
        // The logged-out tab shows 点击登录 in place of a name.
        Backend.idleUntil(() -> Start.texts(root).contains("点击登录"));
        root.findViewById(R.id.txt_username).performClick();
        // The login screen is started for a result rather than with a plain start.
        ShadowActivity.IntentForResult asked = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());

        // Logging in between pause and resume makes the tab reload on resume, which is the moment
        // at which the test expects the user data to appear.
        main.pause();
        Backend.logIn("13800138000");
        main.resume();
        // The test waits on the earnings total, and checks the other values only after that total
        // has appeared.
        Backend.idleUntil(() -> text(root, R.id.all_earn_num).equals("¥305"));
        assertEquals("小团", text(root, R.id.txt_username));
        assertEquals("http://127.0.0.1/pic/avatar/1.jpg", glideModel(root.findViewById(R.id.img_head)));
        assertEquals("¥20", text(root, R.id.all_save_num));
        assertEquals("¥205", text(root, R.id.available_group));
        assertEquals(View.GONE, root.findViewById(R.id.all_earn_biao).getVisibility());
        // The two badges hold separate counts: 2 for one order state and 1 for the other.
        assertEquals(2, badge(root, R.id.btn_send_waiting));
        assertEquals(1, badge(root, R.id.btn_accept_waiting));
        // the invite-code row is switched off in showUser (binding lives on in the goods detail)
        assertEquals(View.GONE, root.findViewById(R.id.ll_code).getVisibility());
        // the welfare grid's second row is laid out and opens favourites and footprints
        assertEquals(MyFavoriteActivity.class.getName(), tapWelfare(root, "我的收藏"));
        assertEquals(MyFootprintActivity.class.getName(), tapWelfare(root, "我的足迹"));
    }
}
