/*
 * Robolectric tests reach the category tab of MainActivity through Start.toMain and the bottom
 * navigation bar, then find CategoryFragment and its pages among the activity's support fragments.
 * The tab strip is the SlidingTabLayout's first child, and Backend.idleUntil holds each assertion
 * until the views show the server's answer. The tests cover the loaded tabs and search hint, the
 * retry page when Backend is stopped, and MessageEvent jumps posted on the default EventBus. The
 * activity is unregistered from that bus after each test.
 */
package com.selvolor.tuanduoduo.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SearchActivity;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.mvp.category.CategoryMvpFragment;
import com.selvolor.tuanduoduo.mvp.subject.JiaSubjectFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 分类 tab of MainActivity: its category tabs, search bar and jumps to a category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CategoryFragmentTest {

    /**
     * Kept in a field rather than a local so that leave() can unregister the screen of whichever
     * test just ran.
     */
    private AppCompatActivity main;

    @BeforeClass
    public static void up() {
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    /** The screen is left behind; it should no longer hear the jumps of the next test. */
    @After
    public void leave() {
        // The default EventBus outlives each activity, and an activity left registered would also
        // receive the MessageEvents a later test posts; the isRegistered check skips one that
        // never registered.
        if (main != null && EventBus.getDefault().isRegistered(main)) {
            EventBus.getDefault().unregister(main);
        }
    }

    @Test
    public void aTabPerTopCategoryTheGoodsCountAndTheDecorationPage() {
        main = (AppCompatActivity) Start.toMain();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        // Four tab views mean the top categories have arrived; the null check lets the wait poll
        // before the fragment or its view exists.
        Backend.idleUntil(() -> tabs() != null && tabs().getChildCount() == 4);
        assertEquals(Arrays.asList("装修", "家具", "家纺", "厨卫"), Start.texts(tabs()));
        // the search bar shows the goods count
        View search = category().findViewById(R.id.search_lv);
        // The bar must hold exactly one text, the goods count, not merely contain it.
        Backend.idleUntil(() -> Start.texts(search).equals(Collections.singletonList("搜索约22款好物")));

        // 装修 (1005000) is the decoration page, with its goods under it
        assertEquals(0, ((ViewPager) category().findViewById(R.id.viewPager)).getCurrentItem());
        // The last JiaSubjectFragment in the list is kept; the test expects exactly one.
        JiaSubjectFragment decoration = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof JiaSubjectFragment) {
                decoration = (JiaSubjectFragment) f;
            }
        }
        // Only the first wait is for the case header; the package title lies further down.
        RecyclerView list = decoration.getView().findViewById(R.id.recyclerview);
        Backend.idleUntil(() -> Start.texts(list).contains("真实案例"));
        // Each try scrolls half the list's height down so that lower rows get laid out; the loop
        // ends once the package title appears.
        Backend.idleUntil(() -> {
            list.scrollBy(0, list.getHeight() / 2);
            return Start.texts(list).contains("现代简约整装套餐 90㎡");
        });

        category().findViewById(R.id.search_lv).performClick();
        // The started activity is read from the application's shadow, not the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutAnAnswerTheTabOffersARetry() {
        main = (AppCompatActivity) Start.toMain();
        // Backend is stopped before the tab is selected, so the tab's first request gets no answer
        // and the retry page appears.
        Backend.stop();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        Backend.idleUntil(() -> category() != null && Start.texts(category()).contains("点击重试"));
        // Restarted before the retry tap so that the retried request is answered; the class's
        // AfterClass stop still comes after this.
        Backend.restart();
        // the no-network page over the tabs
        ((ViewGroup) category().findViewById(R.id.nsv_state_view)).getChildAt(0).performClick();
        // The retry loads the four tabs, and then the retry text leaves the fragment's view.
        Backend.idleUntil(() -> tabs().getChildCount() == 4);
        Backend.idleUntil(() -> !Start.texts(category()).contains("点击重试"));
    }

    @Test
    public void aJumpSelectsTheTabOfItsCategoryBeforeAndAfterTheTabsExist() {
        main = (AppCompatActivity) Start.toMain();
        // the 分类 tab was never opened
        EventBus.getDefault().post(new MessageEvent("1005002", 4));
        Backend.idleUntil(() -> tabs() != null && tabs().getChildCount() == 4);
        ViewPager pager = category().findViewById(R.id.viewPager);
        assertEquals(1, ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition());
        // its page loads: the sub-categories of 家纺
        Backend.idleUntil(() -> pager.getCurrentItem() == 2 && Start.texts(page("1005002")).contains("窗帘"));

        // A second jump, now that the tabs exist, moves the pager straight to index 3 and loads
        // that page.
        EventBus.getDefault().post(new MessageEvent("1005003", 4));
        Backend.idleUntil(() -> pager.getCurrentItem() == 3 && Start.texts(page("1005003")).contains("厨具"));
    }

    /** The view of the page of that category. */
    private View page(String categoryId) {
        // Pages are told apart by the categoryId argument of each CategoryMvpFragment; the result
        // is null until that page's fragment exists.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryMvpFragment && categoryId.equals(f.getArguments().getString("categoryId"))) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Null until the tab has been opened, which lets the waits poll it safely.
     */
    private View category() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private ViewGroup tabs() {
        // The tab views are the children of the layout's first child; the null guards let waits
        // call this before either view exists.
        ViewGroup bar = category() == null ? null : category().findViewById(R.id.SlidingTabLayout);
        return bar == null ? null : (ViewGroup) bar.getChildAt(0);
    }
}
