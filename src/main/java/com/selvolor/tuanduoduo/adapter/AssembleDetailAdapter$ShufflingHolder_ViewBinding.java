/*
 * Fills every view field of a ShufflingHolder from its row view and clears them again on unbind.
 * The constructor resolves each field by resource id through findRequiredViewAsType and keeps the
 * holder as target. unbind takes the target, marks the binding cleared by nulling it, then nulls
 * each view field so the holder stops referencing the view tree. The constructor must run first,
 * and unbind may run only once.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class AssembleDetailAdapter$ShufflingHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the binding as cleared.
   */
  private AssembleDetailAdapter.ShufflingHolder target;

  public AssembleDetailAdapter$ShufflingHolder_ViewBinding(AssembleDetailAdapter.ShufflingHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view there is not of the given class. A layout missing any of these views
    // therefore fails when the holder is built, not when a field is first used.
    target.title_bg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'title_bg'", ImageView.class);
    target.user_pic = Utils.findRequiredViewAsType(source, R.id.user_pic, "field 'user_pic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.goods_lv = Utils.findRequiredViewAsType(source, R.id.goods_lv, "field 'goods_lv'", CardView.class);
    target.goods_pic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'goods_pic'", ImageView.class);
    target.tv_GoodsContent = Utils.findRequiredViewAsType(source, R.id.tv_GoodsContent, "field 'tv_GoodsContent'", TextView.class);
    target.tv_counterPrice = Utils.findRequiredViewAsType(source, R.id.tv_counterPrice, "field 'tv_counterPrice'", TextView.class);
    target.tv_retailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'tv_retailPrice'", TextView.class);
    target.date_lv = Utils.findRequiredViewAsType(source, R.id.date_lv, "field 'date_lv'", LinearLayout.class);
    // The four timer text views are the ones the adapter's countdown handler rewrites every second
    // with day, hour, minute and second values.
    target.TimerD = Utils.findRequiredViewAsType(source, R.id.TimerD, "field 'TimerD'", TextView.class);
    target.TimerD_tv = Utils.findRequiredViewAsType(source, R.id.TimerD_tv, "field 'TimerD_tv'", TextView.class);
    target.TimerH = Utils.findRequiredViewAsType(source, R.id.TimerH, "field 'TimerH'", TextView.class);
    target.TimerM = Utils.findRequiredViewAsType(source, R.id.TimerM, "field 'TimerM'", TextView.class);
    target.TimerS = Utils.findRequiredViewAsType(source, R.id.TimerS, "field 'TimerS'", TextView.class);
    // The end and in-progress containers and the texts inside them are what the adapter switches
    // between when a group expires, completes or is still open.
    target.assemble_state_end_lv = Utils.findRequiredViewAsType(source, R.id.assemble_state_end_lv, "field 'assemble_state_end_lv'", LinearLayout.class);
    target.assemble_state_end_btn = Utils.findRequiredViewAsType(source, R.id.assemble_state_end_btn, "field 'assemble_state_end_btn'", TextView.class);
    target.assemble_state_go_home = Utils.findRequiredViewAsType(source, R.id.assemble_state_go_home, "field 'assemble_state_go_home'", TextView.class);
    target.assemble_state_success = Utils.findRequiredViewAsType(source, R.id.assemble_state_success, "field 'assemble_state_success'", TextView.class);
    target.assemble_state_difference = Utils.findRequiredViewAsType(source, R.id.assemble_state_difference, "field 'assemble_state_difference'", TextView.class);
    target.assemble_state_in_return = Utils.findRequiredViewAsType(source, R.id.assemble_state_in_return, "field 'assemble_state_in_return'", TextView.class);
    target.assemble_state_in_share = Utils.findRequiredViewAsType(source, R.id.assemble_state_in_share, "field 'assemble_state_in_share'", TextView.class);
    target.assemble_state_in_title = Utils.findRequiredViewAsType(source, R.id.assemble_state_in_title, "field 'assemble_state_in_title'", TextView.class);
    target.assemble_state_in_lv = Utils.findRequiredViewAsType(source, R.id.assemble_state_in_lv, "field 'assemble_state_in_lv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssembleDetailAdapter.ShufflingHolder target = this.target;
    // Reading target into a local before the check lets the fields be cleared after this.target is
    // nulled; a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of clearing has no effect; each field is set to null so the holder no longer holds
    // views.
    target.title_bg = null;
    target.user_pic = null;
    target.name = null;
    target.code = null;
    target.goods_lv = null;
    target.goods_pic = null;
    target.tv_GoodsContent = null;
    target.tv_counterPrice = null;
    target.tv_retailPrice = null;
    target.date_lv = null;
    target.TimerD = null;
    target.TimerD_tv = null;
    target.TimerH = null;
    target.TimerM = null;
    target.TimerS = null;
    target.assemble_state_end_lv = null;
    target.assemble_state_end_btn = null;
    target.assemble_state_go_home = null;
    target.assemble_state_success = null;
    target.assemble_state_difference = null;
    target.assemble_state_in_return = null;
    target.assemble_state_in_share = null;
    target.assemble_state_in_title = null;
    target.assemble_state_in_lv = null;
  }
}
