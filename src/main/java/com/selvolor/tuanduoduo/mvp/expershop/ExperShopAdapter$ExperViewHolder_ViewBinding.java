/*
 * Binds each of the eight row fields of ExperViewHolder to the view with the matching id inside
 * the inflated row, and undoes that in unbind. The constructor does all lookups at once, so a
 * holder is fully populated before the adapter touches it. unbind drops the stored target and
 * nulls every field so the holder no longer references the row's views.
 */
package com.selvolor.tuanduoduo.mvp.expershop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class ExperShopAdapter$ExperViewHolder_ViewBinding implements Unbinder {
  private ExperShopAdapter.ExperViewHolder target;

  public ExperShopAdapter$ExperViewHolder_ViewBinding(ExperShopAdapter.ExperViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // requested class; the quoted text names the field in that error.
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
    ExperShopAdapter.ExperViewHolder target = this.target;
    // Only one unbind is allowed: the first call nulls target, so any later call reaches this
    // throw.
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
