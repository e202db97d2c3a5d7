/*
 * Generated ButterKnife binder for the topic row holder. The constructor fills all seven view
 * fields from the row layout by id, and each lookup throws if its view is absent or of another
 * type. unbind nulls the same fields and drops the target, so any later unbind call throws.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.selvolor.tuanduoduo.R;

public class HomeDcTopicAdapter$DcTopicViewHolder_ViewBinding implements Unbinder {
  private HomeDcTopicAdapter.DcTopicViewHolder target;

  public HomeDcTopicAdapter$DcTopicViewHolder_ViewBinding(HomeDcTopicAdapter.DcTopicViewHolder target,
      View source) {
    this.target = target;

    // Each description string names the field in the error raised when its lookup fails.
    target.imgSubject = Utils.findRequiredViewAsType(source, R.id.img_subject, "field 'imgSubject'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", JzvdStd.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeDcTopicAdapter.DcTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that the null check above rejects a repeated unbind.
    this.target = null;

    target.imgSubject = null;
    target.tvTitle = null;
    target.tvRead = null;
    target.tvCollect = null;
    target.tvDes = null;
    target.video = null;
    target.subject = null;
  }
}
