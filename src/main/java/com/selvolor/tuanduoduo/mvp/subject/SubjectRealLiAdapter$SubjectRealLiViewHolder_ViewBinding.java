/*
 * Connects the seven view fields of SubjectRealLiAdapter's view holder to views in an inflated
 * item layout, and clears them again. The constructor looks up each id under the given source view
 * and casts it to the field's type. Utils.findRequiredViewAsType throws if a view is missing or
 * has the wrong type, and quotes the field name in its message.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.LabelChangeView;
import com.selvolor.tuanduoduo.widget.banner.BannerLabView;

public class SubjectRealLiAdapter$SubjectRealLiViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which marks whether bindings are still live.
   */
  private SubjectRealLiAdapter.SubjectRealLiViewHolder target;

  public SubjectRealLiAdapter$SubjectRealLiViewHolder_ViewBinding(
      SubjectRealLiAdapter.SubjectRealLiViewHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLabView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.btnLab = Utils.findRequiredViewAsType(source, R.id.btn_lab, "field 'btnLab'", LabelChangeView.class);
    target.llCase = Utils.findRequiredViewAsType(source, R.id.ll_case, "field 'llCase'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // second unbind call finds null and throws IllegalStateException.
    SubjectRealLiAdapter.SubjectRealLiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.llTitle = null;
    target.btnLab = null;
    target.llCase = null;
  }
}
