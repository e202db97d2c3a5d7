/*
 * Robolectric tests that start BrandIntroductionActivity with id 1001003 and reach its goods
 * through a nested list. Row 1 of the outer recycler_view is the sort bar, and it holds its own
 * recycler_view of goods. The helpers look up row 1 on every call and return null while it isn't
 * laid out. They read each goods row's first text as its name. Every sort tap is followed by a
 * wait for a known first name, so each check reads the answer to that tap.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 品牌介绍, started by its intent with the brand's id (nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BrandIntroductionActivityTest {

    @BeforeClass
    public static void up() {
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    /**
     * Set by open and read by the helpers, so open must run first in each test.
     */
    private BrandIntroductionActivity screen;

    private BrandIntroductionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandIntroductionActivity.class);
        intent.putExtra("id", "1001003");
        screen = Robolectric.buildActivity(BrandIntroductionActivity.class, intent).setup().get();
        // Waits for both the seven goods and the brand text in the outer list.
        Backend.idleUntil(() -> goods() != null && goods().getChildCount() == 7
                && Start.texts(screen.recycler_view).contains("全屋木作定制与整装。"));
        return screen;
    }

    private View sortBar() {
        // Null until the adapter has laid out position 1.
        RecyclerView.ViewHolder holder = screen.recycler_view.findViewHolderForAdapterPosition(1);
        return holder == null ? null : holder.itemView;
    }

    private RecyclerView goods() {
        return sortBar() == null ? null : (RecyclerView) sortBar().findViewById(R.id.recycler_view);
    }

    /** The goods names in the order shown. */
    private List<String> names() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < goods().getChildCount(); i++) {
            // The first text of a goods row is its name.
            out.add(Start.texts(goods().getChildAt(i)).get(0));
        }
        return out;
    }

    /**
     * first must differ from the name that led before the tap, or the wait could pass on the old
     * order.
     */
    private void sortBy(int tab, String first) {
        sortBar().findViewById(tab).performClick();
        Backend.idleUntil(() -> goods().getChildCount() == 7 && names().get(0).equals(first));
    }

    @Test
    public void showsTheBrandAndItsGoodsAndOpensOne() {
        open();
        // The default order isn't checked here, only which goods are present.
        assertTrue(names().toString(), names().containsAll(Arrays.asList("北欧布艺三人沙发", "实木双人床", "实木餐椅两把")));
        // the sort row bound again, as scrolling does, shows its goods once
        screen.recycler_view.getAdapter().notifyItemChanged(1);
        // Lets a second of wall time pass with the looper running, so any reload the rebind starts
        // has landed.
        long settled = System.currentTimeMillis() + 1000;
        Backend.idleUntil(() -> System.currentTimeMillis() > settled);
        // Still seven, so rebinding did not add the goods twice.
        assertEquals(7, goods().getAdapter().getItemCount());
        goods().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start is read from the application's record rather than the activity's.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void theSortBarOrdersTheGoods() {
        open();
        // each tap leads with another first goods, so each wait sees the answer to that tap
        sortBy(R.id.price_lv, "实木双人床");
        sortBy(R.id.price_lv, "懒人豆袋沙发");
        // A second price tap reverses the order: the goods that led after the first tap ends last,
        // at index 6.
        assertEquals("实木双人床", names().get(6));
        sortBy(R.id.comprehensive_lv, "儿童上下铺");
        sortBy(R.id.order_lv, "懒人豆袋沙发");
        // Sorting by order puts 岩板餐桌 third.
        assertEquals("岩板餐桌", names().get(2));
    }
}
