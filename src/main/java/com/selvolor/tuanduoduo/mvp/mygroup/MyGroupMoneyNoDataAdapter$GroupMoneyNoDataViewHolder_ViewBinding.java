/*
 * Fills the no-data holder's image field from the item view and clears it again on unbind.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class MyGroupMoneyNoDataAdapter$GroupMoneyNoDataViewHolder_ViewBinding implements Unbinder {
  private MyGroupMoneyNoDataAdapter.GroupMoneyNoDataViewHolder target;

  @UiThread
  public MyGroupMoneyNoDataAdapter$GroupMoneyNoDataViewHolder_ViewBinding(MyGroupMoneyNoDataAdapter.GroupMoneyNoDataViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required: if the item view has no iv_nodata_image of ImageView type, binding
    // throws rather than leaving the field null.
    target.iv_nodata_image = Utils.findRequiredViewAsType(source, R.id.iv_nodata_image, "field 'iv_nodata_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupMoneyNoDataAdapter.GroupMoneyNoDataViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_nodata_image = null;
  }
}
