/*
 * Fills SubjectImageViewHolder's image and its surrounding LinearLayout from the item layout, and
 * nulls them on unbind. A second unbind throws, because the first call clears the target
 * reference.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class SubjectImageAdapter$SubjectImageViewHolder_ViewBinding implements Unbinder {
  private SubjectImageAdapter.SubjectImageViewHolder target;

  @UiThread
  public SubjectImageAdapter$SubjectImageViewHolder_ViewBinding(
      SubjectImageAdapter.SubjectImageViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or holds another view type, so item_subject_image
    // must provide an ImageView at image and a LinearLayout at ll_image.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.llimage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llimage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectImageAdapter.SubjectImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.llimage = null;
  }
}
