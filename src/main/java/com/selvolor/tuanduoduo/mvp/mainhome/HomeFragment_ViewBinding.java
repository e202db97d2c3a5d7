/*
 * Connects a HomeFragment to the views in its inflated layout and wires three click handlers. The
 * constructor looks up the recycler view, the new-comer image, the query text and a third
 * clickable view in `source`, and stores them into the fragment's fields. It then attaches
 * debounced click listeners that call the fragment's showNewComer, onViewClicked and kefu methods.
 * unbind reverses all of this and may run only once.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the fragment's own
   * references are cleared.
   */
  private View view2131297083;

  private View view2131296657;

  private View view2131296919;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws if the view is absent, and the quoted description is used in that
    // exception's message.
    view = Utils.findRequiredView(source, R.id.new_comer, "field 'new_comer' and method 'showNewComer'");
    target.new_comer = Utils.castView(view, R.id.new_comer, "field 'new_comer'", ImageView.class);
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNewComer();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_query, "field 'edit_query' and method 'onViewClicked'");
    target.edit_query = Utils.castView(view, R.id.edit_query, "field 'edit_query'", TextView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // This view is only given a click handler; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.kefu, "method 'kefu'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefu();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.new_comer = null;
    target.edit_query = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment through their
    // captured target.
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
  }
}
