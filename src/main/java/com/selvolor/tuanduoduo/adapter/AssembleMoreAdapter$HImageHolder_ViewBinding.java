/*
 * Looks up each view of an AssembleMoreAdapter.HImageHolder by id in the row view and assigns it
 * to the matching holder field, then clears those fields on unbind. ButterKnife's
 * findRequiredViewAsType fails with an exception that names the field when a view is missing or
 * has the wrong type. The layout must therefore hold all eight ids with matching widget types.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class AssembleMoreAdapter$HImageHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the bindings as cleared.
   */
  private AssembleMoreAdapter.HImageHolder target;

  @UiThread
  public AssembleMoreAdapter$HImageHolder_ViewBinding(AssembleMoreAdapter.HImageHolder target,
       View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.counterPrice, "field 'counterPrice'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.retailPrice, "field 'retailPrice'", TextView.class);
    target.assemble_btn = Utils.findRequiredViewAsType(source, R.id.assemble_btn, "field 'assemble_btn'", TextView.class);
    target.assemble_specifications = Utils.findRequiredViewAsType(source, R.id.assemble_specifications, "field 'assemble_specifications'", TextView.class);
    target.assemble_juris = Utils.findRequiredViewAsType(source, R.id.assemble_juris, "field 'assemble_juris'", TextView.class);
    target.assemble_cashback = Utils.findRequiredViewAsType(source, R.id.assemble_cashback, "field 'assemble_cashback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local first so its fields can still be cleared after the member
    // reference is set to null.
    AssembleMoreAdapter.HImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind hits the check above instead of touching the
    // holder again.
    this.target = null;

    target.imageview = null;
    target.name = null;
    target.counterPrice = null;
    target.retailPrice = null;
    target.assemble_btn = null;
    target.assemble_specifications = null;
    target.assemble_juris = null;
    target.assemble_cashback = null;
  }
}
