/*
 * Binds the eight child views of one real-case list row into the fields of a
 * RealCaseAdapter.RealCaseViewHolder, looking each up by id under the row's root view. No
 * listeners are attached, so unbind only nulls the fields. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.selvolor.tuanduoduo.mvp.realcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class RealCaseAdapter$RealCaseViewHolder_ViewBinding implements Unbinder {
  private RealCaseAdapter.RealCaseViewHolder target;

  public RealCaseAdapter$RealCaseViewHolder_ViewBinding(RealCaseAdapter.RealCaseViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type in the row layout throws here, at bind time. The
    // layout and the holder's field types must therefore stay in step.
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.data_see = Utils.findRequiredViewAsType(source, R.id.data_see, "field 'data_see'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.real_img = Utils.findRequiredViewAsType(source, R.id.real_img, "field 'real_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    RealCaseAdapter.RealCaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_num = null;
    target.data_see = null;
    target.tab3 = null;
    target.tab2 = null;
    target.tab1 = null;
    target.content = null;
    target.name = null;
    target.real_img = null;
  }
}
