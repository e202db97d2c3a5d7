/*
 * Looks up each view field of the title row's holder by id in the inflated item view, and later
 * sets those fields back to null. The constructor must run first and fills every field. unbind
 * then clears the same fields and forgets the holder, so it succeeds only once per binding.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.LabelChangeView;

/**
 * ButterKnife.bind(this, itemView) in the holder's constructor locates this class by its name and
 * creates it. Implementing Unbinder lets the returned object release the views again.
 */
public class ContentTitleImgeAdapter$ContentTitleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are written. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ContentTitleImgeAdapter.ContentTitleViewHolder target;

  /**
   * Reads from the live view hierarchy, so it has to run on the UI thread, as the annotation
   * states.
   */
  @UiThread
  public ContentTitleImgeAdapter$ContentTitleViewHolder_ViewBinding(
      ContentTitleImgeAdapter.ContentTitleViewHolder target, View source) {
    // Stored before any lookup so that unbind later knows which holder to clear.
    this.target = target;

    // Each lookup finds the child by id and casts it to the given class. If the id is missing or
    // the view has another type, Utils throws an IllegalStateException that quotes the field
    // description. Every id below must therefore exist in the layout.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The view with this id must be a JzvdStd player or a subclass of it. The adapter calls setUp,
    // reset and thumbImageView on it.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", JzvdStd.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tvHeaderName'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.tvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'tvSpeaker'", TextView.class);
    target.llSpeaker = Utils.findRequiredViewAsType(source, R.id.ll_speaker, "field 'llSpeaker'", LinearLayout.class);
    target.ivSpeaker2Header = Utils.findRequiredViewAsType(source, R.id.iv_speaker2_header, "field 'ivSpeaker2Header'", ImageView.class);
    target.tvSpeaker2Name = Utils.findRequiredViewAsType(source, R.id.tv_speaker2_name, "field 'tvSpeaker2Name'", TextView.class);
    target.tvSpeaker2Des = Utils.findRequiredViewAsType(source, R.id.tv_speaker2_des, "field 'tvSpeaker2Des'", TextView.class);
    target.llSpeaker2Header = Utils.findRequiredViewAsType(source, R.id.ll_speaker2_header, "field 'llSpeaker2Header'", LinearLayout.class);
    target.tvSpeaker2Content = Utils.findRequiredViewAsType(source, R.id.tv_speaker2_content, "field 'tvSpeaker2Content'", TextView.class);
    target.llSpeakerTwo = Utils.findRequiredViewAsType(source, R.id.ll_speaker_two, "field 'llSpeakerTwo'", LinearLayout.class);
    // Bound as the project's LabelChangeView, so the layout must declare that widget under this
    // id.
    target.labSpeaker2Level = Utils.findRequiredViewAsType(source, R.id.lab_speaker2_level, "field 'labSpeaker2Level'", LabelChangeView.class);
    target.tvCaseType = Utils.findRequiredViewAsType(source, R.id.tv_caseType, "field 'tvCaseType'", TextView.class);
    target.tvHname = Utils.findRequiredViewAsType(source, R.id.tv_hname, "field 'tvHname'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvCaseType2 = Utils.findRequiredViewAsType(source, R.id.tv_caseType2, "field 'tvCaseType2'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // Two share-earnings views. The adapter shows or hides this row and sets its text and click
    // listener on every bind.
    target.lv_share_save = Utils.findRequiredViewAsType(source, R.id.lv_share_save, "field 'lv_share_save'", LinearLayout.class);
    target.tv_share_save = Utils.findRequiredViewAsType(source, R.id.tv_share_save, "field 'tv_share_save'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this version so the holder's fields still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the field below is set to null.
    ContentTitleImgeAdapter.ContentTitleViewHolder target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Forgetting the target first marks this binding as spent before the individual fields are
    // reset.
    this.target = null;

    // Dropping each reference means the holder no longer keeps these views reachable after unbind.
    target.image = null;
    target.video = null;
    target.rlTitle = null;
    target.tvTitleName = null;
    target.tvTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitle = null;
    target.ivHeader = null;
    target.tvHeaderName = null;
    target.llHeader = null;
    target.tvShopName = null;
    target.llShop = null;
    target.tvSpeaker = null;
    target.llSpeaker = null;
    target.ivSpeaker2Header = null;
    target.tvSpeaker2Name = null;
    target.tvSpeaker2Des = null;
    target.llSpeaker2Header = null;
    target.tvSpeaker2Content = null;
    target.llSpeakerTwo = null;
    target.labSpeaker2Level = null;
    target.tvCaseType = null;
    target.tvHname = null;
    target.tvCost = null;
    target.tvCaseType2 = null;
    target.tvStyle = null;
    target.tvCity = null;
    target.lv_share_save = null;
    target.tv_share_save = null;
  }
}
