/*
 * Connects an AssembleViewHolder to its layout: the constructor looks up four views by id in the
 * source view and stores them in the holder's fields, and unbind later sets those fields back to
 * null. Three are cast to TextView while view_line stays a plain View; a missing id makes
 * findRequiredViewAsType throw with the quoted field name.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class GoodsDetailAssembleAdapter$AssembleViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailAssembleAdapter.AssembleViewHolder target;

  @UiThread
  public GoodsDetailAssembleAdapter$AssembleViewHolder_ViewBinding(GoodsDetailAssembleAdapter.AssembleViewHolder target,
      View source) {
    this.target = target;

    target.assemble_num = Utils.findRequiredViewAsType(source, R.id.assemble_num, "field 'assemble_num'", TextView.class);
    target.group_member_return_price = Utils.findRequiredViewAsType(source, R.id.group_member_return_price, "field 'group_member_return_price'", TextView.class);
    target.group_leader_return_price = Utils.findRequiredViewAsType(source, R.id.group_leader_return_price, "field 'group_leader_return_price'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailAssembleAdapter.AssembleViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assemble_num = null;
    target.group_member_return_price = null;
    target.group_leader_return_price = null;
    target.view_line = null;
  }
}
