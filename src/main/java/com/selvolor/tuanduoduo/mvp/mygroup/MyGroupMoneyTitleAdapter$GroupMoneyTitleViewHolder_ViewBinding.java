/*
 * Fills the header row holder's income and expenditure text fields from its item view and clears
 * them on unbind.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyGroupMoneyTitleAdapter$GroupMoneyTitleViewHolder_ViewBinding implements Unbinder {
  private MyGroupMoneyTitleAdapter.GroupMoneyTitleViewHolder target;

  @UiThread
  public MyGroupMoneyTitleAdapter$GroupMoneyTitleViewHolder_ViewBinding(MyGroupMoneyTitleAdapter.GroupMoneyTitleViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a layout without either TextView makes binding throw.
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.expenditure = Utils.findRequiredViewAsType(source, R.id.expenditure, "field 'expenditure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupMoneyTitleAdapter.GroupMoneyTitleViewHolder target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.income = null;
    target.expenditure = null;
  }
}
