package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The group-buy zone as the home's "more" opens it: its goods, refresh and paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AssembleMoreActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void theZoneListsTheActivitysGoodsAndPagesToItsEnd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssembleMoreActivity.class);
        // categoryId becomes the activity id of the goods request, as the logged
        // assembleActivityId=1 shows.
        intent.putExtra("categoryId", 1);
        intent.putExtra("categoryName", "拼团");
        AssembleMoreActivity screen = Robolectric.buildActivity(AssembleMoreActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The adapter may still be null while the first answer is pending, so it is checked first.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        // The title is 拼团专区, not the categoryName that was passed in.
        assertEquals("拼团专区", ((TextView) screen.findViewById(R.id.tv_common_title)).getText().toString());
        View first = list.getChildAt(0);
        assertEquals("北欧布艺三人沙发", ((TextView) first.findViewById(R.id.name)).getText().toString());
        first.performClick();
        // A row click starts GoodsDetailActivity with the goods id as a string extra.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1181000", detail.getStringExtra("goodsId"));

        // one page of seven: a pull up finds no more, a pull down loads the page again
        SmartRefreshLayout layout = screen.findViewById(R.id.smartRefreshLayout);
        // Scrolls one list height at a time until the list cannot go further down, so the pull up
        // starts at the end, where loading more applies.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A negative dy drags up.
        pull(layout, -300);
        // Seven goods fill one page, so loading more finds nothing and a toast says so.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // Back at the top, the pull down refreshes instead of scrolling the list.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Counts the goods requests so far, so the wait below sees exactly the one the refresh
        // sends.
        int asked = asked("assemble/getAssembleGoodsListById {assembleActivityId=1,");
        pull(layout, 300);
        Backend.idleUntil(() -> asked("assemble/getAssembleGoodsListById {assembleActivityId=1,") == asked + 1);
        // The refresh replaces the page instead of appending to it, so there are still seven.
        assertEquals(7, list.getAdapter().getItemCount());
    }

    /** How many requests the stand-in logged that hold the text. */
    private static int asked(String request) {
        try {
            // Rereads the whole log on each call; the wait calls this again and again until the
            // count moves.
            return (int) Files.readAllLines(Paths.get("target/backend.log")).stream().filter(l -> l.contains(request)).count();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger drag: down (positive) pulls to refresh, up pulls to load more. */
    private static void pull(SmartRefreshLayout layout, int dy) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // dy is in dp, and density turns it into pixels.
        float density = layout.getResources().getDisplayMetrics().density;
        long at = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each a tenth further than the last: with dy 300, the fifth is at
        // y + 150 * density.
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(at, at + step * 10, MotionEvent.ACTION_MOVE, x,
                    y + dy * step / 10f * density, 0));
        }
        // Lifts at the full distance, 120 ms after the down.
        layout.dispatchTouchEvent(MotionEvent.obtain(at, at + 120, MotionEvent.ACTION_UP, x, y + dy * density, 0));
        // Advances the looper three seconds so the layout's animation and any request it starts
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
