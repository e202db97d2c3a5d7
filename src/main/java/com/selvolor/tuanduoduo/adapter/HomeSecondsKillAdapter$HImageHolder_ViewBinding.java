/*
 * Binds the four views of a seckill item holder and releases them later. The constructor looks up
 * each view by id in the item's root view and stores it in the holder's fields, and unbind clears
 * those fields. Each lookup is required, so a layout that lacks one of these ids fails at bind
 * time instead of leaving a field null.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeSecondsKillAdapter$HImageHolder_ViewBinding implements Unbinder {
  private HomeSecondsKillAdapter.HImageHolder target;

  @UiThread
  public HomeSecondsKillAdapter$HImageHolder_ViewBinding(HomeSecondsKillAdapter.HImageHolder target,
      View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.retailPrice, "field 'retailPrice'", TextView.class);
    target.counterPrice = Utils.findRequiredViewAsType(source, R.id.counterPrice, "field 'counterPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSecondsKillAdapter.HImageHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.name = null;
    target.retailPrice = null;
    target.counterPrice = null;
  }
}
