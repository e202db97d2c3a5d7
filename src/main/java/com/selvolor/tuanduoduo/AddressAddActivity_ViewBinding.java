/*
 * Wires AddressAddActivity's layout views into its fields, and keeps the one view with a click
 * listener so that unbind can detach it. The one-argument constructor searches the activity's
 * decor view, while the two-argument one accepts any root. Both must run after the layout is set,
 * because every lookup is required and a missing id throws. unbind can be used once; a second call
 * throws IllegalStateException.
 */
package com.selvolor.tuanduoduo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.widget.ClearEditText;

/**
 * Binds AddressAddActivity's views and routes its back-button click to onViewClicked. unbind()
 * releases them.
 */
public class AddressAddActivity_ViewBinding implements Unbinder {
    private AddressAddActivity target;

    /**
     * Kept only so unbind can remove the click listener, since the target's ivBack field is nulled
     * before that happens.
     */
    private View ivBackView;

    @UiThread
    public AddressAddActivity_ViewBinding(AddressAddActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the content set by
        // setContentView are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
        // back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.mEditConsignee = Utils.findRequiredViewAsType(source, R.id.edittxt_consignee, "field 'mEditConsignee'", ClearEditText.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edittxt_phone, "field 'mEditPhone'", ClearEditText.class);
        target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mTxtAddress'", TextView.class);
        target.mEditAddr = Utils.findRequiredViewAsType(source, R.id.edittxt_add, "field 'mEditAddr'", ClearEditText.class);
        target.set_default = Utils.findRequiredViewAsType(source, R.id.set_default, "field 'set_default'", CheckBox.class);
        target.add_address = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'add_address'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressAddActivity target = this.target;
        // Nulling target before clearing the fields makes a repeated unbind fail fast instead of
        // touching an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvCommonTitle = null;
        target.mEditConsignee = null;
        target.mEditPhone = null;
        target.mTxtAddress = null;
        target.mEditAddr = null;
        target.set_default = null;
        target.add_address = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
