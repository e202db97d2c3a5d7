/*
 * Lists open group-buys with each starter's nickname and circular avatar, with a divider under all
 * rows but the last. Taps go back to the AssembleLisneter from the constructor: tapping the row
 * group calls clickDetail and tapping the button calls clickSubmit.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.view.View;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailBean.DataBean.RemainAssembleListBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.List;

public class AssembleUserAdapter extends SimpleAdapter<RemainAssembleListBean> {

    private AssembleLisneter lisneter;
    private int colorRed = 0;

    public interface AssembleLisneter {
        void clickDetail(RemainAssembleListBean item);

        void clickSubmit(RemainAssembleListBean item);
    }

    /**
     * The same list as the one passed to the base class; convert reads its size to find the last
     * row.
     */
    List<RemainAssembleListBean> datas;

    public AssembleUserAdapter(Context context, List<RemainAssembleListBean> datas, AssembleLisneter lisneter) {
        super(context, R.layout.assemble_user_item, datas);
        this.lisneter = lisneter;
        this.datas = datas;
        colorRed = context.getResources().getColor(R.color.font_red);
    }

    @Override
    protected void convert(BaseViewHolder holder, final RemainAssembleListBean item, final int position) {
        holder.getTextView(R.id.name).setText(item.getNickname());
        GlideUtils.showCircleImage(context, holder.getImageView(R.id.imageview), item.getAvatar());
        // Only the final row, at position datas.size() - 1, hides its divider; with two rows that
        // is position 1.
        if (position == datas.size() - 1) {
            holder.getView(R.id.assemble_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.assemble_line).setVisibility(View.VISIBLE);
        }
        // The listener is called without a null check, so it must be non-null. Each tap passes the
        // item bound to this row at bind time.
        holder.getView(R.id.group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisneter.clickDetail(item);
            }
        });
        holder.getView(R.id.assemble_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisneter.clickSubmit(item);
            }
        });
    }
}
