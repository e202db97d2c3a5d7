/*
 * Builds MainActivity under Robolectric, takes its HomeFragment, and checks the home tab against
 * the Backend: the sections and the screens their taps start, the countdown executors, banners and
 * ads, the topic, sorting and category filtering through paging, empty and failed answers, and
 * search and service. openHome fills the fields main, home and list and must run first in each
 * test. The list helpers scroll the RecyclerView and idle the main looper so rows bind, pull()
 * fakes a finger drag on the refresh layout, and next() takes one started activity off the
 * application's queue. Two tests swap the backend and put it back in a finally block, since the
 * whole class shares one.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.AssembleMoreActivity;
import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SearchActivity;
import com.selvolor.tuanduoduo.SeckillListActivity;
import com.selvolor.tuanduoduo.SellWellMoreActivity;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.mvp.coupon.CouponActivity;
import com.selvolor.tuanduoduo.mvp.gmactivity.GMAcActivity;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;
import com.selvolor.tuanduoduo.mvp.home.BrandDetailActivity;
import com.selvolor.tuanduoduo.mvp.subject.classdetail.ContentClassDetailActivity;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentDetailAcitivty;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout2;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab against the stand-in: its sections, the goods grid, refresh, search and service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeFragmentTest {

    /**
     * Set by openHome; every helper below reads these three fields.
     */
    private Activity main;
    private HomeFragment home;
    private RecyclerView list;

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** MainActivity from the plain intent SplashActivity starts it with, its home tab loaded. */
    private void openHome() {
        // A plain intent, with no extras such as jumpType.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        list = main.findViewById(R.id.recycler_view);
        // Waits until the goods grid has items and more than three rows of the home list are laid
        // out.
        Backend.idleUntil(() -> home.homeBottomAdapter.getItemCount() > 0 && list.getChildCount() > 3);
        // Drains every activity started during startup, so next() in a test returns only what that
        // test's taps start.
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // the new-user dialog a first run opens; CusDialogActivityTest follows it
        }
    }

    @Test
    public void sectionsShowTheHomeDataAndOpenTheirScreens() {
        openHome();
        List<String> texts = new ArrayList<>();
        ((RecyclerView) find(R.id.rv_channel)).getChildAt(0).performClick();
        Intent channel = next();
        assertEquals(WebViewActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("平台保障协议", channel.getStringExtra("title"));
        View seckill = find(R.id.seckill_lv);
        // The RecyclerView lays out only rows near the screen, so texts are collected at several
        // scroll positions and checked together at the end.
        texts.addAll(Start.texts(list));
        TextView seconds = main.findViewById(R.id.seckill_seconds);
        String before = seconds.getText().toString();
        // A changed seconds field shows the flash-sale countdown is ticking.
        Backend.idleUntil(() -> !seconds.getText().toString().equals(before));
        assertEquals("距结束", ((TextView) main.findViewById(R.id.seckill_data_title)).getText().toString());
        ((RecyclerView) main.findViewById(R.id.seckill_recyclerview)).getChildAt(0).performClick();
        Intent intent = next();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("activityId"));
        seckill.performClick();
        intent = next();
        assertEquals(SeckillListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("activityId", 0));

        find(R.id.assemble_lv).performClick();
        intent = next();
        assertEquals(AssembleMoreActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("categoryId", -1));
        ((RecyclerView) main.findViewById(R.id.assemble_recyclerview)).getChildAt(0).performClick();
        intent = next();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("activityId"));

        find(R.id.sellwell_lv).performClick();
        assertEquals(SellWellMoreActivity.class.getName(), next().getComponent().getClassName());
        texts.addAll(Start.texts(list));
        find(R.id.sellwell_img_one).performClick();
        intent = next();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1181013", intent.getStringExtra("goodsId"));

        find(R.id.img_two).performClick();
        intent = next();
        assertEquals(BrandDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001001", intent.getStringExtra("id"));

        find(R.id.tv_read);
        texts.addAll(Start.texts(list));
        // the flash sale shows the round that runs now (seed: 00-10, 10-20, 20-24 o'clock)
        int hour = java.time.LocalTime.now().getHour();
        String flashSale = hour < 10 ? "懒人豆袋沙发" : hour < 20 ? "全棉四件套" : "蚕丝被";
        for (String text : new String[]{"正品保障", "限时秒杀", flashSale, "拼团", "北欧布艺三人沙发",
                "热销榜", "NO.1", "品牌馆", "装修专题", "江景三居的北欧之家"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
    }

    @Test
    public void theCountdownsStopWhenTheHomeIsDestroyed() {
        openHome();
        find(R.id.assemble_lv);
        // Reads the adapters' private executors by reflection before the fragment goes away.
        ExecutorService seckill = ReflectionHelpers.getField(home.homeSecondsKillTitleAdapter, "seckillService");
        ExecutorService assemble = ReflectionHelpers.getField(home.homeAssembleTitleAdapter, "assembleService");
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertTrue(seckill.isShutdown());
        assertTrue(assemble.isShutdown());
    }

    @Test
    public void theOlderHomeFragmentFindsItsViewsAndLoads() {
        openHome();
        // The other HomeFragment class is added into ll_content only to prove it finds its views
        // and loads rows.
        com.selvolor.tuanduoduo.fragment.HomeFragment older = com.selvolor.tuanduoduo.fragment.HomeFragment.newInstance((MainActivity) main);
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().add(R.id.ll_content, older).commitNow();
        RecyclerView olderList = older.getView().findViewById(R.id.recycler_view);
        Backend.idleUntil(() -> olderList.getChildCount() > 0);
    }

    @Test
    public void bannerAndAdTapsOpenCouponsTheShareActivityAndWebPages() {
        openHome();
        // The banner's first child is taken as its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) find(R.id.banner)).getChildAt(0);
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            for (int c = 0; c < pager.getChildCount(); c++) {
                // The pager keeps neighbouring pages attached, so the current page is the child
                // whose left edge equals the pager's scroll.
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(c).performClick();
                }
            }
            opened.add(next());
            // Moves without animation so the next round clicks the new page.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        find(R.id.order_groupmoney).performClick();
        opened.add(next());
        // Expected order: three banner pages, then the ad.
        Class<?>[] screens = {CouponActivity.class, GMAcActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), opened.get(i).getComponent().getClassName());
        }

        Activity coupons = Robolectric.buildActivity(CouponActivity.class, opened.get(0)).setup().get();
        Backend.idleUntil(() -> Start.texts(coupons.getWindow().getDecorView()).contains("满1000元可用"));
        // The GMAcActivity intent carries webview_url "1".
        assertEquals("1", opened.get(1).getStringExtra("webview_url"));
        Activity share = Robolectric.buildActivity(GMAcActivity.class, opened.get(1)).setup().get();
        Backend.idleUntil(() -> Start.texts(share.getWindow().getDecorView()).contains("北欧布艺三人沙发"));
        Activity spring = Robolectric.buildActivity(WebViewActivity.class, opened.get(2)).setup().get();
        assertEquals("http://127.0.0.1/hd/spring.html", shadowOf((WebView) spring.findViewById(R.id.webView)).getLastLoadedUrl());
        Activity invite = Robolectric.buildActivity(WebViewActivity.class, opened.get(3)).setup().get();
        assertEquals("http://127.0.0.1/hd/invite.html", shadowOf((WebView) invite.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("TuanDuoDuo", ((TextView) invite.findViewById(R.id.tv_common_title)).getText().toString());
    }

    @Test
    public void theTopicOpensItsCaseOrClass() {
        openHome();
        topic().performClick();
        Intent intent = next();
        assertEquals(ContentDetailAcitivty.class.getName(), intent.getComponent().getClassName());
        assertEquals("subject_realcase_type", intent.getStringExtra("subject_type"));
        Activity detail = Robolectric.buildActivity(ContentDetailAcitivty.class, intent).setup().get();
        Backend.idleUntil(() -> Start.texts(detail.getWindow().getDecorView()).contains("陈设计师"));

        // a stand-in whose home topic is class 1
        Backend.restartWith("catalog.json",
                json -> json.replace("\"decorationType\": \"1\", \"id\": 1", "\"decorationType\": \"2\", \"id\": 1"));
        try {
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            // Pulls to refresh from the top so the home reloads from the edited data.
            pull(300);
            Backend.idleUntil(() -> Start.texts(topic()).contains("小户型收纳怎么做"));
            topic().performClick();
            intent = next();
            assertEquals(ContentClassDetailActivity.class.getName(), intent.getComponent().getClassName());
            Activity lesson = Robolectric.buildActivity(ContentClassDetailActivity.class, intent).setup().get();
            Backend.idleUntil(() -> Start.texts(lesson.getWindow().getDecorView()).contains("王工长"));
        } finally {
            // Puts the unedited backend back for the rest of the class, even if an assertion
            // failed.
            Backend.restart();
        }
    }

    @Test
    public void sortBarOrdersTheGoodsAndFilterHoldsThroughLoadMore() {
        openHome();
        View sales = find(R.id.order_lv);
        sales.performClick();
        Backend.idleUntil(() -> goods().get(0).equals("不粘炒锅"));
        assertEquals(Arrays.asList("不粘炒锅", "全棉四件套", "乳胶枕一对"), goods().subList(0, 3));
        main.findViewById(R.id.price_lv).performClick();
        Backend.idleUntil(() -> goods().get(1).equals("遮光窗帘"));
        main.findViewById(R.id.price_lv).performClick();
        Backend.idleUntil(() -> goods().get(0).equals("新中式整装套餐 140㎡"));

        // the category popup: sofas, beds, tables, bedding and whole-house packages (15 goods)
        main.findViewById(R.id.date_lv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The category popup is its own window, outside the activity's view tree.
        View popup = popup(R.id.tvConfirm);
        TagFlowLayout2 tags = popup.findViewById(R.id.iv_recycle);
        List<String> chosen = Arrays.asList("沙发", "床", "餐桌椅", "床品", "整装套餐");
        for (int i = 0; i < tags.getChildCount(); i++) {
            View tag = tags.getChildAt(i);
            if (chosen.contains(((TextView) tag.findViewById(R.id.title)).getText().toString())) {
                tag.performClick();
            }
        }
        // All five chosen tags must be selected before confirming.
        assertEquals(5, tags.getSelectedList().size());
        popup.findViewById(R.id.tvConfirm).performClick();
        // the filtered first page has replaced the unfiltered one (which holds 定制榻榻米) before loading more
        List<String> others = Arrays.asList("遮光窗帘", "恒温花洒套装", "智能马桶盖", "不粘炒锅", "刀具六件套",
                "全屋定制衣柜", "定制榻榻米");
        // Ten goods with none of the excluded ones means the filtered first page has replaced the
        // unfiltered one.
        Backend.idleUntil(() -> goods().size() == 10 && goods().stream().noneMatch(others::contains));
        loadMore();
        Backend.idleUntil(() -> goods().size() > 10);
        // The five categories hold 15 goods in all, so one more page brings five.
        assertEquals(15, goods().size());
        for (String name : goods()) {
            assertTrue(name, !others.contains(name));
        }
        // a pull to refresh clears the chosen categories and the filter with them
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(300);
        Backend.idleUntil(() -> goods().size() == 10 && goods().stream().anyMatch(others::contains));
        // The refresh also clears the tag selection in the popup's layout.
        assertEquals(0, tags.getSelectedList().size());
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyPageAndAFailedOneTheErrorPageThatReloads() throws IOException {
        openHome();
        View page = main.findViewById(R.id.ll_empty_container);
        // The app reads the backend address from the tdd.server property; it is saved to restore
        // later.
        String backend = System.getProperty("tdd.server");
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // Every path answers success with null data, which the home treats as empty.
            byte[] body = "{\"errno\":0,\"errmsg\":\"成功\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Counts after sending, so the count can be ahead of what the app has handled.
            asked.incrementAndGet();
        });
        empty.start();
        try {
            // Points the app at the empty server for the next loads.
            System.setProperty("tdd.server", "http://127.0.0.1:" + empty.getAddress().getPort());
            // a pull to refresh starts from the top of the list
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            pull(300);
            // the third answer can reach the app a moment after the stand-in counts it
            Backend.idleUntil(() -> asked.get() == 3 && page.getVisibility() == View.VISIBLE);
            // An empty answer shows the empty page without the retry button.
            assertEquals(View.GONE, main.findViewById(R.id.btn_default_error).getVisibility());
            // nothing listens there now: the load fails
            empty.stop(0);
            pull(300);
            // With no server listening, the load fails and the retry button shows.
            Backend.idleUntil(() -> main.findViewById(R.id.btn_default_error).isShown());
        } finally {
            empty.stop(0);
            // Restores the real address so the retry below and later tests reach the backend.
            System.setProperty("tdd.server", backend);
        }
        // The retry reloads from the restored backend, hides the page and brings back the
        // sections.
        main.findViewById(R.id.btn_default_error).performClick();
        Backend.idleUntil(() -> page.getVisibility() == View.GONE);
        assertTrue(Start.texts(list).contains("限时秒杀"));
    }

    @Test
    public void loadMorePagesToTheEndAndPullDownStartsOver() {
        openHome();
        loadMore();
        // Pages hold ten goods: 10 after the first load, 20, then 22 with only two left.
        Backend.idleUntil(() -> goods().size() == 20);
        loadMore();
        Backend.idleUntil(() -> goods().size() == 22);
        loadMore();
        // A further load finds nothing, toasts and shows the end-of-list footer.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertTrue(Start.texts(list).contains("我是有底线的"));

        find(R.id.order_lv).performClick();
        Backend.idleUntil(() -> goods().get(0).equals("不粘炒锅"));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(300);
        // A pull to refresh reloads the first ten in the default order, dropping the sales sort.
        Backend.idleUntil(() -> goods().size() == 10 && !goods().get(0).equals("不粘炒锅"));
    }

    @Test
    public void searchHintCountsTheGoodsAndCustomerServiceNeedsALogin() {
        openHome();
        TextView search = main.findViewById(R.id.edit_query);
        // The hint is built from the total goods count, 22 here.
        assertEquals("搜索22件商品", search.getHint().toString());
        search.performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());

        // Logged out, the service button starts LoginActivity.
        main.findViewById(R.id.kefu).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        Backend.logIn("13800138000");
        main.findViewById(R.id.kefu).performClick();
        // Logged in as user 1, the chat helper's log line names that user.
        assertTrue(ShadowLog.getLogsForTag("KfStartHelper").get(0).msg.contains("user 1"));
    }

    // ---- helpers ----

    private Intent next() {
        // Idles first so a start posted by the tap has run; returns null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main.getApplication()).getNextStartedActivity();
    }

    /** The names of the goods grid as its adapter binds them. */
    private List<String> goods() {
        List<String> names = new ArrayList<>();
        HomeBottomAdapter adapter = home.homeBottomAdapter;
        // One holder is created and rebound for every position, so all items are read, not only
        // the laid-out rows.
        HomeBottomAdapter.BottomViewHolder holder = adapter.onCreateViewHolder(list, 10);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(holder, i);
            names.add(holder.goodsContent.getText().toString());
        }
        return names;
    }

    /** The shown window (a popup's) that holds the view. */
    private static View popup(int id) {
        // WindowManagerGlobal lists the root views of all windows, popups included, which
        // findViewById on the activity cannot reach.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root.isShown() && root.findViewById(id) != null) {
                return root;
            }
        }
        throw new AssertionError("no window shows it");
    }

    private View topic() {
        // The topic card is taken as the grandparent of its read label.
        return (View) find(R.id.tv_read).getParent().getParent();
    }

    /** Scrolls the home list from its top until the view shows. */
    private View find(int id) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Tries up to 40 steps of a third of the list height, idling after each so new rows bind;
        // a view must also be shown to count.
        for (int n = 0; n < 40; n++) {
            View view = list.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
            list.scrollBy(0, list.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("not shown: " + main.getResources().getResourceEntryName(id));
    }

    private void loadMore() {
        // Scrolls to the very end first, since the footer only takes the drag there.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A negative drag moves the finger up, which asks for the next page.
        pull(-300);
    }

    /** A finger drag over the list: down (positive) pulls to refresh, up pulls to load more. */
    private void pull(int dy) {
        SmartRefreshLayout layout = main.findViewById(R.id.smartRefreshLayout);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long at = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 10 ms each; dy is in dp and scaled by density, so 300 means 300 dp on this
        // screen.
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(at, at + step * 10, MotionEvent.ACTION_MOVE, x,
                    y + dy * step / 10f * layout.getResources().getDisplayMetrics().density, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(at, at + 120, MotionEvent.ACTION_UP, x,
                y + dy * layout.getResources().getDisplayMetrics().density, 0));
        // the refresh header closes after its delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
