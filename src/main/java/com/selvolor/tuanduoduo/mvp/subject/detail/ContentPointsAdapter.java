/*
 * Shows one section's image with marked shop points as a one-item vlayout block. setData supplies
 * the detail bean and the section index. Binding reads that section's background image URL and
 * shop point list, hands both to ImageLayout and starts it. Until setData is called, binding does
 * nothing.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.imagepoint.ImageLayout;

import java.util.List;

public class ContentPointsAdapter extends DelegateAdapter.Adapter<ContentPointsAdapter.ContentPointViewHolder> {

    private Context mContext;
    private LinearLayoutHelper mHelper;
    private ContentRealCaseDetailBean.DataBean mData;
    private int mPosition;

    public ContentPointsAdapter(Context context, LinearLayoutHelper helper) {
        super();
        this.mContext=context;
        this.mHelper=helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public ContentPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentPointViewHolder holder=null;
        // Only view type 3 builds a holder, matching getItemViewType; any other type returns null.
        if (viewType==3){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_content_points, parent, false);
            return new ContentPointViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ContentPointViewHolder holder, int position) {

        // Without data the item keeps its inflated layout, with no background or points.
        if (mData==null){
            return;
        }
        // mPosition must be a valid index into the section list: with 2 sections only 0 or 1 work.
        List<ContentRealCaseDetailBean.DataBean.ContextListBean.ShopPicListBean> shopPicList = mData.getContextList().get(mPosition).getShopPicList();
        String imgUrl = mData.getContextList().get(mPosition).getImgUrl();
        //设置背景

        holder.imagePoint.setImagBg(imgUrl);
        holder.imagePoint.setShopList(shopPicList);
        // start is called only after both the background and the shop list have been handed to
        // ImageLayout.
        holder.imagePoint.start();
    }

    @Override
    public int getItemCount() {
        // Always exactly one item, so the bind runs only for position 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }


    class ContentPointViewHolder extends  RecyclerView.ViewHolder {
        @BindView(R.id.image_point)
        ImageLayout imagePoint;

        public ContentPointViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setData(ContentRealCaseDetailBean.DataBean data,int position) {
        this.mData = data;
        this.mPosition = position;
    }

}
