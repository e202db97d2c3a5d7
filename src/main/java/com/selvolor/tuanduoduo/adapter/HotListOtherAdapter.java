/*
 * Shows ranked goods rows under the hot-list header. Each row gets a rank badge, name, prices,
 * image and an optional tag row, and tapping a row opens the goods detail screen. The first two
 * rows use crown images sized from the screen width, which is read once in the constructor; later
 * rows show a number. The list given to the constructor is used directly and is changed in place
 * by refreshData and loadMoreData, which then redraw every row.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.goodsdetail.MoreGoodsBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class HotListOtherAdapter extends RecyclerView.Adapter<HotListOtherAdapter.HImageHolder> {
    private Context context;
    List<MoreGoodsBean.DataBean.ListBean> list;
    private FrameLayout.LayoutParams rankParam;
    private int width = 0;

    public HotListOtherAdapter(Context context, List<MoreGoodsBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
        width = TDDApplication.getScreenWidth(context);
    }

    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hot_list_other_item, parent, false);
        return new HImageHolder(view);
    }

    @Override
    public void onBindViewHolder(HImageHolder holder, int position){
        final MoreGoodsBean.DataBean.ListBean listBean = list.get(position);
        new FrameLayout.LayoutParams(width * 60 / 1000, width * 39 / 1000);
        // Crown size is a fixed fraction of the screen width. On a 1080-pixel screen it is
        // 1080*60/700 = 92 by 1080*39/700 = 60 pixels, with a top margin of 1080/650 = 1.
        if(position == 0){
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width * 60 / 700, width * 39 / 700);
            param.topMargin = width / 650;
            holder.ranking.setLayoutParams(param);
            holder.ranking.setBackgroundResource(R.mipmap.silver_crown_normal);
            // The text is cleared so that a recycled holder that showed a number shows only the
            // crown.
            holder.ranking.setText("");
        }
        if(position == 1){
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width * 60 / 700, width * 39 / 700);
            param.topMargin = width / 650;
            holder.ranking.setLayoutParams(param);
            holder.ranking.setBackgroundResource(R.mipmap.copper_crown_normal);
            holder.ranking.setText("");
        }
        // Positions 2 to 7 show a zero-padded number two above the position, so position 2 shows
        // "04" and position 7 shows "09". The background is removed so that a reused crown holder
        // does not keep its crown.
        if(position > 1 && position < 8){
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.topMargin = width / 800;
            holder.ranking.setLayoutParams(param);
            holder.ranking.setText("0"+(position + 2));
            holder.ranking.setBackground(null);
        }
        // From position 8 on, the number has two digits and no padding, so position 8 shows "10".
        // The new params leave the top margin at 0.
        if(position >= 8){
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ranking.setLayoutParams(param);
            holder.ranking.setText((position + 2)+"");
            holder.ranking.setBackground(null);
        }

        // This replaces all of the rank's paint flags with anti-aliasing and underline on every
        // bind.
        holder.ranking.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.UNDERLINE_TEXT_FLAG);
        holder.name.setText(listBean.getName());

        // counterPrice always shows the retail price. The counter price appears struck through
        // only when it differs from the retail price.
        holder.counterPrice.setText(Utils.priceFormat(listBean.getRetailPrice()));
        if(listBean.getCounterPrice() == listBean.getRetailPrice()){
            holder.retailPrice.setVisibility(View.GONE);
        }else{
            holder.retailPrice.setVisibility(View.VISIBLE);
            holder.retailPrice.setText(Utils.priceFormat(listBean.getCounterPrice()));
            holder.retailPrice.getPaint().setFlags(holder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        }
        GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.imageview, listBean.getPicUrl());

        // A non-empty brief shows the tag row with a fixed label and the brief. An empty or null
        // brief hides the row.
        if(!TextUtils.isEmpty(listBean.getBrief())) {
            holder.assemble_juris.setText("推荐");
            holder.assemble_cashback.setText(listBean.getBrief());
            holder.tab_content.setVisibility(View.VISIBLE);
        }else{
            holder.tab_content.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startGoodsDetailActivity(context, listBean.getId(), listBean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class HImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ranking)
        TextView ranking;
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.counterPrice)
        TextView counterPrice;
        @BindView(R.id.retailPrice)
        TextView retailPrice;
        @BindView(R.id.assemble_btn)
        ImageView assemble_btn;
        @BindView(R.id.tab1)
        TextView assemble_juris;
        @BindView(R.id.tab2)
        TextView assemble_cashback;
        @BindView(R.id.tab_content)
        LinearLayout tab_content;

        public HImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears and refills the same list object, so a caller that passed its own list to the
     * constructor sees that list replaced too. Passing the adapter's own list leaves it empty,
     * because it is cleared before being copied.
     */
    public void refreshData(List<MoreGoodsBean.DataBean.ListBean> lists) {
        list.clear();
        list.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the list and rebinds every row, not just the new range. A null
     * argument throws from addAll.
     */
    public void loadMoreData(List<MoreGoodsBean.DataBean.ListBean> lists) {
        list.addAll(lists);
        notifyDataSetChanged();
    }
}
