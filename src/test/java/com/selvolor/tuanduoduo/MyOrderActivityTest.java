/*
 * Opens MyOrderActivity with tag and state extras for a logged-in user and checks its five status
 * tabs, the rows on each, opening an order's detail, and load-more by pulling up. Class setup
 * restarts the backend and places three buy-now orders for user 1 through read(), so the
 * all-orders tab spans two pages. Adapter counts are written as n + 1 because the adapter holds
 * one item beyond the orders. After the last page, the list shows 没有更多数据了. pullUp drags a
 * synthetic finger from near the bottom of the view to its top.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the tab the caller asks for, the status tabs, a row's order, and paging by pull-up. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.restart();
        // user 1 has 8 orders in the seed; three more buy-now orders make a second page of 10
        for (int i = 0; i < 3; i++) {
            // fastadd answers with JSON whose data field is the new cart id. The regex keeps only
            // those digits, so {"errno":0,"data":42} becomes 42, which is submitted with address
            // 1.
            String cartId = read("app/cart/fastadd?userId=1&goodsId=1181003&productId=10&number=1");
            read("app/order/submit?userId=1&addressId=1&cartId=" + cartId.replaceAll(".*\"data\":(\\d+).*", "$1"));
        }
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static String read(String pathAndQuery) throws IOException {
        try (InputStream in = new URL(System.getProperty("tdd.server") + "/tddmall/" + pathAndQuery).openStream()) {
            // A Scanner with the delimiter \A reads the whole reply as one token; next() throws if
            // the reply is empty.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static MyOrderActivity open(int tag, int state) {
        // Logs in as 13800138000 before each build; tag and state go in as int extras.
        Backend.logIn("13800138000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("state", state);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    /** The status texts of the rows shown. */
    private static List<String> statuses(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows without an order_type view, such as the extra trailing item, are skipped.
            TextView status = rows.getChildAt(i).findViewById(R.id.order_type);
            if (status != null) {
                out.add(status.getText().toString());
            }
        }
        return out;
    }

    /** A finger pulling the list up from its end, as far as the screen allows. */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Starts 10px above the bottom and moves up y/10 per step. For a view 800px high that is
        // 79px steps from 790, and the lift lands at 0.
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * y / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabAskedForShowsItsOrdersAndTheTabsSwitch() {
        // Tag 1 opens with tab 1 selected; its four orders all show 待付款.
        MyOrderActivity activity = open(1, 1);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        assertEquals(5, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        Backend.idleUntil(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        assertEquals(4 + 1, rows.getAdapter().getItemCount());
        for (String status : statuses(rows)) {
            assertEquals("待付款", status);
        }

        tabs.getTabAt(4).select();
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2 + 1);
        // Tab 4 lists two orders, 已退款 and 退款中. Sorting makes the check independent of their row
        // order.
        assertEquals(java.util.Arrays.asList("已退款", "退款中"), statuses(rows).subList(0, 2).stream().sorted().collect(java.util.stream.Collectors.toList()));

        rows.getChildAt(0).performClick();
        // The detail intent is read from the application's shadow. Either order 6 or order 10 is
        // accepted as the first row.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getIntExtra("orderId", 0) == 6 || detail.getIntExtra("orderId", 0) == 10);
    }

    @Test
    public void pullingUpLoadsTheNextPageThenSaysThereIsNoMore() {
        MyOrderActivity activity = open(0, 0);
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        View layout = activity.findViewById(R.id.smartRefreshLayout);
        // The first page holds ten orders plus the extra item.
        Backend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10 + 1);

        // Scrolls to the last item so the pull starts at the list end; idling lets layout settle.
        rows.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(layout);
        // The second page brings the eleventh order.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 11 + 1);

        rows.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(layout);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // After the last page the count stays the same, and the no-more text also appears inside
        // the list.
        assertEquals(11 + 1, rows.getAdapter().getItemCount());
        assertTrue(Start.texts(rows).contains("没有更多数据了"));
    }
}
