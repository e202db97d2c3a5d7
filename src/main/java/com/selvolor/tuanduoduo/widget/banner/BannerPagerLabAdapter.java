/*
 * Gives a ViewPager a fixed list of prebuilt page views: getCount is the list size, and the page
 * at each position is the view at that index, added to the pager on instantiate and removed on
 * destroy. The view list is taken by reference, so when its owner rebuilds the pages the adapter
 * sees the new contents. It also holds the item list and two click listeners, with its own
 * callback interface for the reservation button.
 */
package com.selvolor.tuanduoduo.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.subject.BannerInfoBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.DensityUtil;
import com.selvolor.tuanduoduo.widget.LabelChangeView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器
 */
public class BannerPagerLabAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private Context mContext;

    private List<BannerInfoBean> bannerList;

    private ArrayList<String> imgUrls;

    private ImageView imageView;

    private OnBannerListener listener;

    private OnBannerBtnListener onBannerBtnListener;

    /**
     * Stores references only; the views must already be bound, since instantiateItem just attaches
     * them.
     */
    public BannerPagerLabAdapter(Context context , List<BannerInfoBean> bannerInfoBean, ArrayList<View> views){
        this.mContext = context;
        this.bannerList = bannerInfoBean;
        this.views = views;
    }

    @Override
    public int getCount() {
        // Counts padded pages, so four items plus two end pages give 6.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, because instantiateItem returns the page view itself as
        // the key.
        return view == object ;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The same view instance is reused each time a position is instantiated; destroyItem must
        // detach it first, or addView would throw for a view that already has a parent.
        View view = views.get(position);
        container.addView(view);
        return views.get(position);
    }

    /**
     * 对item组件绑定数据
     * @param view item布局的view
     * @param position 当前位置
     */
    private void bindData(View view, final int position){
        imageView = (ImageView) view.findViewById(R.id.imageview);
        LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.titleView);
        TextView titleText = (TextView) view.findViewById(R.id.bannerTitle);
        ImageView defaultImage = (ImageView) view.findViewById(R.id.bannerDefaultImage);
        LinearLayout labLayout = (LinearLayout) view.findViewById(R.id.ll_lab);
        LabelChangeView labNumTv = (LabelChangeView) view.findViewById(R.id.lab_num);
        LabelChangeView labBtn = (LabelChangeView) view.findViewById(R.id.btn_lab);
        if(bannerList.size()>0){
            GlideUtils.showNormalImage(mContext,imageView,bannerList.get(position%bannerList.size()).getImgUrl());
            titleText.setText(bannerList.get(position%bannerList.size()).getBannerTitle());
            labLayout.removeAllViews();
            for (int i = 0; i < bannerList.get(position%bannerList.size()).getBannerLab().size(); i++) {
                LabelChangeView timeView = new LabelChangeView(mContext);
                timeView.setPadding(5,0,5,0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dip2px(mContext,6);
                timeView.setLayoutParams(params);
                timeView.setLabBg(mContext.getResources().getColor(R.color.c_333));
                timeView.setText(bannerList.get(position%bannerList.size()).getBannerLab().get(i));
                labLayout.addView(timeView);
            }

            int labNum = bannerList.get(position%bannerList.size()).getBannerLabNum();
            labNumTv.setLabBg(mContext.getResources().getColor(R.color.c_FF333));
            labNumTv.setText(Html.fromHtml("已预约<font color='red'>"+ Utils.formatLookNum(1,labNum)+"</font>人"));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.OnBannerClick(position%bannerList.size());
                }
            }
        });
        labBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBannerBtnListener!=null){
                    onBannerBtnListener.OnBannerBtnClick(position%bannerList.size());
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page so it can be added again later; the view stays in the list with its
        // bound data.
        container.removeView((View) object);
    }


    public void setOnBannerListener(OnBannerListener listener){
        this.listener = listener;
    }

    public void setOnBannerBtnListener(OnBannerBtnListener onBannerBtnListener) {
        this.onBannerBtnListener = onBannerBtnListener;
    }

    /**
     * Has the same method as BannerLabView.OnBannerBtnListener but is a separate type, so a
     * listener for one cannot be passed to the other.
     */
    public interface  OnBannerBtnListener{
        void OnBannerBtnClick(int position);
    }

}
