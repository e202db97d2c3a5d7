/*
 * Binds the view fields of the holder used for invalid cart rows to views of that row by id, and
 * clears them on unbind. Every lookup is required, so the row layout must hold all seventeen ids.
 * A missing id, or a view of the wrong class, throws while the holder is being built. unbind drops
 * its holder reference first and then nulls each field it set.
 */
package com.selvolor.tuanduoduo.mvp.shopcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.CustomCheckBox;
import com.selvolor.tuanduoduo.widget.LabelChangeView;
import com.selvolor.tuanduoduo.widget.NumberPickerView;
import com.selvolor.tuanduoduo.widget.SwipeMenuLayout;

public class ShopCarAdapter$ShopCarInvalidViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only between construction and the first unbind; a null value marks this
   * binding as spent.
   */
  private ShopCarAdapter.ShopCarInvalidViewHolder target;

  /**
   * source is the row view the holder was created with, and all lookups search beneath it. The
   * string argument names the field in any lookup error.
   */
  public ShopCarAdapter$ShopCarInvalidViewHolder_ViewBinding(
      ShopCarAdapter.ShopCarInvalidViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llInvalidTitle = Utils.findRequiredViewAsType(source, R.id.ll_invalid_title, "field 'llInvalidTitle'", LinearLayout.class);
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvInvalidReason = Utils.findRequiredViewAsType(source, R.id.tv_invalid_reason, "field 'tvInvalidReason'", TextView.class);
    target.nvSelectNum = Utils.findRequiredViewAsType(source, R.id.nvSelectNum, "field 'nvSelectNum'", NumberPickerView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvAddCollection = Utils.findRequiredViewAsType(source, R.id.tvAddCollection, "field 'tvAddCollection'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
    target.llNomal = Utils.findRequiredViewAsType(source, R.id.ll_nomal, "field 'llNomal'", LinearLayout.class);
    target.llBanInvalid = Utils.findRequiredViewAsType(source, R.id.ll_ban_invalid, "field 'llBanInvalid'", LinearLayout.class);
    // checkbox and ivInvalidLab are among the views the adapter shows or hides according to
    // whether the item's type is noSpecification.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CustomCheckBox.class);
    target.ivInvalidLab = Utils.findRequiredViewAsType(source, R.id.iv_invalid_lab, "field 'ivInvalidLab'", ImageView.class);
    target.llInvalid = Utils.findRequiredViewAsType(source, R.id.ll_invalid, "field 'llInvalid'", LinearLayout.class);
    target.labChange = Utils.findRequiredViewAsType(source, R.id.lab_change, "field 'labChange'", LabelChangeView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCarAdapter.ShopCarInvalidViewHolder target = this.target;
    // A second unbind throws IllegalStateException because the first call has already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llInvalidTitle = null;
    target.ivGoodPic = null;
    target.tvGoodName = null;
    target.tvInvalidReason = null;
    target.nvSelectNum = null;
    target.llPrice = null;
    target.tvAddCollection = null;
    target.tvDelete = null;
    target.swipeLayout = null;
    target.llNomal = null;
    target.llBanInvalid = null;
    target.checkbox = null;
    target.ivInvalidLab = null;
    target.llInvalid = null;
    target.labChange = null;
    target.tvPrice = null;
  }
}
