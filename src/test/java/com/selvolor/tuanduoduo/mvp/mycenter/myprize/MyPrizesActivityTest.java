/*
 * Checks my prizes and the detail screen of a prize. detail builds the list, taps a row and starts
 * the detail from the captured intent, because Robolectric does not launch started activities.
 * pickAddress runs the address picker the same way and hands its result back by hand. Claiming
 * requires an address: without one a toast asks for it, and after one is picked the claim succeeds
 * and the claim button is hidden.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvolor.tuanduoduo.AddressListActivity;
import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.OrderLogisticsActivity;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.bean.OrderDetail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My prizes and a prize's detail: claiming one with a chosen address, then its address and logistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyPrizesActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** The detail of the prize in that row of my prizes, opened as the list opens it. */
    private static MyPrizesDetailActivity detail(int row) {
        // Each call builds a fresh list, so detail(1) after a claim sees the list as it is then.
        MyPrizesActivity prizes = Robolectric.buildActivity(MyPrizesActivity.class).setup().get();
        RecyclerView list = prizes.recyclerView;
        // Three rows are expected, and the tests use rows 0 to 2.
        Backend.idleUntil(() -> list.getChildCount() == 3);
        list.getChildAt(row).performClick();
        Intent open = shadowOf(prizes).getNextStartedActivity();
        // The detail is built with the exact intent the list started, so it receives the same
        // extras.
        MyPrizesDetailActivity detail = Robolectric.buildActivity(MyPrizesDetailActivity.class, open).setup().get();
        // An empty name means the detail has not loaded yet.
        Backend.idleUntil(() -> detail.tvName.getText().length() > 0);
        return detail;
    }

    /** Picks the first of my addresses in the address list the detail opens. */
    private static void pickAddress(MyPrizesDetailActivity detail) {
        detail.clTitle1.performClick();
        // The picker is started for a result, and that IntentForResult is kept so the result can
        // be delivered back.
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        AddressListActivity picker = Robolectric.buildActivity(AddressListActivity.class, asked.intent).setup().get();
        RecyclerView addresses = picker.findViewById(com.selvolor.tuanduoduo.R.id.recycler_view);
        Backend.idleUntil(() -> addresses.getChildCount() > 0);
        addresses.getChildAt(0).performClick();
        // The picker's result code and intent are passed to the detail's onActivityResult through
        // the shadow; nothing else links the two activities.
        shadowOf(detail).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void claimsAPrizeWithTheChosenAddress() {
        Backend.logIn("13800138000");
        MyPrizesDetailActivity detail = detail(0);
        assertEquals("拉新有礼奖池", detail.tvName.getText().toString());
        detail.btnLab.performClick();
        // Claiming before any address is chosen only shows this toast and leaves the button in
        // place.
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());

        pickAddress(detail);
        assertEquals(View.VISIBLE, detail.titleAdsGroup.getVisibility());
        String name = detail.tvAdsName.getText().toString();
        // The test only knows the first address's surname, so it checks the prefix.
        assertTrue(name.startsWith("李"));
        detail.btnLab.performClick();
        Backend.idleUntil(() -> detail.btnLab.getVisibility() == View.GONE);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // After the claim the detail still shows the name of the address that was picked.
        assertEquals(name, detail.tvAdsName.getText().toString());

        // a survey prize is claimed the same way, through its own call
        MyPrizesDetailActivity survey = detail(1);
        pickAddress(survey);
        survey.btnLab.performClick();
        Backend.idleUntil(() -> survey.btnLab.getVisibility() == View.GONE);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClaimedPrizeShowsItsAddressAndLogistics() {
        Backend.logIn("13800138000");
        MyPrizesDetailActivity detail = detail(2);
        // The claimed prize in row 2 has one parcel row, and the detail has to finish loading it
        // before the checks.
        Backend.idleUntil(() -> detail.recyclerView.getChildCount() == 1);
        assertEquals(View.GONE, detail.btnLab.getVisibility());
        assertEquals("广东省深圳市南山区科技园南路88号", detail.tvAdsInfo.getText().toString());
        assertTrue(Start.texts(detail.recyclerView).contains("韵达快递"));
        detail.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderLogisticsActivity.class.getName(), next.getComponent().getClassName());
        OrderDetail.DataBean.ExpressInfoListBean parcel =
                (OrderDetail.DataBean.ExpressInfoListBean) next.getSerializableExtra("exprssInfo");
        assertEquals(2, parcel.getTraces().size());
    }
}
