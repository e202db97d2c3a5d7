/*
 * Binds the activity's RecyclerView and LabelChangeView fields from the layout by id, and clears
 * them again on unbind.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.LabelChangeView;

public class ContentDetailAcitivty_ViewBinding implements Unbinder {
  private ContentDetailAcitivty target;

  @UiThread
  public ContentDetailAcitivty_ViewBinding(ContentDetailAcitivty target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentDetailAcitivty_ViewBinding(ContentDetailAcitivty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.btnLab = Utils.findRequiredViewAsType(source, R.id.btn_lab, "field 'btnLab'", LabelChangeView.class);
  }

  @Override
  public void unbind() {
    ContentDetailAcitivty target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.btnLab = null;
  }
}
