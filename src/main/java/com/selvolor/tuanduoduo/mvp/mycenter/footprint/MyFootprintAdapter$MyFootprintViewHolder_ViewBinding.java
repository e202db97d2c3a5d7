/*
 * Fills the eight view fields of a footprint row holder from its item view and sets them back to
 * null on unbind. Each lookup is required, so a row layout that lacks one of these ids, or has the
 * wrong widget type there, fails while binding rather than later with a null field. The target
 * reference is dropped on the first unbind, which makes a second unbind throw.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.footprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyFootprintAdapter$MyFootprintViewHolder_ViewBinding implements Unbinder {
  private MyFootprintAdapter.MyFootprintViewHolder target;

  @UiThread
  public MyFootprintAdapter$MyFootprintViewHolder_ViewBinding(MyFootprintAdapter.MyFootprintViewHolder target,
      View source) {
    this.target = target;

    // The description strings name the holder field and appear in the exception when a lookup
    // fails.
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goodsPic, "field 'goodsPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tv_GoodsContent, "field 'tvGoodsContent'", TextView.class);
    target.tvCounterPrice = Utils.findRequiredViewAsType(source, R.id.tv_counterPrice, "field 'tvCounterPrice'", TextView.class);
    target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'tvRetailPrice'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_addTime, "field 'tvAddTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // view is looked up without a type check as a plain View; the adapter changes only its height.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootprintAdapter.MyFootprintViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what makes any later unbind hit the exception above.
    this.target = null;

    // Clearing every field drops the holder's references to the row's views.
    target.goodsPic = null;
    target.tvName = null;
    target.tvGoodsContent = null;
    target.tvCounterPrice = null;
    target.tvRetailPrice = null;
    target.tvAddTime = null;
    target.llTime = null;
    target.view = null;
  }
}
