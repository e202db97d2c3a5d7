/*
 * Backs a grid or list AdapterView of category products through BaseAdapter, inflating
 * adapter_grid_category cells and reusing them through a ViewHolder kept as the view's tag. Each
 * cell shows the name, a sale price labelled "抢购价", an optional struck-through original price
 * labelled "原价", and the picture. Tapping the picture or the cell opens the goods detail screen
 * for that item. The list is given once at construction and must be non-null, because getCount
 * reads its size directly.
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

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class FL_BottomGridViewAdapter extends BaseAdapter {
    private Context context;
    List<CategoryCompreBean.DataBean.ListBean> list;

    public FL_BottomGridViewAdapter(Context context, List<CategoryCompreBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no cell to reuse: the layout is inflated and its four
        // views are found once, then cached with setTag so reused cells skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null root, the layout's root attributes are not resolved against the parent
            // AdapterView.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_category, null);

            viewHolder.goodsPic = (ImageView) convertView.findViewById(R.id.goodsPic);
            viewHolder.goodsContent = (TextView) convertView.findViewById(R.id.tv_GoodsContent);
            viewHolder.counterPrice = (TextView) convertView.findViewById(R.id.tv_counterPrice);
            viewHolder.retailPrice = (TextView) convertView.findViewById(R.id.tv_retailPrice);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CategoryCompreBean.DataBean.ListBean listBean = list.get(position);

        // goodsContent shows the product name, not its brief.
        viewHolder.goodsContent.setText(listBean.getName());
        // counterPrice shows the retail price as the sale price, and retailPrice further down
        // shows the counter price as the original price.
        viewHolder.counterPrice.setText("抢购价" + Utils.priceFormat(listBean.getRetailPrice()));
        // Equal prices mean there is no discount; INVISIBLE keeps the view's space, so the cell
        // height does not depend on whether a discount exists.
        if (listBean.getCounterPrice() == listBean.getRetailPrice()) {
            viewHolder.retailPrice.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.retailPrice.setVisibility(View.VISIBLE);
            viewHolder.retailPrice.setText("原价" + Utils.priceFormat(listBean.getCounterPrice()));
            // The strike-through flag is ORed into the existing paint flags and stays set on
            // reused cells.
            viewHolder.retailPrice.getPaint().setFlags(viewHolder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        GlideUtils.showNormalImage(TDDApplication.getInstance(), viewHolder.goodsPic, listBean.getPicUrl());
        // Both the picture and the whole cell get a listener that opens the same detail screen, so
        // a tap anywhere in the cell leads there.
        viewHolder.goodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startGoodsDetailActivity(context, listBean.getId(), listBean.getId());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startGoodsDetailActivity(context, listBean.getId(), listBean.getId());
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView goodsPic;
        private TextView goodsContent;
        private TextView counterPrice;
        private TextView retailPrice;
    }
}
