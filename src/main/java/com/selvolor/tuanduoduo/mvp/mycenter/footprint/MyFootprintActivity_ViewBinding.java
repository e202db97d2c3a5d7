/*
 * Binds the activity's RecyclerView field to the view with id recycler_view in the window's decor
 * view, and clears the field again on unbind.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.footprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyFootprintActivity_ViewBinding implements Unbinder {
  private MyFootprintActivity target;

  @UiThread
  public MyFootprintActivity_ViewBinding(MyFootprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFootprintActivity_ViewBinding(MyFootprintActivity target, View source) {
    this.target = target;

    // Binding fails with an exception naming recyclerView if the layout lacks that id or the view
    // there is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootprintActivity target = this.target;
    // A second unbind throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
