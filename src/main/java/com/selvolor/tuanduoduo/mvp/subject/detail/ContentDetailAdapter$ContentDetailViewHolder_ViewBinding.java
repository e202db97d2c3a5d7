/*
 * Binds the three views of a content-detail view holder by id when it is built, and sets them back
 * to null on unbind. Unbind may run only once: the stored target is cleared on the first call, so
 * a second call throws IllegalStateException.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.ItemWebView;

public class ContentDetailAdapter$ContentDetailViewHolder_ViewBinding implements Unbinder {
  private ContentDetailAdapter.ContentDetailViewHolder target;

  public ContentDetailAdapter$ContentDetailViewHolder_ViewBinding(
      ContentDetailAdapter.ContentDetailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the item layout or the view has
    // another type, so item_content_detail must hold all three ids with matching view classes.
    target.llDetailTitle = Utils.findRequiredViewAsType(source, R.id.ll_detail_title, "field 'llDetailTitle'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ItemWebView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentDetailAdapter.ContentDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDetailTitle = null;
    target.webview = null;
    target.tvDes = null;
  }
}
