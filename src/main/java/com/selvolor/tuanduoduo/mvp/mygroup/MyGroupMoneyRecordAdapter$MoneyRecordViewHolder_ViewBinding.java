/*
 * Fills the five text fields of a bill record row holder from its item view and nulls them on
 * unbind.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyGroupMoneyRecordAdapter$MoneyRecordViewHolder_ViewBinding implements Unbinder {
  private MyGroupMoneyRecordAdapter.MoneyRecordViewHolder target;

  @UiThread
  public MyGroupMoneyRecordAdapter$MoneyRecordViewHolder_ViewBinding(MyGroupMoneyRecordAdapter.MoneyRecordViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so an item layout that lacks state, order, date, money or balance,
    // or holds one that is not a TextView, makes binding throw.
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupMoneyRecordAdapter.MoneyRecordViewHolder target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.state = null;
    target.order = null;
    target.date = null;
    target.money = null;
    target.balance = null;
  }
}
