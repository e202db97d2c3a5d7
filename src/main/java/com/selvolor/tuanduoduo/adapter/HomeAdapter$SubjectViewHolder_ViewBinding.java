/*
 * Binds a HomeAdapter.SubjectViewHolder's image, four text labels and JzvdStd video player to the
 * views with matching ids in source. A missing or mistyped view makes it fail with
 * IllegalStateException. unbind releases the fields and works once.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.selvolor.tuanduoduo.R;

public class HomeAdapter$SubjectViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.SubjectViewHolder target;

  @UiThread
  public HomeAdapter$SubjectViewHolder_ViewBinding(HomeAdapter.SubjectViewHolder target,
      View source) {
    this.target = target;

    target.imgSubject = Utils.findRequiredViewAsType(source, R.id.img_subject, "field 'imgSubject'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // video is typed as the library's JzvdStd player; HomeAdapter.initSubject and resetVideo call
    // its setUp and reset through this field.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.SubjectViewHolder target = this.target;
    // A cleared target means unbind already ran, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSubject = null;
    target.tvTitle = null;
    target.tvRead = null;
    target.tvCollect = null;
    target.tvDes = null;
    target.video = null;
  }
}
