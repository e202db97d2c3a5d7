/*
 * Binds SearchActivity's search, filter, history and result views into its fields, and connects
 * six clickable views to two handlers. The comprehensive, classify, order_lv and price views all
 * call onViewClicked with the clicked view, so that method must tell them apart by the view it
 * receives. iv_back and iv_search both call onClick in the same way. Each clickable view is kept
 * in a private field so that unbind can detach its listener after clearing the activity's fields.
 */
package com.selvolor.tuanduoduo;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.widget.MyGridView;
import com.selvolor.tuanduoduo.widget.NetworkStateView;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the bindings as cleared.
   */
  private SearchActivity target;

  /**
   * This and the next five fields each hold one clickable view, so unbind can remove its listener.
   * price, iv_back and iv_search exist only here and have no field on the activity.
   */
  private View view2131296573;

  private View view2131296559;

  private View view2131297136;

  private View view2131297173;

  private View view2131296881;

  private View view2131296910;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", LinearLayout.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Throws IllegalStateException naming the field and method if the layout lacks this id.
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.comprehensive, "field 'comprehensive' and method 'onViewClicked'");
    target.comprehensive = Utils.castView(view, R.id.comprehensive, "field 'comprehensive'", TextView.class);
    view2131296573 = view;
    // Passing the clicked view lets onViewClicked branch on which of its four views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify, "field 'classify' and method 'onViewClicked'");
    target.classify = Utils.castView(view, R.id.classify, "field 'classify'", TextView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    // Field names differ from ids here: editText is bound to edit_query, and on the next line
    // clearSearch is bound to iv_clear_search.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editText'", EditText.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'clearSearch'", ImageView.class);
    target.clearAllRecords = Utils.findRequiredViewAsType(source, R.id.clear_all_records, "field 'clearAllRecords'", ImageView.class);
    // The two TagFlowLayouts come from separate ids, fl_search_records for tagFlowLayout and
    // fl_hot_records for hotFlowLayout. Swapping the ids would swap their contents.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_hot_records, "field 'hotFlowLayout'", TagFlowLayout.class);
    target.moreArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'moreArrow'", ImageView.class);
    target.mHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'mHistoryContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_lv, "field 'order_lv' and method 'onViewClicked'");
    target.order_lv = Utils.castView(view, R.id.order_lv, "field 'order_lv'", LinearLayout.class);
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_bottom_info = Utils.findRequiredViewAsType(source, R.id.tv_bottom_info, "field 'tv_bottom_info'", TextView.class);
    // llHistoryContent2 must be a ConstraintLayout, unlike mHistoryContent, which is a
    // LinearLayout. The cast fails at bind time if the layout uses another type.
    target.llHistoryContent2 = Utils.findRequiredViewAsType(source, R.id.ll_history_content2, "field 'llHistoryContent2'", ConstraintLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
    // The price view has no field on the activity, so only its listener is set up and later
    // removed.
    view = Utils.findRequiredView(source, R.id.price, "method 'onViewClicked'");
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and search icons share onClick, which gets the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first means a second unbind throws instead of clearing again.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContent = null;
    target.searchList = null;
    target.gridview = null;
    target.tvPrice = null;
    target.comprehensive = null;
    target.classify = null;
    target.ivPrice = null;
    target.editText = null;
    target.clearSearch = null;
    target.clearAllRecords = null;
    target.tagFlowLayout = null;
    target.hotFlowLayout = null;
    target.moreArrow = null;
    target.mHistoryContent = null;
    target.order_lv = null;
    target.tv_order = null;
    target.tv_bottom_info = null;
    target.llHistoryContent2 = null;
    target.smartRefreshLayout = null;
    target.networkStateView = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the views no longer hold it.
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
  }
}
