/*
 * Drives the hot-list screen against the Backend started once for the class. The test opens the
 * screen with a category name and counts its goods as one headline card plus the rows of a nested
 * list. It pages with a pull-up gesture until a toast reports no more data, then switches to the
 * second tab. Finally it swaps TDDApplication.mWXapi for a recording proxy to capture the share
 * request. loadMore has to reach the bottom before it drags, or the pull-up does not page.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hot list: single goods and package tabs, paging, and the share as a WeChat mini-program card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SellWellMoreActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void theTabsListTheirGoodsPageByPageAndTheShareGoesToWeChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellWellMoreActivity.class);
        intent.putExtra("categoryName", "热销榜单");
        SellWellMoreActivity screen = Robolectric.buildActivity(SellWellMoreActivity.class, intent).setup().get();
        // goods() counts the card plus the nested rows, so 10 here means the card and nine rows.
        Backend.idleUntil(() -> goods(screen) == 10);
        assertEquals("不粘炒锅", ((TextView) screen.recycler_view.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // The second page raises the count from 10 to 15. The third pull finds nothing more and
        // shows a toast, which is checked without idleUntil because loadMore has already idled the
        // looper.
        loadMore(screen);
        Backend.idleUntil(() -> goods(screen) == 15);
        loadMore(screen);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // The count falls to 7 on the second tab, so the list is replaced rather than added to.
        screen.mTablayout.getTabAt(1).select();
        Backend.idleUntil(() -> goods(screen) == 7);
        assertEquals("全屋定制衣柜", ((TextView) screen.recycler_view.getChildAt(0).findViewById(R.id.name)).getText().toString());

        IWXAPI wechat = TDDApplication.mWXapi;
        List<BaseReq> sent = new ArrayList<>();
        // Every IWXAPI call goes to this proxy: sendReq is recorded, methods returning boolean get
        // false, and all other methods return null.
        TDDApplication.mWXapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        // mWXapi is a static field that later tests share, so the finally block puts the original
        // back even if the click throws.
        try {
            screen.shareImage.performClick();
        } finally {
            TDDApplication.mWXapi = wechat;
        }
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertTrue(req.message.mediaObject instanceof WXMiniProgramObject);
        assertEquals("团多多微信商城", req.message.title);
        assertTrue(req.message.thumbData.length > 0);
    }

    /** The goods shown: the headline card and the rows under it. */
    private static int goods(SellWellMoreActivity screen) {
        if (screen.recycler_view.getChildCount() == 0) {
            return 0;
        }
        RecyclerView rows = screen.recycler_view.getChildAt(0).findViewById(R.id.recycler_view);
        return 1 + (rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount());
    }

    /** Scrolls to the end and pulls up there. */
    private static void loadMore(SellWellMoreActivity screen) {
        // The loop scrolls one screen height at a time while content remains below. It idles the
        // main looper after each step so that layout and binding catch up before the next check.
        while (screen.recycler_view.canScrollVertically(1)) {
            screen.recycler_view.scrollBy(0, screen.recycler_view.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        SmartRefreshLayout layout = screen.smartRefreshLayout;
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // The drag is 300 dp upward, converted to pixels by the density so it covers the same
        // distance on any screen. A negative dy means the finger moves up.
        float dy = -300 * layout.getResources().getDisplayMetrics().density;
        long at = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten MOVE events, 10 ms apart, move the finger in equal steps; step 5, for example, is at
        // y + dy / 2. The UP event at 120 ms ends the drag at the full distance.
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(at, at + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(at, at + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
