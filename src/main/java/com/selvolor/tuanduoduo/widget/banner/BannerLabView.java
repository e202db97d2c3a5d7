/*
 * Shows a paged banner where each page has an image, a title, a row of tag labels, a reservation
 * count and a button, and makes it loop by adding one extra page at each end. Callers pass the
 * items to setImages, which stores the count and sizes the pager, then call start, which inflates
 * count + 2 page views into imageViews and gives them to a new BannerPagerLabAdapter. A
 * page-change listener watches for the two end pages and jumps, without animation, to the real
 * page each one copies. toRealPosition turns a padded index back into an item index for the click
 * callbacks.
 */
package com.selvolor.tuanduoduo.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.subject.BannerInfoBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.DensityUtil;
import com.selvolor.tuanduoduo.widget.LabelChangeView;
import com.youth.banner.BannerScroller;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 带预约标签的轮播图
 */

public class BannerLabView extends LinearLayout{

    /**
     * Padded index of the selected page, from 0 to count + 1; setData sets it to 1 and the page
     * listener updates it, then reads it to detect the end pages.
     */
    private int currentItem; //当前轮播页
    private OnBannerListener listener;

    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Duration given to the replacement scroller in initViewPagerScroll.
     */
    private int scrollTime = 800;

    private BannerViewPager mViewPager;
    /**
     * Number of real items, set by setImages; the padded page list holds count + 2 views.
     */
    private int count; //轮播图的数量

    /**
     * Pager swiping is turned on only while this is true and there are at least two items.
     */
    private boolean isScroll = true;
    private ArrayList<View> views = new ArrayList<>();// 图片集合

    private Context context;
    /**
     * Padded page views in display order, built by setImageList; the adapter holds this same list
     * object, so rebuilding it changes what the adapter serves.
     */
    private ArrayList<View> imageViews ; // 有序的图片集合

    private RelativeLayout mBannerContainer;//主容器

    private BannerPagerLabAdapter bannerPagerLabAdapter;

    private List<BannerInfoBean> bannerList;

    /**
     * Pager size in pixels from the layout attributes; stays 0 when the view is created without
     * attributes.
     */
    private int bannerWidth;
    private int bannerHeight;

    /**
     * Created on first use and then reused by setLayoutWidth.
     */
    private RelativeLayout.LayoutParams params;

    private int mPosition;
    private BannerScroller mScroller;

    public BannerLabView(Context context) {
        // Passes null attributes, so initView returns before it reads the size or changes clipping
        // and the scroller.
        this(context,null);
    }

