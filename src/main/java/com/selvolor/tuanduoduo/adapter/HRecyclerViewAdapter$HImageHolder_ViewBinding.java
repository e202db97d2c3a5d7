/*
 * Binds the four views of an HRecyclerViewAdapter.HImageHolder. The constructor looks up each
 * required view in the item view and casts it to the holder field's type. unbind releases the
 * holder and sets all four of its view fields to null.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HRecyclerViewAdapter$HImageHolder_ViewBinding implements Unbinder {
  private HRecyclerViewAdapter.HImageHolder target;

  @UiThread
  public HRecyclerViewAdapter$HImageHolder_ViewBinding(HRecyclerViewAdapter.HImageHolder target,
      View source) {
    this.target = target;

    target.group_image = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'group_image'", ImageView.class);
    target.group_name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'group_name'", TextView.class);
    target.group_price = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'group_price'", TextView.class);
    // group_num is bound as a Button, so the view with that id in the layout must be a Button or a
    // subclass of it.
    target.group_num = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'group_num'", Button.class);
  }

  @Override
  public void unbind() {
    HRecyclerViewAdapter.HImageHolder target = this.target;
    // A null target means unbind already ran, and a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_image = null;
    target.group_name = null;
    target.group_price = null;
    target.group_num = null;
  }
}
