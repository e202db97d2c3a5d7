/*
 * Binds the seven view fields of a CategoryNormalAdapter.SpellRecyclerViewHolder to views in its
 * item layout. The adapter's setSpellRecyclerView then fills them from the first entry of a row's
 * assemble goods list. The holder's constructor triggers this through ButterKnife.bind, and unbind
 * releases the views once.
 */
package com.selvolor.tuanduoduo.mvp.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class CategoryNormalAdapter$SpellRecyclerViewHolder_ViewBinding implements Unbinder {
  private CategoryNormalAdapter.SpellRecyclerViewHolder target;

  public CategoryNormalAdapter$SpellRecyclerViewHolder_ViewBinding(
      CategoryNormalAdapter.SpellRecyclerViewHolder target, View source) {
    this.target = target;

    // Each id must resolve under source to the stated class; a missing or mismatched view throws
    // with a message naming the field.
    target.group_image = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'group_image'", ImageView.class);
    target.group_name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'group_name'", TextView.class);
    target.group_price = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'group_price'", TextView.class);
    target.group_num = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'group_num'", TextView.class);
    target.group_title = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'group_title'", TextView.class);
    target.group_more = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'group_more'", TextView.class);
    target.group_recyclerview = Utils.findRequiredViewAsType(source, R.id.group_recyclerview, "field 'group_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryNormalAdapter.SpellRecyclerViewHolder target = this.target;
    // Reading target into a local and nulling the field before clearing makes a repeated unbind
    // throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_image = null;
    target.group_name = null;
    target.group_price = null;
    target.group_num = null;
    target.group_title = null;
    target.group_more = null;
    target.group_recyclerview = null;
  }
}
