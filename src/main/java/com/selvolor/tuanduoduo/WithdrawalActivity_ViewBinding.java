/*
 * Uses Butter Knife to bind WithdrawalActivity's views from its layout and wire up their clicks.
 * The back view calls setIvBack, and the bank card, withdraw-all and withdraw views all call
 * onClick, which tells them apart by id. Each clickable view is also kept in a field of its own so
 * unbind can detach its listener. unbind clears the activity's view fields and is allowed to run
 * only once.
 */
package com.selvolor.tuanduoduo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View ivBackClickable;
  private View bandCardBtClickable;
  private View allWithdrawClickable;
  private View btWithdrawClickable;

  /**
   * Searches from the window's decor view, so setContentView must already have run; otherwise the
   * required lookups find no views.
   */
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, and the message names the
    // field and method so the mismatch can be traced.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvBack(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.band_card_tv = Utils.findRequiredViewAsType(source, R.id.band_card_tv, "field 'band_card_tv'", TextView.class);
    // Three views share the single onClick method, so a new clickable view needs a new case in
    // WithdrawalActivity.onClick, otherwise taps on it do nothing.
    view = Utils.findRequiredView(source, R.id.band_card_bt, "field 'band_card_bt' and method 'onClick'");
    target.band_card_bt = Utils.castView(view, R.id.band_card_bt, "field 'band_card_bt'", TextView.class);
    bandCardBtClickable = view;
    // Debouncing stops a quick double tap on the withdraw button from sending two withdrawal
    // requests through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.input_group = Utils.findRequiredViewAsType(source, R.id.input_group, "field 'input_group'", EditText.class);
    target.available_group = Utils.findRequiredViewAsType(source, R.id.available_group, "field 'available_group'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_withdraw, "field 'all_withdraw' and method 'onClick'");
    target.all_withdraw = Utils.castView(view, R.id.all_withdraw, "field 'all_withdraw'", TextView.class);
    allWithdrawClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_withdraw, "field 'bt_withdraw' and method 'onClick'");
    target.bt_withdraw = Utils.castView(view, R.id.bt_withdraw, "field 'bt_withdraw'", TextView.class);
    btWithdrawClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Setting target to null first makes a second call throw IllegalStateException instead of
   * clearing fields twice.
   */
  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCommonTitle = null;
    target.band_card_tv = null;
    target.band_card_bt = null;
    target.input_group = null;
    target.available_group = null;
    target.all_withdraw = null;
    target.bt_withdraw = null;

    // Listeners are removed through the saved clickable views because the activity's fields were
    // already set to null above.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    bandCardBtClickable.setOnClickListener(null);
    bandCardBtClickable = null;
    allWithdrawClickable.setOnClickListener(null);
    allWithdrawClickable = null;
    btWithdrawClickable.setOnClickListener(null);
    btWithdrawClickable = null;
  }
}
