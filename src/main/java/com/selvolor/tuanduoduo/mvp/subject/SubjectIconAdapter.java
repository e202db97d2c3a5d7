/*
 * Provides a single fixed row of three tappable entries for a vlayout DelegateAdapter, each
 * starting another screen. The layout helper passed in decides where the row is placed.
 * getItemViewType always returns 4 and onCreateViewHolder inflates only for 4, so these two must
 * be changed together. Binding attaches click listeners that start activities from the stored
 * Context; no data list is involved.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.mvp.avoidingpit.HomeImAvPitActivity;
import com.selvolor.tuanduoduo.mvp.renovaclass.RenovaClassActivity;

public class SubjectIconAdapter extends DelegateAdapter.Adapter<SubjectIconAdapter.SubjectIconViewHolder> {

    private LinearLayoutHelper linearHelper;
    private Context mContext;

    public SubjectIconAdapter(Context mContext, LinearLayoutHelper linearHelper) {
        this.mContext = mContext;
        this.linearHelper = linearHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public SubjectIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 4 matches getItemViewType; no holder is created for any other value.
        if (viewType == 4) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subject_icon, parent, false);
            return new SubjectIconViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(SubjectIconViewHolder holder, int position) {

        // Listeners are assigned again on every bind and replace earlier ones, so a recycled
        // holder does not keep old handlers.
        holder.llBik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeImAvPitActivity.class);
                mContext.startActivity(intent);
            }
        });

        holder.llClassroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RenovaClassActivity.class);
                mContext.startActivity(intent);
            }
        });

        holder.llServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web screen gets its page address from the "webview_url" extra and its title
                // from the "title" extra.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webview_url", "https://shop.example/hd/freeService.html");
                intent.putExtra("title", "免费服务");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Exactly one row is reported, so this adapter always contributes a single block of icons.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    /**
     * The three LinearLayout fields are filled in the constructor by ButterKnife.bind through the
     * generated binding class.
     */
    class SubjectIconViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_classroom)
        LinearLayout llClassroom;
        @BindView(R.id.ll_bik)
        LinearLayout llBik;
        @BindView(R.id.ll_server)
        LinearLayout llServer;

        public SubjectIconViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
