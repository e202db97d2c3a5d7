/*
 * Shows the user's transaction bills as a paged list that can be reloaded by pulling down,
 * extended by pulling up, or retried from the network-state view. init and every listener go
 * through initTransactionBill, which requests the current page. Its callback either replaces the
 * shared beanList (page 1) or appends to it (later pages), then hands the list to showPrize. The
 * fields page and pages are shared by all listeners and callbacks: page is the 1-based page last
 * requested, and pages is the total the server last reported. init reads the bound view fields, so
 * they must be bound before it runs.
 */
package com.selvolor.tuanduoduo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.adapter.BaseAdapter;
import com.selvolor.tuanduoduo.adapter.TransactionBillAdapter;
import com.selvolor.tuanduoduo.adapter.decoration.CardViewtemDecortion;
import com.selvolor.tuanduoduo.bean.Bill;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionBillFragment extends BaseFragment {
    private String title = "";
    RecyclerView mRecyclerView;
    @BindView(R.id.transaction_recyler)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nsv_state_view)
    NetworkStateView networkStateView;

    private OkHttpHelper mHttpHelper = OkHttpHelper.getInstance();
    private TransactionBillAdapter mAdapter;
    private List<Bill.DataBean.ListBean> beanList = new ArrayList<>();
    /**
     * pages stays 0 until a response with a non-empty list arrives, so load-more cannot advance
     * before then.
     */
    public int page = 1;
    public int pages = 0;

    /**
     * The title is kept only in a field; the arguments Bundle set here is empty.
     */
    public static TransactionBillFragment getInstance(String title) {
        TransactionBillFragment sf = new TransactionBillFragment();
        sf.setArguments(new Bundle());
        sf.title = title;
        return sf;
    }



    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.transaction_bill_fragment, container, false);
        return rootView;
    }

    @Override
    public void init() {
        // Resetting page makes a repeated init start again from the first page.
        page=1;
        initTransactionBill();

        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initTransactionBill();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header is closed after a fixed 500 ms delay that does not depend on the
                // request, which may still be running when the animation ends.
                refreshlayout.finishRefresh(500);
                page = 1;
                initTransactionBill();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pull-up does nothing until a first non-empty page has created the adapter.
                if (mAdapter != null) {
                    refreshlayout.finishLoadMore(true);
                    // With pages = 3 and page = 2, page becomes 3 and is requested; when page is
                    // already 3, only a no-more-data toast is shown.
                    if (page < pages) {
                        page += 1;
                        initTransactionBill();
                    } else {
                        ToastUtils.show(getContext(), "没有更多数据了");
                    }
                }
            }
        });
    }

    private void initTransactionBill() {
        Map<String, Object> params = new HashMap<>(1);
        // A userId of 0 is sent when none is stored in preferences.
        params.put("userId", PreferencesUtils.getInt(getActivity(), "userId", 0));
        params.put("userType", "ANDROID");
        params.put("phone", TDDApplication.getInstance().getUser_2().getMobile());
        params.put("page", page);
        params.put("limit", Contants.LIMIT);

        mHttpHelper.get("http://api.groupbuy.example:8085/tddmall/app/userbill/index", params, new SpotsCallBack<Bill>(getActivity()) {
            @Override
            public void onSuccess(Response response, Bill beans) {
                // Any non-zero errno is handled like an empty result and shows the empty state.
                if (beans.getErrno() == 0) {
                    // An empty list shows the empty state whatever page was requested, and pages
                    // keeps its previous value.
                    if (beans.getData().getList().size() > 0) {
                        pages = beans.getData().getPages();
                        // Later pages are appended to the existing list; page 1 clears it first,
                        // so a refresh replaces the old rows instead of duplicating them.
                        if (page > 1) {
                            beanList.addAll(beans.getData().getList());
                            showPrize(beanList);
                        } else {
                            beanList.clear();
                            beanList.addAll(beans.getData().getList());
                            showPrize(beanList);
                            // showSuccess is called only for page 1, because later pages are
                            // requested only after a first page is already on screen.
                            networkStateView.showSuccess();
                        }
                    } else {
                        networkStateView.showEmpty();
                    }
                } else {
                    networkStateView.showEmpty();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A failed later page steps page back, so the next pull-up retries it; a failed
                // first page switches to the no-network view.
                if (page > 1) {
                    page -= 1;
                } else {
                    networkStateView.showNoNetwork();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // Unlike onError, a failure shows the no-network view even for later pages, after
                // stepping page back.
                if (page > 1) {
                    page -= 1;
                }
                networkStateView.showNoNetwork();
            }
        });
    }

    /**
     * The adapter, layout manager and card decoration are set up only on the first call. This
     * keeps decorations from stacking. Later calls only notify, which relies on the adapter
     * reading from the same list object it was built with.
     */
    private void showPrize(List<Bill.DataBean.ListBean> messageBeans) {
        if (mAdapter == null) {
            mAdapter = new TransactionBillAdapter(getActivity(), messageBeans);
            mRecyclerview.setAdapter(mAdapter);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerview.addItemDecoration(new CardViewtemDecortion());
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }
            });
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }
}
