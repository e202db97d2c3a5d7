/*
 * Connects each view field of a group-buy cart row holder to the view with the matching id inside
 * that row, and clears those fields again on unbind. The constructor looks up every id under
 * source, casts the view to the field's type and assigns it on the holder. unbind nulls the same
 * fields and drops its holder reference. ButterKnife.bind, called in the holder's constructor,
 * finds this class by the holder's class name plus the _ViewBinding suffix, so the two names must
 * stay in step.
 */
package com.selvolor.tuanduoduo.mvp.shopcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.CountdownWidget;
import com.selvolor.tuanduoduo.widget.CustomCheckBox;
import com.selvolor.tuanduoduo.widget.LabelChangeView;
import com.selvolor.tuanduoduo.widget.NumberPickerView;
import com.selvolor.tuanduoduo.widget.SwipeMenuLayout;

public class ShopCarAdapter$ShopCarGroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; unbind uses a null value here to
   * detect a repeated call.
   */
  private ShopCarAdapter.ShopCarGroupViewHolder target;

  public ShopCarAdapter$ShopCarGroupViewHolder_ViewBinding(ShopCarAdapter.ShopCarGroupViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if source has no view with that id or if the view has another
    // type, and the quoted field name goes into that error message. The row layout must therefore
    // contain every one of these ids.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CustomCheckBox.class);
    // The countdown is the only optional view here: a layout without count_tv leaves the field
    // null instead of throwing, which is why the adapter checks countTv before each use.
    target.countTv = Utils.findOptionalViewAsType(source, R.id.count_tv, "field 'countTv'", CountdownWidget.class);
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
    target.llFormat = Utils.findRequiredViewAsType(source, R.id.ll_format, "field 'llFormat'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.nvSelectNum = Utils.findRequiredViewAsType(source, R.id.nvSelectNum, "field 'nvSelectNum'", NumberPickerView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", LabelChangeView.class);
    target.tvPinMsg = Utils.findRequiredViewAsType(source, R.id.tv_pin_msg, "field 'tvPinMsg'", TextView.class);
    target.llPin = Utils.findRequiredViewAsType(source, R.id.ll_pin, "field 'llPin'", LinearLayout.class);
    target.tvAddCollection = Utils.findRequiredViewAsType(source, R.id.tvAddCollection, "field 'tvAddCollection'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
    target.llNomal = Utils.findRequiredViewAsType(source, R.id.ll_nomal, "field 'llNomal'", LinearLayout.class);
    target.llBox = Utils.findRequiredViewAsType(source, R.id.ll_box, "field 'llBox'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopCarAdapter.ShopCarGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second call fails on the check above rather
    // than nulling the fields again.
    this.target = null;

    target.checkbox = null;
    target.countTv = null;
    target.ivGoodPic = null;
    target.tvGoodName = null;
    target.tvFormat = null;
    target.llFormat = null;
    target.tvPrice = null;
    target.nvSelectNum = null;
    target.llPrice = null;
    target.label = null;
    target.tvPinMsg = null;
    target.llPin = null;
    target.tvAddCollection = null;
    target.tvDelete = null;
    target.swipeLayout = null;
    target.llNomal = null;
    target.llBox = null;
  }
}
