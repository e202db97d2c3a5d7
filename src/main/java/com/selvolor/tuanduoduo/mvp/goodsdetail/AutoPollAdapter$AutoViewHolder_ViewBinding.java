/*
 * Looks up the seven row views of an AutoPollAdapter.AutoViewHolder by id under a source view,
 * stores them in the holder's fields, and clears those fields again on unbind. Each lookup fails
 * at construction if the id is missing or the view has the wrong type, so the row layout must
 * contain every id. The binding holds the holder until unbind runs, and unbind may run only once.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class AutoPollAdapter$AutoViewHolder_ViewBinding implements Unbinder {
  private AutoPollAdapter.AutoViewHolder target;

  @UiThread
  public AutoPollAdapter$AutoViewHolder_ViewBinding(AutoPollAdapter.AutoViewHolder target,
      View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.assembleBtn = Utils.findRequiredViewAsType(source, R.id.assemble_btn, "field 'assembleBtn'", TextView.class);
    target.differencePeople = Utils.findRequiredViewAsType(source, R.id.difference_people, "field 'differencePeople'", TextView.class);
    target.assembleContent = Utils.findRequiredViewAsType(source, R.id.assemble_content, "field 'assembleContent'", LinearLayout.class);
    // The lookup has no cast because the holder declares this field as a plain View.
    target.assembleLine = Utils.findRequiredView(source, R.id.assemble_line, "field 'assembleLine'");
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoPollAdapter.AutoViewHolder target = this.target;
    // A second unbind on the same binding throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.name = null;
    target.assembleBtn = null;
    target.differencePeople = null;
    target.assembleContent = null;
    target.assembleLine = null;
    target.group = null;
  }
}
