/*
 * A single-row section for a vlayout DelegateAdapter that shows a list of shop or case items as
 * one labelled banner, depending on the type passed to the constructor. setData stores the list
 * and triggers a rebind. onBindViewHolder hides the section for a null or empty list. Otherwise it
 * rebuilds bannerInfoBeans through addBannerListData, hands that list to the banner, and sets the
 * header and click handlers for the current type. A banner tap opens ContentDetailAcitivty with
 * the tapped item's id, a header tap opens a list activity, and the label button sends a code to
 * OnClickAddServer. For other types the banner gets no labels, and the header and clicks do
 * nothing.
 */
package com.selvolor.tuanduoduo.mvp.subject;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.expershop.ExperShopActivity;
import com.selvolor.tuanduoduo.mvp.realcase.RealCaseActivity;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentDetailAcitivty;
import com.selvolor.tuanduoduo.widget.LabelChangeView;
import com.selvolor.tuanduoduo.widget.banner.BannerLabView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class SubjectRealLiAdapter extends DelegateAdapter.Adapter<SubjectRealLiAdapter.SubjectRealLiViewHolder> {
    private Context mContext;
    private LinearLayoutHelper linearHelper;
    private ArrayList<String> imgUrls =new ArrayList<>();
    /**
     * Null until setData is called. It is read again at click time, so a banner position indexes
     * the list as it is when the tap happens.
     */
    private List<SubjectHomeBean.DataBean.ShopListBean> mData;
    private List<SubjectHomeBean.DataBean.CaseBean> mData2;

    /**
     * Rebuilt from mData on each bind, with one entry per list item in the same order, so banner
     * click positions index mData directly.
     */
    private ArrayList<BannerInfoBean> bannerInfoBeans;
    /**
     * Only 40040 and 30030 are handled; the value selects the header text, the target activities,
     * the banner labels and the code sent to OnClickAddServer.
     */
    private int mType;

    public SubjectRealLiAdapter(Context context, LinearLayoutHelper linearHelper, int type) {
        mContext = context;
        this.linearHelper = linearHelper;
        mType = type;
        bannerInfoBeans=new ArrayList<>();

    }

    /**
     * The helper passed to the constructor is returned unchanged, so DelegateAdapter lays out this
     * section with it.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearHelper;
    }

    /**
     * Only view type 3 is inflated, which is the only type getItemViewType returns.
     */
    @Override
    public SubjectRealLiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subject_realli, parent, false);
            return new SubjectRealLiViewHolder(view);

        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(SubjectRealLiViewHolder holder, int position) {
        // A null list and an empty list both hide the case block and return before the banner is
        // touched, so addBannerListData only runs on a non-empty list.
        if (mData == null) {
            holder.llCase.setVisibility(View.GONE);
            return;
        }
        if (mData.size() <= 0) {
            holder.llCase.setVisibility(View.GONE);
            return;
        }
        holder.llCase.setVisibility(View.VISIBLE);
        imgUrls.clear();
        // The bean list is cleared and refilled in place before setImages, so each bind shows the
        // current contents of mData.
        addBannerListData();
        holder.banner.setImages(bannerInfoBeans);
        holder.banner.start();
        // Type 40040 links the header to ExperShopActivity and type 30030 links it to
        // RealCaseActivity; each bind replaces the previous listener.
        if (mType == 40040) {
            holder.ivLeft.setImageResource(R.mipmap.icon_store_normal);
            holder.tvTitle.setText("体验店");
            holder.tvDes.setText("真实还原家装体");
            holder.llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ExperShopActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else if (mType == 30030) {
            holder.ivLeft.setImageResource(R.mipmap.icon_case_normal);
            holder.tvTitle.setText("真实案例");
            holder.tvDes.setText("上万真实案例 可现场参观");

            holder.llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RealCaseActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }

        // The banner position indexes mData directly, which holds because one bean is added per
        // item in list order. For example, tapping the third slide in type 30030 sends detailId
        // String.valueOf(mData.get(2).getId()).
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (mType == 40040) {
                    Intent intent = new Intent(mContext, ContentDetailAcitivty.class);
                    intent.putExtra("subject_type", "SUBJECT_EXPERIENCE_TYPE");
                    intent.putExtra("detailId", String.valueOf(mData.get(position).getId()));
                    mContext.startActivity(intent);

                }
                if (mType == 30030) {
                    Intent intent = new Intent(mContext,  ContentDetailAcitivty.class);
                    intent.putExtra("subject_type", "subject_realcase_type");
                    intent.putExtra("detailId", String.valueOf(mData.get(position).getId()));
                    mContext.startActivity(intent);
                }
            }
        });


        holder.banner.setOnBannerBtnListener(new BannerLabView.OnBannerBtnListener() {
            @Override
            public void OnBannerBtnClick(int positon) {

            }
        });
        //添加服务
        holder.btnLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 30030 reports code 10 and type 40040 reports code 11; nothing is sent when
                // no listener is set.
                if (mType == 30030 && onclickAddServer!=null){
                    onclickAddServer.onCliceaddServer(10);
                }
                if (mType == 40040 && onclickAddServer!=null){
                    onclickAddServer.onCliceaddServer(11);
                }

            }
        });
    }

    /**
     * Always one row, because the whole list sits inside a single banner rather than in separate
     * rows.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    /**
     * notifyDataSetChanged rebinds the single row, which rebuilds the banner from the new list;
     * passing null or an empty list hides the section.
     */
    public void setData(List<SubjectHomeBean.DataBean.ShopListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Builds one BannerInfoBean per item, copying the picture, title, id and book count, and adds
     * non-null fields as labels in a fixed order per type. For example, in type 30030 an item with
     * caseStyle set, houseTypeName null and acreage "90" gets the labels caseStyle and "90㎡".
     */
    private void addBannerListData() {
        bannerInfoBeans.clear();

        for (int i = 0; i < mData.size(); i++) {
            BannerInfoBean bannerInfoBean=new BannerInfoBean();
            bannerInfoBean.setImgUrl(mData.get(i).getPicUrl());
            bannerInfoBean.setBannerTitle(mData.get(i).getTitle());
            ArrayList<String> bannerLabList =new ArrayList<>();

            String caseStyle =mData.get(i).getCaseStyle();
            String houseTypeName =mData.get(i).getHouseTypeName();
            String acreage =mData.get(i).getAcreage();
            String storeName =mData.get(i).getStoreName();
            mData.get(i).getAreaName();
            mData.get(i).getCityName();
            int id=mData.get(i).getId();
            if (mType==40040){
                if (storeName!=null) {
                    bannerLabList.add(storeName);
                }
                if (caseStyle!=null) {
                    bannerLabList.add(caseStyle);
                }

            }else if (mType==30030){
                if (caseStyle!=null) {
                    bannerLabList.add(caseStyle);
                }
                if (houseTypeName!=null) {
                    bannerLabList.add(houseTypeName);
                }
                if (acreage!=null) {
                    bannerLabList.add(String.format("%s㎡", acreage));
                }

            }

            // setType is called only for the two known types; for any other type it is left
            // uncalled.
            if (mType==40040){
                bannerInfoBean.setType(40040);
            }else if (mType==30030){
                bannerInfoBean.setType(30030);
            }
            bannerInfoBean.setId(id);
            bannerInfoBean.setBannerLab(bannerLabList);
            bannerInfoBean.setBannerLabNum(mData.get(i).getBookNum());
            bannerInfoBeans.add(bannerInfoBean);

        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are set as soon as the
     * holder exists, provided the layout contains every id.
     */
    class SubjectRealLiViewHolder extends RecyclerView.ViewHolder {

        BannerLabView banner;
        ImageView ivLeft;
        TextView tvTitle;
        TextView tvDes;
        LinearLayout llTitle;
        LabelChangeView btnLab;
        LinearLayout llCase;

        public SubjectRealLiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Optional and may stay null; the label button's click handler checks for null before each
     * call.
     */
    private OnClickAddServer onclickAddServer;
    public  void setOnclickAddServer(OnClickAddServer onclickAddServer){
        this.onclickAddServer=onclickAddServer;
    }

    /**
     * Receives code 10 or 11 from the label button, depending on the adapter type.
     */
    interface  OnClickAddServer{
        void onCliceaddServer(int type);
    }

}
