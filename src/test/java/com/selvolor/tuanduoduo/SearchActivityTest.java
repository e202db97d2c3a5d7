/*
 * Drives SearchActivity opened with no extras. It types keywords and presses the keyboard's search
 * key, then reads the result grid, the history tags and the category pop-up. Results and history
 * reach the views through the backend and the main looper, so assertions poll with
 * Backend.idleUntil, and records() idles the looper itself before reading. pull fakes a drag on
 * the refresh layout: downward from the top to refresh, upward past the end to load the next page.
 * The tall screen qualifier lets every grid cell and tag be laid out so the helpers can read them.
 */
package com.selvolor.tuanduoduo;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SearchActivity, as the search bar of the category tab opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchActivityTest {

    /**
     * The three goods the "沙发" keyword finds. Most tests compare them as sets because the default
     * order is checked only once, by name.
     */
    private static final List<String> SOFAS = Arrays.asList("北欧布艺三人沙发", "真皮单人沙发椅", "懒人豆袋沙发");

    @BeforeClass
    public static void up() {
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    @Test
    public void aKeywordSearchShowsItsGoodsAndIsRemembered() {
        SearchActivity search = open();
        search(search, "沙发");
        Backend.idleUntil(() -> new HashSet<>(goods(search)).equals(new HashSet<>(SOFAS)));
        // A search hides the search_content panel of history and hot tags, and the clear button
        // brings it back.
        assertFalse(search.findViewById(R.id.search_content).isShown());

        search.findViewById(R.id.iv_clear_search).performClick();
        assertTrue(search.findViewById(R.id.search_content).isShown());
        Backend.idleUntil(() -> records(search).equals(Collections.singletonList("沙发")));
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        SearchActivity search = open();
        // An empty keyword changes nothing: the panel stays, no result list appears, and the
        // history section does not appear either.
        search(search, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.findViewById(R.id.search_content).isShown());
        assertFalse(search.findViewById(R.id.search_list).isShown());
        assertFalse(search.findViewById(R.id.ll_history_content2).isShown());
    }

    @Test
    public void historyKeepsTheTenNewestAndTapsLongPressesAndClearAllWork() {
        SearchActivity search = open();
        // Eleven searches k0…k10, then "实木", make twelve in all. Only the ten newest are shown,
        // newest first, so k0 and k1 drop out of view.
        for (int i = 0; i <= 10; i++) {
            search(search, "k" + i);
        }
        search(search, "实木");
        search.findViewById(R.id.iv_clear_search).performClick();
        Backend.idleUntil(() -> records(search).size() == 10 && records(search).get(0).equals("实木"));
        assertEquals(Arrays.asList("实木", "k10", "k9", "k8", "k7", "k6", "k5", "k4", "k3", "k2"), records(search));

        // a tap searches that record again
        ViewGroup tags = search.findViewById(R.id.fl_search_records);
        tags.getChildAt(0).performClick();
        // Tapping a record runs it again and puts it back into the input. The history still starts
        // with "实木" afterwards, with no duplicate.
        Backend.idleUntil(() -> new HashSet<>(goods(search)).equals(new HashSet<>(Arrays.asList("真皮单人沙发椅", "实木双人床", "实木餐椅两把"))));
        assertEquals("实木", ((EditText) search.findViewById(R.id.edit_query)).getText().toString());

        // a long press deletes one, once confirmed
        search.findViewById(R.id.iv_clear_search).performClick();
        tags.getChildAt(1).performLongClick();
        // Tag 1 is "k10". After it is deleted, k1 moves up into tenth place, so a record that had
        // dropped out of view was still kept.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idleUntil(() -> !records(search).contains("k10"));
        assertEquals(Arrays.asList("实木", "k9", "k8", "k7", "k6", "k5", "k4", "k3", "k2", "k1"), records(search));

        search.findViewById(R.id.clear_all_records).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clear all also needs confirming, and then the whole history section is hidden.
        Backend.idleUntil(() -> !search.findViewById(R.id.ll_history_content2).isShown());
        assertTrue(records(search).isEmpty());
    }

    @Test
    public void theArrowShowsTheRowsPastTheLimit() {
        SearchActivity search = open();
        // text here measures a pixel a character: ten keywords of 150 need five rows
        StringBuilder longWord = new StringBuilder();
        while (longWord.length() < 150) {
            // The piece has 8 characters, so the loop stops at 19 pieces (152 characters). With a
            // digit appended, each keyword measures 153 pixels.
            longWord.append("很长的搜索关键词");
        }
        for (int i = 0; i < 10; i++) {
            search(search, longWord + "" + i);
        }
        search.findViewById(R.id.iv_clear_search).performClick();
        ViewGroup tags = search.findViewById(R.id.fl_search_records);
        View arrow = search.findViewById(R.id.iv_arrow);
        Backend.idleUntil(() -> tags.getChildCount() == 10 && arrow.isShown());
        // Past the row limit the later tags are laid out with zero height, so the tenth one has
        // height 0 until the arrow is tapped.
        assertEquals(0, tags.getChildAt(9).getHeight());

        arrow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tags.getChildAt(9).getHeight() > 0);
        assertFalse(arrow.isShown());
    }

    @Test
    public void aHotTagSearchesAndIsRemembered() {
        SearchActivity search = open();
        ViewGroup hot = search.findViewById(R.id.fl_hot_records);
        assertTrue(hot.isShown());
        // The hot tags come from the backend in this order. Tapping one searches it and adds it to
        // the history like a typed keyword.
        assertEquals(Arrays.asList("全屋定制", "进口", "巴赫曼"), Start.texts(hot));
        hot.getChildAt(0).performClick();
        Backend.idleUntil(() -> new HashSet<>(goods(search)).equals(new HashSet<>(Arrays.asList("全屋定制衣柜", "轻奢整装套餐 100㎡"))));
        search.findViewById(R.id.iv_clear_search).performClick();
        Backend.idleUntil(() -> records(search).equals(Collections.singletonList("全屋定制")));
    }

    @Test
    public void sortsAndTheCategoryFilter() {
        SearchActivity search = open();
        search(search, "沙发");
        Backend.idleUntil(() -> goods(search).size() == 3);
        search.findViewById(R.id.order_lv).performClick();
        // Each sort button reorders the same three goods. A second tap on price reverses its order
        // (ascending, then descending).
        Backend.idleUntil(() -> goods(search).equals(Arrays.asList("懒人豆袋沙发", "北欧布艺三人沙发", "真皮单人沙发椅")));
        search.findViewById(R.id.price).performClick();
        Backend.idleUntil(() -> goods(search).equals(Arrays.asList("懒人豆袋沙发", "真皮单人沙发椅", "北欧布艺三人沙发")));
        search.findViewById(R.id.price).performClick();
        Backend.idleUntil(() -> goods(search).equals(Arrays.asList("北欧布艺三人沙发", "真皮单人沙发椅", "懒人豆袋沙发")));
        search.findViewById(R.id.comprehensive).performClick();
        List<String> byName = new ArrayList<>(SOFAS);
        // Collections.sort orders Strings by UTF-16 code units, not by pronunciation, so the
        // comprehensive sort is compared against that order.
        Collections.sort(byName);
        Backend.idleUntil(() -> goods(search).equals(byName));

        // 分类 offers the categories of the goods found
        search(search, "实木");
        Backend.idleUntil(() -> goods(search).contains("实木双人床"));
        ViewGroup tags = openFilter(search);
        // The filter offers only the categories of the goods just found for "实木". Choosing tag 1
        // ("床") and confirming leaves one good.
        assertEquals(Arrays.asList("沙发", "床", "餐桌椅"), Start.texts(tags));
        tags.getChildAt(1).performClick();
        tags.getRootView().findViewById(R.id.tvConfirm).performClick();
        Backend.idleUntil(() -> goods(search).equals(Collections.singletonList("实木双人床")));
    }

    /** "，" is in the briefs of 18 goods: two pages. */
    @Test
    public void loadMoreKeepsTheChosenSortAndFilterAndRefreshStartsOver() {
        SearchActivity search = open();
        search(search, "，");
        // Results come ten to a page, so the first page of the 18 matches holds 10.
        Backend.idleUntil(() -> goods(search).size() == 10);
        search.findViewById(R.id.price).performClick();
        Backend.idleUntil(() -> prices(search).equals(Arrays.asList(239, 259, 299, 399, 399, 899, 1280, 1299, 1599, 1699)));
        pull(search, -1);
        Backend.idleUntil(() -> goods(search).size() > 10);
        // After loading more, 18 distinct names show that the second page added the other 8 goods
        // with none repeated. The check below shows the price sort held across both pages.
        assertEquals(18, new HashSet<>(goods(search)).size());
        List<Integer> ascending = new ArrayList<>(prices(search));
        Collections.sort(ascending);
        assertEquals(ascending, prices(search));

        // all but 窗帘 and 餐桌椅: 16 goods
        ViewGroup tags = openFilter(search);
        // Every tag except the two named is selected, and the first text of each tag is its name.
        for (int i = 0; i < tags.getChildCount(); i++) {
            String name = Start.texts(tags.getChildAt(i)).get(0);
            if (!name.equals("窗帘") && !name.equals("餐桌椅")) {
                tags.getChildAt(i).performClick();
            }
        }
        tags.getRootView().findViewById(R.id.tvConfirm).performClick();
        Backend.idleUntil(() -> goods(search).size() == 10);
        pull(search, -1);
        Backend.idleUntil(() -> goods(search).size() > 10);
        // With the filter in place, 16 goods arrive as 10 plus 6 over two pages. A set of 16 rules
        // out repeats, and the two excluded goods are absent.
        assertEquals(16, goods(search).size());
        assertEquals(16, new HashSet<>(goods(search)).size());
        assertFalse(goods(search).contains("遮光窗帘"));
        assertFalse(goods(search).contains("岩板餐桌"));

        // a pull from the top: the first page by name, with no filter
        pull(search, 1);
        Backend.idleUntil(() -> goods(search).size() == 10);
    }

    @Test
    public void aFailedLoadMoreOffersARetryAndKeepsItsPage() {
        SearchActivity search = open();
        search(search, "，");
        Backend.idleUntil(() -> goods(search).size() == 10);
        // With the backend down, loading more fails. The state view offers a retry and search.page
        // keeps the value it had before the request.
        Backend.stop();
        try {
            pull(search, -1);
            Backend.idleUntil(() -> Start.texts(search.findViewById(R.id.nsv_state_view)).contains("点击重试"));
            assertEquals(1, search.page);
        } finally {
            // The backend is restarted even when an assertion fails, so later tests in the class
            // still have a server.
            Backend.restart();
        }
    }

    /** The category tab's search bar opens it with no extras. */
    private static SearchActivity open() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Idling lets the startup requests and posted work (such as the hot tags) run before the
        // test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(SearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.edit_query);
        input.requestFocus();
        // Focus is set on the view and also on the activity's shadow, so getCurrentFocus() on the
        // activity returns the input.
        shadowOf(search).setCurrentFocus(input);
        input.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH runs the input's editor-action listener as the
        // keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> records(SearchActivity search) {
        shadowOf(Looper.getMainLooper()).idle();
        return Start.texts(search.findViewById(R.id.fl_search_records));
    }

    private static List<String> goods(SearchActivity search) {
        return grid(search, R.id.tv_GoodsContent);
    }

    private static List<Integer> prices(SearchActivity search) {
        List<Integer> out = new ArrayList<>();
        for (String price : grid(search, R.id.tv_counterPrice)) {
            // Every non-digit is stripped: "¥1299" gives 1299. A price with decimals such as
            // "12.50" would read as 1250, so this parsing holds only for whole prices.
            out.add(Integer.parseInt(price.replaceAll("\\D", "")));
        }
        return out;
    }

    private static List<String> grid(SearchActivity search, int id) {
        ViewGroup grid = search.findViewById(R.id.gridview);
        List<String> out = new ArrayList<>();
        // Only cells attached to the grid are read, so a result count here counts laid-out cells.
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Taps 分类 and returns the tags of the pop-up it opens. */
    private static ViewGroup openFilter(SearchActivity search) {
        search.findViewById(R.id.classify).performClick();
        // The pop-up is found as the application's latest PopupWindow. The assertion fails the
        // test if the tap did not show it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.iv_recycle);
    }

    /** A finger pulling the results down from their top (1) or up past their end (-1). */
    private static void pull(SearchActivity search, int direction) {
        // The grid's parent is a NestedScrollView. It is scrolled to its top or its bottom first,
        // so the refresh layout accepts a pull in that direction.
        NestedScrollView scroll = (NestedScrollView) search.findViewById(R.id.gridview).getParent();
        shadowOf(Looper.getMainLooper()).idle();
        scroll.scrollTo(0, direction > 0 ? 0 : scroll.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        View layout = search.findViewById(R.id.smartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // The finger goes down at the layout's centre and moves ten times, 40 pixels and 10 ms
        // apart, ending 400 pixels away at 200 ms. A positive direction drags down (refresh), a
        // negative one drags up (load more).
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + direction * 40 * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + direction * 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
