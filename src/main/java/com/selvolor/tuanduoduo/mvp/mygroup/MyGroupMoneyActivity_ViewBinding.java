/*
 * Connects MyGroupMoneyActivity to its layout. The constructor finds each required view under a
 * root view and stores it in the activity's matching field. It also wires clicks on record_time,
 * record_type, cash_withdrawal and group_rule to the activity's single onViewClicked(View)
 * handler, which must tell them apart by the view it receives. The four clicked views are also
 * kept in this object's own fields so that unbind can detach their listeners. unbind clears every
 * activity field and listener, and it may run only once per binding.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.R;

public class MyGroupMoneyActivity_ViewBinding implements Unbinder {
  private MyGroupMoneyActivity target;

  private View view2131297216;

  private View view2131297217;

  private View view2131296474;

  private View view2131296778;

  @UiThread
  public MyGroupMoneyActivity_ViewBinding(MyGroupMoneyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupMoneyActivity_ViewBinding(final MyGroupMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.usable = Utils.findRequiredViewAsType(source, R.id.usable, "field 'usable'", TextView.class);
    target.cash_withdrawal_money = Utils.findRequiredViewAsType(source, R.id.cash_withdrawal_money, "field 'cash_withdrawal_money'", TextView.class);
    // record_time is both a field and a click source, so it is looked up once as a plain View and
    // then cast, so the field and the listener refer to the same instance; record_type follows the
    // same pattern.
    view = Utils.findRequiredView(source, R.id.record_time, "field 'record_time' and method 'onViewClicked'");
    target.record_time = Utils.castView(view, R.id.record_time, "field 'record_time'", TextView.class);
    view2131297216 = view;
    // The debouncing listener suppresses a tap that follows another debounced tap too closely, so
    // a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_type, "field 'record_type' and method 'onViewClicked'");
    target.record_type = Utils.castView(view, R.id.record_type, "field 'record_type'", TextView.class);
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleview_lv = Utils.findRequiredViewAsType(source, R.id.recycleview_lv, "field 'recycleview_lv'", RelativeLayout.class);
    target.select_lv = Utils.findRequiredViewAsType(source, R.id.select_lv, "field 'select_lv'", RelativeLayout.class);
    // cash_withdrawal and group_rule have no activity field; the fields of this object are the
    // only references kept, and they are used only to remove the listeners later.
    view = Utils.findRequiredView(source, R.id.cash_withdrawal, "method 'onViewClicked'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_rule, "method 'onViewClicked'");
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupMoneyActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usable = null;
    target.cash_withdrawal_money = null;
    target.record_time = null;
    target.record_type = null;
    target.refreshLayout = null;
    target.recycleview = null;
    target.recycleview_lv = null;
    target.select_lv = null;

    // Clearing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it after unbinding.
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
  }
}
