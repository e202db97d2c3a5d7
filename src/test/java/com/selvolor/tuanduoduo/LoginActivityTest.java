/*
 * Drives LoginActivity under Robolectric against a backend that is restarted once for the class
 * and stopped after it, typing into the phone and code fields and tapping the buttons. Each test
 * opens a fresh activity through open(), which keeps the controller so that close() can destroy it
 * afterwards. Clicks idle the main looper before they return, so each tap in a row is accepted.
 * Server replies are awaited through Backend.idleUntil, while countdown time is advanced with
 * idleFor on the main looper. The tests cover the SMS code countdown, login with the issued code,
 * a parked intent reopened after login, refused input and the resend guard.
 */
package com.selvolor.tuanduoduo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Controller for the activity the current test opened; it stays null until open() runs, which
     * is why close() checks it.
     */
    private ActivityController<LoginActivity> controller;

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private LoginActivity open() {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and used at once.
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs everything posted to the main looper, including whatever lets the next click
        // through, before the next interaction.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String codeButton(Activity activity) {
        // The tests follow the countdown through this text: "获取验证码" at first, "已发送" plus the
        // seconds left while counting, and "重新获取验证码" once the countdown ends.
        return ((TextView) activity.findViewById(R.id.getyanzhengma)).getText().toString();
    }

    @Test
    public void smsCodeCountsDownAndLoginReturnsOk() {
        LoginActivity login = open();
        type(login, R.id.etxt_phone, "13600136000");
        click(login, R.id.getyanzhengma);
        Backend.idleUntil(() -> codeButton(login).startsWith("已发送"));
        // One more second of main-looper time must bring the remaining count to a value ending in
        // 58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(codeButton(login).endsWith("58"));

        // The code typed is the one the backend recorded for this number, read back through
        // Backend.smsCode.
        type(login, R.id.etxt_pwd, Backend.smsCode("13600136000"));
        click(login, R.id.btn_login);
        // A successful login finishes the activity. The checks below need RESULT_OK, the user's
        // mobile on TDDApplication and that user's id stored in preferences under "userId".
        Backend.idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13600136000", TDDApplication.getInstance().getUser_2().getMobile());
        assertEquals(TDDApplication.getInstance().getUser_2().getUserId(),
                PreferencesUtils.getInt(login, "userId", 0));
    }

    @Test
    public void parkedIntentOpensAfterLogin() {
        ActivityController<SetActivity> set = Robolectric.buildActivity(SetActivity.class).setup();
        Intent target = new Intent(set.get(), AddressListActivity.class);
        // The two-argument startActivity is expected to open LoginActivity instead of
        // AddressListActivity, as the next assertion checks.
        set.get().startActivity(target, true);
        Intent asked = shadowOf(set.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());

        LoginActivity login = open();
        type(login, R.id.etxt_phone, "13800138000");
        click(login, R.id.getyanzhengma);
        // This waits for both the recorded code and the button's sent state, so the code read on
        // the next line is not null.
        Backend.idleUntil(() -> Backend.smsCode("13800138000") != null && codeButton(login).startsWith("已发送"));
        type(login, R.id.etxt_pwd, Backend.smsCode("13800138000"));
        click(login, R.id.btn_login);
        Backend.idleUntil(login::isFinishing);
        // After login, LoginActivity starts the parked AddressListActivity intent, and the
        // application's held intent is cleared to null.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
        assertNull(TDDApplication.getInstance().getIntent());
        // The backend account for 13800138000 carries the nickname 小团.
        assertEquals("小团", TDDApplication.getInstance().getUser_2().getNickName());
        set.destroy();
    }
    @Test
    public void emptyOrMalformedPhoneAndWrongCodeAreRefused() {
        LoginActivity login = open();
        // Tapping login with an empty phone field gives the phone-format toast before any code
        // check.
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etxt_phone, "12345678901");
        // "12345678901" fails the format check, so no code is sent and the button keeps its first
        // text.
        click(login, R.id.getyanzhengma);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", codeButton(login));
        // a comma is no digit, and the newer ranges (16x, 19x) are numbers too
        int toasts = ShadowToast.shownToastCount();
        type(login, R.id.etxt_phone, "14,12345678");
        click(login, R.id.getyanzhengma);
        // The toast count must rise by one; a new toast with the same text would leave the latest
        // text unchanged.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        type(login, R.id.etxt_phone, "19912345678");
        // A number in the 199 range passes the check and receives a code.
        click(login, R.id.getyanzhengma);
        Backend.idleUntil(() -> Backend.smsCode("19912345678") != null && codeButton(login).startsWith("已发送"));

        type(login, R.id.etxt_phone, "13500135000");
        // With a valid number and an empty code field, the code prompt toast 请输入验证码 is shown.
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The backend refuses 000000. The wait ends on its error toast, and the user must stay
        // logged out with the activity still open.
        type(login, R.id.etxt_pwd, "000000");
        click(login, R.id.btn_login);
        Backend.idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TDDApplication.getInstance().isLogIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeIsNotResentUntilTheCountdownEnds() {
        LoginActivity login = open();
        type(login, R.id.etxt_phone, "13500135001");
        click(login, R.id.getyanzhengma);
        Backend.idleUntil(() -> codeButton(login).startsWith("已发送"));
        String first = Backend.smsCode("13500135001");
        // A second tap during the countdown is refused with a toast.
        click(login, R.id.getyanzhengma);
        assertEquals("验证码已发送，请勿重复获取", ShadowToast.getTextOfLatestToast());

        // 61 seconds runs the countdown to its end, after which the button offers a resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", codeButton(login));
        click(login, R.id.getyanzhengma);
        Backend.idleUntil(() -> codeButton(login).startsWith("已发送"));
        assertTrue(Backend.smsCode("13500135001") != null && first != null);
    }
}
