/*
 * Binds the sixteen view fields of a HomeSellWellAdapter.SellWellViewHolder to views found in its
 * item view, and clears them again on unbind. The constructor looks up each field by its resource
 * id and sets it on the holder. unbind() sets every field back to null and can succeed only once
 * per binding object.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeSellWellAdapter$SellWellViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind(), and that null is how a repeated unbind is
   * detected.
   */
  private HomeSellWellAdapter.SellWellViewHolder target;

  /**
   * Runs on the UI thread with source as the holder's inflated item view. The quoted text passed
   * with each lookup names the field in the error raised when the lookup fails.
   */
  @UiThread
  public HomeSellWellAdapter$SellWellViewHolder_ViewBinding(HomeSellWellAdapter.SellWellViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout under source or if the view there is
    // not of the stated class. So the item layout and these field types must be changed together.
    target.sellwell_img_three = Utils.findRequiredViewAsType(source, R.id.sellwell_img_three, "field 'sellwell_img_three'", ImageView.class);
    target.sellwell_img_two = Utils.findRequiredViewAsType(source, R.id.sellwell_img_two, "field 'sellwell_img_two'", ImageView.class);
    target.sellwell_img_one = Utils.findRequiredViewAsType(source, R.id.sellwell_img_one, "field 'sellwell_img_one'", ImageView.class);
    target.sellwell_more = Utils.findRequiredViewAsType(source, R.id.sellwell_more, "field 'sellwell_more'", ImageView.class);
    target.sellwell_img_two_biao = Utils.findRequiredViewAsType(source, R.id.sellwell_img_two_biao, "field 'sellwell_img_two_biao'", ImageView.class);
    target.sellwell_img_one_biao = Utils.findRequiredViewAsType(source, R.id.sellwell_img_one_biao, "field 'sellwell_img_one_biao'", ImageView.class);
    target.sellwell_img_three_biao = Utils.findRequiredViewAsType(source, R.id.sellwell_img_three_biao, "field 'sellwell_img_three_biao'", ImageView.class);
    target.sellwell_img_lv = Utils.findRequiredViewAsType(source, R.id.sellwell_img_lv, "field 'sellwell_img_lv'", RelativeLayout.class);
    target.sellwell_img_one_mask = Utils.findRequiredViewAsType(source, R.id.sellwell_img_one_mask, "field 'sellwell_img_one_mask'", TextView.class);
    target.sellwell_img_two_mask = Utils.findRequiredViewAsType(source, R.id.sellwell_img_two_mask, "field 'sellwell_img_two_mask'", TextView.class);
    target.sellwell_img_three_mask = Utils.findRequiredViewAsType(source, R.id.sellwell_img_three_mask, "field 'sellwell_img_three_mask'", TextView.class);
    target.sellwell_img_one_lv = Utils.findRequiredViewAsType(source, R.id.sellwell_img_one_lv, "field 'sellwell_img_one_lv'", RelativeLayout.class);
    target.sellwell_img_two_lv = Utils.findRequiredViewAsType(source, R.id.sellwell_img_two_lv, "field 'sellwell_img_two_lv'", RelativeLayout.class);
    target.sellwell_img_three_lv = Utils.findRequiredViewAsType(source, R.id.sellwell_img_three_lv, "field 'sellwell_img_three_lv'", RelativeLayout.class);
    target.sellwell_lv = Utils.findRequiredViewAsType(source, R.id.sellwell_lv, "field 'sellwell_lv'", RelativeLayout.class);
    target.sellwell = Utils.findRequiredViewAsType(source, R.id.sellwell, "field 'sellwell'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeSellWellAdapter.SellWellViewHolder target = this.target;
    // A second call throws instead of doing nothing, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call hits the check
    // above.
    this.target = null;

    // Nulling each field drops the holder's references to the item's views.
    target.sellwell_img_three = null;
    target.sellwell_img_two = null;
    target.sellwell_img_one = null;
    target.sellwell_more = null;
    target.sellwell_img_two_biao = null;
    target.sellwell_img_one_biao = null;
    target.sellwell_img_three_biao = null;
    target.sellwell_img_lv = null;
    target.sellwell_img_one_mask = null;
    target.sellwell_img_two_mask = null;
    target.sellwell_img_three_mask = null;
    target.sellwell_img_one_lv = null;
    target.sellwell_img_two_lv = null;
    target.sellwell_img_three_lv = null;
    target.sellwell_lv = null;
    target.sellwell = null;
  }
}
