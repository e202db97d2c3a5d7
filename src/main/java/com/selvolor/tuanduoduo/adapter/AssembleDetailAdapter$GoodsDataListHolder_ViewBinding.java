/*
 * Connects a GoodsDataListHolder to its row view. The constructor looks up the grid view by id and
 * stores it in the holder, and unbind later clears that reference and the stored target.
 */
package com.selvolor.tuanduoduo.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.MyGridView;

public class AssembleDetailAdapter$GoodsDataListHolder_ViewBinding implements Unbinder {
  private AssembleDetailAdapter.GoodsDataListHolder target;

  public AssembleDetailAdapter$GoodsDataListHolder_ViewBinding(AssembleDetailAdapter.GoodsDataListHolder target,
      View source) {
    this.target = target;

    target.assemble_gridview = Utils.findRequiredViewAsType(source, R.id.assemble_gridview, "field 'assemble_gridview'", MyGridView.class);
  }

  @Override
  public void unbind() {
    AssembleDetailAdapter.GoodsDataListHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assemble_gridview = null;
  }
}
