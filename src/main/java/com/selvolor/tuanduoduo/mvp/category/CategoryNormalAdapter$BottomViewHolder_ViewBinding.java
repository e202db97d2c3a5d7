/*
 * Connects a CategoryNormalAdapter.BottomViewHolder to the views of its item layout. The
 * constructor, reached from ButterKnife.bind(this, view) in the holder, fills the four fields, and
 * unbind sets them back to null.
 */
package com.selvolor.tuanduoduo.mvp.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class CategoryNormalAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private CategoryNormalAdapter.BottomViewHolder target;

  public CategoryNormalAdapter$BottomViewHolder_ViewBinding(CategoryNormalAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result. A missing id, or a view of
    // another class, fails with an exception whose message uses the quoted field text.
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.tv_GoodsContent, "field 'goodsContent'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.tv_counterPrice, "field 'counterPrice'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'retailPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryNormalAdapter.BottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind hit the guard above and throw.
    this.target = null;

    target.goodsPic = null;
    target.goodsContent = null;
    target.counterPrice = null;
    target.retailPrice = null;
  }
}
