/*
 * Binds DomesticFragment's list field to the recyclerview id in the inflated layout and clears it
 * on unbind; unbind may run only once, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.selvolor.tuanduoduo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class DomesticFragment_ViewBinding implements Unbinder {
  private DomesticFragment target;

  public DomesticFragment_ViewBinding(DomesticFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DomesticFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
