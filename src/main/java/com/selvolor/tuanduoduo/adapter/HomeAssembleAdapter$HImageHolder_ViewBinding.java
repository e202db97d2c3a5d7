/*
 * Connects the six view fields of HomeAssembleAdapter.HImageHolder to the views inside an inflated
 * row, and later disconnects them. The constructor fills the fields from the row and unbind clears
 * them again. ButterKnife.bind, called in the holder's constructor, locates this class to do the
 * filling.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeAssembleAdapter$HImageHolder_ViewBinding implements Unbinder {
  private HomeAssembleAdapter.HImageHolder target;

  public HomeAssembleAdapter$HImageHolder_ViewBinding(HomeAssembleAdapter.HImageHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given type. If the view is
    // missing or of another type, it fails and names the quoted field.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.retailPrice, "field 'retailPrice'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.counterPrice, "field 'counterPrice'", TextView.class);
    target.assemble_date = Utils.findRequiredViewAsType(source, R.id.assemble_date, "field 'assemble_date'", TextView.class);
    target.assemble_title = Utils.findRequiredViewAsType(source, R.id.assemble_title, "field 'assemble_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAssembleAdapter.HImageHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than repeating
    // silently.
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
