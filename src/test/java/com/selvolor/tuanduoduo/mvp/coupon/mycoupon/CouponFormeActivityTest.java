/*
 * Drives CouponFormeActivity, whose three CouponFragment tabs hold unused, used and expired
 * coupons, against a backend restarted once for the class. Each test logs a user in through
 * Backend before building the screen, since the tabs load that user's coupons. Tab pages are found
 * through the fragment manager by their "type" argument, and their RecyclerView is read from the
 * fragment's view. One test checks the coupon texts in each tab, the used-coupon stamp, the
 * expanding usage notes and the use button; the other checks the empty state and the button it
 * offers.
 */
package com.selvolor.tuanduoduo.mvp.coupon.mycoupon;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.coupon.CouponActivity;
import com.selvolor.tuanduoduo.mvp.coupon.CouponFormeActivity;
import com.selvolor.tuanduoduo.mvp.coupon.couponproduct.CouponProductActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons: the unused, used and expired tabs (CouponFragment), usage notes, use, the empty state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CouponFormeActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** The page of the tab with that type (0 unused, 1 used, 2 expired). */
    private static CouponFragment tab(CouponFormeActivity screen, int type) {
        // Searches the fragments currently added, so the wanted tab's fragment must already exist;
        // when no tab has that type the helper fails the test instead of returning null.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment && f.getArguments().getInt("type") == type) {
                return (CouponFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static RecyclerView list(CouponFormeActivity screen, int type) {
        // getView is null until the fragment's view is created, so this is called only after
        // setup.
        return tab(screen, type).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void showsEachStateInItsTabAndUsesAnUnusedCoupon() {
        Backend.logIn("13800138000");
        CouponFormeActivity screen = Robolectric.buildActivity(CouponFormeActivity.class).setup().get();
        // The three pages load independently, so the wait covers all of them: two unused rows, one
        // used and one expired.
        Backend.idleUntil(() -> list(screen, 0).getChildCount() == 2 && list(screen, 1).getChildCount() == 1
                && list(screen, 2).getChildCount() == 1);
        List<String> unused = Start.texts(list(screen, 0));
        // The list itself is the failure message, so a mismatch shows what was actually listed.
        assertTrue(unused.toString(), unused.contains("200元") && unused.contains("100元"));
        assertTrue(Start.texts(list(screen, 1)).contains("9折"));
        assertTrue(Start.texts(list(screen, 2)).contains("20元"));
        View used = list(screen, 1).getChildAt(0);
        // A used coupon hides its use button and shows the stamp in its place.
        assertEquals(View.GONE, used.findViewById(R.id.lab_receive).getVisibility());
        assertEquals(View.VISIBLE, used.findViewById(R.id.iv_stamp).getVisibility());

        View sofa = list(screen, 0).getChildAt(0);
        assertTrue(Start.texts(sofa).contains("指定沙发可用"));
        // ll_down_info toggles the notes: the first tap shows ll_coupon_content and the second
        // hides it again.
        sofa.findViewById(R.id.ll_down_info).performClick();
        assertEquals(View.VISIBLE, sofa.findViewById(R.id.ll_coupon_content).getVisibility());
        sofa.findViewById(R.id.ll_down_info).performClick();
        assertEquals(View.GONE, sofa.findViewById(R.id.ll_coupon_content).getVisibility());

        // Using the first unused coupon opens CouponProductActivity with that coupon's id, here
        // "3".
        sofa.findViewById(R.id.lab_receive).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CouponProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("couponId"));
    }

    @Test
    public void emptyTabLeadsToTheCouponCentre() {
        Backend.logIn("13600001602");
        CouponFormeActivity screen = Robolectric.buildActivity(CouponFormeActivity.class).setup().get();
        // The button is looked up before the load ends; idleUntil then waits for the empty state
        // to make it visible.
        View page = tab(screen, 0).getView();
        View button = page.findViewById(R.id.btn_default_error);
        Backend.idleUntil(() -> button.getVisibility() == View.VISIBLE);
        assertTrue(Start.texts(page).contains("暂无优惠券，去领券中心看看"));
        button.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
    }
}
