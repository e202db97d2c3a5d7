/*
 * Drives GoodsDetailActivity under Robolectric against the local Backend, which is restarted once
 * for the class and stopped after it, so all tests share its seeded goods and whatever they write
 * to it. Each test opens the screen through open(), taps views, and waits with Backend.idleUntil
 * for the asynchronous answers to reach the views. The spec popup is handled in two steps:
 * chooseSpecs picks one value per row, then confirm taps the confirm button and captures the
 * activity started from the given screen. Login is set with Backend.logIn before or between steps,
 * and some tests hand RESULT_OK back from LoginActivity before checking the screen again.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvolor.tuanduoduo.AssembleDetailActivity;
import com.selvolor.tuanduoduo.AssembleUserActivity;
import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.createorder.CreateOrderActivity;
import com.selvolor.tuanduoduo.mvp.mycenter.footprint.MyFootprintActivity;
import com.selvolor.tuanduoduo.mvp.shopcar.ShopCarFragment;
import com.selvolor.tuanduoduo.utils.ShareUtils;

import dmax.dialog.SpotsDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * GoodsDetailActivity against the backend stand-in: common, flash-sale and group goods, the spec
 * popup into the cart or CreateOrderActivity, groups, favourite, coupons, share, service, the cart
 * button and the footprint. Seed goods: 1181020 common, 1181002 flash sale, 1181000 group buy with no
 * open group, 1181018 group buy with the open group 2 of user 3.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GoodsDetailActivityTest {

    @BeforeClass
    public static void up() {
        // A fresh backend for the class; nothing here restores what a test writes, and most tests
        // log in with a phone number no other test uses.
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    /**
     * Builds the activity with the goodsId extra and runs setup() through create, start and
     * resume.
     */
    private static GoodsDetailActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The product name is filled only once the detail answer is bound, so callers can read the
        // top fields as soon as this returns.
        Backend.idleUntil(() -> text(a, R.id.tv_product_name).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Idles until no request of the screen is running (each one shows a SpotsDialog). */
    private static void quiet() {
        // Idles the looper first so dialogs posted by requests that are just starting get shown;
        // otherwise the check could pass at once while a request is still about to begin.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof SpotsDialog && d.isShowing()));
    }

    /** The showing dialog that holds that view. */
    private static Dialog dialogWith(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back, so when an older dialog with the same view is
        // still showing, the latest one wins. This happens when the service dialog is opened
        // several times in one test.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        // Fails the test with a message rather than a NullPointerException further on.
        throw new AssertionError("no dialog with that view");
    }

    private static PopupWindow latestPopup() {
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric keeps the last popup shown anywhere in the app; if a tap opened no popup,
        // this returns the previous one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps one value of each specification row of the spec popup. */
    private static void chooseSpecs(PopupWindow popup, int... values) {
        // Only rows that are currently laid out as children of the list can be reached through
        // getChildAt.
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_specificationsList);
        for (int row = 0; row < values.length; row++) {
            ViewGroup flow = rows.getChildAt(row).findViewById(R.id.iv_recycle);
            // values[row] is the child index inside that row's flow layout: chooseSpecs(popup, 1,
            // 0) taps the second value of the first row and the first value of the second row.
            flow.getChildAt(values[row]).performClick();
        }
    }

    /** Confirms the spec popup and returns the next screen started from that activity. */
    private static Intent confirm(PopupWindow popup, Activity from) {
        popup.getContentView().findViewById(R.id.rl_confirm).performClick();
        // Peeks so the intent stays queued until it exists, then takes it off the queue with
        // getNextStartedActivity.
        Backend.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertOrderPage(Intent next, String forceGoodsType) {
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("goods_detail", next.getStringExtra("pageType"));
        // carId must be a non-empty string of digits; a null extra would throw here.
        assertTrue(next.getStringExtra("carId").matches("\\d+"));
        assertEquals(forceGoodsType, next.getStringExtra("forceGoodsType"));
    }

    @Test
    public void commonGoodsShowsItsParts() {
        GoodsDetailActivity a = open("1181020");
        assertEquals("轻奢整装套餐 100㎡", text(a, R.id.tv_product_name));
        assertEquals("¥99800", text(a, R.id.tv_product_price));
        assertEquals("¥119800", text(a, R.id.tv_product_original_price));
        assertEquals("加入购物车", text(a, R.id.bt_single_content));
        assertEquals("立即购买", text(a, R.id.bt_group_content));
        ViewPager pictures = null;
        // The banner holds its ViewPager among other children (such as the indicator), so it is
        // found by type.
        for (int i = 0; i < a.banner.getChildCount(); i++) {
            if (a.banner.getChildAt(i) instanceof ViewPager) {
                pictures = (ViewPager) a.banner.getChildAt(i);
            }
        }
        assertEquals(2, pictures.getAdapter().getCount());
        // The detail HTML is passed through loadDataWithBaseURL, so the check reads the data of
        // the last such call.
        assertTrue(shadowOf(a.mWebView).getLastLoadDataWithBaseURL().data.contains("轻奢风，含全屋定制"));
        List<String> coupons = Start.texts(a.findViewById(R.id.coupon_recycleview));
        assertTrue(coupons.toString(), coupons.contains("满1000减100") && coupons.contains("立减20"));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.common_problem_recyclerview)).getAdapter().getItemCount());
        assertTrue(((ViewGroup) a.findViewById(R.id.recommend_recyclerview)).getChildCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tj).getVisibility());

        // The parameters row opens a popup listing parameter names and values.
        a.findViewById(R.id.commodity_rl).performClick();
        List<String> params = Start.texts(latestPopup().getContentView());
        assertTrue(params.toString(), params.contains("产地") && params.contains("广东佛山"));
    }

    @Test
    public void tabsFollowTheScroll() {
        GoodsDetailActivity a = open("1181020");
        // the positions below are read once the recommendations (their own request) are in
        Backend.idleUntil(() -> ((ViewGroup) a.findViewById(R.id.recommend_recyclerview)).getChildCount() > 0);
        // The focus callback is called by hand; the pin and tab checks below rely on what the
        // activity does in it once the recommendations are laid out.
        a.onWindowFocusChanged(true);
        View floatTab = a.findViewById(R.id.float_view);
        // Scrolling to the top of the recommendation block must pin the floating tab bar into
        // fixed_tab and check the recommendation tab.
        a.findViewById(R.id.sv_detail).scrollTo(0, a.findViewById(R.id.recommend_lv).getTop());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(a.findViewById(R.id.fixed_tab), floatTab.getParent());
        assertTrue(((RadioButton) a.findViewById(R.id.rb_tj)).isChecked());
        // just past the pin point, above the recommendations: the detail tab
        a.findViewById(R.id.sv_detail).scrollTo(0, a.findViewById(R.id.rlayout).getBottom());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(a.findViewById(R.id.fixed_tab), floatTab.getParent());
        assertTrue(((RadioButton) a.findViewById(R.id.rb_xq)).isChecked());
        // Back at the top the bar returns to its place in the page.
        a.findViewById(R.id.sv_detail).scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(a.findViewById(R.id.unfixed_tab), floatTab.getParent());
    }

    @Test
    public void flashSaleGoodsCountsDown() {
        GoodsDetailActivity a = open("1181002");
        assertEquals("¥279", text(a, R.id.tv_product_price));
        assertEquals("¥599", text(a, R.id.tv_product_skill_price));
        assertTrue(text(a, R.id.date_title).startsWith("距离秒杀"));
        String before = text(a, R.id.seckill_seconds);
        // A changed seconds field shows the countdown is running, not just drawn once.
        Backend.idleUntil(() -> !text(a, R.id.seckill_seconds).equals(before));

        // The rule row opens a popup holding the flash-sale rule text.
        a.findViewById(R.id.seckill_rule_lv).performClick();
        assertTrue(Start.texts(latestPopup().getContentView()).toString().contains("每人每件限购1件"));
    }

    @Test
    public void groupsAreListedShownAndJoined() {
        Backend.logIn("13600000001");
        GoodsDetailActivity a = open("1181018");
        assertEquals("立即参团", text(a, R.id.bt_single_content));
        assertEquals("1人在开团，可直接参与", text(a, R.id.assemble_num));

        // Robolectric only records started activities, so each next screen is built by hand from
        // the recorded intent.
        a.findViewById(R.id.assemble_title).performClick();
        AssembleUserActivity users = Robolectric.buildActivity(AssembleUserActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        View group = ((RecyclerView) users.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("阿青", text(group, R.id.name));

        group.findViewById(R.id.group).performClick();
        Intent one = shadowOf(users).getNextStartedActivity();
        // The tapped group row passes the open group's id as an int extra.
        assertEquals(2, one.getIntExtra("assembleUserId", 0));
        AssembleDetailActivity detail = Robolectric.buildActivity(AssembleDetailActivity.class, one).setup().get();
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        // Waits for more than one row before reading the screen text.
        Backend.idleUntil(() -> rows.getChildCount() > 1);
        List<String> shown = Start.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("阿青") && shown.contains("全屋定制衣柜"));

        // Joining from the group list opens the same spec popup, but it belongs to
        // AssembleUserActivity, so confirm watches that activity for the next screen.
        group.findViewById(R.id.assemble_btn).performClick();
        PopupWindow popup = latestPopup();
        chooseSpecs(popup, 0);
        Intent next = confirm(popup, users);
        assertOrderPage(next, "offered");
        // Joining an existing group sends forceGoodsType offered, groupType discount and the
        // group's id.
        assertEquals("discount", next.getStringExtra("groupType"));
        assertEquals(2, next.getIntExtra("assembleId", 0));
    }

    @Test
    public void buttonsJoinAnOpenGroupOrStartOne() {
        Backend.logIn("13600000002");
        GoodsDetailActivity joining = open("1181018");
        // With an open group on the goods, the single button joins that group instead of adding to
        // the cart.
        joining.findViewById(R.id.bt_single_by).performClick();
        PopupWindow popup = latestPopup();
        chooseSpecs(popup, 1);
        assertOrderPage(confirm(popup, joining), "offered");

        // Goods without an open group show 单买 on the single button, and the group button starts a
        // new group with open_regiment.
        GoodsDetailActivity opening = open("1181000");
        assertEquals("单买", text(opening, R.id.bt_single_content));
        opening.findViewById(R.id.bt_group_by).performClick();
        popup = latestPopup();
        // This goods has two spec rows, so two values are chosen.
        chooseSpecs(popup, 1, 0);
        Intent next = confirm(popup, opening);
        assertOrderPage(next, "open_regiment");
        assertEquals("discount", next.getStringExtra("groupType"));
    }

    @Test
    public void addToCartLoggedOutThenTheCartButton() throws Exception {
        // MainActivity is built first and left idle so it exists when the cart button later
        // targets it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        quiet();
        GoodsDetailActivity a = open("1181020");
        a.findViewById(R.id.bt_single_by).performClick();
        PopupWindow popup = latestPopup();
        // Confirming with no spec chosen only shows a toast and keeps the popup open.
        popup.getContentView().findViewById(R.id.rl_confirm).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        chooseSpecs(popup, 0);
        popup.getContentView().findViewById(R.id.rl_confirm).performClick();
        // The popup closes once the add-to-cart request has finished, so the toast below is the
        // answer's.
        Backend.idleUntil(() -> !popup.isShowing());
        assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.ll_goshopping).performClick();
        // The cart button sends MainActivity the jumpType shop extra and finishes the detail
        // screen.
        Intent toMain = shadowOf(a).getNextStartedActivity();
        assertEquals("shop", toMain.getStringExtra("jumpType"));
        // singleTask is read from the manifest because on a device it is what routes this intent
        // to the existing MainActivity instead of a new one.
        ActivityInfo info = main.getPackageManager().getActivityInfo(new ComponentName(main, MainActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        assertTrue(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        ShopCarFragment cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCarFragment) {
                cart = (ShopCarFragment) f;
            }
        }
        assertNotNull(cart);
        assertFalse(cart.isHidden());
        RecyclerView rows = cart.getView().findViewById(R.id.shop_recycleview);
        // The cart list loads on its own request; exactly one row is expected, the goods just
        // added.
        Backend.idleUntil(() -> rows.getChildCount() == 1);
        assertEquals("轻奢整装套餐 100㎡", text(rows.getChildAt(0), R.id.tv_good_name));
    }

    @Test
    public void buyNowAsksForLoginThenOpensTheOrder() {
        GoodsDetailActivity a = open("1181020");
        a.findViewById(R.id.bt_group_by).performClick();
        PopupWindow popup = latestPopup();
        chooseSpecs(popup, 0);
        // Logged out, buying now starts LoginActivity instead of the order page.
        popup.getContentView().findViewById(R.id.rl_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Backend.logIn("13600000003");
        // After logging in, the same popup is confirmed again and this time reaches the order page
        // as common goods.
        assertOrderPage(confirm(popup, a), "common");
    }

    @Test
    public void favouriteAfterLoginOffAndOn() {
        GoodsDetailActivity a = open("1181001");
        assertEquals("收藏", text(a, R.id.tv_collection));
        a.findViewById(R.id.ll_collection).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Backend.logIn("13800138000");
        // Delivers RESULT_OK from the login screen to onActivityResult; the screen then completes
        // the favourite without another tap.
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        quiet();
        assertEquals("已收藏", text(a, R.id.tv_collection));

        a.findViewById(R.id.ll_collection).performClick();
        Backend.idleUntil(() -> "收藏".equals(text(a, R.id.tv_collection)));
        // A newly opened screen reads the favourite from the server, so this proves the toggle was
        // stored, not only drawn.
        assertEquals("收藏", text(open("1181001"), R.id.tv_collection));
        a.findViewById(R.id.ll_collection).performClick();
        Backend.idleUntil(() -> "已收藏".equals(text(a, R.id.tv_collection)));
        assertEquals("已收藏", text(open("1181001"), R.id.tv_collection));
    }

    @Test
    public void couponClaimedAfterLogin() {
        GoodsDetailActivity a = open("1181020");
        a.findViewById(R.id.discount_coupon_lv).performClick();
        Dialog dialog = dialogWith(R.id.lab_receive);
        ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.lab_receive).performClick();
        // Logged out, claiming a coupon closes the dialog and starts LoginActivity.
        assertFalse(dialog.isShowing());
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Backend.logIn("13600000005");
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        quiet();

        a.findViewById(R.id.discount_coupon_lv).performClick();
        RecyclerView shown = dialogWith(R.id.lab_receive).findViewById(R.id.recycler_view);
        shown.getChildAt(0).findViewById(R.id.lab_receive).performClick();
        Backend.idleUntil(() -> "优惠券领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Idles once more so the claimed row is rebound before its views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A claimed coupon shows the stamp and hides its claim button.
        assertEquals(View.VISIBLE, shown.getChildAt(0).findViewById(R.id.iv_stamp).getVisibility());
        assertEquals(View.GONE, shown.getChildAt(0).findViewById(R.id.lab_receive).getVisibility());
    }

    @Test
    public void shareAsksForLoginThenAddsAShare() throws Exception {
        GoodsDetailActivity a = open("1181020");
        a.findViewById(R.id.lv_share_save).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Backend.logIn("13600000006");
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        quiet();

        a.findViewById(R.id.lv_share_save).performClick();
        // ShareUtils keeps its popup in a static field, so the test reads it from there.
        Backend.idleUntil(() -> ShareUtils.popupWindow != null && ShareUtils.popupWindow.isShowing());
        assertTrue(Start.texts(ShareUtils.popupWindow.getContentView()).contains("微信好友"));
        // The share request is checked in the backend's log file, since the screen shows nothing
        // for it.
        assertTrue(log().contains("app/share/add {"));
        ShareUtils.popupWindow.getContentView().findViewById(R.id.share_wechat).performClick();
        assertFalse(ShareUtils.popupWindow.isShowing());
    }

    private static String log() throws Exception {
        // Reads the whole file relative to the working directory and throws if it is missing.
        return new String(Files.readAllBytes(Paths.get("target/backend.log")), "UTF-8");
    }

    @Test
    public void serviceTakesAPhoneNumberAndOpensChat() {
        Backend.logIn("13600000007");
        GoodsDetailActivity a = open("1181020");
        a.findViewById(R.id.ll_gocustomer).performClick();
        // The first dialog leads to a phone dialog prefilled with the logged-in number.
        dialogWith(R.id.btnConfirm).findViewById(R.id.btnConfirm).performClick();
        Dialog phone = dialogWith(R.id.btn_submit);
        assertEquals("13600000007", ((EditText) phone.findViewById(R.id.etxt_phone)).getText().toString());
        phone.findViewById(R.id.btn_submit).performClick();
        Backend.idleUntil(() -> "信息提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // the same number again: the stand-in answers errno 502, which the screen takes as done
        ShadowToast.reset();
        a.findViewById(R.id.ll_gocustomer).performClick();
        dialogWith(R.id.btnConfirm).findViewById(R.id.btnConfirm).performClick();
        dialogWith(R.id.btn_submit).findViewById(R.id.btn_submit).performClick();
        Backend.idleUntil(() -> "信息提交成功".equals(ShadowToast.getTextOfLatestToast()));

        a.findViewById(R.id.ll_gocustomer).performClick();
        // This time the online button of the service dialog is tapped.
        dialogWith(R.id.online).findViewById(R.id.online).performClick();
        // The chat helper logs a line for the user; the test finds the first line under that tag.
        assertTrue(ShadowLog.getLogsForTag("KfStartHelper").get(0).msg.contains("user "));
    }

    @Test
    public void aViewRecordsAFootprint() {
        Backend.logIn("13600000008");
        open("1181017");
        // Opening goods while logged in records a footprint that the footprint list then shows.
        MyFootprintActivity footprints = Robolectric.buildActivity(MyFootprintActivity.class).setup().get();
        RecyclerView rows = footprints.findViewById(R.id.recycler_view);
        Backend.idleUntil(() -> rows.getChildCount() > 0);
        assertTrue(Start.texts(rows).contains("新中式整装套餐 140㎡"));
    }
}
