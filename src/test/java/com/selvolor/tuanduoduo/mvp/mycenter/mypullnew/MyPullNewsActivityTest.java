/*
 * Checks the referral list for two users: one with referrals and one without. For the first, row 0
 * is a header with the count and the referred users follow it. For the second, the empty page is
 * shown and the list has no rows.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.mypullnew;

import android.view.View;
import android.widget.TextView;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My referrals, as the mine tab opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyPullNewsActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void listsTheUsersIReferred() {
        Backend.logIn("13800138000");
        MyPullNewsActivity screen = Robolectric.buildActivity(MyPullNewsActivity.class).setup().get();
        // Two children are expected: the header row and one referral row.
        Backend.idleUntil(() -> screen.recyclerView.getChildCount() == 2);
        List<String> second = Start.texts(screen.recyclerView.getChildAt(1));
        // The row's texts are the failure message, so a mismatch shows what the row actually held.
        assertTrue(second.toString(), second.contains("木木") && second.contains("邀请新用户注册"));
        // the header on the first row counts the referrals
        TextView count = screen.recyclerView.getChildAt(0).findViewById(R.id.tv_pull_count);
        // The count is read from the header's tv_pull_count, not from the number of rows.
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void showsTheEmptyPageWithoutReferrals() {
        // This phone number logs in a user with no referrals.
        Backend.logIn("13600001606");
        MyPullNewsActivity screen = Robolectric.buildActivity(MyPullNewsActivity.class).setup().get();
        Backend.idleUntil(() -> screen.findViewById(com.selvolor.tuanduoduo.R.id.ll_empty_container).getVisibility() == View.VISIBLE);
        assertEquals(0, screen.recyclerView.getChildCount());
    }
}
