package com.selvolor.tuanduoduo.wxapi;

import android.content.Intent;
import android.os.Looper;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.MyOrderActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.createorder.PrePayBean;
import com.selvolor.tuanduoduo.utils.MD5Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayResp;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay result page: as the checkout opens it (no WeChat here), pay again, and see my orders. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static WXPayEntryActivity open(String statusTag, PrePayBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtra("statusTag", statusTag);
        if (bean != null) {
            intent.putExtra("_wxapi_payresp_extdata", MD5Util.beanToJson(bean));
        }
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    /** The page after a failed payment of that order, as the checkout opens it. */
    private static WXPayEntryActivity failedPayment(String orderSn, String totalFee) {
        PrePayBean bean = new PrePayBean();
        bean.setOrderSn(orderSn);
        bean.setTotalFee(totalFee);
        bean.setGoodsName("订单编号：" + orderSn);
        return open(Contants.ZEROPAY_FAIL, bean);
    }

    private static Intent click(WXPayEntryActivity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void nothingDueShowsSuccessAndSeesTheOrdersToShip() {
        WXPayEntryActivity page = open(Contants.ZEROPAY_SUCCESS, null);
        List<String> texts = Start.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("付款结果", "付款成功", "查看订单", "继续逛")));
        Intent orders = click(page, R.id.leftBtn);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("tag", 0));
        assertEquals(2, orders.getIntExtra("state", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedPaymentPaysAgainAndSeesTheOrdersToPay() {
        Backend.logIn("13800138000");
        WXPayEntryActivity page = failedPayment(orderSn(1, 1), "59800");
        List<String> texts = Start.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("付款失败", "重新支付")));

        page.findViewById(R.id.rightBtn).performClick();
        Backend.idleUntil(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Start.texts(page.getWindow().getDecorView()).contains("付款失败"));

        Intent orders = click(page, R.id.leftBtn);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("tag", 0));
        assertEquals(1, orders.getIntExtra("state", 0));
    }

    @Test
    public void payingAgainForAnOrderPaidMeanwhileSaysItFailed() {
        Backend.logIn("13800138000");
        WXPayEntryActivity page = failedPayment(orderSn(2, 3), "39310");
        page.findViewById(R.id.rightBtn).performClick();
        Backend.idleUntil(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Start.texts(page.getWindow().getDecorView()).contains("付款失败"));
    }

    @Test
    public void weChatsAnswerTurnsThePage() {
        WXPayEntryActivity page = open(Contants.ZEROPAY_FAIL, null);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        page.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(Start.texts(page.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("付款成功", "继续逛")));
        page.findViewById(R.id.rightBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /** The number of user 1's seed order with that id, as the stand-in lists it under showType. */
    private static String orderSn(int showType, int id) {
        try (InputStream in = new URL(System.getProperty("tdd.server") + "/tddmall/app/order/list?showType=" + showType + "&userId=1").openStream()) {
            JsonObject answer = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            for (JsonElement order : answer.getAsJsonObject("data").getAsJsonArray("list")) {
                if (order.getAsJsonObject().get("id").getAsInt() == id) {
                    return order.getAsJsonObject().get("orderSn").getAsString();
                }
            }
            throw new AssertionError("seed order " + id + " is not listed under showType " + showType);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
