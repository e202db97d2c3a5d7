/*
 * Binds OrderLogisticsActivity's list, back button and title fields, and sends back-button clicks
 * to its setIvBack method along with the clicked view. unbind clears the three fields and removes
 * the listener, and it throws if called a second time.
 */
package com.selvolor.tuanduoduo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderLogisticsActivity_ViewBinding implements Unbinder {
  private OrderLogisticsActivity target;

  /**
   * Kept only so that unbind can remove the back button's listener.
   */
  private View view2131296881;

  public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target) {
    // Uses the decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OrderLogisticsActivity_ViewBinding(final OrderLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // The field name and id differ here: mRecyclerview is bound to recycler_view.
    // findRequiredViewAsType throws if the view is missing or is not a RecyclerView.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvBack(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    OrderLogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.ivBack = null;
    target.tvCommonTitle = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
  }
}
