package com.selvolor.tuanduoduo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selvolor.tuanduoduo.widget.NetworkStateView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address list from the settings (jumpAddress 0) and AddressAddActivity: add with the
 * province/city/district picker and the default flag, edit, delete, and the fields it refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.restart();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /**
     * Logs in first, because the list loads that user's addresses. rowsExpected is the count to
     * wait for, e.g. 2 for 13800138000; a different count makes idleUntil time out with an
     * AssertionError.
     */
    private static AddressListActivity openList(String mobile, int rowsExpected) {
        Backend.logIn(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
        intent.putExtra("jumpAddress", 0);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        // Answers arrive off the main thread, so the child count is right only once the looper has
        // run them.
        Backend.idleUntil(() -> rows(list).getChildCount() == rowsExpected);
        return list;
    }

    private static RecyclerView rows(AddressListActivity list) {
        return list.findViewById(R.id.recycler_view);
    }

    /** The screen the list started for a result, opened with that intent. */
    private static AddressAddActivity openStarted(AddressListActivity list) {
        // Takes the last start the list recorded for a result and fails unless it is
        // AddressAddActivity, so a tap that opened nothing or something else shows up here.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddressAddActivity.class.getName(), started.intent.getComponent().getClassName());
        // Built from that same intent, so whatever the list put in it, such as the address the
        // edit screen shows, reaches the screen.
        return Robolectric.buildActivity(AddressAddActivity.class, started.intent).setup().get();
    }

    /** Saves and hands AddressAddActivity's result back to the list, which loads again. */
    private static void saveInto(AddressListActivity list, AddressAddActivity add, String toast, String firstRow) {
        add.findViewById(R.id.add_address).performClick();
        // Saving is a request. The screen finishes only after the answer comes, which is why the
        // wait is on isFinishing.
        Backend.idleUntil(add::isFinishing);
        // toast is 添加成功 for a new address and 修改成功 for an edit.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Robolectric matches this intent to the request the list started, so the list gets the
        // result as if the add screen had returned.
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        // firstRow is the row's texts in List.toString form, e.g. [name, phone, 默认, area plus
        // detail].
        Backend.idleUntil(() -> rows(list).getChildCount() > 0 && row(list, 0).equals(firstRow));
    }

    /**
     * Depth-first walk that collects every view of that type in layout order; for the picker this
     * yields its three wheels in order.
     */
    private static List<View> all(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
        return into;
    }

    /** Taps the area, turns the picker's wheels to those indexes and confirms. */
    private static void pickArea(AddressAddActivity add, int province, int city, int district) {
        add.findViewById(R.id.txt_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Indexes 0, 1 and 2 are province, city and district, as the pick 1, 0, 2 giving 浙江省 杭州市
        // 西湖区 shows.
        List<View> wheels = all(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        ((NumberPicker) wheels.get(0)).setValue(province);
        ((NumberPicker) wheels.get(1)).setValue(city);
        ((NumberPicker) wheels.get(2)).setValue(district);
        // The confirm button is found by its text 确定 rather than by an id, and each matching view
        // is clicked.
        for (View v : all(picker.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if ("确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    /**
     * Sets the text directly; the screen reads the fields when saving.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * The row's texts from Start.texts, as one string like [李小团, 13800138000, 默认, ...].
     */
    private static String row(AddressListActivity list, int index) {
        return Start.texts(rows(list).getChildAt(index)).toString();
    }

    @Test
    public void aNewDefaultAddressComesFirst() {
        // This user starts with two addresses, with the default first.
        AddressListActivity list = openList("13800138000", 2);
        assertEquals("[李小团, 13800138000, 默认, 广东省深圳市南山区科技园南路88号]", row(list, 0));
        assertFalse(row(list, 1).contains("默认"));

        list.findViewById(R.id.add_address).performClick();
        AddressAddActivity add = openStarted(list);
        assertTrue(Start.texts(add.getWindow().getDecorView()).contains("新增收货地址"));
        type(add, R.id.edittxt_consignee, "周小团");
        type(add, R.id.edittxt_phone, "13812345678");
        pickArea(add, 1, 0, 2);
        // The picker writes the three names separated by two spaces.
        assertEquals("浙江省  杭州市  西湖区", ((TextView) add.findViewById(R.id.txt_address)).getText().toString());
        type(add, R.id.edittxt_add, "文一路5号");
        // set_default is the screen's switch field; it is set directly instead of tapped.
        add.set_default.setChecked(true);
        // The new default goes to the top. The list had two rows, so there are three afterwards,
        // and the former default at row 1 no longer carries the mark.
        saveInto(list, add, "添加成功", "[周小团, 13812345678, 默认, 浙江省杭州市西湖区文一路5号]");
        assertEquals(3, rows(list).getChildCount());
        assertFalse(row(list, 1).contains("默认"));
    }

    @Test
    public void anAddressIsEditedInPlace() {
        AddressListActivity list = openList("13900139000", 1);
        // Tapping the row opens the same screen for editing, filled from the address.
        rows(list).getChildAt(0).performClick();
        AddressAddActivity edit = openStarted(list);
        List<String> texts = Start.texts(edit.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "编辑收货地址", "王木木", "13900139000", "浙江省 杭州市 西湖区", "文三路100号")));
        // This user's one address is the default, and the switch shows it.
        assertTrue(edit.set_default.isChecked());
        type(edit, R.id.edittxt_add, "文三路200号");
        saveInto(list, edit, "修改成功", "[王木木, 13900139000, 默认, 浙江省杭州市西湖区文三路200号]");
        // Still one row, so the save changed the address instead of adding one.
        assertEquals(1, rows(list).getChildCount());
    }

    @Test
    public void anAddressIsDeletedAfterAsking() {
        AddressListActivity list = openList("13700137000", 1);
        // The delete button sits inside the row and asks before deleting.
        rows(list).getChildAt(0).findViewById(R.id.del_address).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除该收货地址吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming sends the delete, and the list loads again to zero rows.
        Backend.idleUntil(() -> rows(list).getChildCount() == 0);
        NetworkStateView state = list.findViewById(R.id.nsv_state_view);
        // With no rows, the NetworkStateView shows its empty text.
        assertTrue(Start.texts(state).contains("暂无数据"));
    }

    @Test
    public void emptyFieldsAreRefusedOneByOne() {
        Backend.logIn("13800138000");
        // Built without an intent: the plain new-address case.
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // The hints are in the order the save checks the fields, and each click stops at the first
        // field that is still empty.
        String[] hints = {"请输入收货人姓名", "请输入正确的手机号码", "请选择所在地区", "请输入详细地址"};
        for (int i = 0; i < hints.length; i++) {
            add.findViewById(R.id.add_address).performClick();
            assertEquals(hints[i], ShadowToast.getTextOfLatestToast());
            // After the hint for field i, that field is filled so the next click gets past it. The
            // detail address stays empty, so the last click stops there.
            if (i == 0) {
                type(add, R.id.edittxt_consignee, "周小团");
            } else if (i == 1) {
                type(add, R.id.edittxt_phone, "13812345678");
            } else if (i == 2) {
                pickArea(add, 0, 0, 0);
            }
        }
        // Runs whatever the clicks queued, then checks that no refused save closed the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(add.isFinishing());
    }
}
