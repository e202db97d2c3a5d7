/*
 * Connects LoginActivity to its layout through ButterKnife: it fills the activity's view fields
 * and attaches click listeners that call the activity's handlers. Each listener is debounced, so
 * rapid repeat taps are dropped. The views that carry listeners are kept in fields so unbind can
 * detach them. unbind clears everything and may be called only once.
 */
package com.selvolor.tuanduoduo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which uses the null value to detect a second call.
   */
  private LoginActivity target;

  private View view2131296454;

  private View view2131296388;

  private View view2131296738;

  private View view2131297660;

  private View view2131297671;

  private View view2131296461;

  /**
   * Uses the window's decor view as the root, so it works only after the content view has been
   * set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Both text fields get no listener; the activity reads them only when login is tapped.
    target.mEtxtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'mEtxtPhone'", EditText.class);
    target.mEtxtPwd = Utils.findRequiredViewAsType(source, R.id.etxt_pwd, "field 'mEtxtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296454 = view;
    // Passes the clicked view through to login; the other handlers ignore the view or take no
    // argument at all.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getyanzhengma, "field 'getyanzhengma' and method 'getyanzhengma'");
    target.getyanzhengma = Utils.castView(view, R.id.getyanzhengma, "field 'getyanzhengma'", TextView.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getyanzhengma(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "field 'user_agreement' and method 'onClickAgreement'");
    target.user_agreement = Utils.castView(view, R.id.user_agreement, "field 'user_agreement'", TextView.class);
    view2131297660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_statement, "field 'user_statement' and method 'onClickStatement'");
    target.user_statement = Utils.castView(view, R.id.user_statement, "field 'user_statement'", TextView.class);
    view2131297671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatement();
      }
    });
    // This button has no field on the activity; it is looked up only to attach the listener that
    // starts the chat-app login.
    view = Utils.findRequiredView(source, R.id.btn_weixin, "method 'onViewClicked'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast instead of running into the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtxtPhone = null;
    target.mEtxtPwd = null;
    target.btnLogin = null;
    target.back = null;
    target.getyanzhengma = null;
    target.user_agreement = null;
    target.user_statement = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
    view2131297671.setOnClickListener(null);
    view2131297671 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
  }
}
