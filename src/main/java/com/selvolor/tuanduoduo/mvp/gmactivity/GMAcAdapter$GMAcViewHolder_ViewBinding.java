/*
 * Assigns the three annotated fields of a GMAcAdapter row holder from the row view, failing at
 * bind time if any id is missing or has the wrong view type, and clears them again in unbind.
 */
package com.selvolor.tuanduoduo.mvp.gmactivity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class GMAcAdapter$GMAcViewHolder_ViewBinding implements Unbinder {

    private GMAcAdapter.GMAcViewHolder target;

    @UiThread
    public GMAcAdapter$GMAcViewHolder_ViewBinding(GMAcAdapter.GMAcViewHolder target, View source) {
        this.target = target;

        target.group_recyclerview = Utils.findRequiredViewAsType(source, R.id.group_recyclerview, "field 'group_recyclerview'", RecyclerView.class);
        target.group_title = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'group_title'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        GMAcAdapter.GMAcViewHolder target = this.target;
        // Unbinding twice throws, because the target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.group_recyclerview = null;
        target.group_title = null;
        target.title = null;
    }
}
