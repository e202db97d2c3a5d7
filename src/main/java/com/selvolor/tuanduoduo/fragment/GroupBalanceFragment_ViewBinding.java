/*
 * Connects GroupBalanceFragment to its layout: the constructor looks up the three amount labels
 * and the network state view by id, failing if any is absent, and routes clicks on bt_withdraw to
 * withDraw through a debouncing listener. unbind clears those fields and detaches the click
 * listener; it may run only once, since a second call finds target null and throws.
 */
package com.selvolor.tuanduoduo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

public class GroupBalanceFragment_ViewBinding implements Unbinder {
  private GroupBalanceFragment target;

  /**
   * Holds the withdraw button so unbind can remove its listener and drop the reference.
   */
  private View view2131296441;

  public GroupBalanceFragment_ViewBinding(final GroupBalanceFragment target, View source) {
    this.target = target;

    View view;
    target.usable = Utils.findRequiredViewAsType(source, R.id.usable, "field 'usable'", TextView.class);
    target.used = Utils.findRequiredViewAsType(source, R.id.used, "field 'used'", TextView.class);
    target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", TextView.class);
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
    view = Utils.findRequiredView(source, R.id.bt_withdraw, "method 'withDraw'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.withDraw(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBalanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usable = null;
    target.used = null;
    target.withdraw = null;
    target.networkStateView = null;

    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
