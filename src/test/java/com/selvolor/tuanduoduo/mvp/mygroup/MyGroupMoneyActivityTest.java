/*
 * Checks the group-coin screen. The first pass covers balances, the filter popups, tapping an
 * order, the rules and withdrawing. It then starts the screen in its earnings filter. Finally it
 * adds four cash-outs through the backend's HTTP endpoint and pages the records. Records are
 * counted from the adapter, choose drives a popup from its button through its confirm button, next
 * checks the started screen, and pullUp imitates a finger dragging the list up past its end.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.OrderDetailActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.WithdrawalActivity;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My group coins: balances, income and expense, records by time and type, paging, rules, orders, withdrawing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyGroupMoneyActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static MyGroupMoneyActivity open(String tagType) {
        // tagType picks the filter the records start with; the tests pass all or earn.
        return Robolectric.buildActivity(MyGroupMoneyActivity.class, new Intent().putExtra("tagType", tagType)).setup().get();
    }

    private static int records(MyGroupMoneyActivity screen) {
        // The adapter's count includes rows that are not laid out, which the paging checks need.
        return screen.myGroupMoneyAdapter.getItemCount();
    }

    /** Opens the time or type filter, taps those rows and confirms. */
    private static void choose(MyGroupMoneyActivity screen, View button, int... rows) {
        button.performClick();
        // The popup is looked up as the application's latest popup window, so it must be the one
        // the click just opened.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup tags = pop.findViewById(R.id.type_recycle);
        // Rows are tapped in the given order before confirming; passing two rows selects both
        // types.
        for (int row : rows) {
            tags.getChildAt(row).performClick();
        }
        pop.findViewById(R.id.tvConfirm).performClick();
    }

    private static Intent next(MyGroupMoneyActivity screen, Class<?> expected) {
        // the bound clicks take one tap a frame
        shadowOf(Looper.getMainLooper()).idle();
        // This consumes the intent, so each call checks the next screen that was started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void showsBalancesFiltersAndPagesTheRecords() throws IOException {
        Backend.logIn("13800138000");
        MyGroupMoneyActivity screen = open("all");
        Backend.idleUntil(() -> records(screen) == 4);
        assertEquals("¥205", screen.usable.getText().toString());
        assertEquals("可提现：¥205", screen.cash_withdrawal_money.getText().toString());
        List<String> month = Start.texts(screen.recycleview);
        assertTrue(month.toString(), month.contains("¥320") && month.contains("¥120"));

        // Time row 0 is 近一周, and it leaves 1 record. Row 3 widens the range to 7.
        choose(screen, screen.record_time, 0);
        Backend.idleUntil(() -> records(screen) == 1);
        assertEquals("近一周", screen.record_time.getText().toString());
        choose(screen, screen.record_time, 3);
        Backend.idleUntil(() -> records(screen) == 7);
        // Selecting type rows 2 and 3 together narrows the 7 records to 3.
        choose(screen, screen.record_type, 2, 3);
        Backend.idleUntil(() -> records(screen) == 3);
        // Moves the main looper's clock on by one second before the order in the second row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.recycleview.getChildAt(1).findViewById(R.id.order).performClick();
        assertEquals(3, next(screen, OrderDetailActivity.class).getIntExtra("orderId", 0));
        screen.findViewById(R.id.group_rule).performClick();
        assertEquals("团币规则", next(screen, WebViewActivity.class).getStringExtra("title"));
        screen.findViewById(R.id.cash_withdrawal).performClick();
        // The balance is passed as a double and has to equal the ¥205 shown.
        assertEquals(205.0, next(screen, WithdrawalActivity.class).getDoubleExtra("availableBalance", 0), 0);

        // from the mine tab's earnings the records start filtered to them
        MyGroupMoneyActivity earn = open("earn");
        Backend.idleUntil(() -> records(earn) == 1);
        assertTrue(Start.texts(earn.recycleview).contains("拼团返团币"));

        // four more records, from four small cash-outs, make two pages
        for (int i = 0; i < 4; i++) {
            // The server's base address comes from the tdd.server system property, and each POST
            // records a cash-out of 1 for user 1.
            HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("tdd.server")
                    + "/tddmall/app/userbill/appCashout?userId=1&appAmount=1").openConnection();
            post.setRequestMethod("POST");
            // Reading the response is what sends the request; closing the stream releases the
            // connection.
            post.getInputStream().close();
        }
        MyGroupMoneyActivity all = open("all");
        // The 4 original records and the 4 cash-outs give 8.
        Backend.idleUntil(() -> records(all) == 8);
        choose(all, all.record_time, 3);
        // Under time row 3 the first page stops at 10. The pull then loads 1 more to reach 11, and
        // a second pull finds nothing and shows the toast.
        Backend.idleUntil(() -> records(all) == 10);
        pullUp(all.refreshLayout, all.recycleview);
        Backend.idleUntil(() -> records(all) == 11);
        pullUp(all.refreshLayout, all.recycleview);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    /** Pulls the list up past its end, as a finger does, so the refresh layout loads more. */
    private static void pullUp(ViewGroup layout, RecyclerView list) {
        // Scrolls one list height at a time until the list can go no lower, because the refresh
        // layout loads more only when the list is at its end.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // Each move is 20 dp. At density 2 a step is 40 px, so the 20 moves drag 800 px.
        float step = layout.getResources().getDisplayMetrics().density * 20;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Each move is 1 ms after the previous one and higher than it, which reads as an
            // upward drag.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y - i * step, 0));
        }
        // The up event is sent where the last move ended, so the release happens at the full drag
        // distance.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 20 * step, 0));
        // Runs the load that the release triggered.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
