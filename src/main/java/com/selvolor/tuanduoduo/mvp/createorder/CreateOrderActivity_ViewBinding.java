/*
 * Binds the views of a CreateOrderActivity layout to the activity's fields and sends clicks on six
 * of those views to the activity's handlers. The constructor looks up every view by id, casts it
 * to the field's type and stores it in the target. Each clickable view is also kept in a private
 * field of this class. unbind later nulls every target field, detaches those click listeners and
 * drops the target, and it can run only once per binding.
 */
package com.selvolor.tuanduoduo.mvp.createorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, held until unbind sets it to null; a second unbind then finds null
   * and throws instead of clearing twice.
   */
  private CreateOrderActivity target;

  /**
   * These six views are the ones given click listeners, kept only so unbind can detach each
   * listener, since every anonymous listener captures the target activity.
   */
  private View btnCreateOrderView;
  private View ivBackView;
  private View addEmpetView;
  private View addContentView;
  private View rlAddrView;
  private View couponLvView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the layout must already be set on the activity or the required lookups fail.
   */
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing or the view has the wrong type, so binding
   * stops at the first view absent from the layout; the quoted string only names the field for
   * that error message.
   */
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // A clickable view is looked up once as a plain View, then cast for the typed field and kept
    // untyped for unbind; the same object serves both.
    view = Utils.findRequiredView(source, R.id.btn_createOrder, "field 'mBtnCreateOrder' and method 'onClick'");
    target.mBtnCreateOrder = Utils.castView(view, R.id.btn_createOrder, "field 'mBtnCreateOrder'", Button.class);
    btnCreateOrderView = view;
    // The debouncing listener drops rapid repeat taps, so one press on the create-order button
    // reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Five views share target.onClick (btn_createOrder, add_empet, add_content, rl_addr and
        // coupon_lv), so that method must tell them apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.mTxtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'mTxtTotal'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back view is the only one that calls setIvBack instead of onClick.
        target.setIvBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_empet, "field 'add_empet' and method 'onClick'");
    target.add_empet = Utils.castView(view, R.id.add_empet, "field 'add_empet'", RelativeLayout.class);
    addEmpetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_content, "field 'add_content' and method 'onClick'");
    target.add_content = Utils.castView(view, R.id.add_content, "field 'add_content'", RelativeLayout.class);
    addContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.add_phone = Utils.findRequiredViewAsType(source, R.id.add_phone, "field 'add_phone'", TextView.class);
    target.add_name = Utils.findRequiredViewAsType(source, R.id.add_name, "field 'add_name'", TextView.class);
    target.add_address = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'add_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rl_addr' and method 'onClick'");
    target.rl_addr = Utils.castView(view, R.id.rl_addr, "field 'rl_addr'", LinearLayout.class);
    rlAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.living_message_et = Utils.findRequiredViewAsType(source, R.id.living_message_et, "field 'living_message_et'", EditText.class);
    target.group_money_tv = Utils.findRequiredViewAsType(source, R.id.group_money_tv, "field 'group_money_tv'", TextView.class);
    target.group_money_lv = Utils.findRequiredViewAsType(source, R.id.group_money_lv, "field 'group_money_lv'", RelativeLayout.class);
    // view_line is bound as a plain View with no cast, so any view type with that id is accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.group_money_cb = Utils.findRequiredViewAsType(source, R.id.group_money_cb, "field 'group_money_cb'", CheckBox.class);
    target.tiao_img = Utils.findRequiredViewAsType(source, R.id.tiao_img, "field 'tiao_img'", ImageView.class);
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
    target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", TextView.class);
    target.coupon_content = Utils.findRequiredViewAsType(source, R.id.coupon_content, "field 'coupon_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_lv, "field 'coupon_lv' and method 'onClick'");
    target.coupon_lv = Utils.castView(view, R.id.coupon_lv, "field 'coupon_lv'", RelativeLayout.class);
    couponLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.coupon_price = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'coupon_price'", TextView.class);
    target.group_price = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'group_price'", TextView.class);
    target.freight_price = Utils.findRequiredViewAsType(source, R.id.freight_price, "field 'freight_price'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.coupon_price_lv = Utils.findRequiredViewAsType(source, R.id.coupon_price_lv, "field 'coupon_price_lv'", LinearLayout.class);
  }

  /**
   * The target is read and cleared before any field is touched, so a failure partway through still
   * leaves the binding marked as cleared.
   */
  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to the layout after
    // unbinding.
    target.mRecyclerView = null;
    target.mBtnCreateOrder = null;
    target.mTxtTotal = null;
    target.tvCommonTitle = null;
    target.ivBack = null;
    target.add_empet = null;
    target.add_content = null;
    target.add_phone = null;
    target.add_name = null;
    target.add_address = null;
    target.rl_addr = null;
    target.total_price = null;
    target.living_message_et = null;
    target.group_money_tv = null;
    target.group_money_lv = null;
    target.view_line = null;
    target.group_money_cb = null;
    target.tiao_img = null;
    target.networkStateView = null;
    target.txt_number = null;
    target.coupon_content = null;
    target.coupon_lv = null;
    target.coupon_price = null;
    target.group_price = null;
    target.freight_price = null;
    target.rl_root = null;
    target.coupon_price_lv = null;

    // Clearing each listener breaks the link from the view to the activity; each stored view is
    // then nulled so this binding holds no views either.
    btnCreateOrderView.setOnClickListener(null);
    btnCreateOrderView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    addEmpetView.setOnClickListener(null);
    addEmpetView = null;
    addContentView.setOnClickListener(null);
    addContentView = null;
    rlAddrView.setOnClickListener(null);
    rlAddrView = null;
    couponLvView.setOnClickListener(null);
    couponLvView = null;
  }
}
