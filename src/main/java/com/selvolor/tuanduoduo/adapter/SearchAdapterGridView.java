/*
 * Fills a grid of search results, one cell per entry of the caller's list. getView reuses a
 * recycled cell and gets its HolderView back from the view tag when possible. It then sets the
 * picture, the name and the retail price. A struck-through counter price is shown only when it
 * differs from the retail price. Tapping the picture opens the goods detail screen for the entry's
 * id.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.SearchListBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class SearchAdapterGridView extends BaseAdapter {

    private Context context;
    private List<SearchListBean.DataBean.ListBean> goods;


    public SearchAdapterGridView(Context context, List<SearchListBean.DataBean.ListBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
      return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder= null;
        View rowView=convertView;
        // A new cell looks up its four views once and keeps them in the tag. Later calls with that
        // cell read them back instead of searching again.
        if (null==convertView){
            holder=new HolderView();
            rowView= LayoutInflater.from(context).inflate(R.layout.adapter_grid_home,null);
            holder.goodsPic= (ImageView) rowView.findViewById(R.id.goodsPic);
            holder.goodsContent= (TextView) rowView.findViewById(R.id.tv_GoodsContent);
            holder.counterPrice= (TextView) rowView.findViewById(R.id.tv_counterPrice);
            holder.retailPrice= (TextView) rowView.findViewById(R.id.tv_retailPrice);
            rowView.setTag(holder);
        }else {
            holder= (HolderView) convertView.getTag();
        }
        final SearchListBean.DataBean.ListBean goo= goods.get(position);
        // The image is loaded only for a non-empty URL. Otherwise the picture view is cleared.
        if (goo.getPicUrl() != null && !"".equals(goo.getPicUrl())) {
            GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.goodsPic, goo.getPicUrl());
        } else {
            // Clearing matters for a recycled cell. Without it, the picture from its previous
            // entry would stay, or a load still pending for it could land in this cell.
            Glide.with(TDDApplication.getInstance()).clear(holder.goodsPic);
        }
        holder.goodsContent.setText(goo.getName());
        // The view held as counterPrice shows the retail price; the one held as retailPrice shows
        // the counter price below.
        holder.counterPrice.setText(Utils.priceFormat(goo.getRetailPrice()));//商品价格
        // Compared with ==, so the second price is hidden only when both getters give equal
        // values. For example, a counter price of 99 with a retail price of 79 shows 79 and a
        // struck 99.
        if (goo.getCounterPrice() == goo.getRetailPrice()) {
            holder.retailPrice.setVisibility(View.GONE);
        } else {
            holder.retailPrice.setVisibility(View.VISIBLE);
            holder.retailPrice.setText(Utils.priceFormat(goo.getCounterPrice()));//划掉的价格
            // The strike flag is added with OR and stays on the paint. A cell whose prices later
            // match hides this view instead of removing the flag.
            holder.retailPrice.getPaint().setFlags(holder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.goodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startGoodsDetailActivity(context, goo.getId(), goo.getId());
            }
        });
        return rowView;
    }

    public class HolderView {
        private ImageView goodsPic;
        private TextView  goodsContent;
        private TextView  counterPrice;
        private TextView  retailPrice;
    }
}
