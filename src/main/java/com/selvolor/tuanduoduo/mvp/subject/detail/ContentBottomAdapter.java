/*
 * Shows up to two content items as one section of a vlayout grid. setData3 supplies the list and
 * refreshes, getItemCount caps the rows at two, onCreateViewHolder inflates item_content_bottom
 * for view type 4, and onBindViewHolder fills each row's first picture and name. Only the first
 * row shows the title. Tapping a picture hands the item's id, as text, to the listener set through
 * setOncliceItemLinstener.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.expershop.ExperShopBean;
import com.selvolor.tuanduoduo.mvp.realcase.RealCaseBean;
import com.selvolor.tuanduoduo.mvp.subject.classdetail.ContentClassBottomAdapter;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.List;

public class ContentBottomAdapter extends DelegateAdapter.Adapter<ContentBottomAdapter.ContentBottomViewHolder> {

    private Context mContext;
    private GridLayoutHelper mHelper;

    private List<RealCaseBean.DataBean.ListBean> mData;
    private List<ContentRealCaseDetailBean.DataBean.DcListBean> mDataList;
    private int contentType;
    private List<ExperShopBean.DataBean.ListBean> mData2;
    private ContentClassBottomAdapter.OnClickItemLinstener oncliceItemLinstener;

    public ContentBottomAdapter(Context mContext, GridLayoutHelper helper) {
        this.mContext = mContext;
        this.mHelper = helper;
    }

    //设置布局样式类型 以及 返回type对应的ViewHolder
    @Override
    public ContentBottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 4 for every position, so this adapter always takes the inflating
        // branch.
        if (viewType == 4) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_content_bottom, parent, false);
            return new ContentBottomViewHolder(view);
        }
        return null;
    }

    //进行绑定数据
    @Override
    public void onBindViewHolder(ContentBottomViewHolder holder, int position) {
        try {
            // Rows after the first hide the title with INVISIBLE rather than GONE, so the title
            // still takes up its space and the rows keep the same layout.
            if (position != 0) {
                holder.tvTitle.setVisibility(View.INVISIBLE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
            }
            // position is below getItemCount, which never exceeds the list size, so this index is
            // within the list.
            final ContentRealCaseDetailBean.DataBean.DcListBean listBean = mDataList.get(position);
            GlideUtils.showNormalImage(mContext, holder.ivPic1, listBean.getPicUrl());
            holder.tvName1.setText(listBean.getTitle());
            // The listener is set on every bind and captures the current item, so a recycled
            // holder reports the id of the item it now shows.
            holder.ivPic1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional, and taps do nothing until one is set.
                    if (oncliceItemLinstener != null)
                        oncliceItemLinstener.onClick(String.valueOf(listBean.getId()));
                }
            });
        } catch (Exception e) {
            // Any exception raised while binding is printed, and the row keeps whatever content it
            // held before.
            e.printStackTrace();
        }

    }


    //设置返回条目数量,有多少个条目
    @Override
    public int getItemCount() {
        // Limits the section to two rows: a list of 5 gives 2, a list of 1 gives 1, and a null or
        // empty list gives 0.
        if (mDataList != null && mDataList.size() > 0) {
            if (mDataList.size() > 1)
                return 2;
            else
                return mDataList.size();
        } else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
//自定义type值，设置是哪种布局样式的类型
        return 4;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Gives DelegateAdapter the GridLayoutHelper passed to the constructor, which places this
        // section's rows.
        return mHelper;
    }

    public void setData(List<RealCaseBean.DataBean.ListBean> mData) {
        this.mData = mData;
    }

    public void setContentType(int type) {
        this.contentType = type;
    }

    public void setOncliceItemLinstener(ContentClassBottomAdapter.OnClickItemLinstener oncliceItemLinstener) {
        this.oncliceItemLinstener = oncliceItemLinstener;
    }

    public interface OnClickItemLinstener {
        void onClick(String id);

    }


    /**
     * The constructor fills the annotated fields through ButterKnife.bind, so all seven are set
     * before any bind call.
     */
    class ContentBottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic1)
        ImageView ivPic1;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.iv_pic2)
        ImageView ivPic2;
        @BindView(R.id.tv_name2)
        TextView tvName2;
        @BindView(R.id.ll_goods1)
        LinearLayout llGoods1;
        @BindView(R.id.ll_goods2)
        LinearLayout llGoods2;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ContentBottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so the row count and contents are
     * recomputed from the new data.
     */
    public void setData3(List<ContentRealCaseDetailBean.DataBean.DcListBean> listBean) {
        this.mDataList = listBean;
        notifyDataSetChanged();
    }
}
