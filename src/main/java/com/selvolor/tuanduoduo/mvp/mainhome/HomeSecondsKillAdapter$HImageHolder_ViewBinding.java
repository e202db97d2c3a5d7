/*
 * Looks up an HImageHolder's image, name and two price views from its item view, and nulls them on
 * unbind. Each lookup checks that the view exists and has the expected type.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeSecondsKillAdapter$HImageHolder_ViewBinding implements Unbinder {
  private HomeSecondsKillAdapter.HImageHolder target;

  public HomeSecondsKillAdapter$HImageHolder_ViewBinding(HomeSecondsKillAdapter.HImageHolder target,
      View source) {
    this.target = target;

    // If a view is missing, the quoted field description appears in the thrown exception.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.retailPrice, "field 'retailPrice'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.counterPrice, "field 'counterPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSecondsKillAdapter.HImageHolder target = this.target;
    // The first unbind nulls target, so this check catches any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.name = null;
    target.retailPrice = null;
    target.counterPrice = null;
  }
}
