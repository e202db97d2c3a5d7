/*
 * Binds the activity's view fields from a root view and clears them again. The one-argument
 * constructor uses the window's decor view as the root; the two-argument one looks up each id and
 * casts it to the field's type, failing with the quoted field name if a view is missing or of
 * another type.
 */
package com.selvolor.tuanduoduo.mvp.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;

public class BindWXForPhoneActivity_ViewBinding implements Unbinder {
  private BindWXForPhoneActivity target;

  public BindWXForPhoneActivity_ViewBinding(BindWXForPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindWXForPhoneActivity_ViewBinding(BindWXForPhoneActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBindBack = Utils.findRequiredViewAsType(source, R.id.ll_bind_back, "field 'llBindBack'", LinearLayout.class);
    target.tvUserinfo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo, "field 'tvUserinfo'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.relBind = Utils.findRequiredViewAsType(source, R.id.rel_bind, "field 'relBind'", RelativeLayout.class);
    target.etxtPhone = Utils.findRequiredViewAsType(source, R.id.etxt_phone, "field 'etxtPhone'", EditText.class);
    target.etxtPwd = Utils.findRequiredViewAsType(source, R.id.etxt_pwd, "field 'etxtPwd'", EditText.class);
    target.getyanzhengma = Utils.findRequiredViewAsType(source, R.id.getyanzhengma, "field 'getyanzhengma'", TextView.class);
    // The login-button id fills bindMobeil, the field the activity uses for its bind button.
    target.bindMobeil = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'bindMobeil'", Button.class);
  }

  @Override
  public void unbind() {
    BindWXForPhoneActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on.
    target.ivBack = null;
    target.llBindBack = null;
    target.tvUserinfo = null;
    target.ivHeader = null;
    target.relBind = null;
    target.etxtPhone = null;
    target.etxtPwd = null;
    target.getyanzhengma = null;
    target.bindMobeil = null;
  }
}
