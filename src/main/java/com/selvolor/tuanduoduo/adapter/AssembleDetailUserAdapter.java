/*
 * Lists group-buy members in numbered order. Each row shows the nickname, a 1-based rank, the
 * formatted order amount and a circular avatar, with a divider under every row but the last.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.view.View;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.AddressBean.DataBean.ListBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.AssembleDetailBean.DataBean.MemberListBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class AssembleDetailUserAdapter extends SimpleAdapter<MemberListBean> {

    private AddressLisneter lisneter;

    public interface AddressLisneter {
        void clickDelAddress(ListBean item, int position);

        void setDefault(ListBean item);
    }

    List<MemberListBean> datas;

    public AssembleDetailUserAdapter(Context context, List<MemberListBean> datas) {
        super(context, R.layout.assemble_detail_user_item, datas);
        this.datas = datas;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MemberListBean bean, final int position) {
        holder.getTextView(R.id.name).setText(bean.getNickname());
        // The integer addition runs before the string concatenation, so position 0 shows "1" and
        // position 4 shows "5".
        holder.getTextView(R.id.assemble_num).setText(position + 1 + "");
        // If price formatting throws, the stack trace is printed and the price text is left
        // unchanged, so the rest of the row still gets bound.
        try {
            holder.getTextView(R.id.assemble_price).setText(Utils.priceFormat(bean.getOrderAmount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses this class's own datas field, the same list handed to the base class, to find the
        // last row.
        if (position == datas.size() - 1) {
            holder.getView(R.id.assemble_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.assemble_line).setVisibility(View.VISIBLE);
        }
        GlideUtils.showCircleImage(context, holder.getImageView(R.id.imageview), bean.getAvatar());
    }
}
