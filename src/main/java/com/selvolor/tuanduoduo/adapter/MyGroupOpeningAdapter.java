/*
 * Fills my_group_recycle_item rows for groups the user opened, using SimpleAdapter's convert hook
 * with the per-row holder. Each row gets leader, member count, opening and end times, goods image,
 * title, quantity, price and group type text, with label prefixes taken from string resources. The
 * status value decides the badge: two known strings map to their mipmap images, and anything else
 * sets the background to 0, which removes one left over from a recycled row. OrderItemAdapter,
 * nested inside, serves a nine-grid view by loading each OrderItem's wares image into a newly made
 * ImageView.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.w4lle.library.NineGridAdapter;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.MyGroupBean;
import com.selvolor.tuanduoduo.bean.OrderItem;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.List;

public class MyGroupOpeningAdapter extends SimpleAdapter<MyGroupBean.DataBean.AssembleListBean> {
    public MyGroupOpeningAdapter(Context context, List<MyGroupBean.DataBean.AssembleListBean> data) {
        super(context, R.layout.my_group_recycle_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyGroupBean.DataBean.AssembleListBean item, int position) {
        // Prefix and value are joined by string concatenation, so a null from the bean would show
        // as the text null after the label.
        holder.getTextView(R.id.txt_group_name).setText(context.getResources().getString(R.string.my_group_commander)+item.getUserName());
        holder.getTextView(R.id.txt_people_num).setText(context.getResources().getString(R.string.my_group_current)+item.getAssembleNum());
        holder.getTextView(R.id.start_time).setText(context.getResources().getString(R.string.my_group_opening_time)+item.getStartTime());
        holder.getTextView(R.id.stop_time).setText(context.getResources().getString(R.string.my_group_end_time)+item.getEndTime());
        ImageView image = (ImageView) holder.getView(R.id.drawee_view);
        GlideUtils.showNormalImage(TDDApplication.getInstance(), image, item.getPicUrl());
        holder.getTextView(R.id.txt_title).setText(item.getGoodsName());
        // Unlike the other labels, the count is substituted into the resource's format string
        // instead of being concatenated.
        holder.getTextView(R.id.txt_num).setText(context.getResources().getString(R.string.my_group_goods_num, item.getNumber()));
        // The yuan sign is added in code, not taken from resources, so it stays the same whatever
        // the locale.
        holder.getTextView(R.id.group_price).setText("¥"+item.getPrice());
        holder.getTextView(R.id.discount_state).setText(item.getGroupTypeStr());


        // Switching on a null String throws NullPointerException, so status must be non-null. Any
        // status other than these two clears the state image background.
        String status = item.getStatus();
        switch (status) {
            case "拼团中":
                holder.getImageView(R.id.group_state).setBackgroundResource(R.mipmap.state_assemble_in);
                break;
            case "拼团成功":
                holder.getImageView(R.id.group_state).setBackgroundResource(R.mipmap.state_assemble_success);
                break;
            default:
                holder.getImageView(R.id.group_state).setBackgroundResource(0);
                break;
        }
    }

    /**
     * Keeps its own reference to the list so getCount, getItem and getItemId can return 0, null
     * and 0 when no list was given.
     */
    class  OrderItemAdapter extends NineGridAdapter {

        private List<OrderItem> items;

        public OrderItemAdapter(Context context, List<OrderItem> items) {
            super(context, items);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public String getUrl(int position) {
            // Chains getItem, getWares and getImgUrl; the URL is what getView passes to
            // GlideUtils.
            return getItem(position).getWares().getImgUrl();
        }

        @Override
        public OrderItem getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            OrderItem item = getItem(position);
            return item == null ? 0 : item.getId();
        }

        @Override
        public View getView(int position, View convertView) {
            // A fresh ImageView is made on each call and convertView is unused, so each cell
            // starts with center-crop scaling and the gray backdrop before its image arrives.
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
            GlideUtils.showNormalImage(context, iv, getUrl(position));
            return iv;
        }
    }
}
