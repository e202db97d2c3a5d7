/*
 * Shows the user's favorites in a RecyclerView. Each row shows an image, a name, a brief and a
 * formatted retail price, with a divider under every row but the last. A tap opens goods detail
 * for the row's value id. A long press passes the row's bean to the OnItemClickListener given at
 * construction.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.FavoritesJson;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class FavoriteAdatper extends RecyclerView.Adapter<FavoriteAdatper.FavoriteHolder> {

    /**
     * item 的点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the long-pressed row's bean. This adapter does not remove the row from datas
         * itself, so the receiver has to change the list and notify the adapter.
         */
        void deleteCollection(FavoritesJson.DataBean.ListBean listBean);
    }

    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Kept as passed in; getItemCount and onBindViewHolder read it directly, so its size sets the
     * row count.
     */
    List<FavoritesJson.DataBean.ListBean> datas;

    public FavoriteAdatper(Context context, List<FavoritesJson.DataBean.ListBean> datas,
                           OnItemClickListener onItemClickListener) {
        this.context = context;
        this.datas = datas;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public FavoriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_favorite_recycle_item, parent, false);
        return new FavoriteHolder(view);
    }

    @Override
    public void onBindViewHolder(FavoriteHolder holder, int position) {

        final FavoritesJson.DataBean.ListBean listBean = datas.get(position);
        GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.drawee_view, listBean.getPicUrl());
        holder.text_title.setText(listBean.getName());
        holder.content.setText(listBean.getBrief());
        holder.text_price.setText(Utils.priceFormat(listBean.getRetailPrice()));

        // The divider is hidden only on the last row; with 3 items, position 2 hides it. The else
        // branch restores it because a recycled holder may have been the last row earlier.
        if(datas.size()-1 == position){
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value id is passed as both arguments.
                Utils.startGoodsDetailActivity( context, listBean.getValueId(), listBean.getValueId());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                //长按删除收藏
                onItemClickListener.deleteCollection(listBean);
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class FavoriteHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.drawee_view)  ImageView drawee_view;
        @BindView(R.id.text_title)  TextView text_title;
        @BindView(R.id.content) TextView content;
        @BindView(R.id.text_price)  TextView text_price;
        @BindView(R.id.line) View line;

        public FavoriteHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
