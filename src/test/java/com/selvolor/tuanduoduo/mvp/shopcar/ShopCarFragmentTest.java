/*
 * Robolectric tests for the cart tab of MainActivity, run logged out and logged in against a
 * backend restarted once for the class. putInCart posts goods straight to the cart endpoint over
 * HTTP, so carts are filled without going through the goods pages. main() and cart() open the
 * activity, switch to tab 2 and wait until no loading dialog shows. row(), bottom() and
 * nextStarted() then find rows by goods name, read the bottom bar and pick the started intent for
 * one screen. Most tests log in as a number of their own so they start from a known cart, while
 * three share the seeded user's cart.
 */
package com.selvolor.tuanduoduo.mvp.shopcar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.createorder.CreateOrderActivity;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.widget.CountdownWidget;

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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart tab of MainActivity (ShopCarFragment) against the backend stand-in, logged out and in.
 * Seed user 1 (13800138000) holds 乳胶枕一对 and 蚕丝被 (flash-sale goods; 蚕丝被 was put in at a
 * higher price, so it is also price-dropped) and the sold-out 儿童上下铺. Common goods used here:
 * 1181020 (product 41, 99800, counter 119800), 1181021 (product 42, 79800, counter 95800) and
 * 1181017 (product 37), 50 of each in stock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShopCarFragmentTest {

    @BeforeClass
    public static void up() {
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    /** Puts goods in a cart as the goods pages do (app/usercart/add); owner is "userId=.." or "anonymousId=..". */
    private static void putInCart(String owner, int goodsId, int productId, int number) {
        // Form-encoded body; owner is either the userId or the anonymousId pair.
        String body = owner + "&goodsId=" + goodsId + "&productId=" + productId + "&number=" + number + "&userType=ANDROID";
        try {
            // The server base URL comes from the tdd.server system property.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tdd.server") + "/tddmall/app/usercart/add").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // For an HTTP error status getInputStream throws IOException, which is rethrown
            // unchecked.
            String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // Success is read from errno 0 in the JSON text, and the response is the failure
            // message.
            assertTrue(answer, answer.contains("\"errno\":0"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String user() {
        // Uses the userId the login saved in preferences, or 0 if there is none.
        return "userId=" + PreferencesUtils.getInt(RuntimeEnvironment.getApplication(), "userId", 0);
    }

    /** Idles until no request is running (each one shows a SpotsDialog). */
    private static void quiet() {
        // Idling first lets queued requests start and show their dialogs before the wait checks
        // for them.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof SpotsDialog && d.isShowing()));
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        quiet();
        return main;
    }

    /** Selects the cart tab and waits for its list. */
    private static ShopCarFragment cart(MainActivity main) {
        // Tab 2 is the cart.
        main.onTabSelected(2);
        quiet();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments of other tabs stay in the manager while hidden, so only the one that is
            // not hidden counts.
            if (f instanceof ShopCarFragment && !f.isHidden()) {
                return (ShopCarFragment) f;
            }
        }
        throw new AssertionError("the cart tab is not shown");
    }

    private static RecyclerView rows(ShopCarFragment cart) {
        return cart.getView().findViewById(R.id.shop_recycleview);
    }

    /** The row of that goods, scrolled into view. */
    private static View row(ShopCarFragment cart, String goodsName) {
        RecyclerView rows = rows(cart);
        // Each pass checks the laid-out rows and then scrolls to the next position, capped at the
        // last one. With 4 items it scrolls to 0, 1, 2, 3, 3 and checks 5 times before it fails.
        for (int at = 0; at <= rows.getAdapter().getItemCount(); at++) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.tv_good_name);
                if (goodsName.equals(name.getText().toString())) {
                    return rows.getChildAt(i);
                }
            }
            rows.scrollToPosition(Math.min(at, rows.getAdapter().getItemCount() - 1));
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError(goodsName + " not in " + Start.texts(rows));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Total, saving and settle button of the bottom bar. */
    private static String bottom(ShopCarFragment cart) {
        View v = cart.getView();
        return text(v, R.id.tv_total_price) + " " + text(v, R.id.tv_discount) + " " + text(v, R.id.tv_commit);
    }

    private static void tick(View checkbox) {
        // The click goes to the checkbox's root child, which holds the click handler.
        checkbox.findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(MainActivity main, Class<?> screen) {
        Backend.idleUntil(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            // Drops started intents for other screens from the queue; idleUntil keeps retrying as
            // more starts arrive.
            while (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
                shadowOf(main).getNextStartedActivity();
                next = shadowOf(main).peekNextStartedActivity();
            }
            return next != null;
        });
        // Takes the match off the queue, so a later call does not see it again.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void emptyCartShowsBestSellersAndGoesHome() {
        MainActivity main = main();
        ShopCarFragment cart = cart(main);
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.ll_shop_nodata).getVisibility());
        RecyclerView bestSellers = cart.getView().findViewById(R.id.my_gridview);
        // The empty view fills a grid with 8 best sellers.
        assertEquals(8, bestSellers.getAdapter().getItemCount());

        cart.getView().findViewById(R.id.iv_go_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going home hides the cart fragment.
        assertTrue(cart.isHidden());
    }

    @Test
    public void anonymousCartAsksForLoginAndJoinsTheUsersCart() {
        MainActivity main = main();
        // While logged out, the app keeps an anonymousId in preferences, and goods posted under it
        // show in the cart.
        String anonymousId = PreferencesUtils.getString(main, "anonymousId", "");
        putInCart("anonymousId=" + anonymousId, 1181020, 41, 1);
        ShopCarFragment cart = cart(main);
        assertEquals("全部（1）", text(cart.getView(), R.id.tv_all));
        // 99800 is the price, and the saving 20000 is the counter price 119800 minus 99800.
        assertEquals("合计：¥99800 已优惠：¥20000 结算(1)", bottom(cart));

        // Moving goods to favourites and settling both go to login first.
        row(cart, "轻奢整装套餐 100㎡").findViewById(R.id.tvAddCollection).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main, LoginActivity.class).getComponent().getClassName());
        cart.getView().findViewById(R.id.tv_commit).performClick();
        nextStarted(main, LoginActivity.class);

        Backend.logIn("13900139000");
        // After login the anonymous goods join the user's cart, which already holds 遮光窗帘, so the
        // count goes from 1 to 2.
        Backend.idleUntil(() -> "全部（2）".equals(text(cart.getView(), R.id.tv_all)));
        // The anonymousId is cleared after the carts join.
        assertEquals("", PreferencesUtils.getString(main, "anonymousId", ""));
        assertNotNull(row(cart, "轻奢整装套餐 100㎡"));
        assertNotNull(row(cart, "遮光窗帘"));
    }

    @Test
    public void rowsOfEveryKind() {
        MainActivity main = main();
        Backend.logIn("13800138000");
        // Adds a fourth kind of goods to the seeded user's three.
        putInCart(user(), 1181018, 38, 1);
        ShopCarFragment cart = cart(main);
        assertEquals("全部（4）", text(cart.getView(), R.id.tv_all));
        assertEquals("降价（1）", text(cart.getView(), R.id.tv_reduction_price));

        View flash = row(cart, "乳胶枕一对");
        CountdownWidget countdown = flash.findViewById(R.id.count_tv);
        assertTrue(Start.texts(countdown).toString(), Start.texts(countdown).get(0).startsWith("距离"));
        String seconds = countdown.seckillSeconds.getText().toString();
        // Waiting for the seconds text to change shows the countdown is ticking.
        Backend.idleUntil(() -> !countdown.seckillSeconds.getText().toString().equals(seconds));

        View group = row(cart, "全屋定制衣柜");
        List<String> groupTexts = Start.texts(group);
        assertTrue(groupTexts.toString(), groupTexts.contains("拼团价¥1180") && groupTexts.contains("现满2人可开团，拼团价¥1180，返团币¥59"));
        assertNotNull(group.findViewById(R.id.count_tv));

        View invalid = row(cart, "儿童上下铺");
        assertEquals("已失效商品(1)", text(invalid, R.id.tv_title));
        assertEquals("商品已售罄", text(invalid, R.id.tv_invalid_reason));
        // Invalid goods get a header and a reason, but no checkbox.
        assertEquals(View.GONE, invalid.findViewById(R.id.checkbox).getVisibility());

        cart.getView().findViewById(R.id.tv_reduction_price).performClick();
        quiet();
        // The price-dropped tab holds a single row, 蚕丝被.
        assertEquals(1, rows(cart).getChildCount());
        assertNotNull(row(cart, "蚕丝被"));
    }

    @Test
    public void deselectOnThePriceDroppedTab() {
        MainActivity main = main();
        Backend.logIn("13800138000");
        ShopCarFragment cart = cart(main);
        // The start state of the select-all box is not known, so it is ticked once and again if
        // anything is still selected, which leaves nothing selected.
        tick(cart.checkbox);
        if (!text(cart.getView(), R.id.tv_commit).equals("结算(0)")) {
            tick(cart.checkbox);
        }
        assertEquals("结算(0)", text(cart.getView(), R.id.tv_commit));
        tick(row(cart, "蚕丝被").findViewById(R.id.checkbox));
        assertEquals("结算(1)", text(cart.getView(), R.id.tv_commit));

        cart.getView().findViewById(R.id.tv_reduction_price).performClick();
        quiet();
        // Unticking on the price-dropped tab clears the whole selection, so the total is zero and
        // settle is disabled.
        tick(row(cart, "蚕丝被").findViewById(R.id.checkbox));
        assertEquals("合计：¥0 已优惠：¥0 结算(0)", bottom(cart));
        assertFalse(cart.getView().findViewById(R.id.tv_commit).isEnabled());
    }

    @Test
    public void totalsFollowTheSelectionAndTheStepper() {
        MainActivity main = main();
        Backend.logIn("13600000011");
        putInCart(user(), 1181020, 41, 1);
        putInCart(user(), 1181021, 42, 1);
        ShopCarFragment cart = cart(main);
        // 99800 + 79800 = 179600, and the savings are 20000 + 16000 = 36000.
        assertEquals("合计：¥179600 已优惠：¥36000 结算(2)", bottom(cart));

        tick(row(cart, "日式整装套餐 80㎡").findViewById(R.id.checkbox));
        assertEquals("合计：¥99800 已优惠：¥20000 结算(1)", bottom(cart));

        // a step up on an unselected row selects it with the new quantity
        ViewGroup stepper = row(cart, "日式整装套餐 80㎡").findViewById(R.id.nvSelectNum);
        // Child 2 of the stepper is the plus button and child 1 its number field.
        stepper.getChildAt(2).performClick();
        quiet();
        // With quantity 2 the total is 99800 + 2 × 79800 = 259400, the saving 20000 + 2 × 16000 =
        // 52000, and settle counts pieces: 1 + 2 = 3.
        assertEquals("合计：¥259400 已优惠：¥52000 结算(3)", bottom(cart));
        // The row is looked up again because the reload can bind rows to new views.
        stepper = row(cart, "日式整装套餐 80㎡").findViewById(R.id.nvSelectNum);
        assertEquals("2", ((EditText) stepper.getChildAt(1)).getText().toString());

        tick(cart.checkbox);
        assertEquals("合计：¥0 已优惠：¥0 结算(0)", bottom(cart));
        tick(cart.checkbox);
        assertEquals("合计：¥259400 已优惠：¥52000 结算(3)", bottom(cart));

        // typed above the stock: the stock; one more step is refused
        stepper = row(cart, "日式整装套餐 80㎡").findViewById(R.id.nvSelectNum);
        EditText number = (EditText) stepper.getChildAt(1);
        number.setText("60");
        // Done on the keyboard commits the typed number; 60 is above the stock of 50, so it
        // becomes 50.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        quiet();
        assertEquals("50", number.getText().toString());
        // 99800 + 50 × 79800 = 4089800, the saving 20000 + 50 × 16000 = 820000, and the pieces are
        // 51.
        assertEquals("合计：¥4089800 已优惠：¥820000 结算(51)", bottom(cart));
        stepper.getChildAt(2).performClick();
        // At the stock limit, plus gives this toast instead of adding.
        assertEquals("客官商品只有这么多 不能再加了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void specChangesThroughThePopup() {
        MainActivity main = main();
        Backend.logIn("13600000012");
        putInCart(user(), 1181010, 26, 1);
        ShopCarFragment cart = cart(main);
        assertEquals("浅灰,3x2.7m", text(row(cart, "遮光窗帘"), R.id.tv_format));

        row(cart, "遮光窗帘").findViewById(R.id.ll_format).performClick();
        // The spec popup opens only after its data loads, so the test waits for it.
        Backend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView specs = popup.getContentView().findViewById(R.id.rv_specificationsList);
        ((ViewGroup) specs.getChildAt(1).findViewById(R.id.iv_recycle)).getChildAt(0).performClick();
        // Confirming the first option of the second spec group closes the popup and changes the
        // row's spec.
        popup.getContentView().findViewById(R.id.rl_confirm).performClick();
        assertFalse(popup.isShowing());
        Backend.idleUntil(() -> "浅灰,2x2.7m".equals(text(row(cart, "遮光窗帘"), R.id.tv_format)));
    }

    @Test
    public void deleteAndMoveToFavourites() {
        MainActivity main = main();
        Backend.logIn("13600000013");
        putInCart(user(), 1181020, 41, 1);
        putInCart(user(), 1181017, 37, 1);
        ShopCarFragment cart = cart(main);

        // Deleting 1181017's row leaves one kind of goods at its own price.
        row(cart, "新中式整装套餐 140㎡").findViewById(R.id.tvDelete).performClick();
        Backend.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.idleUntil(() -> "全部（1）".equals(text(cart.getView(), R.id.tv_all)));
        assertEquals("合计：¥99800 已优惠：¥20000 结算(1)", bottom(cart));

        row(cart, "轻奢整装套餐 100㎡").findViewById(R.id.tvAddCollection).performClick();
        Backend.idleUntil(() -> "移入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Moving the last goods to favourites empties the cart, and its detail page then shows it
        // as collected.
        Backend.idleUntil(() -> cart.getView().findViewById(R.id.ll_shop_nodata).getVisibility() == View.VISIBLE);
        Intent intent = new Intent(main, GoodsDetailActivity.class);
        intent.putExtra("goodsId", "1181020");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        quiet();
        assertEquals("已收藏", text(detail.getWindow().getDecorView(), R.id.tv_collection));
    }

    @Test
    public void couponsAreClaimedInTheBottomDialog() {
        MainActivity main = main();
        Backend.logIn("13600000014");
        putInCart(user(), 1181020, 41, 1);
        ShopCarFragment cart = cart(main);
        cart.getView().findViewById(R.id.ll_receive_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView coupons = dialog.findViewById(R.id.recycler_view);
        // The dialog's first row is the header of the coupons that can be claimed.
        assertEquals("可领取优惠券", text(coupons.getChildAt(0), R.id.tv_coupontitle));

        coupons.getChildAt(0).findViewById(R.id.lab_receive).performClick();
        Backend.idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a claim the dialog stays open, lists a claimed section and stamps its last row.
        Backend.idleUntil(() -> Start.texts(coupons).contains("已领取优惠券"));
        assertTrue(dialog.isShowing());
        View last = coupons.getChildAt(coupons.getChildCount() - 1);
        assertEquals(View.VISIBLE, last.findViewById(R.id.iv_stamp).getVisibility());
    }

    @Test
    public void settleOpensTheOrderPage() {
        MainActivity main = main();
        Backend.logIn("13600000015");
        putInCart(user(), 1181020, 41, 1);
        putInCart(user(), 1181021, 42, 2);
        ShopCarFragment cart = cart(main);
        cart.getView().findViewById(R.id.tv_commit).performClick();
        Intent next = nextStarted(main, CreateOrderActivity.class);
        assertEquals("shopping_car", next.getStringExtra("pageType"));
        // carId joins the two cart ids with a comma; their order is not checked.
        assertTrue(next.getStringExtra("carId"), next.getStringExtra("carId").matches("\\d+,\\d+"));
    }

    @Test
    public void aCountdownEndReloadsTheTabShown() {
        MainActivity main = main();
        Backend.logIn("13800138000");
        ShopCarFragment cart = cart(main);
        cart.getView().findViewById(R.id.tv_reduction_price).performClick();
        quiet();
        // Switching to tab 0 and back should show the all tab highlighted in red again.
        main.onTabSelected(0);
        cart = cart(main);
        int red = cart.getResources().getColor(R.color.red);
        assertEquals(red, ((TextView) cart.getView().findViewById(R.id.tv_all)).getCurrentTextColor());

        CountdownWidget countdown = row(cart, "乳胶枕一对").findViewById(R.id.count_tv);
        // A count of 1 makes the countdown end soon; the end reloads the tab shown, the all tab,
        // which has more than one row.
        countdown.setTotalCount(1);
        Backend.idleUntil(() -> countdown.TotalCount == 0);
        quiet();
        assertEquals(red, ((TextView) cart.getView().findViewById(R.id.tv_all)).getCurrentTextColor());
        assertTrue(rows(cart).getChildCount() > 1);
    }
}
