/*
 * Wires OrderDetailActivity's layout views into the activity's fields and sends clicks on four
 * views to its handler methods, then undoes all of that in unbind. The constructor looks up each
 * view by id under the given root, casts it to the field's type and assigns it. For each clickable
 * view it also keeps the view in a private field so that its listener can be removed later. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. unbind may be called only once, and afterwards every bound field of the activity is
 * null.
 */
package com.selvolor.tuanduoduo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mxy.fpshadowlayout.FpShadowLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private OrderDetailActivity target;

  /**
   * Keeps the back button view so unbind can detach its listener; the other three view fields do
   * the same for fun1, fun2 and copy_fs.
   */
  private View view2131296881;

  private View view2131296735;

  private View view2131296736;

  private View view2131296596;

  /**
   * Searches from the decor view so lookups cover the whole window, including anything added by
   * setContentView.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the layout has
    // no iv_back. A missing view therefore fails at bind time rather than later as a
    // NullPointerException, and castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296881 = view;
    // A click on the back button calls onViewClicked without passing the clicked view, so that
    // method serves only this button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderNumbering = Utils.findRequiredViewAsType(source, R.id.order_numbering, "field 'orderNumbering'", TextView.class);
    // fun1 and fun2 are both FpShadowLayout views, and each one calls its own handler when
    // clicked.
    view = Utils.findRequiredView(source, R.id.fun1, "field 'fun1' and method 'onFun1'");
    target.fun1 = Utils.castView(view, R.id.fun1, "field 'fun1'", FpShadowLayout.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFun1();
      }
    });
    view = Utils.findRequiredView(source, R.id.fun2, "field 'fun2' and method 'onFun2'");
    target.fun2 = Utils.castView(view, R.id.fun2, "field 'fun2'", FpShadowLayout.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFun2();
      }
    });
    target.productInformation = Utils.findRequiredViewAsType(source, R.id.product_information, "field 'productInformation'", TextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    // view1 is stored as a plain View, so no cast or type check is done for it.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.customerPhon = Utils.findRequiredViewAsType(source, R.id.customer_phon, "field 'customerPhon'", TextView.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customer_address, "field 'customerAddress'", TextView.class);
    target.orderTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'orderTotalPrice'", TextView.class);
    target.orderFreight = Utils.findRequiredViewAsType(source, R.id.order_freight, "field 'orderFreight'", TextView.class);
    target.customer_name_lv = Utils.findRequiredViewAsType(source, R.id.customer_name_lv, "field 'customer_name_lv'", LinearLayout.class);
    target.customer_address_lv = Utils.findRequiredViewAsType(source, R.id.customer_address_lv, "field 'customer_address_lv'", LinearLayout.class);
    // actualPrice and actualPrice2 are bound to two different ids, actualPrice and actual_price.
    // Mixing them up would show values in the wrong view.
    target.actualPrice = Utils.findRequiredViewAsType(source, R.id.actualPrice, "field 'actualPrice'", TextView.class);
    target.actualPrice2 = Utils.findRequiredViewAsType(source, R.id.actual_price, "field 'actualPrice2'", TextView.class);
    target.logistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", RelativeLayout.class);
    target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", LinearLayout.class);
    target.tvFun2 = Utils.findRequiredViewAsType(source, R.id.tv_fun2, "field 'tvFun2'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.group_money_lv = Utils.findRequiredViewAsType(source, R.id.group_money_lv, "field 'group_money_lv'", LinearLayout.class);
    target.group_price = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'group_price'", TextView.class);
    target.logistics_recycler_view = Utils.findRequiredViewAsType(source, R.id.logistics_recycler_view, "field 'logistics_recycler_view'", RecyclerView.class);
    target.order_coupon = Utils.findRequiredViewAsType(source, R.id.order_coupon, "field 'order_coupon'", TextView.class);
    target.order_coupon_lv = Utils.findRequiredViewAsType(source, R.id.order_coupon_lv, "field 'order_coupon_lv'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.rcyLogistics = Utils.findRequiredViewAsType(source, R.id.rcy_logistics, "field 'rcyLogistics'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.llUserMessage = Utils.findRequiredViewAsType(source, R.id.ll_user_message, "field 'llUserMessage'", LinearLayout.class);
    // copy_fs has a click handler but no activity field, so this binding holds the only reference
    // to it for unbinding.
    view = Utils.findRequiredView(source, R.id.copy_fs, "method 'copySn'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copySn();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and clears it before anything else. A second call then sees null and throws
    // instead of running the clearing again.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy from the activity once the views are no
    // longer shown.
    target.ivBack = null;
    target.tvCommonTitle = null;
    target.orderTime = null;
    target.orderNumbering = null;
    target.fun1 = null;
    target.fun2 = null;
    target.productInformation = null;
    target.orderType = null;
    target.view1 = null;
    target.customerName = null;
    target.customerPhon = null;
    target.customerAddress = null;
    target.orderTotalPrice = null;
    target.orderFreight = null;
    target.customer_name_lv = null;
    target.customer_address_lv = null;
    target.actualPrice = null;
    target.actualPrice2 = null;
    target.logistics = null;
    target.function = null;
    target.tvFun2 = null;
    target.recycler_view = null;
    target.group_money_lv = null;
    target.group_price = null;
    target.logistics_recycler_view = null;
    target.order_coupon = null;
    target.order_coupon_lv = null;
    target.tvOrderStatus = null;
    target.rcyLogistics = null;
    target.tvMessage = null;
    target.llUserMessage = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity,
    // which the view would otherwise keep holding.
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}
