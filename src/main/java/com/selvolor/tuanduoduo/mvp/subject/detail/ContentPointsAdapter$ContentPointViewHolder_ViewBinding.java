/*
 * Binds the single image_point view of a content-points holder as an ImageLayout and sets it to
 * null on unbind. A second unbind throws IllegalStateException because the target was already
 * cleared.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.imagepoint.ImageLayout;

public class ContentPointsAdapter$ContentPointViewHolder_ViewBinding implements Unbinder {
  private ContentPointsAdapter.ContentPointViewHolder target;

  public ContentPointsAdapter$ContentPointViewHolder_ViewBinding(
      ContentPointsAdapter.ContentPointViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks image_point or holds a view of another type there.
    target.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageLayout.class);
  }

  @Override
  public void unbind() {
    ContentPointsAdapter.ContentPointViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePoint = null;
  }
}
