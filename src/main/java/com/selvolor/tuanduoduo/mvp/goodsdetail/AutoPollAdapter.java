/*
 * Shows a list of RemainAssembleListBean entries in a RecyclerView, one inflated row per entry
 * with nickname and circular avatar, and passes row and button taps to an AssembleLisneter. With
 * more than two entries the item count becomes Integer.MAX_VALUE and each adapter index wraps onto
 * the list by modulo, so the same entries repeat endlessly while scrolling. The holder's fields
 * are filled through ButterKnife.bind in its constructor.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.AutoViewHolder> {
    
    private final Context mContext;
    private AssembleLisneter lisneter;
    

    
    /**
     * Kept by reference, not copied; binding divides by its size, so it must not shrink to empty
     * while rows exist.
     */
    private final List<GoodsDetailBean.DataBean.RemainAssembleListBean> datas;
    private int colorRed = 0;

    public AutoPollAdapter(Context mContext, List<GoodsDetailBean.DataBean.RemainAssembleListBean> datas,AssembleLisneter lisneter) {
        this.mContext = mContext;
        this.datas = datas;
        this.lisneter = lisneter;
    }


    @NonNull
    @Override
    public AutoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.assemble_user_item2, parent, false);
        AutoPollAdapter.AutoViewHolder holder = new AutoPollAdapter.AutoViewHolder(view);
        colorRed = mContext.getResources().getColor(R.color.font_red);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AutoViewHolder holder, int index) {
        
        // Maps an endless index onto a real entry, e.g. with 3 entries index 7 gives 7 % 3 = 1. An
        // empty list gives a count of 0, so this is not reached then.
        int position = index % datas.size();
        holder.name.setText(datas.get(position).getNickname());
        GlideUtils.showCircleImage(mContext, holder.imageview, datas.get(position).getAvatar());
        //最后一项隐藏黑线
        if(position == datas.size() - 1) {
            holder.assembleLine.setVisibility(View.GONE);
        } else {
            holder.assembleLine.setVisibility(View.VISIBLE);
        }
        //开启团，和查看（详情）拼团，让大家都去参团
        
        holder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisneter.clickDetail(datas.get(position));
            }
        });


        holder.assembleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisneter.clickSubmit(datas.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Three or more entries loop; with one or two, the real size is returned and indexes never
        // exceed it.
        if (datas.size() > 2) {
            //如果数量大于2 则设置可以循环滚动
            return Integer.MAX_VALUE;
        } else {
            return datas.size();
        }
    }

    public class AutoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.assemble_btn)
        TextView assembleBtn;
        @BindView(R.id.difference_people)
        TextView differencePeople;
        @BindView(R.id.assemble_content)
        LinearLayout assembleContent;
        @BindView(R.id.assemble_line)
        View assembleLine;
        @BindView(R.id.group)
        LinearLayout group;


        public AutoViewHolder(View view) {
            super(view);
            // Fills the @BindView fields, which therefore must not be private.
            ButterKnife.bind(this, view);

        }
    }
    
    
    /**
     * Both callbacks receive the tapped entry itself, not its index.
     */
    public interface AssembleLisneter{
        void clickDetail(GoodsDetailBean.DataBean.RemainAssembleListBean bean);
        void clickSubmit(GoodsDetailBean.DataBean.RemainAssembleListBean bean);
    }
}
