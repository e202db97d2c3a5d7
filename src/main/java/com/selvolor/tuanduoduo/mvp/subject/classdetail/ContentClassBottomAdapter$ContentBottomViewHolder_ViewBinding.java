/*
 * Binds the six views of a ContentClassBottomAdapter.ContentBottomViewHolder by id from its
 * inflated item view and clears them on unbind. ButterKnife.bind in the holder's constructor looks
 * up this class by its name and runs the constructor.
 */
package com.selvolor.tuanduoduo.mvp.subject.classdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class ContentClassBottomAdapter$ContentBottomViewHolder_ViewBinding implements Unbinder {
  private ContentClassBottomAdapter.ContentBottomViewHolder target;

  public ContentClassBottomAdapter$ContentBottomViewHolder_ViewBinding(
      ContentClassBottomAdapter.ContentBottomViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
    // from the layout or the view has another class, so a layout change fails as soon as a holder
    // is created.
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llGoods2 = Utils.findRequiredViewAsType(source, R.id.ll_goods2, "field 'llGoods2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContentClassBottomAdapter.ContentBottomViewHolder target = this.target;
    // Unbinding works once: target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic1 = null;
    target.tvName1 = null;
    target.ivPic2 = null;
    target.tvName2 = null;
    target.tvTitle = null;
    target.llGoods2 = null;
  }
}
