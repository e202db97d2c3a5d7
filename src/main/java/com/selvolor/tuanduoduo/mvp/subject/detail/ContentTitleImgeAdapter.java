/*
 * Provides a one-row vlayout section that fills the title block of a detail page, with content
 * that depends on a type chosen by setContentType. Callers set the type, the data and the share
 * flag, then the row binds. onBindViewHolder first hides sections for that type in
 * showLayoutByType, then writes text, images, the video and the share row in setTitleData. The
 * most recently created holder is kept so resetVideo can reset its player. Share clicks and video
 * resets go out through two listener interfaces.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.LabelChangeView;

/**
 * As a DelegateAdapter.Adapter, this row is one section inside a vlayout DelegateAdapter, and the
 * helper returned below positions it.
 */
public class ContentTitleImgeAdapter extends DelegateAdapter.Adapter<ContentTitleImgeAdapter.ContentTitleViewHolder> {
    /**
     * Selects which branches of showLayoutByType and setTitleData run. Values 1, 3 and 4 fill
     * data, while 2 only hides sections. Any other value, including the default 0, leaves the
     * inflated layout untouched apart from the share click listener.
     */
    private int mContentType;
    private Context mContext;
    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper.
     */
    private LinearLayoutHelper mHelper;

    /**
     * The context is used for inflation, resources and every GlideUtils load.
     */
    public ContentTitleImgeAdapter(Context context, LinearLayoutHelper helper){
        mContext  = context;
        mHelper = helper;
    }


