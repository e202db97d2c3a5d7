/*
 * Exercises CreateOrderActivity for cart checkout and buy-now against a backend restarted once for
 * the class. Set-up and checks talk to the backend directly over HTTP through call, whose base
 * address comes from the "tdd.server" system property: buyNow creates a cart line by fast add and
 * builds the same extras the goods screen passes, and order reads back what the server stored.
 * submit taps the order button, confirms the group-coin dialog when one shows, and waits for the
 * screen to finish. failPage checks that payment ends on WXPayEntryActivity with the fail tag and
 * the not-installed toast, then decodes the prepay data it carries. Amounts are compared on
 * screen, as the prepay fee in fen, and in the stored order.
 */
package com.selvolor.tuanduoduo.mvp.createorder;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvolor.tuanduoduo.AddressListActivity;
import com.selvolor.tuanduoduo.AssembleDetailActivity;
import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;
import com.selvolor.tuanduoduo.wxapi.WXPayEntryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout from the cart and from buy-now against the stand-in: address, coupon, group coins,
 * message, submit; the amount due goes to the WeChat Pay stand-in and, with no WeChat here, the
 * code's fail page; nothing due ends on the success page or the group.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** data of a stand-in answer (the test's own set-up, as the cart or goods screens would do). */
    private static JsonElement call(String path, String query) {
        // The URL is base + "/tddmall/" + path + "?" + query, and the query is appended as given,
        // so callers pass values that need no encoding; the "\\A" delimiter makes Scanner return
        // the whole body as one token.
        try (InputStream in = new URL(System.getProperty("tdd.server") + "/tddmall/" + path + "?" + query).openStream()) {
            JsonObject answer = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            // Any non-zero errno fails the test with the full answer as its message, so callers
            // only ever receive data from successful calls.
            assertEquals(answer.toString(), 0, answer.get("errno").getAsInt());
            return answer.get("data");
        } catch (java.io.IOException e) {
            // Wrapping IOException unchecked lets call be used inside expressions.
            throw new IllegalStateException(e);
        }
    }

    /** The order the stand-in keeps under that order number. */
    private static JsonObject order(int userId, String orderSn) {
        // Looks among at most 50 listed orders of the user, then loads the detail of the one whose
        // orderSn matches, by its id, and returns its orderInfo object.
        for (JsonElement e : call("app/order/list", "limit=50&userId=" + userId).getAsJsonObject().getAsJsonArray("list")) {
            if (orderSn.equals(e.getAsJsonObject().get("orderSn").getAsString())) {
                String id = e.getAsJsonObject().get("id").getAsString();
                return call("app/order/detail", "userId=" + userId + "&orderId=" + id).getAsJsonObject().getAsJsonObject("orderInfo");
            }
        }
        throw new AssertionError("no order " + orderSn);
    }

    /** The intent GoodsDetailUtil.commitData builds after app/cart/fastadd. */
    private static Intent buyNow(int userId, int goodsId, int productId, String forceGoodsType) {
        // fastadd answers with the new cart id as its data string, which becomes the carId extra.
        String carId = call("app/cart/fastadd", "userType=ANDROID&number=1&assembleId=0&userId=" + userId + "&goodsId=" + goodsId
                + "&productId=" + productId + "&forceGoodsType=" + forceGoodsType).getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class);
        intent.putExtra("pageType", "goods_detail");
        intent.putExtra("carId", carId);
        // Only the group-opening type also gets groupType "discount"; an empty forceGoodsType is
        // an ordinary purchase.
        if (forceGoodsType.equals("open_regiment")) {
            intent.putExtra("groupType", "discount");
        }
        intent.putExtra("assembleId", 0);
        intent.putExtra("forceGoodsType", forceGoodsType);
        return intent;
    }

    private static CreateOrderActivity open(Intent intent) {
        CreateOrderActivity activity = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().get();
        // checkOutBean is set once the checkout answer arrives, so waiting for it makes prices and
        // address present before tests assert on them.
        Backend.idleUntil(() -> activity.checkOutBean != null);
        return activity;
    }

    /** Taps submit, confirms the group-coin dialog when it shows, and returns the screen started next. */
    private static Intent submit(CreateOrderActivity activity) {
        activity.findViewById(R.id.btn_createOrder).performClick();
        // Idles so a dialog shown by the click exists before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm click happens only when the latest dialog has btnConfirm; with no dialog the
        // submit goes on without it.
        if (dialog != null && dialog.findViewById(R.id.btnConfirm) != null) {
            dialog.findViewById(R.id.btnConfirm).performClick();
        }
        // The screen finishes after starting the next one; that start is read from the application
        // shadow, not from the activity's.
        Backend.idleUntil(activity::isFinishing);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static PrePayBean failPage(Intent next) {
        assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Contants.ZEROPAY_FAIL, next.getStringExtra("statusTag"));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // The prepay bean travels as JSON in the _wxapi_payresp_extdata extra.
        return new Gson().fromJson(next.getStringExtra("_wxapi_payresp_extdata"), PrePayBean.class);
    }

    @Test
    public void cartCheckoutPaysTheTotalAfterCouponAndCoins() {
        Backend.logIn("13900139000");
        // The cart line is added directly for user 2, and its id is passed with pageType
        // "shopping_car" as the cart screen would.
        String cartId = call("app/usercart/add", "userType=ANDROID&userId=2&goodsId=1181003&productId=10&number=1").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class);
        intent.putExtra("pageType", "shopping_car");
        intent.putExtra("carId", cartId);
        CreateOrderActivity activity = open(intent);
        assertTrue(Start.texts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "共1件", "王木木", "¥3599", "已选1张，优惠¥20", "可用团币：135.0", "+  ¥0", "-  ¥20", "-  ¥135", "¥3444")));

        PrePayBean paid = failPage(submit(activity));
        // Worked split: 3599 less the 20 coupon and 135 coins is 3444 due, and the fee is in fen,
        // 3444 × 100 = "344400".
        assertEquals("344400", paid.getTotalFee());
        JsonObject order = order(2, paid.getOrderSn());
        assertEquals(101, order.get("orderStatus").getAsInt());
        // The stored order keeps the same split: wxPrice paid, billPrice in coins and couponPrice,
        // which with 3444 + 135 + 20 add up to 3599.
        assertEquals(3444, order.get("wxPrice").getAsDouble(), 0.001);
        assertEquals(135, order.get("billPrice").getAsDouble(), 0.001);
        assertEquals(20, order.get("couponPrice").getAsDouble(), 0.001);
    }

    @Test
    public void buyNowWithAnotherAddressAndAMessageWithoutCoins() {
        Backend.logIn("13800138000");
        CreateOrderActivity activity = open(buyNow(1, 1181013, 32, ""));
        // The address row starts AddressListActivity for a result, with jumpAddress 1.
        activity.findViewById(R.id.rl_addr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("jumpAddress", 0));

        // Robolectric does not start the requested activity, so the test builds it from the same
        // intent, taps the second of its two addresses, and hands the picker's result code and
        // intent back through receiveResult.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Backend.idleUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        assertTrue(list.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(Start.texts(activity.findViewById(R.id.add_content)).contains("李爸爸"));

        // With coins unchecked billPrice stays 0, and the fee "23900" is 239 × 100.
        activity.group_money_cb.setChecked(false);
        activity.living_message_et.setText("周末送货");
        PrePayBean paid = failPage(submit(activity));
        assertEquals("23900", paid.getTotalFee());
        JsonObject order = order(1, paid.getOrderSn());
        assertEquals("李爸爸", order.get("consignee").getAsString());
        assertEquals("周末送货", order.get("message").getAsString());
        assertEquals(0, order.get("billPrice").getAsDouble(), 0.001);
    }

    @Test
    public void aCouponChosenInThePickerIsTheOneUsed() {
        Backend.logIn("13800138000");
        CreateOrderActivity activity = open(buyNow(1, 1181000, 1, ""));
        // Opens with the 200 coupon preselected; choosing the second of the two coupons in the
        // picker switches to the 100 coupon.
        assertTrue(Start.texts(activity.getWindow().getDecorView()).contains("已选1张，优惠¥200"));
        activity.findViewById(R.id.coupon_lv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = activity.couponWindow.getContentView();
        TagFlowLayout coupons = popup.findViewById(R.id.coupon_recyclerview);
        assertEquals(2, coupons.getChildCount());
        coupons.getChildAt(1).performClick();
        // The choice only takes effect once rl_confirm is tapped, after which the screen shows the
        // new discount and ¥2694 due, the fee 269400.
        popup.findViewById(R.id.rl_confirm).performClick();
        assertTrue(Start.texts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "已选1张，优惠¥100", "¥2694")));

        PrePayBean paid = failPage(submit(activity));
        assertEquals("269400", paid.getTotalFee());
        assertEquals(100, order(1, paid.getOrderSn()).get("couponPrice").getAsDouble(), 0.001);
    }

    @Test
    public void withoutCoinsTheAmountPaidStillTakesOffTheCoupon() {
        Backend.logIn("13700137000");
        // User 3 first receives coupon 1; with no coins, 3599 less the 100 coupon leaves 3499 due.
        call("app/couponnew/add", "userType=ANDROID&userId=3&couponId=1");
        CreateOrderActivity activity = open(buyNow(3, 1181003, 10, ""));
        assertTrue(Start.texts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "可用团币：0", "-  ¥100", "¥3499")));

        PrePayBean paid = failPage(submit(activity));
        assertEquals("349900", paid.getTotalFee());
        assertEquals(3499, order(3, paid.getOrderSn()).get("wxPrice").getAsDouble(), 0.001);
    }

    @Test
    public void nothingDueIsPaidAtOnceAndShowsSuccess() {
        Backend.logIn("13500135000");
        // User 4 owes nothing, so submitting skips payment and opens WXPayEntryActivity with
        // ZEROPAY_SUCCESS; the first order of the showType=2 list must then have wxPrice 0.
        Intent next = submit(open(buyNow(4, 1181003, 10, "")));
        assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Contants.ZEROPAY_SUCCESS, next.getStringExtra("statusTag"));
        JsonObject paid = call("app/order/list", "showType=2&userId=4").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(0, paid.get("wxPrice").getAsDouble(), 0.001);
    }

    @Test
    public void aGroupWithNothingDueOpensTheGroup() {
        Backend.logIn("13500135000");
        // A group-opening order hides the address row, and with nothing due the next screen is
        // AssembleDetailActivity, whose assembleUserId is looked up to confirm the group exists.
        CreateOrderActivity activity = open(buyNow(4, 1181018, 38, "open_regiment"));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_addr).getVisibility());
        Intent next = submit(activity);
        assertEquals(AssembleDetailActivity.class.getName(), next.getComponent().getClassName());
        JsonObject group = call("app/assemble/get", "userId=4&assembleId=" + next.getIntExtra("assembleUserId", 0)).getAsJsonObject();
        assertTrue(group.get("isPresence").getAsBoolean());
    }

    @Test
    public void noAddressIsRefusedBeforeAnyOrder() {
        Backend.logIn("13511112222");
        Application app = RuntimeEnvironment.getApplication();
        // The user id is read from preferences after login rather than written into the test.
        int userId = PreferencesUtils.getInt(app, "userId", 0);
        CreateOrderActivity activity = open(buyNow(userId, 1181003, 10, ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_empet).getVisibility());
        // Clicked directly instead of through submit, which would wait for a finish that never
        // comes: the toast must show, nothing starts, and the backend lists no order.
        activity.findViewById(R.id.btn_createOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, call("app/order/list", "userId=" + userId).getAsJsonObject().getAsJsonArray("list").size());
    }
}
