/*
 * Renders each specification group as a title plus a TagFlowLayout of selectable value tags, each
 * tag optionally showing a thumbnail. convert builds a fresh TagAdapter for every row, hands it to
 * the listener with the row position, and only then attaches it to the flow layout. Selecting a
 * tag enables its title, loads the value's picture into the shared popup ImageView and reports the
 * group name, value text and true to the listener. Unselecting disables the title and reports
 * false.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.adapter.BaseViewHolder;
import com.selvolor.tuanduoduo.adapter.SimpleAdapter;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.widget.flowlayout.FlowLayout;
import com.selvolor.tuanduoduo.widget.flowlayout.TagAdapter;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailSpecificationsAdapter extends SimpleAdapter<GoodsDetailBean.DataBean.SpecificationListBean> {

    Context mContext;
    /**
     * A single image view shared by all rows. It ends up showing the picture of the value most
     * recently selected that has one.
     */
    ImageView iv_detail_popup;//规格点击后显示图片
    private int colorRed = 0;
    private int colorBlack = 0;
    private GoodsDetailSpecificationLisneter lisneter;

    public GoodsDetailSpecificationsAdapter(ImageView iv_detail_popup, Context mContext, List<GoodsDetailBean.DataBean.SpecificationListBean> dataList, GoodsDetailSpecificationLisneter mLisneter) {
        super(mContext, R.layout.adapter_specifications, dataList);
        this.mContext = mContext;
        this.iv_detail_popup = iv_detail_popup;
        this.lisneter = mLisneter;
        colorRed = mContext.getResources().getColor(R.color.font_red);
        colorBlack = mContext.getResources().getColor(R.color.black);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailBean.DataBean.SpecificationListBean item, int position) {
        //标题
        TextView iv_title = holder.getView(R.id.iv_title);
        iv_title.setText(item.getName());
        Log.d("tag", "规格标题" + item.getName());
        //流式布局
        TagFlowLayout iv_recycle = holder.getView(R.id.iv_recycle);

        // Value texts are copied in valueList order, so tag position i always matches valueList
        // index i. The callbacks rely on that to read picUrl by the same position. For example,
        // with values [red, blue], tag 1 shows "blue" and uses valueList.get(1) for its picture.
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < item.getValueList().size(); i++) {
            list.add(item.getValueList().get(i).getValue());
        }


        // The anonymous adapter captures this row's item and list, so its callbacks always report
        // this group's name even when several rows are on screen.
        TagAdapter spAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                LinearLayout tv = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tv_specification, iv_recycle, false);
                TextView textView = tv.findViewById(R.id.title);
                ImageView imageView = tv.findViewById(R.id.image);
                textView.setText(o);

                // A null or empty picUrl hides the image with GONE so it takes no space in the
                // tag. Otherwise the picture is loaded through GlideUtils and shown.
                if (!TextUtils.isEmpty(item.getValueList().get(position).getPicUrl())) {


                    GlideUtils.showNormalImage(mContext, imageView, item.getValueList().get(position).getPicUrl());
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                return tv;
            }


            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView titleView = view.findViewById(R.id.title);
                // The title's enabled flag tracks the selection: set true here and false in
                // unSelected.
                titleView.setEnabled(true);
                // The popup image changes only when the selected value has a picture. Choosing a
                // value without one leaves the previous image showing.
                if (!TextUtils.isEmpty(item.getValueList().get(position).getPicUrl())) {
                    GlideUtils.showCornersImageBackground(mContext, iv_detail_popup, item.getValueList().get(position).getPicUrl());
                }
                lisneter.updateSpecificationView(item.getName(), list.get(position), true);

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView titleView = view.findViewById(R.id.title);
                titleView.setEnabled(false);
                // This mirrors onSelected with false, so the listener receives both the select and
                // the unselect transition for each value of the group.
                lisneter.updateSpecificationView(item.getName(), list.get(position), false);

            }
        };

        // The listener gets the new adapter and row position before setAdapter, so whatever it
        // sets on the adapter is in place when the layout first builds its tags.
        if (lisneter != null) {
            lisneter.selectSpecificationView(spAdapter, position);

        }


        iv_recycle.setAdapter(spAdapter);

    }

    /**
     * Callbacks from the adapter to its host. updateSpecificationView reports each tag selection
     * change, and selectSpecificationView hands over each row's tag adapter during binding.
     */
    public interface GoodsDetailSpecificationLisneter {
        void updateSpecificationView(String typeName, String value, boolean isSelect);

        void selectSpecificationView(TagAdapter adapter, int position);
    }

}
