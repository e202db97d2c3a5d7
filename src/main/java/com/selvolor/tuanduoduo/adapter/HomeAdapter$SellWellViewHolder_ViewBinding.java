/*
 * Wires the fifteen view fields of a HomeAdapter.SellWellViewHolder to a sell-well row's views.
 * These are three ranked product images, each with a badge image, a text mask and a frame layout,
 * plus the image area, the header and a more icon. Lookups go by the id of the same name, and any
 * missing or mistyped view makes the constructor throw IllegalStateException naming the field.
 * unbind clears all fifteen fields and refuses a second call.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeAdapter$SellWellViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.SellWellViewHolder target;

  @UiThread
  public HomeAdapter$SellWellViewHolder_ViewBinding(HomeAdapter.SellWellViewHolder target,
      View source) {
    this.target = target;

    // The fields come in per-rank groups (img, _biao, _mask, _lv for one, two and three) that
    // HomeAdapter.initSellWell resizes from the screen width. They are bound in an order unrelated
    // to rank.
    target.sellwell_img_three = Utils.findRequiredViewAsType(source, R.id.sellwell_img_three, "field 'sellwell_img_three'", ImageView.class);
    target.sellwell_img_two = Utils.findRequiredViewAsType(source, R.id.sellwell_img_two, "field 'sellwell_img_two'", ImageView.class);
    target.sellwell_img_one = Utils.findRequiredViewAsType(source, R.id.sellwell_img_one, "field 'sellwell_img_one'", ImageView.class);
    target.sellwell_more = Utils.findRequiredViewAsType(source, R.id.sellwell_more, "field 'sellwell_more'", ImageView.class);
    target.sellwell_img_two_biao = Utils.findRequiredViewAsType(source, R.id.sellwell_img_two_biao, "field 'sellwell_img_two_biao'", ImageView.class);
    target.sellwell_img_one_biao = Utils.findRequiredViewAsType(source, R.id.sellwell_img_one_biao, "field 'sellwell_img_one_biao'", ImageView.class);
    target.sellwell_img_three_biao = Utils.findRequiredViewAsType(source, R.id.sellwell_img_three_biao, "field 'sellwell_img_three_biao'", ImageView.class);
    target.sellwell_img_lv = Utils.findRequiredViewAsType(source, R.id.sellwell_img_lv, "field 'sellwell_img_lv'", RelativeLayout.class);
    // The mask views are TextViews, which is why initSellWell can write the NO.1 to NO.3 labels
    // into them.
    target.sellwell_img_one_mask = Utils.findRequiredViewAsType(source, R.id.sellwell_img_one_mask, "field 'sellwell_img_one_mask'", TextView.class);
    target.sellwell_img_two_mask = Utils.findRequiredViewAsType(source, R.id.sellwell_img_two_mask, "field 'sellwell_img_two_mask'", TextView.class);
    target.sellwell_img_three_mask = Utils.findRequiredViewAsType(source, R.id.sellwell_img_three_mask, "field 'sellwell_img_three_mask'", TextView.class);
    // initSellWell sizes these per-rank RelativeLayout frames with RelativeLayout.LayoutParams and
    // CENTER_IN_PARENT.
    target.sellwell_img_one_lv = Utils.findRequiredViewAsType(source, R.id.sellwell_img_one_lv, "field 'sellwell_img_one_lv'", RelativeLayout.class);
    target.sellwell_img_two_lv = Utils.findRequiredViewAsType(source, R.id.sellwell_img_two_lv, "field 'sellwell_img_two_lv'", RelativeLayout.class);
    target.sellwell_img_three_lv = Utils.findRequiredViewAsType(source, R.id.sellwell_img_three_lv, "field 'sellwell_img_three_lv'", RelativeLayout.class);
    target.sellwell_lv = Utils.findRequiredViewAsType(source, R.id.sellwell_lv, "field 'sellwell_lv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.SellWellViewHolder target = this.target;
    // A null target means this binding was already released, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
