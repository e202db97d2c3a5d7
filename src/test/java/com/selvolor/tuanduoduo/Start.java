package com.selvolor.tuanduoduo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program the way it runs here (scripts/start.sh): the backend stand-in, then the app under
 * Robolectric from its launcher, SplashActivity. It does the host's part and a first-run user's taps:
 * confirms the privacy dialog, grants the permissions the app asks for, lets the app go on into
 * MainActivity, prints the visible texts of the home tab and exits.
 */
public final class Start {

    public static void main(String[] args) {
        Backend.restart();
        try {
            Result result = new JUnitCore().run(Run.class);
            result.getFailures().forEach(f -> System.err.println(f.getTrace()));
            System.exit(result.wasSuccessful() ? 0 : 1);
        } finally {
            Backend.stop();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w411dp-h891dp")
    public static class Run {

        @Test
        public void start() {
            Activity main = toMain();
            RecyclerView home = main.findViewById(R.id.recycler_view);
            Backend.idleUntil(() -> home.getChildCount() > 3);
            System.out.println("== MainActivity, home tab ==");
            Set<String> seen = new LinkedHashSet<>(texts(main.getWindow().getDecorView()));
            while (home.canScrollVertically(1)) {
                home.scrollBy(0, home.getHeight() / 2);
                shadowOf(Looper.getMainLooper()).idle();
                seen.addAll(texts(main.getWindow().getDecorView()));
            }
            seen.forEach(System.out::println);
        }
    }

    /** From the launcher to MainActivity as a first-run user goes: agree, grant, wait. */
    public static Activity toMain() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        ShadowActivity.PermissionsRequest answered = null;
        for (int round = 0; round < 6 && next == null; round++) {
            ShadowActivity.PermissionsRequest asked = shadowOf(splash.get()).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                splash.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                // the system's permission dialog pauses the screen and resumes it when answered
                splash.pause().resume();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                    next = started;
                }
            }
        }
        if (next == null) {
            throw new AssertionError("SplashActivity did not go on to MainActivity");
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Clicks the view and returns the screen the click started (null for none). */
    public static Intent clickStarts(View view) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts a person sees: shown TextViews with their text (or hint), in screen order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
