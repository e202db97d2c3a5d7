/*
 * Connects the seven views of a product grid cell to SubjectListViewHolder fields: picture, name,
 * label, two price texts, shadow container and the clickable row. unbind releases them. The target
 * is cleared first, so calling unbind twice throws IllegalStateException.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.LabelChangeView;
import com.selvolor.tuanduoduo.widget.ShadowLayoutView;

public class SubjectListAdapter$SubjectListViewHolder_ViewBinding implements Unbinder {
  private SubjectListAdapter.SubjectListViewHolder target;

  @UiThread
  public SubjectListAdapter$SubjectListViewHolder_ViewBinding(
      SubjectListAdapter.SubjectListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; for example, lab_view
    // must be a LabelChangeView and bannerContainer a ShadowLayoutView.
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    target.tvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tv_GoodsContent, "field 'tvGoodsContent'", TextView.class);
    target.labView = Utils.findRequiredViewAsType(source, R.id.lab_view, "field 'labView'", LabelChangeView.class);
    target.tvCounterPrice = Utils.findRequiredViewAsType(source, R.id.tv_counterPrice, "field 'tvCounterPrice'", TextView.class);
    target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'tvRetailPrice'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ShadowLayoutView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the view fields can still
    // be cleared through it.
    SubjectListAdapter.SubjectListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPic = null;
    target.tvGoodsContent = null;
    target.labView = null;
    target.tvCounterPrice = null;
    target.tvRetailPrice = null;
    target.bannerContainer = null;
    target.llGoods = null;
  }
}
