/*
 * Shows the members of a group-buy as a circular avatar plus a masked nickname, using the
 * assemble_detail_person_item layout through SimpleAdapter's convert callback.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.AddressBean.DataBean.ListBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.AssembleDetailBean.DataBean.MemberListBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.List;

public class AssembleDetailPersonAdapter extends SimpleAdapter<MemberListBean> {

    private AddressLisneter lisneter;

    public interface AddressLisneter {
        void clickDelAddress(ListBean item, int position);

        void setDefault(ListBean item);
    }

    List<MemberListBean> datas;

    public AssembleDetailPersonAdapter(Context context, List<MemberListBean> datas) {
        super(context, R.layout.assemble_detail_person_item, datas);
        this.datas = datas;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MemberListBean bean, final int position) {
        // TextUtils.isEmpty covers both null and empty nicknames, which hide the name view.
        // Otherwise only the first character is kept, followed by two asterisks, so "abc" becomes
        // "a**".
        if (!TextUtils.isEmpty(bean.getNickname())) {
            //取第一个字，显示**
            String prefix = bean.getNickname().substring(0, 1);
            String tempName = prefix + "**";
            holder.getTextView(R.id.name).setText(tempName);
            holder.getTextView(R.id.name).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.name).setVisibility(View.GONE);
        }
        // The avatar is loaded as a circle whether or not the nickname is shown.
        GlideUtils.showCircleImage(context, holder.getImageView(R.id.imageview), bean.getAvatar());
    }
}
