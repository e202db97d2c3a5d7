/*
 * Binds the transaction list, refresh layout and network-state view of a TransactionBillFragment
 * by resource id, and nulls those three fields on unbind, which throws if it is called a second
 * time.
 */
package com.selvolor.tuanduoduo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

public class TransactionBillFragment_ViewBinding implements Unbinder {
    private TransactionBillFragment target;

    public TransactionBillFragment_ViewBinding(TransactionBillFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, naming
        // the field in the message.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.transaction_recyler, "field 'mRecyclerview'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.networkStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'networkStateView'", NetworkStateView.class);
    }

    @Override
    public void unbind() {
        TransactionBillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        target.mRecyclerview = null;
        target.smartRefreshLayout = null;
        target.networkStateView = null;
    }
}
