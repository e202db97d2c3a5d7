/*
 * Connects the four view fields of HomeBottomAdapter.HImageHolder to views in an inflated row, and
 * clears them in unbind. The constructor runs when the holder calls ButterKnife.bind. Each view is
 * required, so a missing or mistyped id fails at bind time.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeBottomAdapter$HImageHolder_ViewBinding implements Unbinder {
  private HomeBottomAdapter.HImageHolder target;

  public HomeBottomAdapter$HImageHolder_ViewBinding(HomeBottomAdapter.HImageHolder target,
      View source) {
    this.target = target;

    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    // Three of the fields take views whose ids differ from the field names, using the tv_ prefixed
    // ids.
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.tv_GoodsContent, "field 'goodsContent'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.tv_counterPrice, "field 'counterPrice'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'retailPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBottomAdapter.HImageHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPic = null;
    target.goodsContent = null;
    target.counterPrice = null;
    target.retailPrice = null;
  }
}
