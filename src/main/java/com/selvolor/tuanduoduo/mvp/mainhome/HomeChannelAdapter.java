/*
 * Supplies one row to a vlayout DelegateAdapter, and that row hosts a horizontal RecyclerView of
 * ad entries. The row always counts as a single item. setData stores the list and triggers a
 * rebind. onBindViewHolder then either hides the inner list or builds a fresh nested adapter for
 * it. Tapping any entry opens WebViewActivity on a fixed page.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.adapter.BaseAdapter;
import com.selvolor.tuanduoduo.bean.HomeBean;

import java.util.List;

public class HomeChannelAdapter extends DelegateAdapter.Adapter<HomeChannelAdapter.ChannelViewHolder> {
    private Context mContext;
    private List<HomeBean.DataBean.AdListBean> mData;
    /**
     * Layout helper supplied by the caller and handed back unchanged to vlayout to place this row.
     */
    private LinearLayoutHelper columnLayoutHelper;

    public HomeChannelAdapter(Context context, LinearLayoutHelper linearHelper) {
        mContext = context;
        columnLayoutHelper = linearHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return columnLayoutHelper;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 2 is inflated, and getItemViewType always returns 2, so this adapter
        // never takes the null branch.
        if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_channel_recycle_item, parent, false);
            return new ChannelViewHolder(view);
        } else return null;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        // With no list, or an empty one, only the inner RecyclerView is hidden. The row itself
        // still exists because getItemCount is fixed at 1.
        if (mData == null) {
            holder.rv_channel.setVisibility(View.GONE);
            return;
        }

        if (mData.size() <= 0) {
            holder.rv_channel.setVisibility(View.GONE);
            return;
        }

        if (mData != null && mData.size() > 0) {
            holder.rv_channel.setVisibility(View.VISIBLE);

            // The name is fully qualified because this class shares its simple name with the
            // nested list's adapter. Every bind replaces the inner adapter and layout manager, so
            // the list from the latest setData call is shown.
            com.selvolor.tuanduoduo.adapter.HomeChannelAdapter adapter = new com.selvolor.tuanduoduo.adapter.HomeChannelAdapter(mContext, mData);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rv_channel.setLayoutManager(manager);
            holder.rv_channel.setHasFixedSize(false);
            holder.rv_channel.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The clicked position is not read, so every entry opens the same page with
                    // the same fixed title.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("webview_url", "https://app.example/hd/Introduce.html");
                    intent.putExtra("title", "平台保障协议");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public void setData(List<HomeBean.DataBean.AdListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row whatever the data; empty data is handled by hiding views in onBindViewHolder.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rv_channel;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
