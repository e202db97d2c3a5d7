/*
 * Fills a PrestigeViewHolder's twelve view fields from its item view and clears them again on
 * unbind. The constructor looks up, by id and type, three groups each made of an image, a title
 * and a content text. It also looks up the left and right containers and the outer prestige
 * layout. No listeners are attached here, so unbinding only drops the view references.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomePrestigeAdapter$PrestigeViewHolder_ViewBinding implements Unbinder {
  private HomePrestigeAdapter.PrestigeViewHolder target;

  public HomePrestigeAdapter$PrestigeViewHolder_ViewBinding(
      HomePrestigeAdapter.PrestigeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view; a missing view or a wrong type throws,
    // naming the quoted field.
    target.imgFirst = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'imgFirst'", ImageView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.contentFirst = Utils.findRequiredViewAsType(source, R.id.content_first, "field 'contentFirst'", TextView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.contentTwo = Utils.findRequiredViewAsType(source, R.id.content_two, "field 'contentTwo'", TextView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.contentThree = Utils.findRequiredViewAsType(source, R.id.content_three, "field 'contentThree'", TextView.class);
    // The two containers and the outer layout are what the adapter hides or shows according to the
    // list size.
    target.relLeft = Utils.findRequiredViewAsType(source, R.id.rel_left, "field 'relLeft'", RelativeLayout.class);
    target.relRight = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'relRight'", RelativeLayout.class);
    target.prestige = Utils.findRequiredViewAsType(source, R.id.prestige, "field 'prestige'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomePrestigeAdapter.PrestigeViewHolder target = this.target;
    // target is nulled just below, so this guard rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the holder keeps no view references
    // afterwards.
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
