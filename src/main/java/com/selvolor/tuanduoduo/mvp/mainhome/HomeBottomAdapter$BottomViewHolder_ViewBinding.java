/*
 * Looks up the goods picture, name and both price views by id under the item view and stores them
 * in a BottomViewHolder, then sets those fields back to null in unbind. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's class name.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeBottomAdapter$BottomViewHolder_ViewBinding implements Unbinder {
  private HomeBottomAdapter.BottomViewHolder target;

  public HomeBottomAdapter$BottomViewHolder_ViewBinding(HomeBottomAdapter.BottomViewHolder target,
      View source) {
    this.target = target;

    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.tv_GoodsContent, "field 'goodsContent'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.tv_counterPrice, "field 'counterPrice'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'retailPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeBottomAdapter.BottomViewHolder target = this.target;
    // target becomes null on the first unbind, so a second call on the same binding throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPic = null;
    target.goodsContent = null;
    target.counterPrice = null;
    target.retailPrice = null;
  }
}
