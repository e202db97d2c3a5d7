/*
 * Exercises the settings screen: signing out through a confirm dialog, opening address management
 * when logged in or out, and the two agreement pages. Tests that need a user call Backend.logIn
 * before open(). click() idles the main looper after each tap, so dialogs and started intents are
 * in place before the assertions run.
 */
package com.selvolor.tuanduoduo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static SetActivity open() {
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    /**
     * Idling after performClick runs whatever the click posted, so ShadowDialog and the
     * started-activity queue already reflect it.
     */
    private static void click(SetActivity set, int id) {
        set.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signOutAsksThenClearsTheUserAndOpensLogin() {
        Backend.logIn("13800138000");
        SetActivity set = open();
        assertEquals(View.VISIBLE, set.findViewById(R.id.Signout).getVisibility());
        click(set, R.id.Signout);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) ask.findViewById(R.id.tv_msg)).getText().toString());
        // Cancel must leave the user logged in. Only the second, confirmed attempt clears the
        // stored userId and invitecode, starts LoginActivity and finishes the settings screen.
        ask.findViewById(R.id.btnCancel).performClick();
        assertTrue(TDDApplication.getInstance().isLogIn());

        click(set, R.id.Signout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertFalse(TDDApplication.getInstance().isLogIn());
        assertEquals(0, PreferencesUtils.getInt(set, "userId", 0));
        assertEquals("", PreferencesUtils.getString(set, "invitecode"));
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(set.isFinishing());
    }

    @Test
    public void addressManagementListsTheUsersAddresses() {
        Backend.logIn("13800138000");
        SetActivity set = open();
        click(set, R.id.address);
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
        // The list activity is built from the same intent the settings screen started, jumpAddress
        // 0 included. The test then waits until the list shows two rows.
        assertEquals(0, next.getIntExtra("jumpAddress", -1));
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Backend.idleUntil(() -> rows.getChildCount() == 2);
        assertTrue(Start.texts(rows).contains("李小团"));
    }

    @Test
    public void loggedOutThereIsNoSignOutAndAddressesAskForLogin() {
        // Without logIn, the sign-out button is INVISIBLE rather than GONE. The address entry then
        // starts LoginActivity for a result instead of opening the list.
        SetActivity set = open();
        assertEquals(View.INVISIBLE, set.findViewById(R.id.Signout).getVisibility());
        click(set, R.id.address);
        ShadowActivity.IntentForResult asked = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
    }

    @Test
    public void agreementPagesOpenInTheWebView() {
        SetActivity set = open();
        // The privacy page is checked only by its URL extra. The user agreement is actually
        // opened, so the test can check its title and the URL its WebView loaded.
        click(set, R.id.user_statement);
        assertEquals("https://shop.example/hd/privacyAgreement.html",
                shadowOf(set).getNextStartedActivity().getStringExtra("webview_url"));
        click(set, R.id.user_agreement);
        Intent next = shadowOf(set).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("《用户协议》", ((TextView) page.findViewById(R.id.tv_common_title)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://shop.example/hd/userAgreement.html", shadowOf(web).getLastLoadedUrl());
    }
}
