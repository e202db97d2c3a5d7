/*
 * Uses Butter Knife to connect WebViewActivity's view fields and click handlers to its inflated
 * layout. The constructor finds each required view by id, stores it in the activity's field and
 * routes taps on the back, customer service and phone submit views to toClick through debouncing
 * listeners. unbind later clears those fields and detaches the listeners.
 */
package com.selvolor.tuanduoduo;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View ivBackClickable;
  private View onlineCustomerClickable;
  private View onlineIphoneClickable;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup fails with an exception naming the field when the id is absent from
    // the layout, so a layout missing any of these views cannot bind.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'toClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The clickable view is kept separately so unbind can still remove its listener after the
    // activity field has been cleared.
    ivBackClickable = view;
    // A DebouncingOnClickListener drops a second tap that arrives before the first click has been
    // handled, so a quick double tap calls toClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.online_customer, "field 'online_customer' and method 'toClick'");
    target.online_customer = Utils.castView(view, R.id.online_customer, "field 'online_customer'", ImageView.class);
    onlineCustomerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.input_iphone_lv = Utils.findRequiredViewAsType(source, R.id.input_iphone_lv, "field 'input_iphone_lv'", LinearLayout.class);
    target.etxt_iphone = Utils.findRequiredViewAsType(source, R.id.etxt_iphone, "field 'etxt_iphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.online_iphone, "field 'online_iphone' and method 'toClick'");
    target.online_iphone = Utils.castView(view, R.id.online_iphone, "field 'online_iphone'", TextView.class);
    onlineIphoneClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
  }

  /**
   * May be called only once; a second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.ivBack = null;
    target.tvCommonTitle = null;
    target.online_customer = null;
    target.input_iphone_lv = null;
    target.etxt_iphone = null;
    target.online_iphone = null;

    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    onlineCustomerClickable.setOnClickListener(null);
    onlineCustomerClickable = null;
    onlineIphoneClickable.setOnClickListener(null);
    onlineIphoneClickable = null;
  }
}
