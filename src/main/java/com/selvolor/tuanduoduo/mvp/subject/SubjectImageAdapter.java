/*
 * Shows one advertising image inside a vlayout DelegateAdapter and routes a tap to a screen chosen
 * by the item's address type. setData stores the list from the home response and triggers a
 * rebind. Binding hides the image until that list is non-empty. Only one row is reported, so only
 * position 0 of the list is displayed. View type 2 ties getItemViewType to onCreateViewHolder.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.mvp.renovaclass.RenovaClassActivity;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentDetailAcitivty;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.List;

public class SubjectImageAdapter extends DelegateAdapter.Adapter<SubjectImageAdapter.SubjectImageViewHolder> {

    private LinearLayoutHelper linearHelper;
    private Context mContext;
    /**
     * Null until setData is first called; the adapter keeps the caller's list reference.
     */
    private List<SubjectHomeBean.DataBean.CrossAd1Bean> mData;

    public SubjectImageAdapter(Context mContext, LinearLayoutHelper linearHelper) {
        this.mContext = mContext;
        this.linearHelper = linearHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    @Override
    public SubjectImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subject_image, parent, false);
            return new SubjectImageViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(SubjectImageViewHolder holder, final int position) {
        // Null and empty lists both set the image to GONE, so it takes no space before data
        // arrives.
        if (mData == null) {
            holder.image.setVisibility(View.GONE);
            return;
        }
        if (mData.size() <= 0) {
            holder.image.setVisibility(View.GONE);
            return;
        }
        holder.image.setVisibility(View.VISIBLE);
        GlideUtils.showNormalImage(mContext, holder.image, mData.get(position).getAdPicUrl());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 1 opens the web screen with the address, but only if the address is
                // non-empty and contains "http". Type 2 opens the class screen. Types 3 and 4 open
                // the detail screen with different subject_type extras and pass the address as
                // detailId. Any other type does nothing. Example: type 3 with address "57" sends
                // detailId "57".
                if (mData.get(position).getAddressType() == 1) {
                    String addressContext = mData.get(position).getAddressContext();
                    if (!TextUtils.isEmpty(addressContext)) {
                        if (addressContext.contains("http")) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("webview_url", addressContext);
                            mContext.startActivity(intent);
                        }
                    }
                } else if (mData.get(position).getAddressType() == 2) {
                    Intent intent = new Intent(mContext, RenovaClassActivity.class);
                    mContext.startActivity(intent);
                } else if (mData.get(position).getAddressType() == 3) {
                    Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
                    intent.putExtra("subject_type", "subject_realcase_type");
                    // Appending "" turns the address into a String; a null address becomes the
                    // text "null".
                    intent.putExtra("detailId", mData.get(position).getAddressContext() + "");
                    mContext.startActivity(intent);
                } else if (mData.get(position).getAddressType() == 4) {
                    Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
                    intent.putExtra("subject_type", "SUBJECT_EXPERIENCE_TYPE");
                    intent.putExtra("detailId", mData.get(position).getAddressContext() + "");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces the list reference and asks for a full rebind; the item count stays 1 whatever the
     * list size.
     */
    public void setData(List<SubjectHomeBean.DataBean.CrossAd1Bean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    class SubjectImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.ll_image)
        LinearLayout llimage;

        public SubjectImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
