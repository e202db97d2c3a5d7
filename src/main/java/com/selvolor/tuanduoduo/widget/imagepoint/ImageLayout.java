/*
 * Shows a background image loaded with Glide, with labelled, tappable markers laid over it, above
 * a horizontal product list. setShopList turns each product entry into a PointBean whose position
 * is its row index, and setImagBg stores the image URL; both must be called before start. start
 * hands the products to the list adapter and loads the image. Once the image is ready, it resizes
 * the view to the drawable's aspect ratio and places the markers at that size. While the list
 * scrolls, only markers whose rows are on screen show their labels.
 */
package com.selvolor.tuanduoduo.widget.imagepoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailActivity;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentProductAdapter;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentRealCaseDetailBean;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class ImageLayout extends FrameLayout {

    private Context mContext;
    private String imgUrl;
    private ImageView imgBg;
    private FrameLayout layouPoints;
    private ArrayList<PointBean> points = new ArrayList<>();
    private int width;
    private int height;
    private TextView imageView;
    private ImageView ivPoint;
    private ContentProductAdapter mAdapter;
    private List<ContentRealCaseDetailBean.DataBean.ContextListBean.ShopPicListBean> shopiList;
    private RecyclerView recyclerView;
    /**
     * Inclusive range of list rows on screen. The values read in initView come before any layout,
     * so they are RecyclerView.NO_POSITION (-1) until onScrolled refreshes them.
     */
    private int first;
    private int last;
    /**
     * Public copies of the visible range, kept equal to first and last after each scroll callback;
     * -1 until the first one.
     */
    public int temFirstPosition = -1;
    public int temLastPosition = -1;


    public ImageLayout(Context context) {
        this(context, null);
    }

    public ImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        View inflate = inflate(mContext, R.layout.layout_imgview_point, this);
        imgBg = (ImageView) inflate.findViewById(R.id.imgBg);
        layouPoints = (FrameLayout) inflate.findViewById(R.id.layouPoints);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ContentProductAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        first = linearLayoutManager.findFirstVisibleItemPosition();
        last = linearLayoutManager.findLastVisibleItemPosition();
        LogUtils.e("first==:" + first + "last==:" + last);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                first = linearLayoutManager.findFirstVisibleItemPosition();
                last = linearLayoutManager.findLastVisibleItemPosition();

                temFirstPosition = first;
                temLastPosition = last;

                LogUtils.e("first:" + first + "last:" + last);
                for (int i = 0; i < points.size(); i++) {
                    // A marker's position is its row index, so first=1 and last=3 shows markers 1,
                    // 2 and 3 and hides the rest.
                    if (points.get(i).getPosition() <= last && points.get(i).getPosition() >= first) {
                        setShowpoint(points.get(i).getPosition());
                    } else {
                        setHidepoint(points.get(i).getPosition());
                    }
                }

            }
        });

    }

    private void setHidepoint(int position) {
        // Uses the row position as the child index, which holds because addPoints adds exactly one
        // child per point in list order. The null check skips rows whose marker has not been added
        // yet, such as before the image loads.
        View childAt = layouPoints.getChildAt(position);
        if (childAt!=null){
            imageView = (TextView) childAt.findViewById(R.id.imgPoint);
            imageView.setVisibility(GONE);
        }

    }

    private void setShowpoint(int position) {
        View childAt = layouPoints.getChildAt(position);
        if (childAt!=null){
            imageView = (TextView) childAt.findViewById(R.id.imgPoint);
            imageView.setVisibility(VISIBLE);
        }
    }

    public void setImagBg(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 设置点的位置信息
     *
     * @param points
     */
    public void setPoints(ArrayList<PointBean> points) {
        // Keeps the reference rather than copying it; setShopList passes the same list it just
        // refilled.
        this.points = points;
    }

    public void addPoints(final int w, final int h) {
        // Clears earlier markers so that reloading the image does not stack a second set.
        layouPoints.removeAllViews();

        for (int i = 0; i < points.size(); i++) {
            final PointBean bean = points.get(i);
            double width_scale = bean.getWidth_scale();
            double height_scale = bean.getHeight_scale();

            // Inflated against this FrameLayout without attaching, so the root gets
            // FrameLayout.LayoutParams; the cast on the params relies on that.
            final RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_img_point, this, false);
            imageView = (TextView) inflate.findViewById(R.id.imgPoint);
            ivPoint = (ImageView) inflate.findViewById(R.id.iv_point);
            RelativeLayout rl_point = (RelativeLayout) inflate.findViewById(R.id.rl_point);
            imageView.setText(bean.getName());
            FrameLayout.LayoutParams params = (LayoutParams) inflate.getLayoutParams();

            // Margins place the marker's top-left corner; for example, w=1000 and width_scale=0.25
            // give leftMargin 250.
            params.leftMargin = (int) (w * width_scale);
            params.topMargin = (int) (h * height_scale);

            layouPoints.addView(inflate, params);
            // Sets the starting label visibility from the last known range. If the list has not
            // scrolled yet, first and last are -1 and every label starts hidden.
            if (points.get(i).getPosition() <= last && points.get(i).getPosition() >= first) {
                setShowpoint(points.get(i).getPosition());
            } else {
                setHidepoint(points.get(i).getPosition());
            }

            final int finalI = i;
            // finalI fixes the index per marker; the goods id is read from points when tapped and
            // passed as a string extra.
            rl_point.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", ""+points.get(finalI).getGoodId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public void setShopList(List<ContentRealCaseDetailBean.DataBean.ContextListBean.ShopPicListBean> shopList) {
        shopiList = shopList;
        points.clear();
        // horizontal and vertical are percentages of the image size; for example, 40 becomes a
        // scale of 0.4.
        for (int i = 0; i < shopList.size(); i++) {
            PointBean b = new PointBean();
            double horizontal = shopList.get(i).getHorizontal();
            double vertical = shopList.get(i).getVertical();
            b.setWidth_scale(horizontal / 100);
            b.setHeight_scale(vertical / 100);
            b.setGoodId(shopList.get(i).getGoodsId());
            b.setName(shopList.get(i).getGoodsNickname());
            b.setPosition(i);
            points.add(b);
        }
        setPoints(points);
    }

    public void start() {
        Glide.with(mContext).load(imgUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide; no markers are added.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                int ww = resource.getIntrinsicWidth();
                int hh = resource.getIntrinsicHeight();

                width = imgBg.getWidth();
                // The 0.1 factors cancel, leaving hh * width / ww. A 800x600 drawable in a
                // 1080-wide view gives a height of 810. If the view has no width yet, the height
                // and every marker margin come out 0.
                height = (int) (hh * ((float) (width * 0.1) / (float) (ww * 0.1)));

                ViewGroup.LayoutParams layoutParams = imgBg.getLayoutParams();
                layoutParams.height = height;
                imgBg.setLayoutParams(layoutParams);
                LogUtils.e("w:" + width + "h:" + height);
                addPoints(width, height);
                // Returning false lets Glide still put the drawable into imgBg.
                return false;
            }
        }).into(imgBg);


        // Runs right away, without waiting for the image; shopiList stays null unless setShopList
        // was called first.
        mAdapter.setData(shopiList);
    }


}
