/*
 * Binds each address record to a row of the address list layout. Each row shows name, phone, a
 * default tag and a full address made by joining province, city, county and detail with no
 * separator. Delete taps go to the AddressLisneter given at construction. The rows come from the
 * inherited datas list, and SimpleAdapter calls convert for each position.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.AddressBean.DataBean.ListBean;

import java.util.List;

public class AddressAdapter extends SimpleAdapter<ListBean> {

    /**
     * Receives delete taps; it is called without a null check when the delete icon is tapped, so
     * it must be non-null.
     */
    private AddressLisneter lisneter;

    public interface AddressLisneter {
        void clickDelAddress(ListBean item, int position);

        void setDefault(ListBean item);
    }

    public AddressAdapter(Context context, List<ListBean> datas, AddressLisneter lisneter) {
        super(context, R.layout.address_list_recycle_item, datas);
        this.lisneter = lisneter;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ListBean item, final int position) {
        //姓名
        holder.getTextView(R.id.txt_name).setText(item.getName());
        //手机号
        holder.getTextView(R.id.txt_phone).setText(item.getTel());
        //详细地址
        holder.getTextView(R.id.txt_address).setText(item.getProvince() + item.getCity() + item.getCounty() + item.getAddressDetail());

        //default address tag
        boolean isDefault = item.isIsDefault();
        //该笔地址为默认地址
        TextView TvDefaultAddress = holder.getTextView(R.id.isDefault);
        // Visibility is set in both branches so the tag always matches the current item, whatever
        // state the view was in before.
        if (isDefault) {
            TvDefaultAddress.setVisibility(View.VISIBLE);
        } else {
            TvDefaultAddress.setVisibility(View.GONE);
        }

        //最后一条不显示虚线
        if (datas.size() - 1 == position) {
            // Compares against the inherited datas list: with three addresses only position 2
            // hides its divider.
            holder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        holder.getImageView(R.id.del_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item and the position captured when this row was bound, not a
                // position looked up at tap time.
                lisneter.clickDelAddress(item, position);
            }
        });
    }

}
