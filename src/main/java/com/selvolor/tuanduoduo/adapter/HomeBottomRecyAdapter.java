/*
 * Shows goods from a CategoryCompreBean list in a RecyclerView with the home_gridview_item layout.
 * For each item it writes the name, the retail price, a struck-through counter price when it
 * differs, and a picture. Both the picture and the whole row open the goods detail screen through
 * Utils.startGoodsDetailActivity. Binding and counting have no null or empty check, so the list
 * must be non-null before the adapter is attached.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class HomeBottomRecyAdapter
        extends RecyclerView.Adapter<HomeBottomRecyAdapter.HImageHolder> {

    private Context context;
    List<CategoryCompreBean.DataBean.ListBean> list;


    /**
     * The list is stored as given, so getItemCount and onBindViewHolder see any later changes made
     * to it.
     */
    public HomeBottomRecyAdapter(Context context, List<CategoryCompreBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onViewRecycled(HImageHolder holder) {
        super.onViewRecycled(holder);
        ImageView goodsPic = holder.goodsPic;
    }

    @Override
    public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_gridview_item, parent, false);
        return new HImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final HImageHolder viewHolder, int position) {
        final CategoryCompreBean.DataBean.ListBean listBean = list.get(position);
        viewHolder.goodsContent.setText(listBean.getName());
        viewHolder.counterPrice.setText(Utils.priceFormatBySp(listBean.getRetailPrice()));
        // When the prices are equal the counter price is hidden. Otherwise it is set, struck
        // through by OR-ing the flag into the paint's flags, and made visible, because a reused
        // holder may still carry its previous state.
        if (listBean.getCounterPrice() == listBean.getRetailPrice()) {
            viewHolder.retailPrice.setVisibility(View.GONE);
        } else {
            viewHolder.retailPrice.setText(Utils.priceFormat(listBean.getCounterPrice()));
            viewHolder.retailPrice.getPaint().setFlags(viewHolder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.retailPrice.setVisibility(View.VISIBLE);
        }

        // The picture is loaded without size arguments, unlike HomeBottomAdapter's 500 by 500
        // request.
        GlideUtils.showNormalImageNoCache(context, viewHolder.goodsPic, listBean.getPicUrl());
        viewHolder.goodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's id is passed twice, as the second and the third argument.
                Utils.startGoodsDetailActivity(context,listBean.getId(),listBean.getId());
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startGoodsDetailActivity(context,listBean.getId(),listBean.getId());
            }
        });
    }


    public class HImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goodsPic)
        ImageView goodsPic;
        @BindView(R.id.tv_GoodsContent)
        TextView goodsContent;
        @BindView(R.id.tv_counterPrice)
        TextView counterPrice;
        @BindView(R.id.tv_retailPrice)
        TextView retailPrice;


        public HImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // This throws if list is null, because the size is read directly.
        return list.size();
    }

}
