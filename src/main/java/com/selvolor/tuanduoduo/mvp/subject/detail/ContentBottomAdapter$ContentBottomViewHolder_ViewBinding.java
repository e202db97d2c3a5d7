/*
 * Links the content view holder's seven view fields to the views with matching ids in the item
 * layout, and releases them again on unbind. The constructor keeps the holder and fills each field
 * through Utils.findRequiredViewAsType, which fails at bind time if a view is missing or of
 * another type.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class ContentBottomAdapter$ContentBottomViewHolder_ViewBinding implements Unbinder {
  private ContentBottomAdapter.ContentBottomViewHolder target;

  public ContentBottomAdapter$ContentBottomViewHolder_ViewBinding(
      ContentBottomAdapter.ContentBottomViewHolder target, View source) {
    this.target = target;

    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.llGoods1 = Utils.findRequiredViewAsType(source, R.id.ll_goods1, "field 'llGoods1'", LinearLayout.class);
    target.llGoods2 = Utils.findRequiredViewAsType(source, R.id.ll_goods2, "field 'llGoods2'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentBottomAdapter.ContentBottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder before its fields means any later unbind call hits the check
    // above and throws, so unbinding works only once.
    this.target = null;

    // Nulling every field drops the holder's references to the item views.
    target.ivPic1 = null;
    target.tvName1 = null;
    target.ivPic2 = null;
    target.tvName2 = null;
    target.llGoods1 = null;
    target.llGoods2 = null;
    target.tvTitle = null;
  }
}
