/*
 * Binds the avatar image, name text and divider of a GMAutoPollAdapter.AutoViewHolder row to its
 * fields. unbind clears them once and throws if called again.
 */
package com.selvolor.tuanduoduo.mvp.gmactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class GMAutoPollAdapter$AutoViewHolder_ViewBinding implements Unbinder {
  private GMAutoPollAdapter.AutoViewHolder target;

  public GMAutoPollAdapter$AutoViewHolder_ViewBinding(GMAutoPollAdapter.AutoViewHolder target,
      View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Looked up as a plain View with no type cast, but the lookup still throws if the id is
    // missing from the row.
    target.assembleLine = Utils.findRequiredView(source, R.id.assemble_line, "field 'assembleLine'");
  }

  @Override
  public void unbind() {
    GMAutoPollAdapter.AutoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.name = null;
    target.assembleLine = null;
  }
}