    public BannerLabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        imageViews = new ArrayList<View>();
        bannerList = new ArrayList<>();
        initView(context,attrs);
    }

    /**
     * 初始化view
     */
    private void initView(Context context,AttributeSet attrs) {
        imageViews.clear();
        View view = LayoutInflater.from(context).inflate(R.layout.banner_lab_view,this,true);
        mViewPager = (BannerViewPager)view.findViewById(R.id.bannerViewPager);
        mBannerContainer = (RelativeLayout)view.findViewById(R.id.bannerContainer);
        // Without attributes the rest of the setup is skipped: bannerWidth and bannerHeight stay
        // 0, children stay clipped and the default scroller is kept.
        if (attrs == null)return;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BannerLabView);
        if (array!=null)
            try {
                // The defaults are pixel values, so a layout that omits the attributes gets 300 x
                // 286 px whatever the screen density.
                bannerWidth = array.getDimensionPixelSize(R.styleable.BannerLabView_bannerWidth,300);
                bannerHeight = array.getDimensionPixelSize(R.styleable.BannerLabView_bannerHeight,286);
            }finally {
                // Recycled in finally so the TypedArray is returned even if reading a dimension
                // throws.
                array.recycle();
            }
        // Turning off clipping on both the pager and its container lets pages draw beyond the
        // pager's own bounds into the surrounding container.
        mViewPager.setClipChildren(false);
        mBannerContainer.setClipChildren(false);
        initViewPagerScroll();

    }

    /**
     * 多于一张图时才设置ViewPager的宽高
     */
    private void setLayoutWidth(){
        // With one item or none, the pager keeps the size from its layout file instead of
        // bannerWidth x bannerHeight.
        if(bannerList.size() > 1){
            if(params==null)
                params = new RelativeLayout.LayoutParams(bannerWidth,bannerHeight);
            mViewPager.setLayoutParams(params);
        }
    }

    /**
     * 设置banner数据源
     * @param bannerList
     */
    public void setImages(List<BannerInfoBean> bannerList) {
        // Must run before start, which reads both bannerList and count; only the list reference is
        // stored.
        this.bannerList = bannerList;
        this.count = bannerList.size();
        setLayoutWidth();
    }

    /**
     * 开始轮播图
     */
    public void start() {
        // The page views must exist before setData builds the adapter over them.
        setImageList(bannerList);
        setData();
    }

    /**
     * 创建有序集合
     *
     * @param imageList
     */
    private void setImageList(List<BannerInfoBean> imageList) {
        imageViews.clear();
        // Builds count + 2 views; for count = 4 with items A B C D the order is D A B C D A, so
        // index 1 is A and index count + 1 copies A again.
        for (int i = 0; i <= count + 1; i++) {
            // Inflated with a null parent, so the view stays detached until the adapter adds it to
            // the pager.
            View v = LayoutInflater.from(context).inflate(R.layout.item_banner, null, true);
            BannerInfoBean ds;
            // Only with three or more items are the ends filled with copies of the opposite end;
            // with one or two items both end slots get a fresh BannerInfoBean, e.g. count = 2
            // gives [new, A, B, new].
            if (count > 2) {

                if (i == 0) {// 将第一个换成最后一张
                    ds = imageList.get(count - 1);
                } else if (i == count + 1) {// 将最后一个换成第一张
                    ds = imageList.get(0);
                } else {// 中间的数据和前面需要+1
                    ds = imageList.get(i - 1);
                }
            } else {
                //特殊处理
                if (i == 0) { //空出第一张
                    ds = new BannerInfoBean();
                } else if(i == count + 1){//空处最后一张图
                    ds = new BannerInfoBean();
                }else{ //正常设置第一张
                    ds = imageList.get(i - 1);
                }
            }
            imageViews.add(v);
            // Binds with the padded index i, which the click handlers later map back through
            // toRealPosition.
            bindData(v,ds,i);
        }
    }

    /**
     * 对item组件绑定数据
     *
     * @param view        item布局的view
     * @param bannerInfoBean 数据集合
     * @param position    当前位置
     */
    private void bindData(View view, BannerInfoBean bannerInfoBean, final int position) {
        // A view whose bean has an empty image URL is hidden and returns before any click listener
        // is attached.
        if (TextUtils.isEmpty(bannerInfoBean.getImgUrl())) {
            view.setVisibility(View.GONE);
            return;
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.titleView);
        TextView titleText = (TextView) view.findViewById(R.id.bannerTitle);
        ImageView defaultImage = (ImageView) view.findViewById(R.id.bannerDefaultImage);
        LinearLayout labLayout = (LinearLayout) view.findViewById(R.id.ll_lab);
        LabelChangeView labNumTv = (LabelChangeView) view.findViewById(R.id.lab_num);
        LabelChangeView labBtn = (LabelChangeView) view.findViewById(R.id.btn_lab);
        if(bannerList.size()>0){
            GlideUtils.showNormalImage(context,imageView,bannerInfoBean.getImgUrl());
            titleText.setText(bannerInfoBean.getBannerTitle());
            //先清空容器，避免标签重复累加
            labLayout.removeAllViews();
            // Adds one LabelChangeView per label string, each with a 6 dp left margin, 5 px side
            // padding and the c_333 background.
            for (int i = 0; i < bannerInfoBean.getBannerLab().size(); i++) {
                LabelChangeView timeView = new LabelChangeView(context);
                timeView.setPadding(5,0,5,0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dip2px(context,6);
                timeView.setLayoutParams(params);
                timeView.setLabBg(context.getResources().getColor(R.color.c_333));
                timeView.setText(bannerInfoBean.getBannerLab().get(i));
                labLayout.addView(timeView);
            }
            int labNum = bannerInfoBean.getBannerLabNum();
            labNumTv.setLabBg(context.getResources().getColor(R.color.c_FF333));
            // The count is formatted by Utils.formatLookNum and wrapped in a font tag, so
            // Html.fromHtml shows only the number in red.
            labNumTv.setText(Html.fromHtml("已预约<font color='red'>"+ Utils.formatLookNum(1,labNum)+"</font>人"));
        }

        // The handlers read the listener fields at click time, so listeners set after start still
        // fire; they report the real item index, not the padded one.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.OnBannerClick(toRealPosition(position));
                }
            }
        });
        labBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onBannerBtnListener != null){
                    onBannerBtnListener.OnBannerBtnClick(toRealPosition(position));
                }
            }
        });

    }

    /**
     * 设置轮播图数据
     */
    public void setData() {
        // Starts on padded index 1, the first real item, so there is a page on each side to swipe
        // to.
        currentItem = 1;
        // Replaces any earlier adapter; the new one wraps the same imageViews list that
        // setImageList built.
        bannerPagerLabAdapter = new BannerPagerLabAdapter(context, bannerList, imageViews);
        mViewPager.setAdapter(bannerPagerLabAdapter);
        mViewPager.setFocusable(true);

        mViewPager.setCurrentItem(1);
        if (isScroll && count > 1) {
            mViewPager.setScrollable(true);
        } else {
            mViewPager.setScrollable(false);
        }
        // Keeps up to three pages on each side of the current one attached; with fewer items the
        // limit equals the item count.
        if(bannerList.size() > 3){
            mViewPager.setOffscreenPageLimit(3);
        }else{
            mViewPager.setOffscreenPageLimit(bannerList.size());
        }
        /**
         * 参数： boolean reverseDrawingOrder, PageTransformer transformer
         * true－－－顺序2-1-0 false－－－逆序0-1-2
         */
        mViewPager.setPageTransformer(true, new ScaleInTransformer());
        // This listener closes the loop: once an end page is reached, the pager jumps without
        // animation to the real page it copies.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {// 设置滑动监听
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // With count = 4, stopping on index 0 (a copy of D) jumps to index 4 (the real D),
                // and stopping on index 5 (a copy of A) jumps to index 1.
                switch (state) {
                    case 0:// 空闲状态
                        if (currentItem == 0) { // 如果当前页面位数0则切换到倒数第二页，mViewPager.setCurrentItem设置当前显示页面
                            mViewPager.setCurrentItem(count, false);
                        } else if (currentItem == count + 1) {// 如果当前页面为最后一页则切换到第一页
                            mViewPager.setCurrentItem(1, false);
                        }
                        break;
                    // The same jumps happen when a new drag starts, so a swipe that begins on an
                    // end page continues from the real page.
                    case 1:// 拖动状态
                        if (currentItem == count + 1) {// 拖动时处于最后一页
                            mViewPager.setCurrentItem(1, false);// false-没有滚动动画
                        } else if (currentItem == 0) {// 拖动时处于第一页
                            mViewPager.setCurrentItem(count, false);// false-没有滚动动画
                        }
                        break;
                }
            }
        });
    }

    public void setOnBannerListener(OnBannerListener listener){
        this.listener = listener;
    }

    /**
     * 对应真实图片位置
     *
     * @param position
     * @return
     */
    public int toRealPosition(int position) {

        // Maps padded indices to item indices. Java's % keeps the sign of the dividend, so a
        // negative result needs the added count: with count = 4, index 0 gives -1 % 4 = -1,
        // corrected to 3, and index 5 gives 4 % 4 = 0.
        int realPosition = (position - 1) % count;
        if (realPosition < 0)
            realPosition += count;
        return realPosition;
    }

    /**
     * 初始化viewPager滑动速度
     */
    private void initViewPagerScroll() {
        // Replaces ViewPager's private mScroller field by reflection so page changes animate over
        // scrollTime; if the field cannot be found or set, the exception is swallowed and the
        // default scroller stays.
        try {
            Field mField;
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new BannerScroller(mViewPager.getContext());
            mScroller.setDuration(scrollTime);
            mField.set(mViewPager,mScroller);
        } catch (Exception e) {
        }
    }

    /**
     * This listener receives the real item index from the button handler set in bindData.
     */
    public void setOnBannerBtnListener(OnBannerBtnListener onBannerBtnListener) {
        this.onBannerBtnListener = onBannerBtnListener;
    }



    private OnBannerBtnListener onBannerBtnListener;
    /**
     * Callback for the reservation button on each page, separate from OnBannerListener, which
     * handles image taps.
     */
    public interface  OnBannerBtnListener{
        void OnBannerBtnClick(int position);
    }

}
