/*
 * Opens SeckillListActivity for activity 1 and checks its ViewPager of rounds. Each round has one
 * VpSimpleFragment page, found by the round id in its arguments. The tab of the round running now
 * is selected and marked. Which round runs depends on the device clock, so the expected page is
 * computed from the current hour using the seed's round boundaries. A second test points
 * tdd.server at a port with no listener so loading fails, restores the property, and then taps
 * retry.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvolor.tuanduoduo.bean.SeckillListBean;
import com.selvolor.tuanduoduo.fragment.VpSimpleFragment;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The flash sale's rounds, a VpSimpleFragment each: its countdown and its goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SeckillListActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void aPagePerRoundShowsItsCountdownAndGoodsFromTheRunningOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeckillListActivity.class);
        intent.putExtra("activityId", 1);
        ActivityController<SeckillListActivity> controller = Robolectric.buildActivity(SeckillListActivity.class, intent).setup();
        SeckillListActivity screen = controller.get();
        ViewPager pager = screen.findViewById(R.id.id_vp);
        // every page stays alive: a page taken down with a tick still queued fails on its views
        pager.setOffscreenPageLimit(3);
        Backend.idleUntil(() -> pager.getAdapter() != null);
        // The seed has four rounds for activity 1, so the pager has four pages.
        assertEquals(4, pager.getAdapter().getCount());
        // the seed's rounds: 00:00-10:00, 10:00-20:00, 20:00-23:59:59 and tomorrow 10:00-20:00
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // At 14:00, for example, the hour is 14, which is at least 10 and under 20, giving page 1.
        // Page 3, tomorrow's round, is never the running one here.
        int running = hour < 10 ? 0 : hour < 20 ? 1 : 2;
        assertEquals(running, pager.getCurrentItem());
        ViewGroup tabs = screen.findViewById(R.id.id_indicator);
        // The tab at a page's index belongs to that page, so the running tab carries the "抢购中"
        // mark.
        assertTrue(Start.texts(tabs.getChildAt(running)).contains("抢购中"));

        List<List<String>> goods = Arrays.asList(Arrays.asList("懒人豆袋沙发", "乳胶枕一对", "不粘炒锅"),
                Arrays.asList("全棉四件套", "遮光窗帘", "岩板餐桌", "刀具六件套", "实木餐椅两把"),
                Arrays.asList("恒温花洒套装", "蚕丝被", "真皮单人沙发椅"),
                Arrays.asList("懒人豆袋沙发", "乳胶枕一对", "智能马桶盖"));
        for (int i = 0; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // Page i shows round i + 1, since the seed numbers rounds from 1 in page order.
            View page = page(screen, i + 1).getView();
            List<String> expected = goods.get(i);
            Backend.idleUntil(() -> names(page).equals(expected));
            String status = ((TextView) page.findViewById(R.id.statuTv)).getText().toString();
            // Earlier rounds show no status, the running one counts down to its end, and later
            // ones count down to their start.
            assertEquals(i < running ? "" : i == running ? "距离秒杀结束" : "距离秒杀开始", status);
        }

        tabs.getChildAt(running).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View current = page(screen, running + 1).getView();
        TextView seconds = current.findViewById(R.id.TimerS);
        String before = seconds.getText().toString();
        // A change in the seconds digit shows the countdown is ticking.
        Backend.idleUntil(() -> !seconds.getText().toString().equals(before));
        // back from another screen, the countdown goes on
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        // The seconds must change again after pause and resume, so the countdown is still ticking
        // once the screen comes back.
        controller.resume();
        String paused = seconds.getText().toString();
        Backend.idleUntil(() -> !seconds.getText().toString().equals(paused));
        RecyclerView list = current.findViewById(R.id.recycler_view);
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The goods detail gets the activity id as the String "1", although this screen was given
        // the int 1.
        assertEquals("1", detail.getStringExtra("activityId"));
        controller.destroy();
    }

    @Test
    public void withoutANetworkItOffersARetryThatLoadsTheRounds() throws IOException {
        String backend = System.getProperty("tdd.server");
        // Port 0 lets the system pick a free port. Closing the socket right away leaves that port
        // with no listener, so every request to it fails.
        try (ServerSocket nobody = new ServerSocket(0)) {
            System.setProperty("tdd.server", "http://127.0.0.1:" + nobody.getLocalPort());
        }
        ActivityController<SeckillListActivity> controller;
        SeckillListActivity screen;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeckillListActivity.class);
            controller = Robolectric.buildActivity(SeckillListActivity.class, intent.putExtra("activityId", 1)).setup();
            screen = controller.get();
            Backend.idleUntil(() -> Start.texts(screen.nsvStateView).contains("网络连接失败"));
        } finally {
            // The real address is put back even if the wait fails, so the retry and later tests
            // reach the backend.
            System.setProperty("tdd.server", backend);
        }
        ViewGroup state = screen.nsvStateView;
        // The retry control is the state view's last child.
        state.getChildAt(state.getChildCount() - 1).performClick();
        ViewPager pager = screen.findViewById(R.id.id_vp);
        Backend.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // After a successful load the state view shows no text at all.
        assertTrue(Start.texts(state).isEmpty());
        controller.destroy();
    }

    private static VpSimpleFragment page(SeckillListActivity screen, int roundId) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            SeckillListBean.DataBean.ResultInfoBean.RoundTimeListBean round =
                    (SeckillListBean.DataBean.ResultInfoBean.RoundTimeListBean) fragment.getArguments().getSerializable(VpSimpleFragment.BUNDLE_DATA);
            if (round.getRoundId() == roundId) {
                return (VpSimpleFragment) fragment;
            }
        }
        // No page for the id fails the test with the id named.
        throw new AssertionError("no page for round " + roundId);
    }

    private static List<String> names(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows attached to the RecyclerView are read; the tall screen lets every round's
            // goods fit.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.goods_name)).getText().toString());
        }
        return names;
    }
}
