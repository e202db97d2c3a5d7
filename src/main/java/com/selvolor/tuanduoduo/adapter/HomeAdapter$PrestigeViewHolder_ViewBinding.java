/*
 * Fills the twelve view fields of a HomeAdapter.PrestigeViewHolder from a brand row's layout, and
 * clears them again on unbind. Each lookup uses the layout id whose snake-case name matches the
 * camel-case field, e.g. R.id.img_first for imgFirst. A missing id, or a view of another class,
 * makes the constructor throw IllegalStateException naming the field.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeAdapter$PrestigeViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.PrestigeViewHolder target;

  @UiThread
  public HomeAdapter$PrestigeViewHolder_ViewBinding(HomeAdapter.PrestigeViewHolder target,
      View source) {
    this.target = target;

    // Three image, title and content triples follow, one per brand slot. HomeAdapter.initPrestige
    // loads pictures into the image fields by list index 0, 1 and 2.
    target.imgFirst = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'imgFirst'", ImageView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.contentFirst = Utils.findRequiredViewAsType(source, R.id.content_first, "field 'contentFirst'", TextView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.contentTwo = Utils.findRequiredViewAsType(source, R.id.content_two, "field 'contentTwo'", TextView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.contentThree = Utils.findRequiredViewAsType(source, R.id.content_three, "field 'contentThree'", TextView.class);
    // relLeft, relRight and prestige are the containers that initPrestige shows or hides depending
    // on how many brands the list holds.
    target.relLeft = Utils.findRequiredViewAsType(source, R.id.rel_left, "field 'relLeft'", RelativeLayout.class);
    target.relRight = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'relRight'", RelativeLayout.class);
    target.prestige = Utils.findRequiredViewAsType(source, R.id.prestige, "field 'prestige'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.PrestigeViewHolder target = this.target;
    // A null target means this binding was already unbound, so the call throws before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFirst = null;
    target.tvFirst = null;
    target.contentFirst = null;
    target.imgTwo = null;
    target.tvTwo = null;
    target.contentTwo = null;
    target.imgThree = null;
    target.tvThree = null;
    target.contentThree = null;
    target.relLeft = null;
    target.relRight = null;
    target.prestige = null;
  }
}
