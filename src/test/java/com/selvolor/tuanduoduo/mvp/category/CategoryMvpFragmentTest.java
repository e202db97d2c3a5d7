/*
 * Robolectric tests drive the 家具 page of the category tab through the real navigation. They check
 * its sections, sorting, filter pop-up and paging against a Backend whose catalog is changed once
 * before the tests. openFurniture reaches the page and waits for its first ten goods. grid reads
 * item texts by adapter position while scrolling, and sortBar and openFilter bring in the sticky
 * bar and its pop-up. pullUp fires touch events at the SmartRefreshLayout to load more, and every
 * helper runs the main looper so that views reflect each step before the waits poll them.
 */
package com.selvolor.tuanduoduo.mvp.category;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.MoreActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 家具 tab of the category screen (CategoryMvpFragment), reached as a person does: 分类, then 家具.
 * Its stand-in starts from the seed with ten more sofas, so 家具 (17 goods) and 沙发 (13) page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CategoryMvpFragmentTest {

    @BeforeClass
    public static void up() {
        // The lambda receives the catalog.json text and returns the changed JSON as a string.
        Backend.restartWith("catalog.json", json -> {
            JsonObject catalog = new JsonParser().parse(json).getAsJsonObject();
            JsonArray goods = catalog.getAsJsonArray("goods");
            // Copies start from the first goods entry, so they keep its category and other fields
            // and differ only in id, name, price and sales; i=3 gives id 1189003, 布艺沙发3号, price
            // 1030 and sales 3.
            JsonObject sofa = goods.get(0).getAsJsonObject();
            for (int i = 1; i <= 10; i++) {
                // deepCopy keeps each copy's changes off the original entry and off the other
                // copies.
                JsonObject more = sofa.deepCopy();
                more.addProperty("id", 1189000 + i);
                more.addProperty("name", "布艺沙发" + i + "号");
                more.addProperty("retailPrice", 1000 + 10 * i);
                more.addProperty("sales", i);
                goods.add(more);
            }
            // One more fence for category 1005001, so the section types end with an extra item
            // after the recommended one.
            JsonObject other = new JsonParser().parse("{id: 99, categoryId: 1005001, fenceType: 'other', fenceName: '其它',"
                    + " sortOrder: 9, goodsIds: [1181005]}").getAsJsonObject();
            catalog.getAsJsonArray("fences").add(other);
            return catalog.toString();
        });
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    @Test
    public void sectionsAndTheGoodsGrid() {
        CategoryMvpFragment page = openFurniture();
        // the fences in server order; the group-buy one is dropped
        DelegateAdapter.Adapter sections = ((DelegateAdapter) page.recyclerview.getAdapter()).findAdapterByIndex(0);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < sections.getItemCount(); i++) {
            types.add(sections.getItemViewType(i));
        }
        // title image, banner, sub-categories, new, hot, boutique, recommended, other
        assertEquals(Arrays.asList(0, 1, 2, 5, 6, 8, 7, 9), types);
        List<String> texts = Start.texts(page.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("沙发", "床", "餐桌椅", "新品推荐")));
        // the first page of the grid, by name from the last
        List<String> names = goods(page);
        // Ten goods per page; the default order is checked as descending by name against a
        // reverse-sorted copy.
        assertEquals(10, names.size());
        List<String> sorted = new ArrayList<>(names);
        sorted.sort(Collections.reverseOrder());
        assertEquals(sorted, names);

        // a sub-category opens its goods
        RecyclerView strip = page.getView().findViewById(R.id.rv_channel);
        // Child 1 of the channel strip is 床. Its Intent carries the parent category as a String
        // and the sub-category id as an int.
        strip.getChildAt(1).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1005001", more.getStringExtra("categoryId"));
        assertEquals("床", more.getStringExtra("categoryName"));
        assertEquals(1036001, more.getIntExtra("id", 0));
    }

    @Test
    public void sortsAndTheSecondLevelFilter() {
        CategoryMvpFragment page = openFurniture();
        View bar = sortBar(page);
        // Each sort reloads the grid, so each check waits; order_lv puts 懒人豆袋沙发 first.
        bar.findViewById(R.id.order_lv).performClick();
        Backend.idleUntil(() -> goods(page).get(0).equals("懒人豆袋沙发"));
        // Two taps on price_lv: the first sorts ascending (399 first), the second descending (3599
        // first); isSorted checks every item of the grid in that direction.
        bar.findViewById(R.id.price_lv).performClick();
        Backend.idleUntil(() -> isSorted(prices(page), 1));
        assertEquals(399, (int) prices(page).get(0));
        bar.findViewById(R.id.price_lv).performClick();
        Backend.idleUntil(() -> isSorted(prices(page), -1));
        assertEquals(3599, (int) prices(page).get(0));

        // 分类: the second-level categories of 家具; choosing 床 narrows the grid to it
        ViewGroup tags = openFilter(page);
        // The pop-up lists the three second-level categories in order; index 1 is 床, and tvConfirm
        // in the pop-up's root applies it.
        assertEquals(Arrays.asList("沙发", "床", "餐桌椅"), Start.texts(tags));
        tags.getChildAt(1).performClick();
        tags.getRootView().findViewById(R.id.tvConfirm).performClick();
        // Compared as sets, because only which goods remain is tested, not their order.
        Backend.idleUntil(() -> new HashSet<>(goods(page)).equals(new HashSet<>(Arrays.asList("实木双人床", "儿童上下铺"))));
    }

    @Test
    public void loadMoreAppendsTheNextPageWithTheChosenFilterThenEnds() {
        CategoryMvpFragment page = openFurniture();
        // One pull loads the second page, 10 + 7 = 17 goods, all names distinct, so the page was
        // appended rather than repeated.
        pullUp(page);
        Backend.idleUntil(() -> goods(page).size() == 17);
        assertEquals(17, new HashSet<>(goods(page)).size());
        // There is no third page, so the toast and the footer text report the end.
        pullUp(page);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertTrue(Start.texts(page.getView()).contains("我是有底线的"));

        // to 家纺 and back: 家具 loads again from its first page
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.getActivity().findViewById(R.id.SlidingTabLayout)).getChildAt(0);
        // Tabs 2 and 1 are 家纺 and 家具; coming back must restart paging from the first ten.
        tabs.getChildAt(2).performClick();
        tabs.getChildAt(1).performClick();
        Backend.idleUntil(() -> goods(page).size() == 10);
        assertEquals(10, new HashSet<>(goods(page)).size());

        // only sofas, on the second page too
        ViewGroup tags = openFilter(page);
        // Filtered to sofas, 13 goods: 10 on the first page and 3 after a pull, all distinct and
        // all named with 沙发.
        tags.getChildAt(0).performClick();
        tags.getRootView().findViewById(R.id.tvConfirm).performClick();
        Backend.idleUntil(() -> goods(page).size() == 10 && goods(page).stream().allMatch(n -> n.contains("沙发")));
        pullUp(page);
        Backend.idleUntil(() -> goods(page).size() > 10);
        List<String> sofas = goods(page);
        assertEquals(sofas.toString(), 13, sofas.size());
        assertEquals(13, new HashSet<>(sofas).size());
        assertTrue(sofas.toString(), sofas.stream().allMatch(n -> n.contains("沙发")));
    }

    /** From the launcher to 分类 and its 家具 tab; returns the 家具 page once its goods are shown. */
    private static CategoryMvpFragment openFurniture() {
        // Tab 1 of the bottom bar is the category tab, and its inner tab 1 is 家具, which is then
        // found by its categoryId argument, 1005001.
        AppCompatActivity main = (AppCompatActivity) Start.toMain();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        Backend.idleUntil(() -> main.findViewById(R.id.SlidingTabLayout) != null
                && ((ViewGroup) ((ViewGroup) main.findViewById(R.id.SlidingTabLayout)).getChildAt(0)).getChildCount() == 4);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.SlidingTabLayout)).getChildAt(0)).getChildAt(1).performClick();
        CategoryMvpFragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryMvpFragment && "1005001".equals(f.getArguments().getString("categoryId"))) {
                page = (CategoryMvpFragment) f;
            }
        }
        // Copied to an effectively final local so that the lambda can capture it.
        CategoryMvpFragment furniture = page;
        Backend.idleUntil(() -> goods(furniture).size() == 10);
        return furniture;
    }

    /** The sort bar (it sticks once the list reaches it). */
    private static View sortBar(CategoryMvpFragment page) {
        RecyclerView list = page.recyclerview;
        // Scrolls a third of the list's height at a time, at most 30 times, until lv_title is in
        // the fragment's view; the result is null if it never appears.
        for (int i = 0; i < 30 && page.getView().findViewById(R.id.lv_title) == null; i++) {
            list.scrollBy(0, list.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page.getView().findViewById(R.id.lv_title);
    }

    /** Taps 分类 and returns the tags of the pop-up it opens. */
    private static ViewGroup openFilter(CategoryMvpFragment page) {
        sortBar(page).findViewById(R.id.date_lv).performClick();
        // The latest PopupWindow the application shows is the filter, and its tag recycler is
        // returned.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.iv_recycle);
    }

    /** Names in the goods grid, in list order (scrolls through the list). */
    private static List<String> goods(CategoryMvpFragment page) {
        return grid(page, R.id.tv_GoodsContent);
    }

    private static List<Integer> prices(CategoryMvpFragment page) {
        List<Integer> out = new ArrayList<>();
        for (String price : grid(page, R.id.tv_counterPrice)) {
            // Every non-digit is stripped before parsing, so a text of ¥399 gives 399.
            out.add(Integer.parseInt(price.replaceAll("\\D", "")));
        }
        return out;
    }

    /** The text of that view of each grid item, in list order; the list is left at its top. */
    private static List<String> grid(CategoryMvpFragment page, int id) {
        RecyclerView list = page.recyclerview;
        // A TreeMap keyed by adapter position keeps list order, and a child seen in two rounds
        // rewrites the same key instead of adding a duplicate.
        Map<Integer, String> byPosition = new TreeMap<>();
        // At most 40 half-screen scrolls, stopping early once the list can no longer scroll down.
        for (int round = 0; round < 40; round++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // Only grid items, those with a BottomViewHolder, are read; section and footer
                // rows are skipped.
                if (list.getChildViewHolder(child) instanceof CategoryBottomAdapter.BottomViewHolder) {
                    byPosition.put(list.getChildAdapterPosition(child), ((TextView) child.findViewById(id)).getText().toString());
                }
            }
            if (!list.canScrollVertically(1)) {
                break;
            }
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returning to the top leaves the list where the next step, such as sortBar's scan,
        // expects it.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<>(byPosition.values());
    }

    private static boolean isSorted(List<Integer> values, int direction) {
        for (int i = 1; i < values.size(); i++) {
            // A direction of 1 means ascending and -1 descending, and equal neighbours pass either
            // way; [399, 599, 599] with 1 gives products 1 and 0, never negative, so it is sorted.
            if (Integer.compare(values.get(i), values.get(i - 1)) * direction < 0) {
                return false;
            }
        }
        return true;
    }

    /** A finger pulling the list up past its end. */
    private static void pullUp(CategoryMvpFragment page) {
        RecyclerView list = page.recyclerview;
        // Scrolls by whole screens until the bottom, so that the drag starts at the end of the
        // list.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        View layout = page.getView().findViewById(R.id.smartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // DOWN at 80% of the height, then ten moves of 60 px up and UP 600 px above the start; a
        // 1000 px layout is dragged from 800 to 200.
        float y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
        // Runs what the gesture posted before the caller waits on or reads the grid.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
