/*
 * Fills a MyPrizesAdapter row holder's name, time and state fields from its row view, then nulls
 * them on unbind. findRequiredViewAsType fails when an id is missing from my_prize_recycle_item or
 * the view has the wrong class, so that layout must provide all three ids.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyPrizesAdapter$MyPrizesViewHolder_ViewBinding implements Unbinder {
    private MyPrizesAdapter.MyPrizesViewHolder target;

    /**
     * Runs from ButterKnife.bind in the holder's constructor, before that constructor reads
     * state's background.
     */
    @UiThread
    public MyPrizesAdapter$MyPrizesViewHolder_ViewBinding(MyPrizesAdapter.MyPrizesViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", Button.class);
    }

    @Override
    public void unbind() {
        MyPrizesAdapter.MyPrizesViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.time = null;
        target.state = null;
    }
}
