/*
 * Renders each floor of the home page from a FloorGoodsListBean. Each floor has a title image that
 * opens MoreActivity for the floor's category, and a nested MyGridView filled with the floor's
 * goods through HomeAdapterGridView. All binding happens in SimpleAdapter's convert hook, which
 * uses the context field that SimpleAdapter provides.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.selvolor.tuanduoduo.MoreActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.widget.MyGridView;

import java.util.List;

public class HomeFloorGoodsListAdapter extends SimpleAdapter<HomeBean.DataBean.FloorGoodsListBean> {


    public HomeFloorGoodsListAdapter(Context context, List<HomeBean.DataBean.FloorGoodsListBean> data) {
       super(context,R.layout.adapter_home_floor,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.DataBean.FloorGoodsListBean homeChannel, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_title);
        GlideUtils.showNormalImage(context, imageView, homeChannel.getPicUrl());

        // A final alias lets the anonymous click listener capture the floor being bound.
        final HomeBean.DataBean.FloorGoodsListBean homeKingKong = homeChannel;

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreActivity.class);
                // MoreActivity receives the floor's id and name under the keys categoryId and
                // categoryName.
                intent.putExtra("categoryId", homeKingKong.getId());
                intent.putExtra("categoryName", homeKingKong.getName());
                context.startActivity(intent);
            }
        });

        MyGridView gridView = (MyGridView) holder.getView(R.id.sort_gridview);
        // A new grid adapter is built on every convert call, so the grid always shows the goods of
        // the floor currently bound, even when the holder is reused.
        HomeAdapterGridView adapterGridView=new HomeAdapterGridView(context,homeChannel.getGoodsList());
        gridView.setAdapter(adapterGridView);
    }

}
