/*
 * Binds a SearchFragment's views by resource id onto its fields and routes clicks on four views to
 * the fragment's single onViewClicked handler. The constructor does all lookups and listener
 * wiring against the given root view. It keeps its own references to the clicked views, so unbind
 * can later detach their listeners and null every field it set. unbind may run only once, because
 * a second call finds the target already cleared and throws.
 */
package com.selvolor.tuanduoduo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.MyGridView;
import com.selvolor.tuanduoduo.widget.NetworkStateView;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here is how unbind detects that the
     * bindings were already cleared.
     */
    private SearchFragment target;

    /**
     * These four references exist only so unbind can remove the click listeners; the price view
     * has no field on the fragment, so priceView is the only handle to it.
     */
    private View comprehensiveView;
    private View classifyView;
    private View orderLvView;
    private View priceView;

    /**
     * Every listed id must be present in source with a compatible type, or the required lookups
     * throw and report the quoted field or method description in the message.
     */
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", LinearLayout.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", LinearLayout.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // An untyped lookup followed by castView is used, rather than one typed lookup, because
        // the same View is needed both for the typed field and for attaching the listener.
        View view = Utils.findRequiredView(source, R.id.comprehensive, "field 'comprehensive' and method 'onViewClicked'");
        target.comprehensive = Utils.castView(view, R.id.comprehensive, "field 'comprehensive'", TextView.class);
        comprehensiveView = view;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier one is
        // still pending on the main thread, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method, so the fragment has to tell the views
                // apart by the view passed in.
                target.onViewClicked(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.classify, "field 'classify' and method 'onViewClicked'");
        target.classify = Utils.castView(view1, R.id.classify, "field 'classify'", TextView.class);
        classifyView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editText'", EditText.class);
        target.clearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'clearSearch'", ImageView.class);
        target.clearAllRecords = Utils.findRequiredViewAsType(source, R.id.clear_all_records, "field 'clearAllRecords'", ImageView.class);
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
        target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_hot_records, "field 'hotFlowLayout'", TagFlowLayout.class);
        target.moreArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'moreArrow'", ImageView.class);
        target.mHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'mHistoryContent'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.order_lv, "field 'order_lv' and method 'onViewClicked'");
        target.order_lv = Utils.castView(view2, R.id.order_lv, "field 'order_lv'", LinearLayout.class);
        orderLvView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
        // Only a click listener is bound for this id; no fragment field receives the price view.
        View view3 = Utils.findRequiredView(source, R.id.price, "method 'onViewClicked'");
        priceView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so any later unbind call fails the null check above instead
        // of running again.
        this.target = null;

        // The fragment instance can outlive its view hierarchy; nulling these fields drops its
        // references to the old views, and fragment code that reads them after unbind sees null.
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
        target.smartRefreshLayout = null;
        target.networkStateView = null;

        // Removing the listeners drops the views' references to the anonymous classes, which hold
        // the fragment through the captured target.
        comprehensiveView.setOnClickListener(null);
        comprehensiveView = null;
        classifyView.setOnClickListener(null);
        classifyView = null;
        orderLvView.setOnClickListener(null);
        orderLvView = null;
        priceView.setOnClickListener(null);
        priceView = null;
    }
}
