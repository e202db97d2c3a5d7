package com.selvolor.tuanduoduo;

import android.os.Looper;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own TDDApplication under Robolectric, letting the main looper run what is due after each
 * test: a ButterKnife click switches clicks off until its posted re-enable runs, and Robolectric drops
 * what is still queued when a test ends, which would leave later tests' clicks ignored.
 */
public class TestTDDApplication extends TDDApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
