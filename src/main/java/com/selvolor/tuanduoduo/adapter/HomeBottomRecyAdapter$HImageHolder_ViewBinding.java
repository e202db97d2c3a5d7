/*
 * Connects the four view fields of HomeBottomRecyAdapter.HImageHolder to views in an inflated row,
 * and clears them in unbind. The constructor runs when the holder calls ButterKnife.bind. A
 * missing or mistyped view id fails at that point.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeBottomRecyAdapter$HImageHolder_ViewBinding implements Unbinder {
  private HomeBottomRecyAdapter.HImageHolder target;

  public HomeBottomRecyAdapter$HImageHolder_ViewBinding(HomeBottomRecyAdapter.HImageHolder target,
      View source) {
    this.target = target;

    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    // The goodsContent, counterPrice and retailPrice fields take views whose ids are tv_ prefixed.
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.tv_GoodsContent, "field 'goodsContent'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.tv_counterPrice, "field 'counterPrice'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'retailPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBottomRecyAdapter.HImageHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPic = null;
    target.goodsContent = null;
    target.counterPrice = null;
    target.retailPrice = null;
  }
}
