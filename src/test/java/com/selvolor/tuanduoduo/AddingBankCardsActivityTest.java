/*
 * Robolectric tests of the bank card screen against a Backend helper that runs for the whole
 * class: each test logs in, fills the screen's fields, taps save and waits on the backend through
 * Backend.idleUntil. The outcome is read from a freshly built WithdrawalActivity rather than from
 * the card screen.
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
import static org.robolectric.Shadows.shadowOf;

/** Binding or changing the card that withdrawals go to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AddingBankCardsActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** A bound click, then the frame after it, when the next click is taken again. */
    private static void tap(View view) {
        view.performClick();
        // Runs the work queued on the main looper, so the click's toasts and posted tasks land
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card the withdrawal screen shows now. */
    private static String cardShown() {
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // The card loads asynchronously, so the text is read only once bankCardBean is set.
        Backend.idleUntil(() -> withdrawal.bankCardBean != null);
        return withdrawal.band_card_tv.getText().toString();
    }

    @Test
    public void changesTheBoundCard() {
        Backend.logIn("13800138000");
        // opened from the withdrawal screen with the card it shows
        AddingBankCardsActivity screen = Robolectric.buildActivity(AddingBankCardsActivity.class, new Intent()
                .putExtra("bankcard", "招商银行深圳分行").putExtra("bankcardName", "李小团")
                .putExtra("bankcardNumber", "6225880212345678")).setup().get();
        // The fields start from the intent extras.
        assertEquals("6225880212345678", screen.band_num.getText().toString());
        assertEquals("李小团", screen.band_name.getText().toString());
        // another card: the withdrawal screen shows its last four digits
        screen.band_num.setText("6214831234567890");
        tap(screen.findViewById(R.id.save));
        Backend.idleUntil(screen::isFinishing);
        // Bank name plus the last four digits of the new number: 6214831234567890 ends in 7890.
        assertEquals("招商银行深圳分行(7890)", cardShown());
    }

    @Test
    public void bindsACardOnlyWithEveryFieldAndAValidNumber() {
        Backend.logIn("13900139000");
        AddingBankCardsActivity screen = Robolectric.buildActivity(AddingBankCardsActivity.class).setup().get();
        View save = screen.findViewById(R.id.save);
        tap(save);
        // The toasts show the order of checks: name, then card number, then bank name; each tap
        // stops at the first empty or invalid field.
        assertEquals("请输入开户人姓名", ShadowToast.getTextOfLatestToast());
        screen.band_name.setText("王木木");
        tap(save);
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        screen.band_num.setText("1234");
        tap(save);
        // 1234 passes the screen's own number check, since the next prompt is about the bank.
        assertEquals("请输入开户行全称", ShadowToast.getTextOfLatestToast());
        screen.opening_bank.setText("建设银行杭州分行");
        tap(save);
        // This rejection comes only after waiting on the backend, and the screen stays open.
        Backend.idleUntil(() -> "银行卡号不对".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        screen.band_num.setText("6217001234567890123");
        tap(save);
        Backend.idleUntil(screen::isFinishing);
        // The 19-digit number is accepted; it ends in 0123.
        assertEquals("建设银行杭州分行(0123)", cardShown());
    }
}
