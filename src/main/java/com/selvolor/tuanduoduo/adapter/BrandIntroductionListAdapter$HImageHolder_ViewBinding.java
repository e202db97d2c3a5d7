/*
 * Looks up the five views of a brand-list row inside its inflated layout and assigns them to the
 * matching fields of a BrandIntroductionListAdapter.HImageHolder, then clears those fields again
 * in unbind. The constructor must run first, and unbind succeeds only once, because the first call
 * drops the target reference.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class BrandIntroductionListAdapter$HImageHolder_ViewBinding implements Unbinder {
  private BrandIntroductionListAdapter.HImageHolder target;

  @UiThread
  public BrandIntroductionListAdapter$HImageHolder_ViewBinding(BrandIntroductionListAdapter.HImageHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or the view has a
    // different type, so the row layout must contain all five ids with these view types.
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_GoodsContent = Utils.findRequiredViewAsType(source, R.id.tv_GoodsContent, "field 'tv_GoodsContent'", TextView.class);
    target.tv_counterPrice = Utils.findRequiredViewAsType(source, R.id.tv_counterPrice, "field 'tv_counterPrice'", TextView.class);
    target.tv_retailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'tv_retailPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandIntroductionListAdapter.HImageHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPic = null;
    target.tv_name = null;
    target.tv_GoodsContent = null;
    target.tv_counterPrice = null;
    target.tv_retailPrice = null;
  }
}
