/*
 * Robolectric tests that build MainActivity with a plain intent and wait for its new_comer entry
 * to show, a sign the home data has loaded. They then check what the home started.
 * CusDialogActivity is built from the recorded intent and driven through its fields content,
 * newBtn, state and close, and its result goes back to the home through receiveResult. Whether the
 * home opens the dialog by itself depends on how many launches came before, and each relaunch adds
 * one.
 */
package com.selvolor.tuanduoduo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-user coins: the home's entry, CusDialogActivity claiming them, the result back home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CusDialogActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void aNewUserClaimsTheCoinsAndTheEntryGoes() {
        Activity main = Robolectric.buildActivity(MainActivity.class, home()).setup().get();
        View entry = main.findViewById(R.id.new_comer);
        Backend.idleUntil(() -> entry.getVisibility() == View.VISIBLE);
        // Drains every start recorded for a result so far, so the next one seen comes after the
        // login.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the dialog a first run opens before any login
        }
        // Logs in after the home is up, so the home loads again for that user.
        Backend.logIn("13900139000");
        // the home reloads for the user and, on its tab, opens the dialog by itself once more
        Backend.idleUntil(() -> shadowOf(main).getNextStartedActivityForResult() != null);
        entry.performClick();
        // The entry starts CusDialogActivity for a result with request code 100.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CusDialogActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(100, asked.requestCode);

        CusDialogActivity dialog = Robolectric.buildActivity(CusDialogActivity.class, asked.intent).setup().get();
        // Before the claim, content shows the amount as 50.0团币.
        assertEquals("50.0团币", dialog.content.getText().toString());
        dialog.newBtn.performClick();
        // Claiming is a request, and state turns visible once the answer comes.
        Backend.idleUntil(() -> dialog.state.getVisibility() == View.VISIBLE);
        // After the claim, content shows 20团币 and the button reads 立即使用.
        assertEquals("20团币", dialog.content.getText().toString());
        assertEquals("立即使用", dialog.newBtn.getText().toString());
        // The second tap finishes the dialog with RESULT_OK.
        dialog.newBtn.performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

        // Hands the result back to the home with the intent it started, as if the dialog had
        // returned; the home then hides the entry.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        Backend.idleUntil(() -> entry.getVisibility() == View.GONE);
    }

    @Test
    public void loggedOutTheDialogAndTheEntryAskForALoginAndTheDialogShowsOnTwoRunsOnly() {
        Activity main = Robolectric.buildActivity(MainActivity.class, home()).setup().get();
        // Logged out, the home still opens the dialog on this launch, and the start is found in
        // the application's record.
        Intent shown = relaunchShown(main);
        assertEquals(CusDialogActivity.class.getName(), shown.getComponent().getClassName());
        CusDialogActivity dialog = Robolectric.buildActivity(CusDialogActivity.class, shown).setup().get();
        // Logged out, the claim button starts LoginActivity and closes the dialog.
        dialog.newBtn.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());

        // The entry also asks for a login instead of opening the dialog.
        main.findViewById(R.id.new_comer).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second dialog built from the same intent and closed with its close button returns
        // RESULT_CANCELED.
        CusDialogActivity closed = Robolectric.buildActivity(CusDialogActivity.class, shown).setup().get();
        closed.close.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());

        // the next two launches of the home: the dialog once more, then no more
        assertEquals(CusDialogActivity.class.getName(), relaunch().getComponent().getClassName());
        // null means the home recorded no start on this launch.
        assertNull(relaunch());
    }

    /** The plain intent SplashActivity starts MainActivity with. */
    private static Intent home() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /** Another launch of the home; what it opened once its home data came. */
    private static Intent relaunch() {
        return relaunchShown(Robolectric.buildActivity(MainActivity.class, home()).setup().get());
    }

    /**
     * Waits for the entry to show, then returns the next start the application recorded, or null
     * if there is none.
     */
    private static Intent relaunchShown(Activity main) {
        View entry = main.findViewById(R.id.new_comer);
        Backend.idleUntil(() -> entry.getVisibility() == View.VISIBLE);
        return shadowOf(main.getApplication()).getNextStartedActivity();
    }
}
