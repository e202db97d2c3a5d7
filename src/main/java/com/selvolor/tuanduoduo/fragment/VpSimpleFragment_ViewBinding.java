/*
 * Binds the views of a fragment layout to the fields of VpSimpleFragment. The constructor looks up
 * a status text, day, hour, minute and second timer texts, a day row, a list and a refresh layout
 * by resource id, and unbind() later clears every one of them. An instance serves a single
 * bind-unbind cycle, because unbind() drops its target.
 */
package com.selvolor.tuanduoduo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.R;

public class VpSimpleFragment_ViewBinding implements Unbinder {
  private VpSimpleFragment target;

  /**
   * Each lookup is required: if a view is absent from source or has another class,
   * findRequiredViewAsType throws, naming the quoted field in its message, so the layout and the
   * fields must change together.
   */
  public VpSimpleFragment_ViewBinding(VpSimpleFragment target, View source) {
    this.target = target;

    target.statuTv = Utils.findRequiredViewAsType(source, R.id.statuTv, "field 'statuTv'", TextView.class);
    target.TimerH = Utils.findRequiredViewAsType(source, R.id.TimerH, "field 'TimerH'", TextView.class);
    target.TimerM = Utils.findRequiredViewAsType(source, R.id.TimerM, "field 'TimerM'", TextView.class);
    target.TimerS = Utils.findRequiredViewAsType(source, R.id.TimerS, "field 'TimerS'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.TimerD = Utils.findRequiredViewAsType(source, R.id.TimerD, "field 'TimerD'", TextView.class);
    target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VpSimpleFragment target = this.target;
    // A second unbind finds target already null and fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statuTv = null;
    target.TimerH = null;
    target.TimerM = null;
    target.TimerS = null;
    target.recyclerView = null;
    target.TimerD = null;
    target.llDay = null;
    target.smartRefreshLayout = null;
  }
}
