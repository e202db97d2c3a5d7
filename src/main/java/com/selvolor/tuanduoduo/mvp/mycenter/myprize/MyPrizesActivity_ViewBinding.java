/*
 * Binds MyPrizesActivity's recyclerView field to the view with id recycler_view, and clears that
 * field again on unbind. The search starts either from the window's decor view or from a root view
 * passed in.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyPrizesActivity_ViewBinding implements Unbinder {
    private MyPrizesActivity target;

    @UiThread
    public MyPrizesActivity_ViewBinding(MyPrizesActivity target) {
        // Without an explicit root, the whole window is searched, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPrizesActivity_ViewBinding(MyPrizesActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyPrizesActivity target = this.target;
        // unbind works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
