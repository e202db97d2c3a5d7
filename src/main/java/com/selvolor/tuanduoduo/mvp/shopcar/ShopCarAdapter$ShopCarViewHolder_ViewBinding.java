/*
 * Ties the normal cart row holder's fields to the views of its row by id, and releases them on
 * unbind. All fifteen lookups are required, so the layout must contain every id with a view of the
 * matching class, or holder creation throws. unbind nulls the holder reference before the fields,
 * so only the first call clears anything.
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
import com.selvolor.tuanduoduo.widget.NumberPickerView;
import com.selvolor.tuanduoduo.widget.SwipeMenuLayout;

public class ShopCarAdapter$ShopCarViewHolder_ViewBinding implements Unbinder {
  /**
   * Points at the bound holder until unbind, and is null afterwards.
   */
  private ShopCarAdapter.ShopCarViewHolder target;

  public ShopCarAdapter$ShopCarViewHolder_ViewBinding(ShopCarAdapter.ShopCarViewHolder target,
      View source) {
    this.target = target;

    // This row has no countdown view, which is why the adapter's release passes over holders of
    // this type.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CustomCheckBox.class);
    target.ivGoodPic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field 'ivGoodPic'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
    target.llFormat = Utils.findRequiredViewAsType(source, R.id.ll_format, "field 'llFormat'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.nvSelectNum = Utils.findRequiredViewAsType(source, R.id.nvSelectNum, "field 'nvSelectNum'", NumberPickerView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    // The reduction text and its container are the views the adapter shows when an item's
    // differencePrice is above zero.
    target.tvReductionPrice = Utils.findRequiredViewAsType(source, R.id.tv_reduction_price, "field 'tvReductionPrice'", TextView.class);
    target.llReductionPrice = Utils.findRequiredViewAsType(source, R.id.ll_reduction_price, "field 'llReductionPrice'", LinearLayout.class);
    target.tvAddCollection = Utils.findRequiredViewAsType(source, R.id.tvAddCollection, "field 'tvAddCollection'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
    target.llNomal = Utils.findRequiredViewAsType(source, R.id.ll_nomal, "field 'llNomal'", LinearLayout.class);
    target.llBox = Utils.findRequiredViewAsType(source, R.id.ll_box, "field 'llBox'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopCarAdapter.ShopCarViewHolder target = this.target;
    // The exception stops a second unbind; the first call already cleared the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.ivGoodPic = null;
    target.tvGoodName = null;
    target.tvFormat = null;
    target.llFormat = null;
    target.tvPrice = null;
    target.nvSelectNum = null;
    target.llPrice = null;
    target.tvReductionPrice = null;
    target.llReductionPrice = null;
    target.tvAddCollection = null;
    target.tvDelete = null;
    target.swipeLayout = null;
    target.llNomal = null;
    target.llBox = null;
  }
}
