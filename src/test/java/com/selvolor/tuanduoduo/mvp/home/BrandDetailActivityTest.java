/*
 * Opens BrandDetailActivity with a brand id in the intent against the restarted Backend and checks
 * the brand text, the order of its goods under each sort tab, the end of paging, and the empty
 * page for a brand with no goods. goods() reads the list through its adapter, binding every
 * position into one holder, so it sees all items and not only those laid out on screen. The
 * load-more check scrolls the list to its end and then fakes an upward finger drag on the refresh
 * layout.
 */
package com.selvolor.tuanduoduo.mvp.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.Backend;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A brand as the home's brand block opens it: picture and text, its goods with sort tabs and paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BrandDetailActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void theBrandShowsItsTextAndItsGoodsInTheChosenOrder() {
        BrandDetailActivity screen = open("1001000");
        // Both the brand block and the first page of seven goods arrive by their own requests, so
        // the wait covers both.
        Backend.idleUntil(() -> screen.brand_lv.getVisibility() == View.VISIBLE && goods(screen).size() == 7);
        assertTrue(Start.texts(screen.brandContent).contains("北欧实木家具，一木一器。"));

        screen.orderLv.performClick();
        Backend.idleUntil(() -> goods(screen).get(0).equals("懒人豆袋沙发"));
        assertEquals(Arrays.asList("懒人豆袋沙发", "实木餐椅两把", "岩板餐桌"), goods(screen).subList(0, 3));
        screen.priceLv.performClick();
        // the cheapest three are also the best sellers: the fourth tells the orders apart
        Backend.idleUntil(() -> goods(screen).get(1).equals("实木餐椅两把") && goods(screen).get(2).equals("岩板餐桌")
                && goods(screen).get(3).equals("真皮单人沙发椅"));
        // A second tap on the price tab turns the order round, putting another goods first.
        screen.priceLv.performClick();
        Backend.idleUntil(() -> goods(screen).get(0).equals("实木双人床"));
        screen.comprehensiveLv.performClick();
        // Going back to the comprehensive tab must reload and still hold all seven goods.
        Backend.idleUntil(() -> !goods(screen).get(0).equals("实木双人床"));
        assertEquals(7, goods(screen).size());

        // seven goods are one page
        RecyclerView list = screen.recyclerView;
        SmartRefreshLayout layout = screen.findViewById(R.id.smartRefreshLayout);
        // Scrolls to the end so the drag below reaches the load-more footer.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // A 300 dp drag converted to pixels; negative means the finger moves up, which asks for
        // more.
        float dy = -300 * layout.getResources().getDisplayMetrics().density;
        long at = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 10 ms each make the layout see a drag, not a jump.
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(at, at + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(at, at + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idles three seconds so the footer's delayed finish runs and its toast is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // No second page was appended.
        assertEquals(7, goods(screen).size());
    }

    @Test
    public void aBrandWithoutGoodsShowsTheEmptyPage() {
        BrandDetailActivity screen = open("999");
        View empty = screen.findViewById(R.id.ll_empty_container);
        // The empty container is shown only after the goods answer comes back with nothing.
        Backend.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, goods(screen).size());
    }

    private static BrandDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandDetailActivity.class);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(BrandDetailActivity.class, intent).setup().get();
    }

    /** The goods names as the list's adapter binds them. */
    @SuppressWarnings("unchecked")
    private static List<String> goods(BrandDetailActivity screen) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = screen.recyclerView.getAdapter();
        List<String> names = new ArrayList<>();
        // One holder is created and rebound for each position; names are read right after each
        // bind.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(screen.recyclerView, 0);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
