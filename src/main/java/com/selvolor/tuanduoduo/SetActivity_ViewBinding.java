/*
 * Looks up each SetActivity view by resource id, stores it in the matching field and attaches
 * click handlers for the back icon, the address row and the sign-out button. unbind reverses this
 * by clearing the fields and detaching the handlers. Each required lookup throws if the view is
 * missing or has the wrong type, and the description string names the field in that error. The
 * handlers extend DebouncingOnClickListener, which filters rapid repeat clicks before calling the
 * activity method.
 */
package com.selvolor.tuanduoduo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SetActivity target;

  /**
   * These views are kept separately so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View viewIvBack;
  private View viewAddress;
  private View viewSignout;

  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvBack(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.bindingPhone = Utils.findRequiredViewAsType(source, R.id.binding_Phone, "field 'bindingPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'toAddressList'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", LinearLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddressList(p0);
      }
    });
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", LinearLayout.class);
    target.idea = Utils.findRequiredViewAsType(source, R.id.idea, "field 'idea'", LinearLayout.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Signout, "field 'Signout' and method 'signout'");
    target.Signout = Utils.castView(view, R.id.Signout, "field 'Signout'", Button.class);
    viewSignout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signout();
      }
    });
    target.version_name = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'version_name'", TextView.class);
    target.user_agreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'user_agreement'", TextView.class);
    target.user_statement = Utils.findRequiredViewAsType(source, R.id.user_statement, "field 'user_statement'", TextView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call fails at the
    // check above.
    this.target = null;

    target.ivBack = null;
    target.tvCommonTitle = null;
    target.bindingPhone = null;
    target.address = null;
    target.help = null;
    target.idea = null;
    target.about = null;
    target.Signout = null;
    target.version_name = null;
    target.user_agreement = null;
    target.user_statement = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // handlers.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewSignout.setOnClickListener(null);
    viewSignout = null;
  }
}