    /**
     * Null until setOnItemClickListener is called. The share row's click handler checks for null
     * before calling it.
     */
    private OnItemClickListener  onItemClickListener;
    /**
     * Set through showShareView. It is read only in the type 3 and type 4 branches to decide
     * whether the share-save row appears.
     */
    private boolean isShow = false;
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public ContentTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType always returns 1, so this branch is the one taken. The new holder is
        // also stored in the holder field for resetVideo.
        if (viewType == 1){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_content_title, parent, false);
            holder = new ContentTitleViewHolder(view);
            return holder;
        }
        return null;
    }
    /**
     * Holds the last holder created, which may differ from the one being bound. It stays null
     * until the first onCreateViewHolder. The onBindViewHolder parameter of the same name shadows
     * it.
     */
    ContentTitleViewHolder holder = null;
    /**
     * Sections are hidden by type before the data is written. The position is passed along, but
     * neither helper reads it.
     */
    @Override
    public void onBindViewHolder(@NonNull ContentTitleViewHolder holder, int position) {
        //设置不同数据下显示的类型
        showLayoutByType(holder,position);
        //设置标题数据
        setTitleData(holder, position);
    }

    /**
     * Null until setData is called. While it is null, setTitleData returns without touching any
     * view, so the row shows only what the layout and showLayoutByType left.
     */
    private ContentRealCaseDetailBean.DataBean mData;
    /**
     * 设置标题数据
     */
    private void setTitleData(ContentTitleViewHolder holder, int position) {
        if (mData == null)return;
        if (mContentType == 1) {
            //文章部分信息
            ContentRealCaseDetailBean.DataBean.CaseBean articleVo = mData.getArticleVo();
            if (articleVo == null) return;
            holder.tvTitleName.setText(articleVo.getArticleTitle());
            GlideUtils.showCircleImageheader(mContext,holder.ivHeader,"");
            holder.tvHeaderName.setText(articleVo.getAuthor());
            // Only type 1 shows the still picture. Any other value is treated as a video.
            if (articleVo.getType() == 1) {//图文
                holder.image.setVisibility(View.VISIBLE);
                holder.video.setVisibility(View.GONE);
                GlideUtils.showNormalImage(mContext, holder.image, articleVo.getTitlePicUrl());
            } else {//视频
                String titleVideoUrl = articleVo.getTitleVideoUrl();
                holder.image.setVisibility(View.GONE);
                holder.video.setVisibility(View.VISIBLE);
                // The thumbnail goes into the player's own image view. String.valueOf turns a null
                // picture URL into the text "null" before GlideUtils receives it.
                GlideUtils.showNormalImage(mContext, holder.video.thumbImageView, String.valueOf(articleVo.getTitlePicUrl()));
                // INVISIBLE hides the fullscreen button but keeps its space in the player bar.
                holder.video.fullscreenButton.setVisibility(View.INVISIBLE);
                holder.video.setUp(titleVideoUrl, "");
            }
            holder.tvTitleLeft.setTextColor(mContext.getResources().getColor(R.color.c_D1D0D0));
            holder.tvTitleLeft.setText(articleVo.getPublishTimeView());
            holder.tvTitleRight.setText(Utils.formatLookNum(0, articleVo.getLookNum()));
            // Only in the article branch, and only after setUp: when a reset listener is set, the
            // player is reset and then handed to it. The listener therefore receives a freshly
            // reset player on every article bind.
            if (onResetVideo!=null){
                holder.video.reset();
                onResetVideo.reset(holder.video);
            }
        }
        // Separate ifs rather than else-if, but mContentType holds one value, so at most one
        // branch fills data. Each branch returns early if its bean is null.
        if (mContentType == 3) {//实体案例
            ContentRealCaseDetailBean.DataBean.CaseBean caseX = mData.getCaseX();
            if (caseX == null) return;
            holder.image.setVisibility(View.VISIBLE);
            holder.video.setVisibility(View.GONE);
            GlideUtils.showNormalImage(mContext, holder.image, caseX.getPicUrl());
            holder.tvTitleName.setText(caseX.getTitle());
            GlideUtils.showCircleImageheader(mContext, holder.ivSpeaker2Header, mData.getCaseX().getHeadPic());
            // Only the formatted booking count sits inside the red font tag. The result reads 已预约,
            // then the count in red, then 人.
            Spanned sp = Html.fromHtml("已预约" + "<font color='red'>" + Utils.formatLookNum(1, caseX.getBookNum()) + "</font>" + "人");
            holder.tvTitleLeft.setText(sp);
            holder.tvTitleRight.setText(Utils.formatLookNum(0, caseX.getLookNum()));
            String level = mData.getCaseX().getLevel();
            // The level label is hidden when there is no level and shown otherwise.
            if (TextUtils.isEmpty(level)) {
                holder.labSpeaker2Level.setVisibility(View.GONE);
            } else {
                holder.labSpeaker2Level.setVisibility(View.VISIBLE);
            }
            String uname = mData.getCaseX().getUname();
            holder.tvSpeaker2Name.setText(uname);
            // The level text is set even when the label was just hidden because the level is
            // empty.
            holder.labSpeaker2Level.setText(level);
            String caseStyle = mData.getCaseX().getCaseStyle();
            String houseType = mData.getCaseX().getHouseType();
            String acreage = mData.getCaseX().getAcreage();
            // The three values are joined with " | ", for example "A | B | C". A null value
            // appears as "null" through String.format.
            holder.tvSpeaker2Des.setText(String.format("%s | %s | %s", caseStyle, houseType, acreage));
            holder.tvCost.setText(mData.getCaseX().getCost());
            holder.tvHname.setText(mData.getCaseX().getHname());
            holder.tvCaseType.setText(mData.getCaseX().getCaseType());
            // 做是否显示赚的钱数
            if (isShow){
                if (mData.getGoodsShareVo() != null){
                    holder.lv_share_save.setVisibility(View.VISIBLE);
                    holder.tv_share_save.setText(mContext.getResources().getString(R.string.goods_detail_share_hit, Utils.priceFormatNoUnit(mData.getGoodsShareVo().getReturnPrice())));
                }else {
                    holder.lv_share_save.setVisibility(View.GONE);
                }
            }else {
                holder.lv_share_save.setVisibility(View.GONE);
            }
        }
        // This branch does not change the visibility of image or video, so they keep their state
        // from the layout.
        if (mContentType == 4) {//线下体验店
            ContentRealCaseDetailBean.DataBean.CaseBean exShop = mData.getExShop();
            if (exShop == null) return;
            GlideUtils.showNormalImage(mContext, holder.image, exShop.getPicUrl());
            holder.tvTitleName.setText(exShop.getTitle());
            Spanned sp = Html.fromHtml("已预约" + "<font color='red'>" + Utils.formatLookNum(1, exShop.getBookNum()) + "</font>" + "人");
            holder.tvTitleLeft.setText(sp);
            holder.tvTitleRight.setText(Utils.formatLookNum(0, exShop.getLookNum()));

            // The suffix literal is exactly five characters, and the span offsets below rely on
            // that. A null store name becomes "null" through string concatenation.
            String text = exShop.getStoreName()+"（体验店）";
            // Example: a store name "AB" gives a text of length 7. The first span covers [0,2) at
            // 17, the second [2,7) at 12.
            Spannable spannable = new SpannableString(text);
            // Both sizes are in dip because the second AbsoluteSizeSpan argument is true.
            final int defaultSize = 17;
            final int newSize = 12;
            //设置大体验店的字体大小
            spannable.setSpan(new AbsoluteSizeSpan(defaultSize,true), 0, text.length() -5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //设置小括号的字体大小
            spannable.setSpan(new AbsoluteSizeSpan(newSize,true), text.length()-5, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvShopName.setText(spannable);

            String caseStyle = exShop.getCaseStyle();
            String areaName = exShop.getAreaName();
            String cityName = exShop.getCityName();
            String caseType = exShop.getCaseType();
            holder.tvStyle.setText(caseStyle);
            holder.tvCity.setText(areaName);
            holder.tvCaseType2.setText(caseType);
            // 做是否显示赚的钱数
            if (isShow){
                if (mData.getGoodsShareVo() != null){
                    holder.lv_share_save.setVisibility(View.VISIBLE);
                    holder.tv_share_save.setText(mContext.getResources().getString(R.string.goods_detail_share_hit, Utils.priceFormatNoUnit(mData.getGoodsShareVo().getReturnPrice())));
                }else {
                    holder.lv_share_save.setVisibility(View.GONE);
                }
            }else {
                holder.lv_share_save.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置不同数据下显示的类型
     */
    private void showLayoutByType(ContentTitleViewHolder holder, int position) {
        // This method only hides sections and never makes any visible. Anything it does not name
        // keeps its inflated visibility, and data-driven visibility is left to setTitleData.
        if (mContentType == 1){//文章
            holder.llSpeaker.setVisibility(View.GONE);
            holder.llSpeakerTwo.setVisibility(View.GONE);
            holder.llShop.setVisibility(View.GONE);
            holder.lv_share_save.setVisibility(View.GONE);
        }
        if (mContentType == 2){
            holder.llShop.setVisibility(View.GONE);
            holder.llHeader.setVisibility(View.GONE);
            holder.llShop.setVisibility(View.GONE);
            holder.lv_share_save.setVisibility(View.GONE);
        }
        if (mContentType == 3){//实体案例
            holder.llHeader.setVisibility(View.GONE);
            holder.llSpeaker.setVisibility(View.GONE);
            holder.llShop.setVisibility(View.GONE);
        }
        if (mContentType == 4){//线下体验店
            holder.llHeader.setVisibility(View.GONE);
            holder.llSpeaker.setVisibility(View.GONE);
            holder.llSpeakerTwo.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind. It reads onItemClickListener at click time, so
        // a listener set after binding still receives clicks.
        holder.lv_share_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onShareClick();
            }
        });
    }
    // 重置播放器
    private OnResetVideo onResetVideo;
    /**
     * Acts on the last created holder. The instanceof test is false while holder is null, so
     * before the first onCreateViewHolder nothing happens.
     */
    public void resetVideo(){
        if (holder instanceof ContentTitleViewHolder){
            holder.video.reset();
        }
    }
    /**
     * Package-private callback. In the article branch of setTitleData it receives the player right
     * after that player has been reset.
     */
    interface OnResetVideo{
        void reset(JzvdStd objs);
    }
    public void setOnResetVideo(OnResetVideo onResetVideo){
        this.onResetVideo = onResetVideo;
    }
    /**
     * The setters below only store values and notify nothing, so changes take effect on the next
     * bind.
     */
    public void setContentType(int mContentType) {
        this.mContentType = mContentType;
    }
    public void setData(ContentRealCaseDetailBean.DataBean mData) {
        this.mData = mData;
    }
    public void showShareView(boolean show) {
        isShow = show;
    }


    /**
     * 设置分享点击回调
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
    public interface OnItemClickListener{
        void onShareClick();
    }
    /**
     * Always one row, even when no data has been set. In that case the row shows the layout with
     * sections hidden by type.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The constant 1 matches the only viewType that onCreateViewHolder inflates.
        return 1;
    }


    /**
     * An inner class, so each holder implicitly references this adapter. The generated ViewBinding
     * fills its package-private fields by id.
     */
    class ContentTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.video)
        JzvdStd video;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.tv_title_name)
        TextView tvTitleName;
        @BindView(R.id.tv_title_left)
        TextView tvTitleLeft;
        @BindView(R.id.tv_title_right)
        TextView tvTitleRight;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_header_name)
        TextView tvHeaderName;
        @BindView(R.id.ll_header)
        LinearLayout llHeader;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.ll_shop)
        LinearLayout llShop;
        @BindView(R.id.tv_speaker)
        TextView tvSpeaker;
        @BindView(R.id.ll_speaker)
        LinearLayout llSpeaker;
        @BindView(R.id.iv_speaker2_header)
        ImageView ivSpeaker2Header;
        @BindView(R.id.tv_speaker2_name)
        TextView tvSpeaker2Name;
        @BindView(R.id.tv_speaker2_des)
        TextView tvSpeaker2Des;
        @BindView(R.id.ll_speaker2_header)
        LinearLayout llSpeaker2Header;
        @BindView(R.id.tv_speaker2_content)
        TextView tvSpeaker2Content;
        @BindView(R.id.ll_speaker_two)
        LinearLayout llSpeakerTwo;
        @BindView(R.id.lab_speaker2_level)
        LabelChangeView labSpeaker2Level;
        @BindView(R.id.tv_caseType)
        TextView tvCaseType;
        @BindView(R.id.tv_hname)
        TextView tvHname;
        @BindView(R.id.tv_cost)
        TextView tvCost;
        @BindView(R.id.tv_caseType2)
        TextView tvCaseType2;
        @BindView(R.id.tv_style)
        TextView tvStyle;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.lv_share_save)
        LinearLayout lv_share_save;
        @BindView(R.id.tv_share_save)
        TextView tv_share_save;
        public ContentTitleViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView, and throws IllegalStateException if
            // item_content_title lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
