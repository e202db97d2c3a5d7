/*
 * Finds the subject container, two plain views and the line text under the item view of a
 * HomeBottomLineViewHolder and stores them on it, then clears those fields in unbind.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeBottomLineAdapter$HomeBottomLineViewHolder_ViewBinding implements Unbinder {
  private HomeBottomLineAdapter.HomeBottomLineViewHolder target;

  public HomeBottomLineAdapter$HomeBottomLineViewHolder_ViewBinding(
      HomeBottomLineAdapter.HomeBottomLineViewHolder target, View source) {
    this.target = target;

    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", LinearLayout.class);
    // view1 and view2 are fetched without a type check because the holder declares them as plain
    // View.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvLines = Utils.findRequiredViewAsType(source, R.id.tv_lines, "field 'tvLines'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
  }

  @Override
  public void unbind() {
    HomeBottomLineAdapter.HomeBottomLineViewHolder target = this.target;
    // A binding unbinds once; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject = null;
    target.view1 = null;
    target.tvLines = null;
    target.view2 = null;
  }
}
