/*
 * Wires AddingBankCardsActivity's views and clicks. The constructor looks up each required view
 * under a root view and stores it in the activity's fields. It also attaches debouncing listeners
 * that send the back click to setIvBack and the cancel and save clicks to onClick. The clicked
 * views are kept here so that unbind can detach their listeners and clear every reference it set.
 */
package com.selvolor.tuanduoduo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddingBankCardsActivity_ViewBinding implements Unbinder {
  private AddingBankCardsActivity target;

  private View ivBackView;

  private View cancelView;

  private View saveView;

  public AddingBankCardsActivity_ViewBinding(AddingBankCardsActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddingBankCardsActivity_ViewBinding(final AddingBankCardsActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent the lookup fails, and the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvBack(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.band_name = Utils.findRequiredViewAsType(source, R.id.band_name, "field 'band_name'", EditText.class);
    target.band_num = Utils.findRequiredViewAsType(source, R.id.band_num, "field 'band_num'", EditText.class);
    target.opening_bank = Utils.findRequiredViewAsType(source, R.id.opening_bank, "field 'opening_bank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddingBankCardsActivity target = this.target;
    // A second unbind is rejected rather than ignored, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCommonTitle = null;
    target.band_name = null;
    target.band_num = null;
    target.opening_bank = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
