/*
 * Connects the views of a goods detail screen to the fields of a GoodsDetailActivity and routes
 * their clicks to that activity. The constructor looks up each required view by id in a source
 * view, casts it to the field's declared type and stores it on the target. It also attaches a
 * debouncing click listener to each clickable view, and every one of those listeners calls the
 * activity's single toClick method. unbind undoes all of this: it nulls every field it set,
 * removes every listener it added, and can run only once per binding.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.AutoScrollReccycleView;
import com.selvolor.tuanduoduo.widget.ItemWebView;
import com.selvolor.tuanduoduo.widget.MyGridView;
import com.selvolor.tuanduoduo.widget.NetworkStateView;
import com.selvolor.tuanduoduo.widget.RouteCalDetailScrollView;
import com.selvolor.tuanduoduo.widget.banner.Banner;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;

/**
 * Holds the activity plus a private reference to each view that got a click listener. unbind needs
 * those references to detach the listeners, because the back button's view is never stored on the
 * activity.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is non-null from construction until unbind, and unbind uses null here
   * to detect a second call.
   */
  private GoodsDetailActivity target;

  /**
   * Each of these ClickView fields keeps the exact view whose listener was set, so unbind can
   * clear that listener even after the matching activity field has been nulled.
   */
  private View rbGdClickView;

  private View rbXqClickView;

  private View rbTjClickView;

  private View seckillRuleLvClickView;

  private View commodityRlClickView;

  private View tvProductTagClickView;

  private View llGoshoppingClickView;

  private View llGocustomerClickView;

  private View llCollectionClickView;

  private View btSingleByClickView;

  private View btGroupByClickView;

  private View assembleTitleClickView;

  private View discountCouponLvClickView;

  private View discountAssembleLvClickView;

  private View lvShareSaveClickView;

  private View assembleHitClickView;

  /**
   * Back button view; it has a listener but no activity field, so this is the only reference to
   * it.
   */
  private View ivBackClickView;

  /**
   * Binds against the whole window by using the activity's decor view as the search root, so every
   * id below must exist somewhere in the activity's content. Call it only after the content view
   * has been set, or the required lookups fail.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds from an explicit root view, and every lookup searches only below source. Each required
   * lookup throws if the id is missing or the view is not of the declared type, so a layout change
   * that drops or retypes one of these views fails here, at bind time. The description strings
   * passed to Utils exist only to name the field or method in that exception message.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast and the attachment of its
    // listener.
    View view;
    target.sv_detail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'sv_detail'", RouteCalDetailScrollView.class);
    target.unfixed_tab = Utils.findRequiredViewAsType(source, R.id.unfixed_tab, "field 'unfixed_tab'", LinearLayout.class);
    target.fixed_tab = Utils.findRequiredViewAsType(source, R.id.fixed_tab, "field 'fixed_tab'", LinearLayout.class);
    // Fields bound with findRequiredView instead of findRequiredViewAsType are plain View
    // references, so no cast check applies to them.
    target.float_view = Utils.findRequiredView(source, R.id.float_view, "field 'float_view'");
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout, "field 'rlayout'", LinearLayout.class);
    target.view_gd = Utils.findRequiredView(source, R.id.view_gd, "field 'view_gd'");
    target.view_xq = Utils.findRequiredView(source, R.id.view_xq, "field 'view_xq'");
    target.view_tj = Utils.findRequiredView(source, R.id.view_tj, "field 'view_tj'");
    // The clickable views follow a three-step pattern: find the view untyped, cast it into the
    // activity field, then keep the same untyped reference in a ClickView field for later listener
    // removal. The lookup's description names both the field and toClick, so a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.rb_gd, "field 'rb_gd' and method 'toClick'");
    // castView throws if the view at rb_gd is not a RadioButton, so the field is never set to a
    // mismatched type.
    target.rb_gd = Utils.castView(view, R.id.rb_gd, "field 'rb_gd'", RadioButton.class);
    rbGdClickView = view;
    // A DebouncingOnClickListener drops clicks that arrive before its previous click has been
    // processed, so a fast double tap runs toClick once. The listener captures the final target
    // parameter rather than this.target, so it still refers to the activity even after unbind has
    // cleared the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same toClick, so that method must tell the views
        // apart by their ids.
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_xq, "field 'rb_xq' and method 'toClick'");
    target.rb_xq = Utils.castView(view, R.id.rb_xq, "field 'rb_xq'", RadioButton.class);
    rbXqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tj, "field 'rb_tj' and method 'toClick'");
    target.rb_tj = Utils.castView(view, R.id.rb_tj, "field 'rb_tj'", RadioButton.class);
    rbTjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    // Containers and labels bound without a listener are only read or updated by the activity, and
    // unbind still nulls them.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.ll_tj = Utils.findRequiredViewAsType(source, R.id.ll_tj, "field 'll_tj'", LinearLayout.class);
    // Here seckill_rule_lv and commodity_rl are RelativeLayouts with listeners, so whole rows act
    // as click targets.
    view = Utils.findRequiredView(source, R.id.seckill_rule_lv, "field 'seckill_rule_lv' and method 'toClick'");
    target.seckill_rule_lv = Utils.castView(view, R.id.seckill_rule_lv, "field 'seckill_rule_lv'", RelativeLayout.class);
    seckillRuleLvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_rl, "field 'commodity_rl' and method 'toClick'");
    target.commodity_rl = Utils.castView(view, R.id.commodity_rl, "field 'commodity_rl'", RelativeLayout.class);
    commodityRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.lv_product_price = Utils.findRequiredViewAsType(source, R.id.lv_product_price, "field 'lv_product_price'", RelativeLayout.class);
    target.tv_product_original_price = Utils.findRequiredViewAsType(source, R.id.tv_product_original_price, "field 'tv_product_original_price'", TextView.class);
    target.tv_product_original_lv = Utils.findRequiredViewAsType(source, R.id.tv_product_original_lv, "field 'tv_product_original_lv'", LinearLayout.class);
    target.tv_product_skill_price = Utils.findRequiredViewAsType(source, R.id.tv_product_skill_price, "field 'tv_product_skill_price'", TextView.class);
    target.tv_product_skill_lv = Utils.findRequiredViewAsType(source, R.id.tv_product_skill_lv, "field 'tv_product_skill_lv'", LinearLayout.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    target.date_lv = Utils.findRequiredViewAsType(source, R.id.date_lv, "field 'date_lv'", LinearLayout.class);
    target.seckill_time_lv = Utils.findRequiredViewAsType(source, R.id.seckill_time_lv, "field 'seckill_time_lv'", LinearLayout.class);
    target.date_title = Utils.findRequiredViewAsType(source, R.id.date_title, "field 'date_title'", TextView.class);
    target.seckill_day = Utils.findRequiredViewAsType(source, R.id.seckill_day, "field 'seckill_day'", TextView.class);
    target.seckill_day_tv = Utils.findRequiredViewAsType(source, R.id.seckill_day_tv, "field 'seckill_day_tv'", TextView.class);
    target.seckill_hours = Utils.findRequiredViewAsType(source, R.id.seckill_hours, "field 'seckill_hours'", TextView.class);
    target.seckill_minutes = Utils.findRequiredViewAsType(source, R.id.seckill_minutes, "field 'seckill_minutes'", TextView.class);
    target.seckill_seconds = Utils.findRequiredViewAsType(source, R.id.seckill_seconds, "field 'seckill_seconds'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_commoditysynopsis = Utils.findRequiredViewAsType(source, R.id.tv_commoditysynopsis, "field 'tv_commoditysynopsis'", TextView.class);
    target.tv_product_location = Utils.findRequiredViewAsType(source, R.id.tv_product_location, "field 'tv_product_location'", TextView.class);
    target.lv_product_location = Utils.findRequiredViewAsType(source, R.id.lv_product_location, "field 'lv_product_location'", LinearLayout.class);
    // Unlike the layouts above, tv_product_tag is a TextView that takes clicks directly, and it is
    // still routed through toClick.
    view = Utils.findRequiredView(source, R.id.tv_product_tag, "field 'tv_product_tag' and method 'toClick'");
    target.tv_product_tag = Utils.castView(view, R.id.tv_product_tag, "field 'tv_product_tag'", TextView.class);
    tvProductTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    // The field name and the layout id differ here. The banner field is filled from
    // iv_Commodity_detail, so renaming either side needs this line kept in step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.iv_Commodity_detail, "field 'banner'", Banner.class);
    target.recommend_recyclerview = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerview, "field 'recommend_recyclerview'", MyGridView.class);
    target.recommend_lv = Utils.findRequiredViewAsType(source, R.id.recommend_lv, "field 'recommend_lv'", LinearLayout.class);
    target.common_problem_recyclerview = Utils.findRequiredViewAsType(source, R.id.common_problem_recyclerview, "field 'common_problem_recyclerview'", RecyclerView.class);
    // The mWebView field comes from the id webview; rule_webview below is a second ItemWebView
    // bound separately.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ItemWebView.class);
    // The bottom bar's shopping, customer and collection entries and the single and group buy
    // buttons are LinearLayouts wired to toClick. Their price and content TextViews are bound only
    // as fields.
    view = Utils.findRequiredView(source, R.id.ll_goshopping, "field 'll_goshopping' and method 'toClick'");
    target.ll_goshopping = Utils.castView(view, R.id.ll_goshopping, "field 'll_goshopping'", LinearLayout.class);
    llGoshoppingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gocustomer, "field 'll_gocustomer' and method 'toClick'");
    target.ll_gocustomer = Utils.castView(view, R.id.ll_gocustomer, "field 'll_gocustomer'", LinearLayout.class);
    llGocustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'll_collection' and method 'toClick'");
    target.ll_collection = Utils.castView(view, R.id.ll_collection, "field 'll_collection'", LinearLayout.class);
    llCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_single_by, "field 'bt_single_by' and method 'toClick'");
    target.bt_single_by = Utils.castView(view, R.id.bt_single_by, "field 'bt_single_by'", LinearLayout.class);
    btSingleByClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.bt_single_price = Utils.findRequiredViewAsType(source, R.id.bt_single_price, "field 'bt_single_price'", TextView.class);
    target.bt_single_content = Utils.findRequiredViewAsType(source, R.id.bt_single_content, "field 'bt_single_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_group_by, "field 'bt_group_by' and method 'toClick'");
    target.bt_group_by = Utils.castView(view, R.id.bt_group_by, "field 'bt_group_by'", LinearLayout.class);
    btGroupByClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.bt_group_price = Utils.findRequiredViewAsType(source, R.id.bt_group_price, "field 'bt_group_price'", TextView.class);
    target.bt_group_content = Utils.findRequiredViewAsType(source, R.id.bt_group_content, "field 'bt_group_content'", TextView.class);
    target.assemble_recyclerview = Utils.findRequiredViewAsType(source, R.id.assemble_recyclerview, "field 'assemble_recyclerview'", AutoScrollReccycleView.class);
    view = Utils.findRequiredView(source, R.id.assemble_title, "field 'assemble_title' and method 'toClick'");
    target.assemble_title = Utils.castView(view, R.id.assemble_title, "field 'assemble_title'", RelativeLayout.class);
    assembleTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.assemble_num = Utils.findRequiredViewAsType(source, R.id.assemble_num, "field 'assemble_num'", TextView.class);
    target.assemble_lv = Utils.findRequiredViewAsType(source, R.id.assemble_lv, "field 'assemble_lv'", LinearLayout.class);
    target.rule_lv = Utils.findRequiredViewAsType(source, R.id.rule_lv, "field 'rule_lv'", LinearLayout.class);
    target.rule_title = Utils.findRequiredViewAsType(source, R.id.rule_title, "field 'rule_title'", TextView.class);
    target.rule_webview = Utils.findRequiredViewAsType(source, R.id.rule_webview, "field 'rule_webview'", ItemWebView.class);
    target.assemble_rule_lv = Utils.findRequiredViewAsType(source, R.id.assemble_rule_lv, "field 'assemble_rule_lv'", LinearLayout.class);
    target.assemble_rule_title = Utils.findRequiredViewAsType(source, R.id.assemble_rule_title, "field 'assemble_rule_title'", TextView.class);
    target.assemble_rule_recyclerview = Utils.findRequiredViewAsType(source, R.id.assemble_rule_recyclerview, "field 'assemble_rule_recyclerview'", RecyclerView.class);
    // The networkStateView field is read from id nsv_state_view, another case where field and id
    // names do not match.
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.discount_lv = Utils.findRequiredViewAsType(source, R.id.discount_lv, "field 'discount_lv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.discount_coupon_lv, "field 'discount_coupon_lv' and method 'toClick'");
    target.discount_coupon_lv = Utils.castView(view, R.id.discount_coupon_lv, "field 'discount_coupon_lv'", RelativeLayout.class);
    discountCouponLvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_assemble_lv, "field 'discount_assemble_lv' and method 'toClick'");
    target.discount_assemble_lv = Utils.castView(view, R.id.discount_assemble_lv, "field 'discount_assemble_lv'", RelativeLayout.class);
    discountAssembleLvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    // The coupon_recycleview field is typed as TagFlowLayout despite its name, and a RecyclerView
    // in the layout at that id would make the cast throw.
    target.coupon_recycleview = Utils.findRequiredViewAsType(source, R.id.coupon_recycleview, "field 'coupon_recycleview'", TagFlowLayout.class);
    target.discount_assemble_content = Utils.findRequiredViewAsType(source, R.id.discount_assemble_content, "field 'discount_assemble_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_share_save, "field 'lv_share_save' and method 'toClick'");
    target.lv_share_save = Utils.castView(view, R.id.lv_share_save, "field 'lv_share_save'", LinearLayout.class);
    lvShareSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    target.tv_share_save = Utils.findRequiredViewAsType(source, R.id.tv_share_save, "field 'tv_share_save'", TextView.class);
    view = Utils.findRequiredView(source, R.id.assemble_hit, "field 'assemble_hit' and method 'toClick'");
    target.assemble_hit = Utils.castView(view, R.id.assemble_hit, "field 'assemble_hit'", TextView.class);
    assembleHitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    // The back button is looked up only for its click, its description names just the method, and
    // no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'toClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and the listeners that capture it, so the binding
   * cannot keep a destroyed activity reachable through its views.
   */
  @Override
  public void unbind() {
    // Reads the target into a local first, so the field can be cleared before any of the teardown
    // work runs.
    GoodsDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently running the
    // teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding as spent, so any later call takes the exception
    // path above.
    this.target = null;

    // Each activity field set in the constructor is nulled here, and a field added to binding also
    // needs a line in this list.
    target.sv_detail = null;
    target.unfixed_tab = null;
    target.fixed_tab = null;
    target.float_view = null;
    target.rlayout = null;
    target.view_gd = null;
    target.view_xq = null;
    target.view_tj = null;
    target.rb_gd = null;
    target.rb_xq = null;
    target.rb_tj = null;
    target.rl_root = null;
    target.ll_tj = null;
    target.seckill_rule_lv = null;
    target.commodity_rl = null;
    target.lv_product_price = null;
    target.tv_product_original_price = null;
    target.tv_product_original_lv = null;
    target.tv_product_skill_price = null;
    target.tv_product_skill_lv = null;
    target.tv_product_price = null;
    target.date_lv = null;
    target.seckill_time_lv = null;
    target.date_title = null;
    target.seckill_day = null;
    target.seckill_day_tv = null;
    target.seckill_hours = null;
    target.seckill_minutes = null;
    target.seckill_seconds = null;
    target.tv_product_name = null;
    target.tv_commoditysynopsis = null;
    target.tv_product_location = null;
    target.lv_product_location = null;
    target.tv_product_tag = null;
    target.banner = null;
    target.recommend_recyclerview = null;
    target.recommend_lv = null;
    target.common_problem_recyclerview = null;
    target.mWebView = null;
    target.ll_goshopping = null;
    target.ll_gocustomer = null;
    target.ll_collection = null;
    target.tv_collection = null;
    target.iv_collection = null;
    target.bt_single_by = null;
    target.bt_single_price = null;
    target.bt_single_content = null;
    target.bt_group_by = null;
    target.bt_group_price = null;
    target.bt_group_content = null;
    target.assemble_recyclerview = null;
    target.assemble_title = null;
    target.assemble_num = null;
    target.assemble_lv = null;
    target.rule_lv = null;
    target.rule_title = null;
    target.rule_webview = null;
    target.assemble_rule_lv = null;
    target.assemble_rule_title = null;
    target.assemble_rule_recyclerview = null;
    target.networkStateView = null;
    target.ll_bottom = null;
    target.discount_lv = null;
    target.discount_coupon_lv = null;
    target.discount_assemble_lv = null;
    target.coupon_recycleview = null;
    target.discount_assemble_content = null;
    target.lv_share_save = null;
    target.tv_share_save = null;
    target.assemble_hit = null;

    // Listeners are removed through the stored ClickView references because the activity fields
    // are already null at this point. The back button also has no activity field at all.
    rbGdClickView.setOnClickListener(null);
    rbGdClickView = null;
    rbXqClickView.setOnClickListener(null);
    rbXqClickView = null;
    rbTjClickView.setOnClickListener(null);
    rbTjClickView = null;
    seckillRuleLvClickView.setOnClickListener(null);
    seckillRuleLvClickView = null;
    commodityRlClickView.setOnClickListener(null);
    commodityRlClickView = null;
    tvProductTagClickView.setOnClickListener(null);
    tvProductTagClickView = null;
    llGoshoppingClickView.setOnClickListener(null);
    llGoshoppingClickView = null;
    llGocustomerClickView.setOnClickListener(null);
    llGocustomerClickView = null;
    llCollectionClickView.setOnClickListener(null);
    llCollectionClickView = null;
    btSingleByClickView.setOnClickListener(null);
    btSingleByClickView = null;
    btGroupByClickView.setOnClickListener(null);
    btGroupByClickView = null;
    assembleTitleClickView.setOnClickListener(null);
    assembleTitleClickView = null;
    discountCouponLvClickView.setOnClickListener(null);
    discountCouponLvClickView = null;
    discountAssembleLvClickView.setOnClickListener(null);
    discountAssembleLvClickView = null;
    lvShareSaveClickView.setOnClickListener(null);
    lvShareSaveClickView = null;
    assembleHitClickView.setOnClickListener(null);
    assembleHitClickView = null;
    // After its listener is removed the back button view is released last, leaving no view in this
    // binding with a listener that reaches the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
