/*
 * Shows pull-new records in rows of my_pull_news_recycle_item. SimpleAdapter supplies the holder
 * and calls convert once for each position, in list order.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.PullNew;

import java.util.List;

public class MyPullNewAdapter extends SimpleAdapter<PullNew.DataBean> implements
        BaseAdapter.OnItemClickListener {

    /**
     * The list goes to SimpleAdapter together with the row layout, so rows appear in the list's
     * order.
     */
    public MyPullNewAdapter(Context context, List<PullNew.DataBean> list) {
        super(context, R.layout.my_pull_news_recycle_item, list);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected void convert(BaseViewHolder holder, final PullNew.DataBean data, int position) {
        // The name, content and time text views take the record's user name, activity name and add
        // time.
        holder.getTextView(R.id.name).setText(data.getUserName());
        holder.getTextView(R.id.content).setText(data.getActivityName());
        holder.getTextView(R.id.time).setText(data.getAddTime());

        ImageView mDrawee = (ImageView) holder.getView(R.id.drawee_view);

    }
}
