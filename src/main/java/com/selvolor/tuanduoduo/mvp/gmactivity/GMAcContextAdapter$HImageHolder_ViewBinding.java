/*
 * Wires the item views of a GMAcContextAdapter.HImageHolder row to its fields, and later releases
 * them. The constructor looks up five child views by id and assigns them. unbind nulls the same
 * fields.
 */
package com.selvolor.tuanduoduo.mvp.gmactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class GMAcContextAdapter$HImageHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private GMAcContextAdapter.HImageHolder target;

  public GMAcContextAdapter$HImageHolder_ViewBinding(GMAcContextAdapter.HImageHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view has
    // another type, so the row layout must contain all five ids.
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.tv_GoodsContent, "field 'goodsContent'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.tv_counterPrice, "field 'counterPrice'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'retailPrice'", TextView.class);
    target.tv_group_money = Utils.findRequiredViewAsType(source, R.id.tv_group_money, "field 'tv_group_money'", TextView.class);
  }

  @Override
  public void unbind() {
    GMAcContextAdapter.HImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPic = null;
    target.goodsContent = null;
    target.counterPrice = null;
    target.retailPrice = null;
    target.tv_group_money = null;
  }
}
