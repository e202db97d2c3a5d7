/*
 * Checks the footprint screen for a logged-in user. It waits for four rows, then checks which rows
 * show a day header, that a tap opens the goods detail with the goods id, and that a long press
 * followed by confirming the dialog deletes the row.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.footprint;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My footprint: viewed goods grouped by day, opening one, deleting one by a long press. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyFootprintActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Within a day, the day header is visible only on its first row.
     */
    private static boolean dayShown(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.ll_time).getVisibility() == View.VISIBLE;
    }

    @Test
    public void groupsByDayOpensOneAndDeletesOneByALongPress() {
        Backend.logIn("13800138000");
        MyFootprintActivity screen = Robolectric.buildActivity(MyFootprintActivity.class).setup().get();
        RecyclerView list = screen.recyclerView;
        // Counts the attached children, which suits this short list on a tall screen.
        Backend.idleUntil(() -> list.getChildCount() == 4);
        // three goods seen yesterday under one day, one seen three days ago under another
        assertTrue(dayShown(list, 0) && !dayShown(list, 1) && !dayShown(list, 2) && dayShown(list, 3));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods id is passed as a String extra, not as a number.
        assertEquals("1181012", next.getStringExtra("goodsId"));

        // The long press brings up a confirmation dialog. Nothing is deleted until tvConfirm is
        // tapped.
        list.getChildAt(0).performLongClick();
        assertTrue(Start.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除该足迹吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // The wait counts the adapter's items, because deleting changes the data before the
        // children are laid out again.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // With the first row gone, the new first row has to show the day header itself.
        assertTrue(dayShown(list, 0) && !dayShown(list, 1) && dayShown(list, 2));
        // Index 1 of the first row's texts holds the goods name.
        assertEquals("懒人豆袋沙发", Start.texts(list.getChildAt(0)).get(1));
    }
}
