/*
 * Binds the activity's recycleview and btnLab fields by id, from a given root or from the window's
 * decor view, and nulls them on unbind.
 */
package com.selvolor.tuanduoduo.mvp.subject.classdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.LabelChangeView;

public class ContentClassDetailActivity_ViewBinding implements Unbinder {
  private ContentClassDetailActivity target;

  public ContentClassDetailActivity_ViewBinding(ContentClassDetailActivity target) {
    // Views are looked up under the decor view, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ContentClassDetailActivity_ViewBinding(ContentClassDetailActivity target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.btnLab = Utils.findRequiredViewAsType(source, R.id.btn_lab, "field 'btnLab'", LabelChangeView.class);
  }

  @Override
  public void unbind() {
    ContentClassDetailActivity target = this.target;
    // Unbinding works once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.btnLab = null;
  }
}
