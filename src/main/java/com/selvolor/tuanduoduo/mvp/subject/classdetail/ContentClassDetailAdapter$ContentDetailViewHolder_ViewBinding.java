/*
 * Binds llDetailTitle, webview and tvdes of a ContentClassDetailAdapter.ContentDetailViewHolder
 * from its item view and releases them on unbind. ButterKnife.bind in the holder's constructor
 * triggers it.
 */
package com.selvolor.tuanduoduo.mvp.subject.classdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.ItemWebView;

public class ContentClassDetailAdapter$ContentDetailViewHolder_ViewBinding implements Unbinder {
  private ContentClassDetailAdapter.ContentDetailViewHolder target;

  public ContentClassDetailAdapter$ContentDetailViewHolder_ViewBinding(
      ContentClassDetailAdapter.ContentDetailViewHolder target, View source) {
    this.target = target;

    target.llDetailTitle = Utils.findRequiredViewAsType(source, R.id.ll_detail_title, "field 'llDetailTitle'", LinearLayout.class);
    // The layout must hold an ItemWebView under this id; otherwise the type check throws
    // IllegalStateException when the holder is created.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ItemWebView.class);
    target.tvdes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvdes'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentClassDetailAdapter.ContentDetailViewHolder target = this.target;
    // target is cleared on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDetailTitle = null;
    target.webview = null;
    target.tvdes = null;
  }
}
