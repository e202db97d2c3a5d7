/*
 * Binds an AssembleRuleViewHolder's single TextView, assemble_rule_tv, from the source view by id,
 * and unbind sets it back to null; a missing view makes findRequiredViewAsType throw.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class GoodsDetailAssembleRuleAdapter$AssembleRuleViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailAssembleRuleAdapter.AssembleRuleViewHolder target;

  @UiThread
  public GoodsDetailAssembleRuleAdapter$AssembleRuleViewHolder_ViewBinding(GoodsDetailAssembleRuleAdapter.AssembleRuleViewHolder target,
      View source) {
    this.target = target;

    target.assemble_rule_tv = Utils.findRequiredViewAsType(source, R.id.assemble_rule_tv, "field 'assemble_rule_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailAssembleRuleAdapter.AssembleRuleViewHolder target = this.target;
    // Because target is cleared first, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assemble_rule_tv = null;
  }
}
