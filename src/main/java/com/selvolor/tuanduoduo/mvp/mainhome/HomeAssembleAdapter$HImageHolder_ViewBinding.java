/*
 * Finds the goods image, the name, two price labels, the discount-name label and the return-cash
 * title in an assemble item view and stores them in a HomeAssembleAdapter.HImageHolder. unbind
 * drops the holder and nulls those six fields.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeAssembleAdapter$HImageHolder_ViewBinding implements Unbinder {
  private HomeAssembleAdapter.HImageHolder target;

  @UiThread
  public HomeAssembleAdapter$HImageHolder_ViewBinding(HomeAssembleAdapter.HImageHolder target,
      View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another class, makes this lookup throw
    // with the quoted field name in its message.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.retailPrice, "field 'retailPrice'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.counterPrice, "field 'counterPrice'", TextView.class);
    target.assemble_date = Utils.findRequiredViewAsType(source, R.id.assemble_date, "field 'assemble_date'", TextView.class);
    target.assemble_title = Utils.findRequiredViewAsType(source, R.id.assemble_title, "field 'assemble_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAssembleAdapter.HImageHolder target = this.target;
    // Clearing twice throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.name = null;
    target.retailPrice = null;
    target.counterPrice = null;
    target.assemble_date = null;
    target.assemble_title = null;
  }
}
