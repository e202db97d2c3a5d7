/*
 * Connects the time, content and container views of a ContentPointViewHolder to its item layout by
 * id, and clears them on unbind. Each lookup throws if the id is absent or has the wrong view
 * type. A second unbind throws IllegalStateException.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class ContentTimeListAdapter$ContentPointViewHolder_ViewBinding implements Unbinder {
  private ContentTimeListAdapter.ContentPointViewHolder target;

  @UiThread
  public ContentTimeListAdapter$ContentPointViewHolder_ViewBinding(
      ContentTimeListAdapter.ContentPointViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // llTime is the container that the adapter hides or shows, so it must exist in the layout.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContentTimeListAdapter.ContentPointViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.llTime = null;
  }
}
