/*
 * Connects the group-buy holder to its layout. The constructor finds seven views by id in the
 * source (the goods image, name, price and member count, the section title, the more link and a
 * nested RecyclerView) and stores each one in the holder. unbind nulls the stored target first, so
 * a second call throws IllegalStateException, and then clears every view field.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class WoodyCustomAdapter$SpellRecyclerViewHolder_ViewBinding implements Unbinder {
  private WoodyCustomAdapter.SpellRecyclerViewHolder target;

  public WoodyCustomAdapter$SpellRecyclerViewHolder_ViewBinding(WoodyCustomAdapter.SpellRecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks the found view against the requested class and names the field when the
    // view is missing or of the wrong type.
    target.group_image = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'group_image'", ImageView.class);
    target.group_name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'group_name'", TextView.class);
    target.group_price = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'group_price'", TextView.class);
    target.group_num = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'group_num'", TextView.class);
    target.group_title = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'group_title'", TextView.class);
    target.group_more = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'group_more'", TextView.class);
    target.group_recyclerview = Utils.findRequiredViewAsType(source, R.id.group_recyclerview, "field 'group_recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoodyCustomAdapter.SpellRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the inflated views.
    target.group_image = null;
    target.group_name = null;
    target.group_price = null;
    target.group_num = null;
    target.group_title = null;
    target.group_more = null;
    target.group_recyclerview = null;
  }
}
