/*
 * Binds the three clickable rows of a SubjectIconViewHolder to views in its inflated item layout,
 * and clears them again on unbind. The constructor must be given the item view; unbind may run
 * only once, because the first call clears the target and a second call then throws.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class SubjectIconAdapter$SubjectIconViewHolder_ViewBinding implements Unbinder {
  private SubjectIconAdapter.SubjectIconViewHolder target;

  @UiThread
  public SubjectIconAdapter$SubjectIconViewHolder_ViewBinding(
      SubjectIconAdapter.SubjectIconViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a LinearLayout, so
    // the item layout must contain all three ids.
    target.llClassroom = Utils.findRequiredViewAsType(source, R.id.ll_classroom, "field 'llClassroom'", LinearLayout.class);
    target.llBik = Utils.findRequiredViewAsType(source, R.id.ll_bik, "field 'llBik'", LinearLayout.class);
    target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectIconAdapter.SubjectIconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClassroom = null;
    target.llBik = null;
    target.llServer = null;
  }
}
