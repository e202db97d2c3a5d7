/*
 * ButterKnife binding for the pulled-users activity. The one-argument constructor binds against
 * the window's decor view. Either constructor stores the RecyclerView found by its id on the
 * activity, and unbind() clears it.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.mypullnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyPullNewsActivity_ViewBinding implements Unbinder {
  private MyPullNewsActivity target;

  @UiThread
  public MyPullNewsActivity_ViewBinding(MyPullNewsActivity target) {
    // Using the decor view as the source means the lookup can only find the RecyclerView after the
    // content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPullNewsActivity_ViewBinding(MyPullNewsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPullNewsActivity target = this.target;
    // A repeated unbind() throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
