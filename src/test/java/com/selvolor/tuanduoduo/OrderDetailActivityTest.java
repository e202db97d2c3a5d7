/*
 * Exercises OrderDetailActivity against the HTTP backend named by the tdd.server property. Helpers
 * place orders through the same cart and submit endpoints the checkout calls, look up their ids in
 * the order list, and open the screen with that id as the "orderId" extra. Effects are then
 * checked on screen and by reading the backend's records back. The backend is shared by the whole
 * class, so every test that changes state works on an order or account of its own. Button taps go
 * through tapUntil or idleUntil because each tap calls the server asynchronously.
 */
package com.selvolor.tuanduoduo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.selvolor.tuanduoduo.mvp.createorder.PrePayBean;
import com.selvolor.tuanduoduo.wxapi.WXPayEntryActivity;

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
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's detail by its status: cancel, pay, delete, refund, confirm receipt, copy, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** A buy-now order placed at the stand-in as the checkout places it; its number. */
    private static String order(int userId, int number, String coins) {
        // fastadd puts `number` units of product 10 of goods 1181003 into the user's cart and
        // answers with the cart id under "data". The regex below keeps only those digits.
        String cart = read("app/cart/fastadd?goodsId=1181003&productId=10&userId=" + userId + "&number=" + number);
        // User 1 submits with address 1 and any other user with address 5.
        String addressId = userId == 1 ? "1" : "5";
        String sent = read("app/order/submit?groupcoinbill=groupcoinbill&billPrice=" + coins + "&addressId=" + addressId
                + "&userId=" + userId + "&cartId=" + cart.replaceAll(".*\"data\":(\\d+).*", "$1"));
        // The ".*" on both ends makes replaceAll keep only the captured order number. If the
        // response has no "orderSn" field, the whole body comes back unchanged.
        return sent.replaceAll(".*\"orderSn\":\"(\\d+)\".*", "$1");
    }

    private static String read(String pathAndQuery) {
        // The URL is the tdd.server value plus "/tddmall/" plus the path. The "\\A" delimiter
        // makes Scanner return the entire body as one token, and an empty body makes next() throw
        // NoSuchElementException.
        try (InputStream in = new URL(System.getProperty("tdd.server") + "/tddmall/" + pathAndQuery).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            // The exception is rethrown unchecked, so the helpers need no throws clause and can be
            // called from tests and lambdas.
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in's id of an order number, which the order list carries to this screen. */
    private static int idOf(int userId, String orderSn) {
        String list = read("app/order/list?limit=50&userId=" + userId);
        // The order's "id" must come immediately before its "orderSn" in the JSON. If no order in
        // the first 50 matches, the whole body remains and parseInt throws NumberFormatException.
        return Integer.parseInt(list.replaceAll(".*\"id\":(\\d+),\"orderSn\":\"" + orderSn + "\".*", "$1"));
    }

    private static OrderDetailActivity open(String mobile, int orderId) {
        Backend.logIn(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Both the order number text and the balance field must be set, so tests that pay or read
        // amounts do not race either load.
        Backend.idleUntil(() -> activity.orderNumbering.length() > 0 && activity.balance != null);
        return activity;
    }

    private static List<String> texts(OrderDetailActivity activity) {
        return Start.texts(activity.getWindow().getDecorView());
    }

    /** Taps a button and waits for the screen to show the status it leads to. */
    private static void tapUntil(OrderDetailActivity activity, int id, String status) {
        activity.findViewById(id).performClick();
        // The status text must equal the expected one exactly; a partial match would keep the wait
        // going.
        Backend.idleUntil(() -> status.equals(activity.tvOrderStatus.getText().toString()));
    }

    @Test
    public void anUnpaidOrderIsCancelledThenDeleted() {
        OrderDetailActivity activity = open("13800138000", 1);
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList("待付款", "请尽快发货", "取消订单", "去支付")));
        // Cancelling hides fun1 and turns fun2 into the delete button, as the next two checks
        // show.
        tapUntil(activity, R.id.fun1, "已取消");
        assertEquals(View.GONE, activity.fun1.getVisibility());
        assertEquals("删除订单", activity.tvFun2.getText().toString());

        activity.findViewById(R.id.fun2).performClick();
        // Deleting finishes the screen. The order list is then told to reload through
        // TDDApplication.isRefreshData, and the backend record for order 1 carries orderStatus
        // 202.
        Backend.idleUntil(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TDDApplication.isRefreshData);
        assertTrue(read("app/order/detail?userId=1&orderId=1").contains("\"orderStatus\":202"));
    }

    @Test
    public void anOrderWithCoinsPaysTheRestWhenTheCoinsAreThere() {
        // One unit bought with 205 coins. The screen shows the coins and a remaining ¥3394, and
        // pay hands that remainder to WXPayEntryActivity.
        String orderSn = order(1, 1, "205");
        OrderDetailActivity activity = open("13800138000", idOf(1, orderSn));
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList("¥205", "¥3394")));
        activity.findViewById(R.id.fun2).performClick();
        Backend.idleUntil(activity::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
        PrePayBean pay = new Gson().fromJson(next.getStringExtra("_wxapi_payresp_extdata"), PrePayBean.class);
        assertEquals(orderSn, pay.getOrderSn());
        // The total fee is the ¥3394 remainder in hundredths: 3394 × 100 = 339400.
        assertEquals("339400", pay.getTotalFee());
    }

    @Test
    public void coinsSpentElsewhereStopThePayment() {
        // The first order (3 units) stays unpaid, while a second order for the same user also
        // claims 6000 coins. Paying the first then finds the coins short: a toast, and no payment
        // screen started.
        String waiting = order(4, 3, "6000");
        order(4, 1, "6000");
        OrderDetailActivity activity = open("13500135000", idOf(4, waiting));
        activity.findViewById(R.id.fun2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("团币余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPaidOrderIsRefunded() {
        OrderDetailActivity activity = open("13800138000", 3);
        assertEquals("申请退款", activity.tvFun2.getText().toString());
        tapUntil(activity, R.id.fun2, "退款中");
        assertEquals("删除订单", activity.tvFun2.getText().toString());
    }

    @Test
    public void aGroupStillFormingOffersNoRefund() {
        // Order 9 belongs to a third account whose group is still forming; fun2, the refund button
        // on paid orders, is hidden.
        OrderDetailActivity forming = open("13700137000", 9);
        assertEquals("待成团", forming.tvOrderStatus.getText().toString());
        assertEquals(View.GONE, forming.fun2.getVisibility());
    }

    @Test
    public void aShippedOrderShowsItsParcelCopiesItsNumberAndIsReceived() {
        OrderDetailActivity activity = open("13800138000", 4);
        activity.findViewById(R.id.copy_fs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the displayed order number on the clipboard's first item.
        assertEquals(activity.orderNumbering.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        RecyclerView parcels = activity.findViewById(R.id.rcy_logistics);
        assertTrue(Start.texts(parcels).containsAll(java.util.Arrays.asList("顺丰速运", "SF1402938475610", "岩板餐桌", "x2")));
        parcels.getChildAt(0).performClick();
        // Tapping a parcel row starts OrderLogisticsActivity. The test builds that activity from
        // the captured intent to check the traces it loads.
        Intent logistics = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderLogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        OrderLogisticsActivity traces = Robolectric.buildActivity(OrderLogisticsActivity.class, logistics).setup().get();
        assertTrue(Start.texts(traces.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "【深圳市】快件已揽收", "【深圳市】快件到达 南山科技园营业点，派送中")));

        // Confirming receipt with fun2 moves the order to completed, where fun2 becomes delete.
        tapUntil(activity, R.id.fun2, "已完成");
        assertEquals("删除订单", activity.tvFun2.getText().toString());
    }
}
