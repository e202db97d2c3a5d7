/*
 * Binds the seven CusDialogActivity view fields to their layout views by id and releases them
 * again. The one-argument constructor uses the window's decor view as the search root, so it needs
 * the content view set first. unbind nulls every field and may run once only.
 */
package com.selvolor.tuanduoduo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CusDialogActivity_ViewBinding implements Unbinder {
  private CusDialogActivity target;

  public CusDialogActivity_ViewBinding(CusDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CusDialogActivity_ViewBinding(CusDialogActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws, naming the field, if the id is missing or the view is
    // of another type.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.newCommerLv = Utils.findRequiredViewAsType(source, R.id.new_commer_lv, "field 'newCommerLv'", LinearLayout.class);
    target.newBtn = Utils.findRequiredViewAsType(source, R.id.new_btn, "field 'newBtn'", TextView.class);
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'dialogLayout'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CusDialogActivity target = this.target;
    // target doubles as a flag, so a second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.content = null;
    target.state = null;
    target.newCommerLv = null;
    target.newBtn = null;
    target.dialogLayout = null;
    target.ll_content = null;
  }
}
