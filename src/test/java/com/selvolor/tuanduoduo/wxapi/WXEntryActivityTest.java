/*
 * Tests WeChat sign-in from the point where WeChat hands its SendAuth answer back to the app.
 * fromWeChat builds that answer with the WeChat SDK and lets the SDK start WXEntryActivity, so the
 * test receives the same intent the app would get; open then runs the activity, which talks to the
 * backend process shared by the class. Depending on the code sent, the backend answers with a user
 * who has a mobile (logged in at once), one who needs a mobile bound through
 * BindWXForPhoneActivity, or a failure. bindScreen carries a test from WXEntryActivity into the
 * bind screen and through the SMS code step.
 */
package com.selvolor.tuanduoduo.wxapi;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.LoginBean;
import com.selvolor.tuanduoduo.mvp.login.BindWXForPhoneActivity;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login: from the SendAuth answer WeChat hands to WXEntryActivity, through the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** The intent WeChat sends back after the user allowed (or refused) the sign-in. */
    private static Intent fromWeChat(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        // errCode and code are what WXEntryActivity acts on; a refused sign-in is sent with a null
        // code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "skit_wx_login";
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle that travels with the intent.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // Under Robolectric the started activity does not run; the intent is only recorded, so it
        // is read back here and checked to target WXEntryActivity.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static WXEntryActivity open(int errCode, String code) {
        // setup runs create, start and resume, so the activity handles the WeChat intent
        // immediately.
        return Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(errCode, code)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the bind screen WXEntryActivity started, asks for a code for the mobile and types it. */
    private static BindWXForPhoneActivity bindScreen(WXEntryActivity entry, String mobile) {
        // The bind screen is taken from entry's own started intents, so it gets exactly the extras
        // WXEntryActivity put there.
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(BindWXForPhoneActivity.class.getName(), next.getComponent().getClassName());
        BindWXForPhoneActivity bind = Robolectric.buildActivity(BindWXForPhoneActivity.class, next).setup().get();
        type(bind, R.id.etxt_phone, mobile);
        bind.findViewById(R.id.getyanzhengma).performClick();
        // Waits for both the logged SMS code and the countdown label, so the code request has been
        // answered before the code is typed.
        Backend.idleUntil(() -> Backend.smsCode(mobile) != null
                && ((TextView) bind.findViewById(R.id.getyanzhengma)).getText().toString().startsWith("倒计时"));
        type(bind, R.id.etxt_pwd, Backend.smsCode(mobile));
        return bind;
    }

    @Test
    public void userWithMobileIsLoggedInAndLoginScreenCloses() {
        // Built first so the test can see it close once WeChat sign-in succeeds; it is destroyed
        // at the end.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // With this code the backend answers with a user who already has a mobile, as the
        // assertions below check.
        WXEntryActivity entry = open(BaseResp.ErrCode.ERR_OK, "wx-demo-code");
        Backend.idleUntil(entry::isFinishing);
        LoginBean.DataBean.UserInfoBean user = TDDApplication.getInstance().getUser_2();
        assertEquals("13800138000", user.getMobile());
        // The login is checked in three places: the application's user, the userId and invitecode
        // preferences, and the userInfo JSON parsed back into LoginBean.
        assertEquals(1, PreferencesUtils.getInt(entry, "userId", 0));
        assertEquals("TDD2024", PreferencesUtils.getString(entry, "invitecode"));
        LoginBean saved = new Gson().fromJson(PreferencesUtils.getString(entry, "userInfo"), LoginBean.class);
        assertEquals("13800138000", saved.getData().getUserInfo().getMobile());
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        assertTrue(login.get().isFinishing());
        login.destroy();
    }

    @Test
    public void userWithoutMobileBindsOneThenIsLoggedIn() {
        WXEntryActivity entry = open(BaseResp.ErrCode.ERR_OK, "wx-new-code-1");
        Backend.idleUntil(entry::isFinishing);
        // A user without a mobile is not logged in yet: WXEntryActivity finishes and starts the
        // bind screen instead.
        assertFalse(TDDApplication.getInstance().isLogIn());
        BindWXForPhoneActivity bind = bindScreen(entry, "13600136001");
        assertTrue(((TextView) bind.findViewById(R.id.tv_userinfo)).getText().toString().startsWith("亲爱的微信用户"));
        bind.findViewById(R.id.btn_login).performClick();
        Backend.idleUntil(bind::isFinishing);
        assertTrue(TDDApplication.getInstance().isLogIn());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        LoginBean saved = new Gson().fromJson(PreferencesUtils.getString(bind, "userInfo"), LoginBean.class);
        // The stored userId and the one inside the saved JSON must agree.
        assertEquals(PreferencesUtils.getInt(bind, "userId", 0), saved.getData().getUserInfo().getUserId());
    }

    @Test
    public void mobileOfAnotherUserIsRebouncedOnlyAfterConfirming() {
        WXEntryActivity entry = open(BaseResp.ErrCode.ERR_OK, "wx-new-code-2");
        Backend.idleUntil(entry::isFinishing);
        BindWXForPhoneActivity bind = bindScreen(entry, "13900139000");
        bind.findViewById(R.id.btn_login).performClick();
        // The wait also needs tvConfirm on the dialog, so it matches the confirmation dialog
        // rather than any other dialog shown meanwhile.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.tv_msg)).getText().toString().startsWith("该手机号已绑定其他微信"));
        // Until the user confirms, binding a mobile that belongs to another user logs nobody in.
        assertFalse(TDDApplication.getInstance().isLogIn());
        ask.findViewById(R.id.tvConfirm).performClick();
        Backend.idleUntil(bind::isFinishing);
        assertTrue(TDDApplication.getInstance().isLogIn());
    }

    @Test
    public void refusedOrFailedSignInLogsNobodyIn() {
        WXEntryActivity denied = open(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        // A refused sign-in is already finishing right after setup, without any request to the
        // backend.
        assertTrue(denied.isFinishing());
        // a code counts once: WeChat refuses the second exchange and the backend the empty sign-in
        WXEntryActivity first = open(BaseResp.ErrCode.ERR_OK, "wx-new-code-3");
        Backend.idleUntil(first::isFinishing);
        // The first use of the code succeeds as far as starting the bind screen.
        assertNotNull(shadowOf(first).getNextStartedActivity());
        WXEntryActivity again = open(BaseResp.ErrCode.ERR_OK, "wx-new-code-3");
        Backend.idleUntil(again::isFinishing);
        // The second use of the same code ends in this toast and starts no screen.
        assertEquals("微信登录信息不对", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(TDDApplication.getInstance().isLogIn());
    }
}
