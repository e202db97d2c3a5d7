/*
 * Logs a user in and starts MyGroupRatioActivity directly, reading its two fragments:
 * groupBalanceFragment for the balances and the withdraw button, and transactionBillFragment for
 * the bill list. The first test checks a seeded account's figures, checks that withdrawing opens
 * WithdrawalActivity with the available balance, and checks that a recreated activity shows the
 * balance again. The second test uses an account with a zero balance, where the button shows only
 * a toast.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My group coins in two pages (a screen nothing opens; started by its intent): balance and bill. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyGroupRatioActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void showsTheBalancesAndTheBillAndWithdraws() {
        Backend.logIn("13800138000");
        ActivityController<MyGroupRatioActivity> controller = Robolectric.buildActivity(MyGroupRatioActivity.class).setup();
        MyGroupRatioActivity screen = controller.get();
        View balance = screen.groupBalanceFragment.getView();
        RecyclerView bill = screen.transactionBillFragment.getView().findViewById(R.id.transaction_recyler);
        // The two fragments load separately, so the wait covers both the bill's seven rows and the
        // balance page's ¥100.0.
        Backend.idleUntil(() -> bill.getAdapter() != null && bill.getAdapter().getItemCount() == 7
                && Start.texts(balance).contains("¥100.0"));
        List<String> shown = Start.texts(balance);
        // The labels and ¥205.0 are checked as separate texts; 205.0 is the figure later passed as
        // availableBalance.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("可用团币", "¥205.0", "可提现")));
        assertTrue(Start.texts(bill).contains("拼团返团币"));

        balance.findViewById(R.id.bt_withdraw).performClick();
        // Idling lets the click start its activity before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), next.getComponent().getClassName());
        // The tolerance of 0 requires exactly 205.0.
        assertEquals(205.0, next.getDoubleExtra("availableBalance", 0), 0);

        // turned, the screen shows its pages again
        controller.recreate();
        View turned = controller.get().groupBalanceFragment.getView();
        Backend.idleUntil(() -> Start.texts(turned).contains("¥205.0"));
    }

    @Test
    public void nothingToWithdrawStaysHere() {
        Backend.logIn("13600001607");
        MyGroupRatioActivity screen = Robolectric.buildActivity(MyGroupRatioActivity.class).setup().get();
        View balance = screen.groupBalanceFragment.getView();
        Backend.idleUntil(() -> Start.texts(balance).contains("¥0.0"));
        balance.findViewById(R.id.bt_withdraw).performClick();
        // a bound click takes the next one only after this frame
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing to withdraw, no activity is started and a toast appears instead.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("可提现余额为零", ShadowToast.getTextOfLatestToast());
    }
}
