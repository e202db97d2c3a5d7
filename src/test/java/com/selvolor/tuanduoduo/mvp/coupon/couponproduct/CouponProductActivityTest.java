/*
 * Drives CouponProductActivity under Robolectric against the Backend helper, which is restarted
 * once before the class and stopped after it, so all three tests share one backend. Each test
 * opens the screen with a couponId extra through open, which waits until rows are laid out before
 * asserting. The tests cover the description line and item count, price sorting toggled by two
 * taps, a category filter picked in a popup, and paging triggered by pullUp's synthetic drag.
 * Paging is checked both on screen and in the request log the backend writes to
 * target/backend.log.
 */
package com.selvolor.tuanduoduo.mvp.coupon.couponproduct;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods a coupon applies to: sort, category filter, paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CouponProductActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * setup drives the activity through create, start and resume; the goods arrive asynchronously,
     * so idleUntil waits for at least one laid-out row before any assertion runs.
     */
    private static CouponProductActivity open(String couponId) {
        CouponProductActivity screen = Robolectric.buildActivity(CouponProductActivity.class,
                new Intent().putExtra("couponId", couponId)).setup().get();
        Backend.idleUntil(() -> screen.recycleview.getChildCount() > 0);
        return screen;
    }

    /**
     * Reads tv_name of the first laid-out child, not of adapter position 0, so it gives the top
     * row only while the list sits at its start.
     */
    private static String firstName(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Pulls the list up past its end, as a finger does, so the refresh layout loads more. */
    private static void pullUp(CouponProductActivity screen) {
        // Scrolls one list height at a time until the list cannot move further down, idling the
        // main looper after each step so scroll and layout callbacks run.
        RecyclerView list = screen.recycleview;
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Touch coordinates must be relative to the refresh layout, so the list's window position
        // minus the layout's gives its offset inside it, and x and y land on the list's centre.
        ViewGroup layout = screen.smartRefreshLayout;
        int[] at = new int[2];
        int[] origin = new int[2];
        list.getLocationInWindow(at);
        layout.getLocationInWindow(origin);
        float x = at[0] - origin[0] + list.getWidth() / 2f;
        float y = at[1] - origin[1] + list.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of 20dp each drag the finger 400dp upward; density turns dp into pixels, so
        // at density 2 each step is 40 px and the whole drag 800 px.
        float step = screen.getResources().getDisplayMetrics().density * 20;
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * step, 0));
        }
        // UP is sent at the last MOVE position, 300 ms after DOWN, ending the gesture so the
        // layout can decide to load more.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 20 * step, 0));
        // Lets the load-more work posted by the release run before the caller starts waiting on
        // the backend.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheGoodsOfACouponSortsThemAndOpensOne() {
        CouponProductActivity screen = open("3");
        assertEquals("以下商品可使用满1500元减200元的优惠券，快来选购吧！", screen.tvDes.getText().toString());
        assertEquals(3, screen.recycleview.getAdapter().getItemCount());

        // The first tap sorts by price one way and the second the other way, so the top row
        // changes between two known goods; each sort reloads, hence idleUntil rather than an
        // immediate check.
        screen.priceLv.performClick();
        Backend.idleUntil(() -> "懒人豆袋沙发".equals(firstName(screen.recycleview)));
        screen.priceLv.performClick();
        Backend.idleUntil(() -> "北欧布艺三人沙发".equals(firstName(screen.recycleview)));

        // The top row after the second sort must open GoodsDetailActivity with its goodsId passed
        // as a String extra.
        screen.recycleview.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1181000", next.getStringExtra("goodsId"));
    }

    @Test
    public void filtersByTheChosenCategory() {
        CouponProductActivity screen = open("2");
        assertEquals(4, screen.recycleview.getAdapter().getItemCount());
        // The category popup is not in the activity's view tree, so its content is reached through
        // the application shadow's latest popup window.
        screen.dateLv.performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup categories = pop.findViewById(R.id.iv_recycle);
        // Coupon 2 offers two categories; the second is chosen and tvConfirm applies it, shrinking
        // the list to one item.
        assertEquals(2, categories.getChildCount());
        assertTrue(Start.texts(categories.getChildAt(1)).contains("窗帘"));
        categories.getChildAt(1).performClick();
        pop.findViewById(R.id.tvConfirm).performClick();
        Backend.idleUntil(() -> screen.recycleview.getAdapter().getItemCount() == 1);
        assertEquals("遮光窗帘", firstName(screen.recycleview));
    }

    @Test
    public void loadsMorePagesWithTheCategoryOfTheFirst() throws IOException {
        CouponProductActivity screen = open("1");
        RecyclerView.Adapter<?> goods = screen.recycleview.getAdapter();
        assertEquals(10, goods.getItemCount());
        // Ten items before the pull and twenty after it give a page size of 10.
        pullUp(screen);
        Backend.idleUntil(() -> goods.getItemCount() == 20);
        // the next page asks for the same goods as the first: no category ("0"), not an absent one
        String pageTwo = null;
        // Keeps the last matching line, so if page 2 was requested more than once the latest
        // request is the one checked.
        for (String line : Files.readAllLines(Paths.get("target/backend.log"), StandardCharsets.UTF_8)) {
            if (line.startsWith("GET app/goods/list") && line.contains("page=2")) {
                pageTwo = line;
            }
        }
        // Passing the line as the message prints the actual request when the assertion fails.
        assertTrue(pageTwo, pageTwo.contains("categoryId=0"));
        pullUp(screen);
        // Coupon 1 has 22 goods: the third page brings only 2, and a further pull brings none,
        // which the screen reports with a toast.
        Backend.idleUntil(() -> goods.getItemCount() == 22);
        pullUp(screen);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
