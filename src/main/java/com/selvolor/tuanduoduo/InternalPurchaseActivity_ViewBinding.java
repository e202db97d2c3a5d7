/*
 * Binds InternalPurchaseActivity's seven view fields by id and wires two click targets: the back
 * icon calls setIvBack, and the rule label calls internalRule. Both use ButterKnife's debouncing
 * listener so rapid repeat taps collapse into one call. The two clickable views are kept in fields
 * so unbind can detach their listeners after nulling the activity's fields. A second unbind
 * throws.
 */
package com.selvolor.tuanduoduo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.widget.MyGridView;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

public class InternalPurchaseActivity_ViewBinding implements Unbinder {
  private InternalPurchaseActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View view2131296881;

  /**
   * Kept only so unbind can remove the rule label's listener.
   */
  private View view2131296851;

  public InternalPurchaseActivity_ViewBinding(InternalPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InternalPurchaseActivity_ViewBinding(final InternalPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field assignment and the click listener; the description string
    // names both in ButterKnife's error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setIvBack(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.my_gridview = Utils.findRequiredViewAsType(source, R.id.my_gridview, "field 'my_gridview'", MyGridView.class);
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider_layout, "field 'slider'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.internal_rule, "field 'internal_rule' and method 'internalRule'");
    target.internal_rule = Utils.castView(view, R.id.internal_rule, "field 'internal_rule'", TextView.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.internalRule();
      }
    });
  }

  @Override
  public void unbind() {
    InternalPurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCommonTitle = null;
    target.my_gridview = null;
    target.networkStateView = null;
    target.smartRefreshLayout = null;
    target.slider = null;
    target.internal_rule = null;

    // Listeners are cleared so these views stop holding the anonymous listener and, through it,
    // the activity.
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
  }
}
