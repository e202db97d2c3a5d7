/*
 * Connects a UserDataListHolder to its row view by resolving the member list RecyclerView by id in
 * the constructor and storing it in the holder. unbind clears the field and the target, and may
 * only be called once.
 */
package com.selvolor.tuanduoduo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class AssembleDetailAdapter$UserDataListHolder_ViewBinding implements Unbinder {
  private AssembleDetailAdapter.UserDataListHolder target;

  public AssembleDetailAdapter$UserDataListHolder_ViewBinding(AssembleDetailAdapter.UserDataListHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.assemble_user_recycler_view = Utils.findRequiredViewAsType(source, R.id.assemble_user_recycler_view, "field 'assemble_user_recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssembleDetailAdapter.UserDataListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assemble_user_recycler_view = null;
  }
}
