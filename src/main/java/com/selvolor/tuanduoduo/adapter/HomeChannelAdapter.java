/*
 * Fills one channel entry from an AdListBean through SimpleAdapter's convert hook: a
 * circle-cropped image, a caption, and a divider line that is hidden after the last entry.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;

import java.util.List;

public class HomeChannelAdapter extends SimpleAdapter<HomeBean.DataBean.AdListBean> {

    /**
     * The same list passed to SimpleAdapter is kept here so that convert can tell which position
     * is the last.
     */
    List<HomeBean.DataBean.AdListBean> datas;

    public HomeChannelAdapter(Context context, List<HomeBean.DataBean.AdListBean> data) {
        super(context, R.layout.home_channel_item, data);
        this.datas=data;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.DataBean.AdListBean homeChannel, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_adapter_grid_pic);
        // The image is loaded with the application instance as its context rather than the
        // adapter's context.
        GlideUtils.showCircleImage(TDDApplication.getInstance(), imageView, homeChannel.getImg());
        holder.getTextView(R.id.tv_adaper_grid_text).setText(homeChannel.getText());
        View view=holder.getView(R.id.channel_line);
        // With four items only position 3 hides the line; the else branch shows it again on reused
        // views.
        if (position==datas.size()-1){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }

}
