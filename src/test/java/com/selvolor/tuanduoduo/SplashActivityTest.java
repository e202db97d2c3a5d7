/*
 * Covers the launch screen: the update dialog when the backend offers version 14, the storage
 * permission the download needs, the privacy agreement that gates push start-up, and the location
 * and storage requests that lead to MainActivity. Tests that change the backend set offered, so
 * the @After method restores the seed for the next test. grantAsked plays the system's part by
 * answering the last permission request and resuming the screen. waitForDialogWith waits for a
 * dialog that holds a given view, and startedMain searches the started intents for MainActivity.
 */
package com.selvolor.tuanduoduo;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Whether this test moved the app to a stand-in that offers a version above the app's (13). */
    private boolean offered;

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @After
    public void backToTheSeed() {
        // Tests that leave the seed as it was skip the restart.
        if (offered) {
            Backend.restart();
        }
    }

    /** Starts a stand-in from a copy of the seed with version 14 added and points the app at it. */
    private void offerVersion14(boolean forced) {
        // The flag is set before the restart, so the seed is still restored after the test even if
        // restartWith fails.
        offered = true;
        // Rewrites catalog.json: it parses the tables, appends one appVersions entry with
        // versionCode 14 and the given forced flag, and returns the JSON text.
        Backend.restartWith("catalog.json", json -> {
            JsonObject tables = new JsonParser().parse(json).getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("id", 14);
            v.addProperty("versionCode", "14");
            v.addProperty("apkUrl", "http://127.0.0.1/apk/tdd-1.1.14.apk");
            v.addProperty("forcedUpdate", forced);
            v.addProperty("title", "1.1.14");
            // The Java literal holds a backslash followed by n, not a line break, while the dialog
            // below is expected to show a real line break between the two lines.
            v.addProperty("content", "更快\\n更稳");
            tables.getAsJsonArray("appVersions").add(v);
            return tables.toString();
        });
    }

    private static Dialog waitForDialogWith(int id) {
        // The latest dialog must be showing and contain the given view. That is how the update
        // dialog (number_progress_bar) and the agreement dialog (user_agreement) are told apart.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static boolean jpushStarted() {
        // Push start-up is detected only by some log line under the JPushInterface tag, as
        // captured by ShadowLog.
        return !ShadowLog.getLogsForTag("JPushInterface").isEmpty();
    }

    /** The system's answer to a permission request: granted, and the screen resumes. */
    private static void grantAsked(ActivityController<SplashActivity> splash) {
        ShadowActivity.PermissionsRequest asked = shadowOf(splash.get()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Each requested permission is reported granted, in the order of requestedPermissions; two
        // permissions give two PERMISSION_GRANTED entries.
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Pausing and then resuming copies the system permission dialog covering and uncovering
        // the screen, so code that runs on resume gets its turn.
        splash.pause().resume();
    }

    /** Whether the app started MainActivity (the permission requests are started activities too). */
    private static boolean startedMain() {
        Application app = RuntimeEnvironment.getApplication();
        // Each getNextStartedActivity call takes one intent off the queue, so the loop uses up the
        // queue as far as MainActivity. Intents without a component are skipped.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newerVersionIsDownloadedWithProgressThenInstalled() {
        offerVersion14(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog update = waitForDialogWith(R.id.number_progress_bar);
        assertEquals("1.1.14", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("更快\n更稳", ((TextView) update.findViewById(R.id.tv_msg)).getText().toString());

        // Confirming shows the progress bar at once. The storage permission is not yet held, so a
        // toast reports this before grantAsked lets the download go on.
        update.findViewById(R.id.tvConfirm).performClick();
        NumberProgressBar progress = update.findViewById(R.id.number_progress_bar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals("没有权限访问您设备上的照片、媒体内容和文件", ShadowToast.getTextOfLatestToast());
        grantAsked(splash);
        Application app = RuntimeEnvironment.getApplication();
        // The dialog closes when the download ends, and the bar then reads 100. The install intent
        // is the first ACTION_VIEW left in the queue; earlier intents are skipped.
        Backend.idleUntil(() -> !update.isShowing());
        assertEquals(100, progress.getProgress());
        Intent install = shadowOf(app).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file named by the install URI must hold 65536 bytes.
        assertEquals(65536, new File(install.getData().getPath()).length());
    }

    @Test
    public void refusingStorageDropsTheUpdateAndGoesOn() {
        offerVersion14(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog update = waitForDialogWith(R.id.number_progress_bar);
        update.findViewById(R.id.tvConfirm).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash.get()).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Denied results go through the same callback without granting anything to the app, so the
        // permission stays missing. The update dialog closes and the agreement dialog follows.
        splash.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        splash.pause().resume();
        assertFalse(update.isShowing());
        assertTrue(waitForDialogWith(R.id.user_agreement).isShowing());
    }

    @Test
    public void cancellingGoesOnUnlessTheUpdateIsForced() {
        offerVersion14(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // With forcedUpdate false, cancel leads on to the agreement and the splash keeps running.
        // With forcedUpdate true, the close control finishes the activity instead.
        waitForDialogWith(R.id.number_progress_bar).findViewById(R.id.tvCancel).performClick();
        Dialog agreement = waitForDialogWith(R.id.user_agreement);
        assertTrue(agreement.isShowing());
        assertFalse(splash.get().isFinishing());

        // A second restart inside the same test gives the new splash the forced entry.
        offerVersion14(true);
        ActivityController<SplashActivity> forced = Robolectric.buildActivity(SplashActivity.class).setup();
        waitForDialogWith(R.id.number_progress_bar).findViewById(R.id.close).performClick();
        assertTrue(forced.get().isFinishing());
    }

    @Test
    public void agreeingStartsPushThenAsksForLocationAndStorageThenOpensMain() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog agreement = waitForDialogWith(R.id.user_agreement);
        // No push log appears before the agreement is confirmed. Confirming starts push, stores
        // agreementShow as true and requests location first.
        assertFalse(jpushStarted());
        agreement.findViewById(R.id.tvConfirm).performClick();
        assertTrue(jpushStarted());
        assertTrue(PreferencesUtils.getBoolean(splash.get(), "agreementShow"));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions[0]);
        grantAsked(splash);
        // In this request WRITE_EXTERNAL_STORAGE sits at index 1, so the request holds at least
        // two permissions.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions[1]);
        grantAsked(splash);
        // Two seconds of looper time lets work posted up to that far ahead run before the queue is
        // searched for MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(startedMain());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void decliningTheAgreementClosesTheAppWithoutPush() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Cancel finishes the splash without starting push and without storing agreementShow as
        // true.
        waitForDialogWith(R.id.user_agreement).findViewById(R.id.tvCancel).performClick();
        assertTrue(splash.get().isFinishing());
        assertFalse(jpushStarted());
        assertFalse(PreferencesUtils.getBoolean(splash.get(), "agreementShow"));
    }

    @Test
    public void laterRunsSkipTheAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting agreementShow and granting all three permissions beforehand copies a later run.
        // No dialog or request appears, push starts on its own, and getLastRequestedPermission
        // stays null.
        PreferencesUtils.putBoolean(app, "agreementShow", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Backend.idleUntil(() -> jpushStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(startedMain());
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getLastRequestedPermission());
    }
}
