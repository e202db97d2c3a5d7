/*
 * Robolectric tests that drive RealCaseActivity against the backend, which is restarted once for
 * the class. open() sets the activity up and idles until its adapter holds a first page of 10
 * cases. The helpers work together: click() drains the main looper after each click, filter() sets
 * a popup's chips to an exact set and confirms, and pullUp() plays a drag gesture that asks for
 * the next page. The tests check paging and its end toast, the search and detail intents, how the
 * filters narrow the list and keep their choices, and the login gate before customer service.
 */
package com.selvolor.tuanduoduo.mvp.realcase;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SearchActivity;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentDetailAcitivty;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 真实案例: the paged list, its style / house-type / area filters, search, service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RealCaseActivityTest {

    @BeforeClass
    public static void up() {
        // Runs once before all three tests, so they share one backend run until down() stops it.
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    private static ActivityController<RealCaseActivity> open() {
        ActivityController<RealCaseActivity> controller = Robolectric.buildActivity(RealCaseActivity.class).setup();
        // setup() returns before the list request answers, so this waits for the count the tests
        // take as a full first page; one pull-up later the list has 12.
        Backend.idleUntil(() -> count(controller.get()) == 10);
        return controller;
    }

    private static int count(RealCaseActivity screen) {
        // Counts adapter items, not child views, so rows that are not laid out are included.
        return screen.recycleview.getAdapter().getItemCount();
    }

    private static List<String> titles(RealCaseActivity screen) {
        List<String> out = new ArrayList<>();
        // Reads the activity's backing list, so titles come in list order whether or not their
        // rows are on screen.
        for (RealCaseBean.DataBean.ListBean item : screen.listBeanList) {
            out.add(item.getTitle());
        }
        return out;
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted (popups, callbacks), so the next step sees the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a filter's popup, sets its chips to exactly the given titles and confirms. */
    private static void filter(RealCaseActivity screen, int button, String... chosen) {
        click(screen.findViewById(button));
        List<String> wanted = Arrays.asList(chosen);
        // Only laid-out children are visited, so a chip that is not on screen could not be set.
        for (int i = 0; i < screen.categoryRecycle.getChildCount(); i++) {
            View chip = screen.categoryRecycle.getChildAt(i);
            String title = ((TextView) chip.findViewById(R.id.title)).getText().toString();
            // A chip is clicked only when its checked state differs from the wanted one, so the
            // call sets an exact state; with no titles it unchecks every chip.
            if (wanted.contains(title) != ((android.widget.Checkable) chip).isChecked()) {
                click(chip);
            }
        }
        click(screen.tvConfirm);
    }

    private static void pullUp(RealCaseActivity screen) {
        // Scrolls to the last item first, so the refresh layout sees the list at its bottom and
        // allows load-more.
        screen.recycleview.scrollToPosition(count(screen) - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = screen.refreshLayout;
        float x = layout.getWidth() / 2f, from = layout.getHeight() * 0.9f, to = layout.getHeight() * 0.1f;
        long t = SystemClock.uptimeMillis();
        // Sends 12 events 10 ms apart: DOWN at 90% of the height, ten MOVEs each a tenth of the
        // way, then UP at 10%, where Math.min holds i at 10. For a height of 800, y goes from 720
        // to 80 in steps of 64.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, from + (to - from) * Math.min(i, 10) / 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesThroughTheCasesSearchesAndOpensOne() {
        ActivityController<RealCaseActivity> controller = open();
        RealCaseActivity screen = controller.get();
        assertEquals("新中式大平层", titles(screen).get(0));
        pullUp(screen);
        // The first pull-up adds a second page, taking the count from 10 to 12.
        Backend.idleUntil(() -> count(screen) == 12);
        pullUp(screen);
        // A second pull-up finds no more cases and shows only this toast.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        assertEquals(SearchActivity.class.getName(), Start.clickStarts(screen.search_tv).getComponent().getClassName());

        screen.recycleview.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // After scrolling back, child 0 is the first case; clickStarts returns the intent its
        // click starts.
        Intent detail = Start.clickStarts(screen.recycleview.getChildAt(0));
        assertEquals(ContentDetailAcitivty.class.getName(), detail.getComponent().getClassName());
        assertEquals("subject_realcase_type", detail.getStringExtra("subject_type"));
        assertEquals("9", detail.getStringExtra("detailId"));
        // Pausing and resuming stands for the return from the detail screen; afterwards the list
        // must show 508 among its texts.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Start.texts(screen.recycleview).contains("508"));
    }

    @Test
    public void filtersNarrowTheListAndKeepTheirChoices() {
        RealCaseActivity screen = open().get();
        filter(screen, R.id.style_lv, "北欧", "日式");
        Backend.idleUntil(() -> count(screen) == 5);
        // Both style ids are sent comma-joined with a trailing comma, and either order is
        // accepted.
        assertTrue(Backend.served("app/dccase/list", "caseStyle=2,4,") || Backend.served("app/dccase/list", "caseStyle=4,2,"));

        // The area filter applies on top of the two styles, narrowing 5 cases to 2.
        filter(screen, R.id.area_lv, "90-120㎡");
        Backend.idleUntil(() -> count(screen) == 2);
        assertEquals(Arrays.asList("日式原木三居", "江景三居的北欧之家"), titles(screen));

        filter(screen, R.id.apartment_lv, "一居");
        // The house-type filter leaves no case, so the test waits for the empty view instead of a
        // count.
        Backend.idleUntil(() -> screen.nodata_lv.getVisibility() == View.VISIBLE);

        // the style popup opens with its confirmed choice; cancel clears what it shows
        click(screen.findViewById(R.id.style_lv));
        // Reopening the popup shows the 2 styles confirmed before as selected.
        assertEquals(2, screen.categoryRecycle.getSelectedList().size());
        click(screen.tvCancel);
        assertEquals(0, screen.categoryRecycle.getSelectedList().size());
        // Confirming with nothing chosen clears the style filter. The next call picks no titles,
        // which clears house type, so only the area filter is left and gives 3 cases.
        click(screen.tvConfirm);
        filter(screen, R.id.apartment_lv);
        Backend.idleUntil(() -> count(screen) == 3);
    }

    @Test
    public void customerServiceAsksForLoginThenRecordsTheRequestAndOpensTheChat() {
        RealCaseActivity screen = open().get();
        View service = screen.findViewById(R.id.online_customer);
        // While logged out, the service button opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), Start.clickStarts(service).getComponent().getClassName());

        Backend.logIn("13900001723");
        // The log is cleared here, so a KfStartHelper entry can only come from the click below.
        ShadowLog.clear();
        click(service);
        // Once logged in, the click records a service request of type 5 before the chat helper
        // logs.
        Backend.idleUntil(() -> Backend.served("app/dcService/addService", "type=5"));
        assertFalse(ShadowLog.getLogsForTag("KfStartHelper").isEmpty());
    }
}
