/*
 * Binds AssembleUserActivity's fields to views found by id and routes back-button clicks to
 * setIvBack, and unbind reverses this. Every lookup is required, so a layout missing one of these
 * ids or holding the wrong view type fails at bind time instead of leaving a null field.
 */
package com.selvolor.tuanduoduo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.widget.NetworkStateView;

public class AssembleUserActivity_ViewBinding implements Unbinder {
  private AssembleUserActivity target;

  private View ivBackView;

  public AssembleUserActivity_ViewBinding(AssembleUserActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AssembleUserActivity_ViewBinding(final AssembleUserActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    ivBackView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap calls
    // setIvBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setIvBack(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
  }

  @Override
  public void unbind() {
    AssembleUserActivity target = this.target;
    // A second unbind fails loudly instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.ivBack = null;
    target.tvCommonTitle = null;
    target.networkStateView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
