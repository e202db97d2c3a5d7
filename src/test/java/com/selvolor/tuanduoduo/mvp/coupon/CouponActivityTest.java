/*
 * Robolectric tests open CouponActivity against Backend and find coupon rows in its RecyclerView
 * by a text they show. A row counts as claimed when its iv_stamp view is visible. The same
 * lab_receive button claims an unclaimed coupon, and once the coupon is claimed it starts the
 * screen where the coupon is used. When no one is logged in, that button starts LoginActivity
 * instead.
 */
package com.selvolor.tuanduoduo.mvp.coupon;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.coupon.couponproduct.CouponProductActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The coupon centre: claimable coupons, claiming one, and using a claimed one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CouponActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row that is not yet loaded or is scrolled out
        // of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Start.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean claimed(RecyclerView list, String text) {
        View row = row(list, text);
        // A missing row counts as unclaimed, so the waits can poll before the list loads.
        return row != null && row.findViewById(R.id.iv_stamp).getVisibility() == View.VISIBLE;
    }

    @Test
    public void claimsACouponThenUsesIt() {
        // Logged in first, so the claim tap reaches Backend instead of opening login.
        Backend.logIn("13600001601");
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> row(list, "指定沙发可用") != null);
        assertEquals(false, claimed(list, "指定沙发可用"));

        row(list, "指定沙发可用").findViewById(R.id.lab_receive).performClick();
        // The claim is awaited by watching for the row's stamp to appear.
        Backend.idleUntil(() -> claimed(list, "指定沙发可用"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // a coupon for some goods leads to those goods, its id as a String
        row(list, "指定沙发可用").findViewById(R.id.lab_receive).performClick();
        // A second tap on the now claimed button starts CouponProductActivity with the coupon's id
        // as a String extra.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CouponProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("couponId"));

        // one for all goods leads home
        row(list, "满1000元可用").findViewById(R.id.lab_receive).performClick();
        // The all-goods coupon is claimed the same way, and its second tap starts MainActivity
        // with jumpType "main".
        Backend.idleUntil(() -> claimed(list, "满1000元可用"));
        row(list, "满1000元可用").findViewById(R.id.lab_receive).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("main", next.getStringExtra("jumpType"));
    }

    @Test
    public void claimingWithoutLoggingInOpensLogin() {
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleview);
        Backend.idleUntil(() -> row(list, "指定沙发可用") != null);
        row(list, "指定沙发可用").findViewById(R.id.lab_receive).performClick();
        // With no logIn call in this test, the claim tap starts LoginActivity, read from the
        // activity's shadow.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
