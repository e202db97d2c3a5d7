/*
 * Adapter over ShoppingCart items, built on SimpleAdapter and using the pull-news row layout.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.view.View;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.ShoppingCart;

public class MyPurizeAdapter extends SimpleAdapter<ShoppingCart> implements BaseAdapter.OnItemClickListener {

    /**
     * Only the context and the layout go to SimpleAdapter, with no initial list.
     */
    public MyPurizeAdapter(Context context) {
        super(context, R.layout.my_pull_news_recycle_item);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected void convert(BaseViewHolder holder, ShoppingCart shoppingCart, int position) {

    }
}
