package com.selvolor.tuanduoduo;

import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The app's own TDDApplication under Robolectric. The classes of a sandbox, and with them their
 * static state, outlive a test, while a device starts each run in a fresh process. So after each
 * test this puts back what a fresh process would have:
 * <ul>
 * <li>no screen on EventBus.getDefault(): screens register in onCreate and tests seldom destroy
 * them, so a later test's events would reach earlier tests' screens;</li>
 * <li>no request in flight: an answer that arrives after its test ended would otherwise run in a
 * later test, on a screen that test never made (and perhaps destroyed). Robolectric drops what is
 * still queued on the main looper when a test ends; the rest is cancelled here;</li>
 * <li>ButterKnife clicks switched on: a click switches them off until its posted re-enable runs,
 * which the dropped queue may hold;</li>
 * <li>TDDApplication.isRefreshData false.</li>
 * </ul>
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
        try {
            cancelRequests();
            setStatic(EventBus.class, "defaultInstance", null);
            setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TDDApplication.isRefreshData = false;
    }

    private static void cancelRequests() throws ReflectiveOperationException {
        Object helper = field(OkHttpHelper.class, "mInstance").get(null);
        if (helper == null) {
            return;
        }
        Dispatcher dispatcher = ((OkHttpClient) field(OkHttpHelper.class, "mHttpClient").get(helper)).getDispatcher();
        List<Object> calls = new ArrayList<>();
        synchronized (dispatcher) {
            calls.addAll((Deque<?>) field(Dispatcher.class, "readyCalls").get(dispatcher));
            calls.addAll((Deque<?>) field(Dispatcher.class, "runningCalls").get(dispatcher));
        }
        for (Object asyncCall : calls) {
            Method call = asyncCall.getClass().getDeclaredMethod("get");
            call.setAccessible(true);
            ((Call) call.invoke(asyncCall)).cancel();
        }
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        field(owner, name).set(null, value);
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
