/*
 * Feeds a RecyclerView with a list of user cash-back and share-reward messages, each with a round
 * avatar and a formatted amount. With more than two entries it reports a huge item count and maps
 * each position back onto the data by remainder, so the list keeps scrolling through the entries
 * in a loop.
 */
package com.selvolor.tuanduoduo.mvp.gmactivity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class GMAutoPollAdapter extends RecyclerView.Adapter<GMAutoPollAdapter.AutoViewHolder> {
    /**
     * Must not be null, since getItemCount and onBindViewHolder read its size directly.
     */
    private final List<GMAcBean.DataBean.EconomizeEarnRollBean> datas;
    private final Context mContext;
    private int colorRed = 0;

    public GMAutoPollAdapter(Context context,List<GMAcBean.DataBean.EconomizeEarnRollBean> datas) {
        super();
        this.mContext = context;
        this.datas = datas;
    }

    public class AutoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageview;
        TextView name;
        View assembleLine;

        public AutoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public AutoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootview = LayoutInflater.from(mContext).inflate(R.layout.item_group_money_user, parent, false);
        AutoViewHolder mHolder = new AutoViewHolder(rootview);
        colorRed = mContext.getResources().getColor(R.color.font_red);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(AutoViewHolder holder, final int position) {
        // Positions wrap around the data so the list can scroll endlessly
        int realPosition = position % datas.size();
        // For example, with 5 entries, position 7 reads entry 7 % 5 = 2. An empty list never gets
        // here, because getItemCount returns 0 for it.
        GMAcBean.DataBean.EconomizeEarnRollBean data = datas.get(realPosition);
        String avatar = data.getAvatar();
        GlideUtils.showCircleImage(mContext, holder.imageview, avatar);
        String nickname = data.getNickname();
        // An empty or null nickname hides the text with GONE. A reused row is shown again by
        // setting VISIBLE in the branch below.
        if (!TextUtils.isEmpty(nickname)){
            // Type 1 uses the return template; any other type value uses the share template.
            if (data.getType() == 1){
                holder.name.setText(mContext.getResources().getString(R.string.group_poll_return_title, nickname, Utils.priceFormatNoUnit(data.getAmount())));
            }else{
                holder.name.setText(mContext.getResources().getString(R.string.group_poll_share_title,nickname,Utils.priceFormatNoUnit(data.getAmount())));
            }
            holder.name.setVisibility(View.VISIBLE);
        }else{
            holder.name.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Two or fewer entries are shown once without looping, and an empty list gives no rows.
        // Larger lists report Integer.MAX_VALUE rows so that scrolling never reaches an end.
        if (datas.size() <= 2){
            return datas.size();
        }
        return Integer.MAX_VALUE;
    }
}
