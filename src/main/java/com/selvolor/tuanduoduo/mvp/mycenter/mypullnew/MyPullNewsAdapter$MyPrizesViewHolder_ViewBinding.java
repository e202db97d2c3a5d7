/*
 * ButterKnife binding for one row of the pulled-users list. The constructor finds six views in the
 * row: the avatar, name, activity text, time, header block and header count. It stores them on the
 * holder. Each lookup is required, so a row layout missing any of these ids fails when the holder
 * is created. unbind() nulls all six fields and refuses to run twice.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.mypullnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyPullNewsAdapter$MyPrizesViewHolder_ViewBinding implements Unbinder {
  private MyPullNewsAdapter.MyPrizesViewHolder target;

  public MyPullNewsAdapter$MyPrizesViewHolder_ViewBinding(MyPullNewsAdapter.MyPrizesViewHolder target,
      View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The header block and its count view exist in every row. The adapter decides per position
    // whether the header is visible.
    target.llPullnewTitle = Utils.findRequiredViewAsType(source, R.id.ll_pullnew_title, "field 'llPullnewTitle'", LinearLayout.class);
    target.tvPullCount = Utils.findRequiredViewAsType(source, R.id.tv_pull_count, "field 'tvPullCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPullNewsAdapter.MyPrizesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() call end in the exception above.
    this.target = null;

    target.imgHead = null;
    target.name = null;
    target.content = null;
    target.time = null;
    target.llPullnewTitle = null;
    target.tvPullCount = null;
  }
}
