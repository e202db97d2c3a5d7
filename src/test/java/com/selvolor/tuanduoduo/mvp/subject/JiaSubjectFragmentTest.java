/*
 * Robolectric tests for the decoration home, the JiaSubjectFragment reached through tab 1 of
 * MainActivity's bottom bar, run against a backend restarted once for the class. openHome() waits
 * for the fragment, which can sit in a child fragment manager, and then for two booking counts in
 * its list. The tests check the sections shown, the screens their entries start, the goods grid
 * request made on scrolling, and that booking from the case banner asks for login before it
 * records a request.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.mvp.avoidingpit.HomeImAvPitActivity;
import com.selvolor.tuanduoduo.mvp.renovaclass.RenovaClassActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The decoration home: the 装修 tab of the category page in MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class JiaSubjectFragmentTest {

    @BeforeClass
    public static void up() {
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    /**
     * The home list is kept by openHome() for row() and the tests.
     */
    private RecyclerView home;

    private void openHome() {
        // MainActivity as the splash starts it, with a plain intent
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // The fragment can be nested, so the test waits until the recursive search finds it with a
        // view.
        Backend.idleUntil(() -> find(main.getSupportFragmentManager()) != null);
        home = find(main.getSupportFragmentManager()).getView().findViewById(R.id.recyclerview);
        // The list is ready only when both booking counts have loaded.
        Backend.idleUntil(() -> Start.texts(home).contains("已预约29人") && Start.texts(home).contains("已预约8人"));
    }

    /**
     * Depth-first search through each fragment and its child managers, returning the first
     * JiaSubjectFragment that has a view, or null.
     */
    private static JiaSubjectFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof JiaSubjectFragment && f.getView() != null) {
                return (JiaSubjectFragment) f;
            }
            JiaSubjectFragment inner = find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the rows
        // the tests use must be on screen.
        return home.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsTheSectionsAndItsEntriesOpenTheirScreens() {
        openHome();
        List<String> texts = Start.texts(home);
        assertTrue(texts.toString(), texts.contains("真实案例") && texts.contains("简约风老房翻新") && texts.contains("65㎡"));
        assertTrue(texts.toString(), texts.contains("体验店") && texts.contains("天河轻奢馆"));

        assertEquals(HomeImAvPitActivity.class.getName(), Start.clickStarts(row(0).findViewById(R.id.ll_bik)).getComponent().getClassName());
        assertEquals(RenovaClassActivity.class.getName(), Start.clickStarts(row(0).findViewById(R.id.ll_classroom)).getComponent().getClassName());
        // The free-service entry opens WebViewActivity with its title as an extra.
        Intent free = Start.clickStarts(row(0).findViewById(R.id.ll_server));
        assertEquals("免费服务", free.getStringExtra("title"));
        assertEquals(WebViewActivity.class.getName(), free.getComponent().getClassName());
        // the first decoration ad (addressType 2) leads to the class
        assertEquals(RenovaClassActivity.class.getName(), Start.clickStarts(row(1).findViewById(R.id.image)).getComponent().getClassName());

        // the goods grid below: the whole-house packages
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        // Scrolling to the end loads the goods grid, which asks for the list of category 1036006.
        Backend.idleUntil(() -> Start.texts(home).contains("现代简约整装套餐 90㎡"));
        assertTrue(Backend.served("app/goods/list", "categoryId=1036006"));
    }

    @Test
    public void bookingFromTheCaseBannerAsksForLoginThenRecordsTheRequestAndOpensTheChat() {
        openHome();
        View book = row(2).findViewById(R.id.btn_lab);
        assertEquals(LoginActivity.class.getName(), Start.clickStarts(book).getComponent().getClassName());
        // While logged out, booking goes to login and records nothing.
        assertFalse(Backend.served("app/dcService/addService", "type=10"));

        Backend.logIn("13900001717");
        ShadowLog.clear();
        book.performClick();
        // Once logged in, booking records a type-10 service request, and the chat helper then
        // logs.
        Backend.idleUntil(() -> Backend.served("app/dcService/addService", "type=10"));
        assertFalse(ShadowLog.getLogsForTag("KfStartHelper").isEmpty());
    }
}
