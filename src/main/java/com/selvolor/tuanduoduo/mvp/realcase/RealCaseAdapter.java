/*
 * Shows real-case entries in a RecyclerView, one item_real_case row per entry. The list comes from
 * setData, which replaces it wholesale and redraws; until then the item count is zero. Each bind
 * loads the image, title, intro, formatted view count and a highlighted booking count. Each of the
 * three tags is shown only when its text is non-empty. A row click hands that row's entry to the
 * listener set through setOnItemReceiveLinster, if one is set.
 */
package com.selvolor.tuanduoduo.mvp.realcase;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class RealCaseAdapter extends RecyclerView.Adapter<RealCaseAdapter.RealCaseViewHolder> {
    private Context mContext;
    /**
     * Null until setData is called. getItemCount returns zero in that case, so onBindViewHolder is
     * not reached with a null list.
     */
    private List<RealCaseBean.DataBean.ListBean> mData;
    private OnItemReceiveLinster onItemReceiveLinster;

    public RealCaseAdapter(Context mContext) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public RealCaseAdapter.RealCaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_case, parent, false);

        return new RealCaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RealCaseAdapter.RealCaseViewHolder holder, final int position) {
        RealCaseBean.DataBean.ListBean bean = mData.get(position);
        // A null entry leaves the row's views as they were.
        if (bean != null) {
            GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.real_img, bean.getPicUrl());
            holder.name.setText(bean.getTitle());
            holder.content.setText(bean.getIntro());
            holder.data_see.setText(Utils.formatLookNum(Utils.TYPE_LOOK,bean.getLookNum()));
            showNum(Utils.formatLookNum(Utils.TYPE_BOOK,bean.getBookNum()),holder.order_num);

            // A tag whose text is null or empty is set to GONE so the remaining tags close up.
            // VISIBLE is set again explicitly because rows are recycled and may have been hidden
            // for an earlier entry.
            if(!TextUtils.isEmpty(bean.getCaseStyle())){
                holder.tab1.setText(bean.getCaseStyle());
                holder.tab1.setVisibility(View.VISIBLE);
            }else{
                holder.tab1.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bean.getHouseType())){
                holder.tab2.setText(bean.getHouseType());
                holder.tab2.setVisibility(View.VISIBLE);
            }else {
                holder.tab2.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bean.getAcreage())){
                holder.tab3.setText(bean.getAcreage());
                holder.tab3.setVisibility(View.VISIBLE);
            }else {
                holder.tab3.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind. A click with no listener registered does
            // nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemReceiveLinster != null){
                        onItemReceiveLinster.onReceive(mData.get(position));
                    }
                }
            });
        }

    }
    /**
     * Builds the booking text from a three-character prefix, the number and a suffix, then colours
     * only the number. For yuyue "25" the span runs from index 3 to 3+2=5. A null yuyue throws
     * NullPointerException at length().
     */
    public void showNum(String yuyue,TextView order_num){
        SpannableString str = new SpannableString("已预约"+yuyue+"人");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF1111"));
        str.setSpan(colorSpan, 3, 3+yuyue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        order_num.setText(str);
    }
    public void setOnItemReceiveLinster(OnItemReceiveLinster lis){
        this.onItemReceiveLinster = lis;
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }
    public interface OnItemReceiveLinster{
        void onReceive(RealCaseBean.DataBean.ListBean data);
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes to that list are drawn
     * only after another notify call.
     */
    public void setData(List<RealCaseBean.DataBean.ListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    class RealCaseViewHolder extends RecyclerView.ViewHolder {
        TextView order_num;
        TextView data_see;
        TextView tab3;
        TextView tab2;
        TextView tab1;
        TextView content;
        TextView name;
        ImageView real_img;
        public RealCaseViewHolder(View itemView) {
            super(itemView);
            // Fills the eight fields through the matching binding class; a missing view in the row
            // layout throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
