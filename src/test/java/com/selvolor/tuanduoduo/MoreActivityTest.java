/*
 * Opens MoreActivity with the extras for the 沙发 sub-category and checks its title, its tabs for
 * the sibling categories and its goods grid. goods() reads the goods names from the grid's
 * children. pull() scrolls the NestedScrollView around the grid to one end, then drags a synthetic
 * finger across smartRefreshLayout to trigger load-more or refresh. The first page shows ten
 * goods, so the sofas fill one page and part of a second.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MoreActivity as the category page's sub-category strip opens it. Its stand-in starts from the seed
 * with ten more sofas, so 沙发 (13 goods) runs to two pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MoreActivityTest {

    @BeforeClass
    public static void up() {
        // The lambda receives the catalog JSON text and returns the rewritten text; Gson parsing
        // lets entries be added without string editing.
        Backend.restartWith("catalog.json", json -> {
            JsonObject catalog = new JsonParser().parse(json).getAsJsonObject();
            JsonArray goods = catalog.getAsJsonArray("goods");
            // The copies take entry 0 of goods as their template; the tests count them as sofas.
            JsonObject sofa = goods.get(0).getAsJsonObject();
            for (int i = 1; i <= 10; i++) {
                // deepCopy keeps each new entry separate, so setting id and name changes only that
                // copy. The ids run from 1189001 to 1189010.
                JsonObject more = sofa.deepCopy();
                more.addProperty("id", 1189000 + i);
                more.addProperty("name", "布艺沙发" + i + "号");
                goods.add(more);
            }
            return catalog.toString();
        });
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    @Test
    public void aTabPerSiblingCategoryAndTheGoodsOfTheChosenOne() {
        MoreActivity more = openSofas();
        assertTrue(Start.texts(more.findViewById(R.id.tv_common_title)).contains("沙发"));
        TabLayout tabs = more.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // The three sibling categories appear in this order, with the one opened, 沙发, selected.
        assertEquals(Arrays.asList("沙发", "床", "餐桌椅"), titles);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(goods(more).stream().allMatch(n -> n.contains("沙发")));

        tabs.getTabAt(1).select();
        // Comparing as sets ignores the order in which the grid lays out the two beds.
        Backend.idleUntil(() -> new HashSet<>(goods(more)).equals(new HashSet<>(Arrays.asList("实木双人床", "儿童上下铺"))));
    }

    @Test
    public void loadMoreAppendsTheNextPageThenEndsAndRefreshStartsOver() {
        MoreActivity more = openSofas();
        // A pull with -1 loads the next page. After that, all 13 names must be shown and distinct,
        // so no page was appended twice.
        pull(more, -1);
        Backend.idleUntil(() -> goods(more).size() > 10);
        assertEquals(13, goods(more).size());
        assertEquals(13, new HashSet<>(goods(more)).size());
        // Pulling up past the last page shows the no-more toast and adds nothing.
        pull(more, -1);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(13, goods(more).size());

        // Pulling down refreshes from page one, which leaves ten goods again.
        pull(more, 1);
        Backend.idleUntil(() -> goods(more).size() == 10);
    }

    /** MoreActivity with the extras the strip gives for its 沙发 entry; returns once its goods show. */
    private static MoreActivity openSofas() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class);
        // categoryId goes in as a string and id as an int, as the strip passes them.
        intent.putExtra("categoryId", "1005001");
        intent.putExtra("categoryName", "沙发");
        intent.putExtra("id", 1036000);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        // Returns only once the first page of ten goods is shown.
        Backend.idleUntil(() -> goods(more).size() == 10);
        return more;
    }

    private static List<String> goods(MoreActivity more) {
        ViewGroup grid = more.findViewById(R.id.my_gridview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_GoodsContent)).getText().toString());
        }
        return names;
    }

    /** A finger pulling the goods down from their top (1) or up past their end (-1). */
    private static void pull(MoreActivity more, int direction) {
        // The grid's parent is the scroll view; it must sit at the right end before the refresh
        // layout takes the drag.
        NestedScrollView scroll = (NestedScrollView) more.findViewById(R.id.my_gridview).getParent();
        shadowOf(Looper.getMainLooper()).idle();
        // A downward pull needs the top (0); an upward pull needs the bottom, the full height of
        // the content.
        scroll.scrollTo(0, direction > 0 ? 0 : scroll.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        View layout = more.findViewById(R.id.smartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // x stays fixed while y moves 40px per step over ten moves, 10 ms apart. With direction -1
        // the lift lands 400px above the centre.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + direction * 40 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + direction * 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
