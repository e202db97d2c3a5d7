/*
 * Binds the four views of a CategoryBottomAdapter grid item to the holder's fields by resource id,
 * and clears them again on unbind. The constructor runs when the holder calls ButterKnife.bind.
 * findRequiredViewAsType throws if a view is missing or has another type, and it names the field
 * in the message.
 */
package com.selvolor.tuanduoduo.mvp.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class CategoryBottomAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private CategoryBottomAdapter.BottomViewHolder target;

  public CategoryBottomAdapter$BottomViewHolder_ViewBinding(
      CategoryBottomAdapter.BottomViewHolder target, View source) {
    this.target = target;

    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.tv_GoodsContent, "field 'goodsContent'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.tv_counterPrice, "field 'counterPrice'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'retailPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryBottomAdapter.BottomViewHolder target = this.target;
    // unbind works only once: the target is dropped first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPic = null;
    target.goodsContent = null;
    target.counterPrice = null;
    target.retailPrice = null;
  }
}
