/*
 * Drives ContentDetailAcitivty for three kinds of content, chosen by the subject_type extra,
 * against one backend process shared by the whole class. open builds the screen from subject_type
 * and detailId and returns once the title is shown; countedOnce then checks through the backend's
 * log and a second opening that the view was recorded. The booking test relies on the backend
 * keeping counts between openings, and the share test on the static ShareUtils.popupWindow.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvolor.tuanduoduo.Backend;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.Start;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;
import com.selvolor.tuanduoduo.utils.ShareUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An article, a real case and an experience shop, opened as the lists and banners open them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ContentDetailAcitivtyTest {

    @BeforeClass
    public static void up() {
        Backend.restart();
    }

    @AfterClass
    public static void down() {
        Backend.stop();
    }

    private static ContentDetailAcitivty open(String type, String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailAcitivty.class);
        intent.putExtra("subject_type", type);
        intent.putExtra("detailId", id);
        ContentDetailAcitivty screen = Robolectric.buildActivity(ContentDetailAcitivty.class, intent).setup().get();
        // Waiting on the title rather than a fixed delay, since answers come back on OkHttp's
        // threads.
        Backend.idleUntil(() -> texts(screen).contains(title));
        return screen;
    }

    private static List<String> texts(ContentDetailAcitivty screen) {
        return Start.texts(screen.getWindow().getDecorView());
    }

    /**
     * The view of an opening reaches the stand-in beside the detail request, so a second opening
     * shows one or two more than the seed's count, never the seed's.
     */
    private static void countedOnce(String type, String id, String title, String look, int seed) {
        // The addLook line must carry both the id and the look type (article, case or shop), which
        // is not the subject_type extra passed to open.
        Backend.idleUntil(() -> Backend.served("app/dcCommon/addLook", "id=" + id, "type=" + look));
        List<String> again = texts(open(type, id, title));
        // Worked example: the article seeded at 137 passes with 138 or 139, while 137 itself
        // fails.
        assertTrue(again.toString(), again.contains(String.valueOf(seed + 1)) || again.contains(String.valueOf(seed + 2)));
    }

    @Test
    public void articleCaseAndShopShowTheirContentAndCountTheView() {
        List<String> article = texts(open("subject_bi_type", "1", "装修预算怎么做才不超支"));
        // texts walks the view tree in screen order, so index 0 is the first shown text, here the
        // screen's heading.
        assertEquals("装修避坑详情", article.get(0));
        assertTrue(article.toString(), article.contains("装修老王"));
        countedOnce("subject_bi_type", "1", "装修预算怎么做才不超支", "article", 137);

        List<String> shown = texts(open("subject_realcase_type", "2", "两居室的新中式"));
        assertTrue(shown.toString(), shown.contains("案例详情") && shown.contains("预约参观") && shown.contains("已预约9人"));
        countedOnce("subject_realcase_type", "2", "两居室的新中式", "case", 346);

        shown = texts(open("SUBJECT_EXPERIENCE_TYPE", "2", "海珠北欧馆"));
        assertTrue(shown.toString(), shown.contains("体验店详情") && shown.contains("免费户型规划咨询"));
        countedOnce("SUBJECT_EXPERIENCE_TYPE", "2", "海珠北欧馆", "shop", 184);
    }

    @Test
    public void bookingAsksForLoginThenCountsTheBookingAndOpensTheChat() {
        ContentDetailAcitivty screen = open("subject_realcase_type", "3", "一居室的日式小窝");
        assertEquals(LoginActivity.class.getName(), Start.clickStarts(screen.btnLab).getComponent().getClassName());
        // Logged out, the tap must only open LoginActivity and send no booking for case 3.
        assertFalse(Backend.served("app/dcService/addService", "targetId=3"));

        Backend.logIn("13900001718");
        // Cleared so the KfStartHelper check sees only logs from this tap.
        ShadowLog.clear();
        screen.btnLab.performClick();
        // A case booking goes out as type 6 with targetType case; the shop booking below uses type
        // 8 and targetType shop.
        Backend.idleUntil(() -> Backend.served("app/dcService/addService", "type=6", "targetId=3", "targetType=case"));
        assertFalse(ShadowLog.getLogsForTag("KfStartHelper").isEmpty());
        // Reopening reads the booking count back from the backend, so the count shown must include
        // this booking.
        assertTrue(texts(open("subject_realcase_type", "3", "一居室的日式小窝")).contains("已预约12人"));

        ContentDetailAcitivty shop = open("SUBJECT_EXPERIENCE_TYPE", "3", "番禺新中式馆");
        shop.btnLab.performClick();
        Backend.idleUntil(() -> Backend.served("app/dcService/addService", "type=8", "targetId=3", "targetType=shop"));
        assertTrue(texts(open("SUBJECT_EXPERIENCE_TYPE", "3", "番禺新中式馆")).contains("已预约7人"));
    }

    @Test
    public void aCaseSharesOpensItsRelatedCasesAndItsHotspotGoods() {
        Backend.logIn("13900001719");
        ContentDetailAcitivty screen = open("subject_realcase_type", "1", "江景三居的北欧之家");
        // popupWindow is static and outlives a test, so it is reset here; a window left from
        // earlier would satisfy the wait below at once.
        ShareUtils.popupWindow = null;
        screen.findViewById(R.id.lv_share_save).performClick();
        Backend.idleUntil(() -> ShareUtils.popupWindow != null && ShareUtils.popupWindow.isShowing());
        // The share popup and the app/share/add request are both checked, the request by its
        // detailId and categoryId parameters.
        assertTrue(Backend.served("app/share/add", "detailId=1", "categoryId=2"));
        ShareUtils.popupWindow.dismiss();

        // The hotspot view holds its own RecyclerView of goods cards; the first card's image
        // starts GoodsDetailActivity with that goods id.
        View hotspot = screen.findViewById(R.id.image_point);
        RecyclerView cards = hotspot.findViewById(R.id.recycler_view);
        Intent goods = Start.clickStarts(cards.getChildAt(0).findViewById(R.id.image));
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1181003", goods.getStringExtra("goodsId"));

        RecyclerView list = screen.recycleview;
        // Related cases are at the end of the list and are laid out only after scrolling there,
        // hence the wait for iv_pic1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.idleUntil(() -> screen.findViewById(R.id.iv_pic1) != null);
        Intent related = Start.clickStarts(screen.findViewById(R.id.iv_pic1));
        assertEquals("subject_realcase_type", related.getStringExtra("subject_type"));
        assertEquals("9", related.getStringExtra("detailId"));
    }
}
