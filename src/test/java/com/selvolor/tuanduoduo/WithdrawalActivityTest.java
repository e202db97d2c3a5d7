/*
 * Robolectric tests drive WithdrawalActivity through its views against Backend, which is restarted
 * once before the tests and stopped after them. Each test logs in a phone number, opens the screen
 * with an availableBalance extra and waits for its bankCardBean field before reading labels. It
 * then taps the buttons and checks the toasts, whether the screen finishes and which activity it
 * starts.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing group coins to the bound card: all of them or an amount. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WithdrawalActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the class, so both tests share one server; they log in different
        // numbers and so see a bound card in one test and none in the other.
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** A bound click, then the frame after it, when the next click is taken again. */
    private static void tap(View view) {
        view.performClick();
        // Running the main looper's queued work lets whatever the click posted happen before the
        // next assertion reads views or toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opened as my group coins open it, with the coins that can be withdrawn. */
    private static WithdrawalActivity open(double withdrawable) {
        // The balance goes in as a double extra, so 205.0 appears as "205.0" both in the label and
        // in the input after the all-withdraw tap.
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class,
                new Intent().putExtra("availableBalance", withdrawable)).setup().get();
        // The card labels are only read once bankCardBean is non-null, because the card arrives
        // from Backend after setup returns.
        Backend.idleUntil(() -> screen.bankCardBean != null);
        return screen;
    }

    @Test
    public void withdrawsAllOrAnAmountToTheCard() {
        Backend.logIn("13800138000");
        WithdrawalActivity screen = open(205.0);
        assertEquals("招商银行深圳分行(5678)", screen.band_card_tv.getText().toString());
        assertEquals("更换卡号", screen.band_card_bt.getText().toString());
        assertEquals("当前可提现团币205.0", screen.available_group.getText().toString());
        tap(screen.all_withdraw);
        assertEquals("205.0", screen.input_group.getText().toString());

        // 500 is more than the 205.0 available, so the request is refused with a toast and the
        // screen stays open; the toast is awaited rather than read at once.
        screen.input_group.setText("500");
        tap(screen.bt_withdraw);
        Backend.idleUntil(() -> "可提现团币不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        // 50 fits within the balance, so the application succeeds and the screen finishes itself.
        screen.input_group.setText("50");
        tap(screen.bt_withdraw);
        Backend.idleUntil(screen::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesWithoutACardOrAnAmount() {
        Backend.logIn("13900139000");
        WithdrawalActivity screen = open(135.0);
        // With no bound card the button offers binding, and the all-withdraw tap is refused with a
        // toast instead of filling the input.
        assertEquals("绑定银行卡", screen.band_card_bt.getText().toString());
        tap(screen.all_withdraw);
        assertEquals("请绑定银行卡", ShadowToast.getTextOfLatestToast());
        // The input is checked in order: empty, zero, then a lone ".". Each case gets its own
        // toast, read straight after the tap with no Backend wait.
        tap(screen.bt_withdraw);
        assertEquals("请输入提现团币", ShadowToast.getTextOfLatestToast());
        screen.input_group.setText("0");
        tap(screen.bt_withdraw);
        assertEquals("提现团币必须大于零", ShadowToast.getTextOfLatestToast());
        // a lone decimal point is no amount
        screen.input_group.setText(".");
        tap(screen.bt_withdraw);
        assertEquals("请输入提现团币", ShadowToast.getTextOfLatestToast());

        tap(screen.band_card_bt);
        // Binding from a screen with no card starts AddingBankCardsActivity without a
        // bankcardNumber extra.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddingBankCardsActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("bankcardNumber"));
    }
}
