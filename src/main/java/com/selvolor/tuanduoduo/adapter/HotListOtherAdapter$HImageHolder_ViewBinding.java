/*
 * Looks up the nine views of a ranked goods row in the row's root view and stores them in the
 * holder, then nulls them all on unbind. Two fields take ids whose names differ from the field
 * names: assemble_juris reads R.id.tab1 and assemble_cashback reads R.id.tab2, which matches the
 * holder's BindView annotations. The quoted field name is used only in the error raised when a
 * view is missing or has the wrong type.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HotListOtherAdapter$HImageHolder_ViewBinding implements Unbinder {
  private HotListOtherAdapter.HImageHolder target;

  @UiThread
  public HotListOtherAdapter$HImageHolder_ViewBinding(HotListOtherAdapter.HImageHolder target,
      View source) {
    this.target = target;

    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.counterPrice, "field 'counterPrice'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.retailPrice, "field 'retailPrice'", TextView.class);
    target.assemble_btn = Utils.findRequiredViewAsType(source, R.id.assemble_btn, "field 'assemble_btn'", ImageView.class);
    // tab1 and tab2 are the same ids the header card uses for its label and brief, so both layouts
    // share the tag row pattern.
    target.assemble_juris = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'assemble_juris'", TextView.class);
    target.assemble_cashback = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'assemble_cashback'", TextView.class);
    target.tab_content = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'tab_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotListOtherAdapter.HImageHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ranking = null;
    target.imageview = null;
    target.name = null;
    target.counterPrice = null;
    target.retailPrice = null;
    target.assemble_btn = null;
    target.assemble_juris = null;
    target.assemble_cashback = null;
    target.tab_content = null;
  }
}
