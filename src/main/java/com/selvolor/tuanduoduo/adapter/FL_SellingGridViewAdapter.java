/*
 * Feeds a grid with a list of fence goods. Each cell shows the goods name, the formatted retail
 * price and a picture, and a tap opens goods detail. getView reuses recycled cells by keeping
 * their looked-up views in a tagged ViewHolder and rebinding them to the current position.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.bean.category.CategoryWoodyCustomBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class FL_SellingGridViewAdapter extends BaseAdapter {

    private Context context;

    List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean> lists;

    private String type;

    CategoryCompreBean categoryCompreBean;

    public FL_SellingGridViewAdapter(Context context, List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean> lists, String type) {
        this.context = context;
        this.lists = lists;
        this.type = type;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the goods bean; a caller that needs the
        // bean must index lists itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated and looked up only for a new cell. A recycled convertView already
        // carries its ViewHolder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the inflater applies no layout params from the
            // root of selling_gridview_item.
            convertView = LayoutInflater.from(context).inflate(R.layout.selling_gridview_item, null);
            holder.tv_originalPrice = (TextView) convertView.findViewById(R.id.tv_originalPrice);
            holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean listBean = lists.get(position);

        holder.tv_name.setText(listBean.getGoodsName());
        holder.tv_originalPrice.setText(Utils.priceFormat(listBean.getRetailPrice()));

        GlideUtils.showNormalImage(TDDApplication.getInstance(),holder.imageview,listBean.getPicUrl());

        // A new listener is set on every getView call and replaces the one from the cell's earlier
        // position, so a recycled cell opens the goods it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id is passed as both arguments.
                Utils.startGoodsDetailActivity(context,listBean.getGoodsId(),listBean.getGoodsId());
            }
        });


        return convertView;
    }

    class ViewHolder {
        public TextView tv_originalPrice;
        public ImageView imageview;
        public TextView tv_name;
    }

}
