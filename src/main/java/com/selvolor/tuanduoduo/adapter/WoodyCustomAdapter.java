/*
 * Feeds a vertical list whose rows are fences from typeObjList, followed by one footer row. Every
 * non-footer position is its own view type, so onCreateViewHolder reads that position's fence type
 * to choose a layout and holder, and onBindViewHolder fills the holder from the same entry through
 * one set or init method per kind. The sorting-grid row pages goods from a server: the tab
 * listeners and the category popup set sort, order, page and temCategorId, and then setGridView
 * fetches a page and appends it to bootomList, which the bottom adapter displays. A handler-driven
 * countdown refreshes the seckill row once a second while the host MainActivity is not finishing.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.squareup.okhttp.Response;
import com.stx.xhb.xbanner.XBanner;
import com.selvolor.tuanduoduo.AssembleMoreActivity;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.MoreActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.bean.category.CategoryWoodyCustomBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.realcase.SelectCategoryBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.MyGridView;
import com.selvolor.tuanduoduo.widget.SpaceItemDecoration;
import com.selvolor.tuanduoduo.widget.WrapContentLinearLayoutManager;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout2;
import com.selvolor.tuanduoduo.widget.popwindow.PopWindow;
import com.selvolor.tuanduoduo.widget.stickyheader.StickyHeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WoodyCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The same context cast to MainActivity; the countdown checks isFinishing on it, and the popup
     * is built on it.
     */
    private final MainActivity activity;
    private static final int NORMAL_VIEW = -2;
    /**
     * Negative, so it can never clash with a position, which is what every other view type is.
     */
    private static final int FOOT_VIEW = -1;
    /**
     * The most recently created seckill holder; the countdown runnable writes its hour, minute and
     * second views directly.
     */
    private RecyclerViewHolder recyclerViewHolder;
    /**
     * The last bound footer, kept so that showBottomLine can reveal its text later.
     */
    private BottomViewHolder bottomViewHolder;
    /**
     * Its size sets the row count, while typeObjList is read at the same positions, so typeObjList
     * must hold at least as many entries.
     */
    private List<String> typeNameList = new ArrayList<>();
    private List<CategoryWoodyCustomBean.DataBean.FenceListBean> typeObjList = new ArrayList<>();
    /**
     * These four fields are filled in onCreateViewHolder from the fence being inflated and filled
     * again during bind, just before they are read. Each one holds the data of the most recently
     * bound row of its kind.
     */
    private String fenceUrl = "";
    private String fenceIcon = "";
    private List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceBannerListBean> mTestBanner;
    private List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceCategoryListBean> mTestChannel;
    /**
     * Sticky header container; stickiness is turned on when a comprehensive row is created.
     */
    private StickyHeaderLayout sticky;
    private String categoryId = "";
    /**
     * The category filter actually sent with each grid query. It equals categoryId except after a
     * popup confirm with tags selected, when it holds their comma-joined ids.
     */
    private String temCategorId = "";
    /**
     * Resolved once in the constructor: red marks the active sort tab and gray marks the others.
     */
    private int colorRed = 0;
    private int colorGray = 0;

    /**
     * The context must be a MainActivity, or the cast throws ClassCastException. The lists are
     * stored by reference, so the caller's later changes to them are visible to this adapter.
     */
    public WoodyCustomAdapter(Context context, List<String> typeNameList, List<CategoryWoodyCustomBean.DataBean.FenceListBean> typeObjList,
                              String categoryId, StickyHeaderLayout sticky) {
        this.context = context;
        this.sticky = sticky;
        this.activity = (MainActivity) context;
        this.typeNameList = typeNameList;
        this.typeObjList = typeObjList;
        this.categoryId = categoryId;
        this.colorRed = context.getResources().getColor(R.color.font_red);
        this.colorGray = context.getResources().getColor(R.color.defaultTextColor);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return FOOT_VIEW;
        }
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type != FOOT_VIEW) {
            CategoryWoodyCustomBean.DataBean.FenceListBean entity = typeObjList.get(type);
            String key = "";
            if (entity != null) {
                key = entity.getFenceType();
            }
            if (key.equals("category_title")) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_title_item, viewGroup, false);
                RecyclerView.ViewHolder holder = new CategoryTitleHolder(view);
                // Captured at creation time and again at bind, where initCategoryTitle reads them.
                this.fenceUrl = entity.getFenceUrl();
                this.fenceIcon = entity.getFenceIcon();
                return holder;
            } else if (key.equals("banner")) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shuffling_item, viewGroup, false);
                RecyclerView.ViewHolder holder = new ShufflingHolder(view);
                // Stored for initSlider; onBindViewHolder reloads it from the bound position
                // before use.
                mTestBanner = entity.getFenceBannerList();
                return holder;
            } else if (key.equals("category")) {//频道
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycleview_channel, viewGroup, false);
                RecyclerView.ViewHolder holder = new ChannelHolder(view);
                mTestChannel = entity.getFenceCategoryList();
                //配置图标数据
                return holder;
            } else if (key.equals("seckill_goods")) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fl_seconds_kill_item, viewGroup, false);
                recyclerViewHolder = new RecyclerViewHolder(view);
                return recyclerViewHolder;
            } else if (key.equals("assemble_goods")) { // 拼团
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spells_group_item, viewGroup, false);
                RecyclerView.ViewHolder holder = new SpellRecyclerViewHolder(view);
                return holder;
            } else if (key.equals("new_arrivals")) { // 新品推荐
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommended_item, viewGroup, false);
                RecyclerView.ViewHolder holder = new RecommendedRecyclerViewHolder(view);
                return holder;
            } else if (key.equals("hot_goods")) { // 热销商品
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selling_item, viewGroup, false);
                RecyclerView.ViewHolder holder = new SellingGridViewHolder(view);
                return holder;
            } else if (key.equals("comprehensive")) {
                // Stickiness is enabled only here, when this row is created; the default branch
                // below inflates the same layout without enabling it.
                sticky.setSticky(true);
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_item, viewGroup, false);
                RecyclerView.ViewHolder holder = new SeGridViewHolder(view);
                return holder;
            } else if (key.equals("recommend_goods")) {// 推荐商品
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.package_meal_item, viewGroup, false);
                RecyclerView.ViewHolder holder = new PackageMealRecyclerViewHolder(view);
                return holder;
            } else if (key.equals("boutique_goods")) {// 精品商品
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.set_meal_item, viewGroup, false);
                RecyclerView.ViewHolder holder = new SetMealRecyclerViewHolder(view);
                return holder;
            } else if (key.equals("other")) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.other_item, viewGroup, false);
                RecyclerView.ViewHolder holder = new OtherGridViewHolder(view);
                return holder;
            } else {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_item, viewGroup, false);
                RecyclerView.ViewHolder holder = new SeGridViewHolder(view);
                return holder;
            }

        } else {
            // The footer is inflated with the adapter's context rather than the parent's, and it
            // is the only row that has no fence entry.
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot_view, viewGroup, false);
            BottomViewHolder holder = new BottomViewHolder(view);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder customHolder, int i) {
        if (getItemViewType(i) != FOOT_VIEW) {
            if (customHolder instanceof CategoryTitleHolder) {
                this.fenceUrl = typeObjList.get(i).getFenceUrl();
                this.fenceIcon = typeObjList.get(i).getFenceIcon();
                initCategoryTitle((CategoryTitleHolder) customHolder);

            } else if (customHolder instanceof ShufflingHolder) {

                mTestBanner = typeObjList.get(i).getFenceBannerList();
                initSlider((ShufflingHolder) customHolder);

            } else if (customHolder instanceof ChannelHolder) {

                mTestChannel = typeObjList.get(i).getFenceCategoryList();
                initChannel((ChannelHolder) customHolder);

            } else if (customHolder instanceof RecyclerViewHolder) {

                setRecyclerView((RecyclerViewHolder) customHolder);

            } else if (customHolder instanceof SpellRecyclerViewHolder) {

                setSpellRecyclerView((SpellRecyclerViewHolder) customHolder, typeObjList.get(i));
            } else if (customHolder instanceof RecommendedRecyclerViewHolder) {
                setRecommendedRecyclerView((RecommendedRecyclerViewHolder) customHolder, typeObjList.get(i));
            } else if (customHolder instanceof SellingGridViewHolder) {
                setSellingGridView((SellingGridViewHolder) customHolder, typeObjList.get(i));
            } else if (customHolder instanceof SeGridViewHolder) {
                // Binding the grid resets the query to the default name, descending sort, page 1
                // and the base category, and recolors the tabs to match, so every rebind starts
                // from the first page of the default view.
                sort = "name";
                order = "desc";
                SeGridViewHolder holder = (SeGridViewHolder)customHolder;
                holder.tvComprehensive.setTextColor(colorRed);
                holder.tvPrice.setTextColor(colorGray);
                holder.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.mipmap.price_normal), null);
                holder.tvOrder.setTextColor(colorGray);
                holder.tvDate.setTextColor(colorGray);
                page = 1;
                temCategorId = categoryId;
                // Cleared before fetching because setGridView appends each response to this list.
                bootomList.clear();
                // Passing the holder makes the response install a new bottom adapter on its
                // recycleview; the tab and popup handlers pass null and only notify that adapter.
                setGridView((SeGridViewHolder) customHolder);
                this.setGridViewLineser((SeGridViewHolder) customHolder);
            } else if (customHolder instanceof SetMealRecyclerViewHolder) {
                setSetMealRecyclerView((SetMealRecyclerViewHolder)customHolder, typeObjList.get(i));
            } else if (customHolder instanceof PackageMealRecyclerViewHolder) {
                setPackageMealRecyclerView((PackageMealRecyclerViewHolder)customHolder, typeObjList.get(i));
            }else if (customHolder instanceof OtherGridViewHolder) {
                setOtherGridView((OtherGridViewHolder)customHolder, typeObjList.get(i));
            }
        } else {
            // Saved for showBottomLine. The end-of-list text is hidden on every bind and shown
            // again only through that method.
            bottomViewHolder = (BottomViewHolder) customHolder;
            bottomViewHolder.tv_no_data.setVisibility(View.GONE);
            bottomViewHolder.tv_no_data.setText("抱歉，没有更多商品啦～");
        }
    }

    /**
     * Has no effect until a footer has been bound.
     */
    public void showBottomLine () {
        if (bottomViewHolder != null) {
            bottomViewHolder.tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removing pending callbacks first keeps a rebind from starting a second chain that would tick
     * twice a second. The first tick runs one second after binding.
     */
    private void setRecyclerView(RecyclerViewHolder holder) {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
        this.setSecondsKillRecyclerView(holder.hRecyclerView);
    }

    private void initCategoryTitle(CategoryTitleHolder holder) {
        // Images load only for non-empty URLs. Otherwise the views are cleared.
        if (!TextUtils.isEmpty(this.fenceUrl)) {
            GlideUtils.showNormalImage(this.context, holder.title, this.fenceUrl);
        } else {
            Glide.with(this.context).clear(holder.title);
        }
        if (!TextUtils.isEmpty(this.fenceIcon)) {
            GlideUtils.showNormalImage(this.context, holder.biao, this.fenceIcon);
        } else {
            Glide.with(this.context).clear(holder.biao);
        }
    }

    /**
     * Nothing is set when the banner list is null. Autoplay needs at least two banners, so a
     * single banner stays still.
     */
    private void initSlider(ShufflingHolder holder) {
        if (this.mTestBanner != null) {
            holder.banner.setAutoPlayAble(this.mTestBanner.size() > 1);
            holder.banner.setBannerData(R.layout.home_banner_item, this.mTestBanner);
            holder.banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // Each page view is cast to ImageView and each model to a banner bean, so the
                    // item layout's root must be an ImageView and mTestBanner must hold banner
                    // beans.
                    ImageView image = (ImageView) view;
                    CategoryWoodyCustomBean.DataBean.FenceListBean.FenceBannerListBean banner2 = (CategoryWoodyCustomBean.DataBean.FenceListBean.FenceBannerListBean) model;
                    GlideUtils.showNormalImageBackground(context, image, banner2.getUrl());

                }
            });
            holder.banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                }
            });
        }
    }

    /**
     * A new adapter and a horizontal layout manager are installed on every bind.
     */
    private void initChannel(ChannelHolder holder) {
        if (this.mTestChannel != null) {
            WoodyChannelAdapterGridView mRecyclerViewChannelIconAdapter = new WoodyChannelAdapterGridView(this.context, mTestChannel);
            // The list for this bind is captured, so a tap still indexes this row's channels after
            // another bind overwrites mTestChannel.
            final List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceCategoryListBean> channelList = mTestChannel;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rv_channel.setLayoutManager(linearLayoutManager);
            holder.rv_channel.setHasFixedSize(false);

            holder.rv_channel.setAdapter(mRecyclerViewChannelIconAdapter);
            mRecyclerViewChannelIconAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    Intent intent = new Intent(context, MoreActivity.class);
                    // Concatenating with an empty string passes categoryId as a String extra
                    // whatever its declared type.
                    intent.putExtra("categoryId", channelList.get(i).getCategoryId()+"");
                    intent.putExtra("categoryName", channelList.get(i).getCategoryName());
                    intent.putExtra("id", channelList.get(i).getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Only the first group-buy goods is shown. When the list is empty, no view is filled and no
     * click listener is attached.
     */
    private void setSpellRecyclerView(SpellRecyclerViewHolder holder, CategoryWoodyCustomBean.DataBean.FenceListBean typeObj) {

        if (typeObj.getAssembleGoodsList().size() > 0) {
            CategoryWoodyCustomBean.DataBean.FenceListBean.AssembleGoodsListBean assembleGoodsListBean = typeObj.getAssembleGoodsList().get(0);
            holder.group_name.setText(assembleGoodsListBean.getName());
            holder.group_price.setText(Utils.priceFormat(assembleGoodsListBean.getGroupPrice()));
            GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.group_image, assembleGoodsListBean.getPicUrl());
            holder.group_num.setText(Utils.getMemberQauantity(assembleGoodsListBean.getMemberQauantity()));
            holder.group_title.setText(typeObj.getFenceName());
            holder.group_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startGoodsDetailActivity(context, assembleGoodsListBean.getId(), assembleGoodsListBean.getId());
                }
            });
            holder.group_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more link opens the group-buy list with fixed extras, whatever the fence
                    // data holds.
                    Intent intent = new Intent(context, AssembleMoreActivity.class);
                    intent.putExtra("categoryId", "1005000");
                    intent.putExtra("categoryName","拼团专区");
                    context.startActivity(intent);
                }
            });

        }

    }

    /**
     * The first goods fills the header, and its brief is rendered in the WebView. The rest go to
     * the grid. Example: four goods put goods 0 in the header and goods 1 to 3 in the grid. With
     * one goods no grid adapter is set, and with none neither part is filled.
     */
    private void setRecommendedRecyclerView(RecommendedRecyclerViewHolder holder, CategoryWoodyCustomBean.DataBean.FenceListBean typeObj) {
        if (typeObj.getFenceGoodsList().size() > 0) {
            CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean fenceGoodsListBean = typeObj.getFenceGoodsList().get(0);
            holder.new_name.setText(fenceGoodsListBean.getGoodsName());
            holder.new_content.setVisibility(View.VISIBLE);
            Utils.setWebViewShow(holder.new_content, fenceGoodsListBean.getGoodsBrief());
            holder.new_price.setText(Utils.priceFormat(fenceGoodsListBean.getRetailPrice()));
            GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.new_image, fenceGoodsListBean.getPicUrl());
            holder.new_title_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startGoodsDetailActivity(context, fenceGoodsListBean.getGoodsId(), fenceGoodsListBean.getGoodsId());
                }
            });
        }
        List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean> fenceGoodsList = new ArrayList<>();
        fenceGoodsList.clear();
        if (typeObj.getFenceGoodsList().size() > 1) {
            for (int i = 1; i < typeObj.getFenceGoodsList().size(); i++) {
                fenceGoodsList.add(typeObj.getFenceGoodsList().get(i));
                // The grid is set once, after the loop has added the last item.
                if (i == typeObj.getFenceGoodsList().size()-1) {
                    setRecommendedHRecyclerView(holder.my_gridview, fenceGoodsList);
                }
            }
        }
    }

    /**
     * Each call builds a new grid adapter tagged "new" from the remaining goods.
     */
    private void setRecommendedHRecyclerView(MyGridView my_gridview, List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean> fenceGoodsList) {
        FL_SellingGridViewAdapter adapter = new FL_SellingGridViewAdapter(context, fenceGoodsList, "new");
        my_gridview.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return typeNameList.size() + 1;
    }
    /**
     * Countdown length in seconds. It is decremented before it is shown, so the first tick
     * displays 39999.
     */
    private long time = 40000;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the adapter.
     */
    Handler handler = new Handler();
    /**
     * Each tick formats the remaining seconds into hour, minute and second parts and pads each
     * part below 10 with a leading zero. Example: 39999 gives "11：6：39", which is shown as 11, 06
     * and 39.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            time--;
            // Splits on the same full-width colon that formatLongToTimeStr joins with; splitting
            // on an ASCII colon would yield a single part, and only the hours view would be set.
            String[] timesA = formatLongToTimeStr(time).split("：");
            for (int i = 0; i < timesA.length; i++) {
                if (i == 0) {
                    if (Integer.valueOf(timesA[0]) < 10) {
                        recyclerViewHolder.tv_hours.setText("0" + timesA[0]);
                    } else {
                        recyclerViewHolder.tv_hours.setText(timesA[0]);
                    }
                }
                if (i == 1) {
                    if (Integer.valueOf(timesA[1]) < 10) {
                        recyclerViewHolder.tv_minutes.setText("0" + timesA[1]);
                    } else {
                        recyclerViewHolder.tv_minutes.setText(timesA[1]);
                    }
                }
                if (i == 2) {
                    if (Integer.valueOf(timesA[2]) < 10) {
                        recyclerViewHolder.tv_seconds.setText("0" + timesA[2]);
                    } else {
                        recyclerViewHolder.tv_seconds.setText(timesA[2]);
                    }
                }
            }
            // Rescheduled only while time is positive and the activity is not finishing, so the
            // ticks stop at 0.
            if (time > 0 && !activity.isFinishing()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Treats the value as whole seconds through intValue, so values beyond the int range wrap.
     * Parts are not padded and hours are not capped: 3725 gives "1：2：5".
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();

        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour + "：" + minute + "：" + second);
    }

    private void setSecondsKillRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * One-based page index sent with each grid query. It is reset to 1 by a grid bind, by the
     * default tab and by either popup confirm path.
     */
    public int page = 1;
    /**
     * Total page count taken from the last response that returned goods.
     */
    public int pages = 0;
    /**
     * Accumulates goods across responses. The bottom adapter is built on this same list, so
     * clearing it and later notifying the adapter changes what is shown.
     */
    private List<CategoryCompreBean.DataBean.ListBean> bootomList = new ArrayList<>();
    /**
     * Values set by the tabs are "name", "sales", "price" and "add_time". order is "desc", "asc",
     * or empty after the date tab.
     */
    public String sort ="";
    public String order ="";
    FL_BottomGridViewAdapter mFL_BottomGridViewAdapter = null;
    /**
     * Attaches the four tab listeners. Each one sets sort, order and temCategorId, clears
     * bootomList and recolors the tabs so that only the tapped one is red. All but the date tab
     * refetch at once with a null holder.
     */
    public void setGridViewLineser(final SeGridViewHolder holder) {
        holder.comprehensiveLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "name";
                order = "desc";
                temCategorId = categoryId;
                bootomList.clear();
                page = 1;
                setGridView(null);
                holder.tvComprehensive.setTextColor(colorRed);
                holder.tvPrice.setTextColor(colorGray);
                holder.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.mipmap.price_normal), null);
                holder.tvOrder.setTextColor(colorGray);
                holder.tvDate.setTextColor(colorGray);
            }
        });

        holder.orderLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "sales";
                order = "desc";
                temCategorId = categoryId;
                bootomList.clear();
                setGridView(null);
                holder.tvComprehensive.setTextColor(colorGray);
                holder.tvDate.setTextColor(colorGray);
                holder.tvOrder.setTextColor(colorRed);
                holder.tvPrice.setTextColor(colorGray);
                holder.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.mipmap.price_normal), null);
            }
        });


        holder.priceLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price toggles on the current order: "desc" becomes "asc" with one arrow icon,
                // and anything else becomes "desc" with the other. After the default or sales tab,
                // the first price tap therefore asks for ascending; after the date tab, whose
                // order is empty, it asks for descending.
                sort = "price";
                temCategorId = categoryId;
                if (order.equals("desc")) {
                    order = "asc";
                    holder.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(R.mipmap.price_selected), null);
                } else {
                    order = "desc";
                    holder.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(R.mipmap.price01_selected), null);
                }
                holder.tvComprehensive.setTextColor(colorGray);
                holder.tvOrder.setTextColor(colorGray);
                holder.tvPrice.setTextColor(colorRed);
                holder.tvDate.setTextColor(colorGray);
                bootomList.clear();
                setGridView(null);

            }
        });


        holder.dateLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvComprehensive.setTextColor(colorGray);
                holder.tvPrice.setTextColor(colorGray);
                holder.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.mipmap.price_normal), null);
                holder.tvOrder.setTextColor(colorGray);
                holder.tvDate.setTextColor(colorRed);
                // The listener receives catL2List from the latest response, which is still null
                // before any response has carried goods.
                if (onSelectDataLvListener != null) {
                    onSelectDataLvListener.selectData(holder.dateLv, catL2List);
                }

                // Sort and order are set here but no query is sent; the fetch happens when the
                // popup is confirmed.
                sort="add_time";
                order="";
                // A second tap on the date tab closes an open popup instead of reopening it.
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    showPopData2(holder.dateLv);
                }
            }
        });
    }

    public void setOnSelectDataLvListener(OnSelectDataLvListener onSelectDataLvListener) {
        this.onSelectDataLvListener = onSelectDataLvListener;
    }

    /**
     * Notified on each date-tab tap with the tab's container and the current second-level category
     * list.
     */
    public interface OnSelectDataLvListener {
        void selectData(View view, List<CategoryCompreBean.DataBean.CatL2ListBean> catL2List);
    }

    /**
     * The pop content is inflated once, and its tags are built from catL2List as it is at that
     * first open. Selected tag positions are used as indexes into the list the tags were built
     * from, so both must stay in the same order.
     */
    private void showPopData2(LinearLayout view) {
        // Filled only while the content is first inflated; on later opens it stays empty, and the
        // tags keep the data from the first open.
        final ArrayList<SelectCategoryBean> datas = new ArrayList<>();
        if (classContentView == null) {
            classContentView = LayoutInflater.from(context).inflate(R.layout.home_search_category_pop, null);
            categoryRecycle = (TagFlowLayout2) classContentView.findViewById(R.id.iv_recycle);
            tvCancel = (TextView) classContentView.findViewById(R.id.tvCancel);
            tvConfirm = (TextView) classContentView.findViewById(R.id.tvConfirm);
            setPopData2(datas);
            // Pins the list the tags were built from, since later responses replace catL2List.
            popCatL2List = catL2List;
            categoryAdapter = new com.selvolor.tuanduoduo.mvp.mainhome.CategoryAdapter(datas, context, categoryRecycle);
            categoryRecycle.setMaxSelectCount(-1);
            categoryRecycle.setAdapter(categoryAdapter);
        }

        // The popup is built on first open and reused afterwards, shown below the anchor.
        if (popWindow != null) {
            popWindow.show(view);
        } else {
            popWindow = new PopWindow.Builder(activity)
                    .setStyle(PopWindow.PopWindowStyle.PopDown)
                    .setView(classContentView)
                    .show(view);
        }

        // Both button listeners are set on every open, replacing the previous ones.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set<Integer> set = categoryRecycle.getSelectedList();
                bootomList.clear();
                // Selected positions are mapped to category ids in the set's iteration order and
                // joined with commas. Example: positions 0 and 2 whose ids are 12 and 30 give
                // "12,30". The counter i keeps a comma off the last entry.
                if (set.size() > 0) {
                    page=1;
                    StringBuffer buffer = new StringBuffer();
                    int i = 0;
                    for (Integer position : set) {
                        buffer.append(popCatL2List.get(position).getId());
                        if (i != set.size() - 1) {
                            buffer.append(",");
                        }
                        i++;
                    }
                    temCategorId = buffer.toString();
                    setGridView(null);
                    popWindow.dismiss();

                } else {
                    page=1;
                    temCategorId=categoryId;
                    setGridView(null);
                    popWindow.dismiss();
                }

            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only refreshes the tag views; it neither dismisses the popup nor changes
                // the query.
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataChanged();
                }
            }
        });
    }

    /**
     * These popup parts are created on the first date-tab open and kept for later opens.
     */
    private TextView tvCancel, tvConfirm;
    private PopWindow popWindow;
    private com.selvolor.tuanduoduo.mvp.mainhome.CategoryAdapter categoryAdapter;
    private View classContentView;
    private TagFlowLayout2 categoryRecycle;

    /**
     * Second-level categories from the latest grid response that returned goods.
     */
    private List<CategoryCompreBean.DataBean.CatL2ListBean> catL2List;
    private List<CategoryCompreBean.DataBean.CatL2ListBean> popCatL2List;
    private OnSelectDataLvListener onSelectDataLvListener;
    private HomeBottomAdapter mHomeBottomAdapter;
    /**
     * Appends one unselected entry per category, by name and in list order, so that tag positions
     * match indexes into catL2List. A null or empty list adds nothing. The method returns the same
     * list it was given.
     */
    private List<SelectCategoryBean> setPopData2(List<SelectCategoryBean> datas) {
        if (catL2List != null && catL2List.size() > 0) {
            for (int i = 0; i < catL2List.size(); i++) {
                CategoryCompreBean.DataBean.CatL2ListBean bean = catL2List.get(i);
                datas.add(new SelectCategoryBean(bean.getName(), false));
            }
        }
        return datas;
    }

    private OkHttpHelper httpHelper = OkHttpHelper.getInstance();

    /**
     * Sends the current query state and never advances page itself, so callers set it. Results are
     * appended to bootomList. A holder makes the response install a new bottom adapter and show
     * the title bar and grid. With null it only notifies the adapter installed earlier, so a null
     * call needs a prior call with a holder to have succeeded. City and province come from
     * preferences and default to empty.
     */
    public void setGridView(final SeGridViewHolder holder) {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", temCategorId);
        params.put("sort", sort);
        params.put("order", order);
        params.put("page", this.page);
        params.put("limit", Contants.LIMIT);
        params.put("city", PreferencesUtils.getString(context, "city", ""));
        params.put("province", PreferencesUtils.getString(context, "province", ""));
        httpHelper.get("http://api.example:8085/tddmall/wx/fence/findAllList", params, new SpotsCallBack<CategoryCompreBean>(context) {
            @Override
            public void onSuccess(Response response, CategoryCompreBean categoryCompreBean) {
                if (categoryCompreBean.getErrno() == 0) {
                    if (categoryCompreBean.getData().getList().size() > 0) {
                        // pages and catL2List are refreshed only when the page has goods.
                        pages = categoryCompreBean.getData().getPages();
                        bootomList.addAll(categoryCompreBean.getData().getList());
                        catL2List = categoryCompreBean.getData().getCatL2List();
                        if (holder != null) {
                            setBottomGridViewData(holder.recycleview, bootomList);
                            holder.lvTitle.setVisibility(View.VISIBLE);
                            holder.myGridview.setVisibility(View.VISIBLE);
                        } else {
                            setBottomGridViewData(null, bootomList);
                        }
                    } else {
                        // An empty page or a nonzero error code hides the title bar and grid only
                        // when a holder was passed; a network error is only printed.
                        if (holder != null) {
                            holder.lvTitle.setVisibility(View.GONE);
                            holder.myGridview.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (holder != null) {
                        holder.lvTitle.setVisibility(View.GONE);
                        holder.myGridview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * 设置首页商品展示信息
     */
    private void setBottomGridViewData(RecyclerView recycleview, List<CategoryCompreBean.DataBean.ListBean> bootomList) {
        // With a RecyclerView a fresh adapter is installed. Without one, the existing adapter is
        // notified that its whole data set changed.
        if (recycleview != null) {
            // The decoration is added only when none exists, so repeated binds do not stack
            // spacing.
            recycleview.setLayoutManager(new WrapContentLinearLayoutManager(context, 2));
            if (recycleview.getItemDecorationCount() == 0) {
                recycleview.addItemDecoration(new SpaceItemDecoration(8, 0));
            }
            ((SimpleItemAnimator) recycleview.getItemAnimator()).setSupportsChangeAnimations(false);

            // The adapter wraps the shared bootomList, so later appends reach it through
            // notifyDataSetChanged in the branch below.
            mHomeBottomAdapter = new HomeBottomAdapter(context, bootomList);
            recycleview.setAdapter(mHomeBottomAdapter);
        } else {
            mHomeBottomAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Each bind builds a new adapter tagged "hot" over the fence's goods and sets the section
     * title.
     */
    private void setSellingGridView(SellingGridViewHolder holder, CategoryWoodyCustomBean.DataBean.FenceListBean typeObj) {
        holder.title_tv.setText(typeObj.getFenceName());
        FL_SellingGridViewAdapter adapter = new FL_SellingGridViewAdapter(context, typeObj.getFenceGoodsList(), "hot");
        holder.my_gridview.setAdapter(adapter);
    }


    private void setHRecyclerView(RecyclerView mHRecyclerView, List<CategoryWoodyCustomBean.DataBean.FenceListBean.AssembleGoodsListBean> assembleGoodsListBeans) {
    }


    /**
     * Each bind creates a new adapter and a vertical layout manager from the fence goods list and
     * sets the section title.
     */
    private void setSetMealRecyclerView(SetMealRecyclerViewHolder holder, CategoryWoodyCustomBean.DataBean.FenceListBean typeObj) {
        holder.set_meal_title.setText(typeObj.getFenceName());
        SetMealAdapter setMealAdapter = new SetMealAdapter(context, typeObj.getFenceGoodsList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recycler_view.setLayoutManager(linearLayoutManager);
        holder.recycler_view.setHasFixedSize(false);
        holder.recycler_view.setAdapter(setMealAdapter);
    }

    /**
     * Built the same way as the boutique row, but with a different adapter and no title.
     */
    private void setPackageMealRecyclerView(PackageMealRecyclerViewHolder holder, CategoryWoodyCustomBean.DataBean.FenceListBean typeObj) {
        PackageMealAdapter setMealAdapter = new PackageMealAdapter(context, typeObj.getFenceGoodsList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recycler_view.setLayoutManager(linearLayoutManager);
        holder.recycler_view.setHasFixedSize(false);
        holder.recycler_view.setAdapter(setMealAdapter);
    }
    /**
     * Uses its own adapter class with the "hot" tag and sets the section title.
     */
    private void setOtherGridView(OtherGridViewHolder holder, CategoryWoodyCustomBean.DataBean.FenceListBean typeObj) {
        holder.title_tv.setText(typeObj.getFenceName());
        OtherGridViewAdapter ogva = new OtherGridViewAdapter(context, typeObj.getFenceGoodsList(), "hot");
        holder.my_gridview.setAdapter(ogva);
    }

    /**
     * Title row. Both images come from the fence captured at bind.
     */
    public class CategoryTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        ImageView title;
        @BindView(R.id.biao)
        ImageView biao;

        public CategoryTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 具备为 轮播效果
     */
    public class ShufflingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner)
        XBanner banner;

        public ShufflingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Finds its only view by id in the constructor instead of through binding; initChannel fills
     * it on each bind.
     */
    public class ChannelHolder extends RecyclerView.ViewHolder {

        public RecyclerView rv_channel;

        public ChannelHolder(View view) {
            super(view);
            rv_channel = (RecyclerView) view.findViewById(R.id.rv_channel);
        }
    }

    /**
     * 具备为 拼团
     */
    public class SpellRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_image)
        ImageView group_image;
        @BindView(R.id.group_name)
        TextView group_name;
        @BindView(R.id.group_price)
        TextView group_price;
        @BindView(R.id.group_num)
        TextView group_num;
        @BindView(R.id.group_title)
        TextView group_title;
        @BindView(R.id.group_more)
        TextView group_more;
        @BindView(R.id.group_recyclerview)
        public RecyclerView group_recyclerview;

        public SpellRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 新品推荐
     */
    public class RecommendedRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_gridview)
        MyGridView my_gridview;
        @BindView(R.id.new_image)
        ImageView new_image;
        @BindView(R.id.new_name)
        TextView new_name;
        @BindView(R.id.new_content)
        WebView new_content;
        @BindView(R.id.new_price)
        TextView new_price;
        @BindView(R.id.new_title_lv)
        LinearLayout new_title_lv;

        public RecommendedRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 秒杀
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are found by id in the constructor; the countdown writes the three time views on
         * every tick.
         */
        public RecyclerView hRecyclerView;
        public TextView tv_hours;
        public TextView tv_minutes;
        public TextView tv_seconds;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            hRecyclerView = (RecyclerView) itemView.findViewById(R.id.h_recyclerview);
            tv_hours = (TextView) itemView.findViewById(R.id.tv_hours);
            tv_minutes = (TextView) itemView.findViewById(R.id.tv_minutes);
            tv_seconds = (TextView) itemView.findViewById(R.id.tv_seconds);
        }
    }

    /**
     * Holds the four sort tabs, each a label plus a clickable container, along with the title bar,
     * a grid, and the list that receives the bottom goods adapter.
     */
    public class SeGridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comprehensive)
        TextView tvComprehensive;
        @BindView(R.id.comprehensive_lv)
        LinearLayout comprehensiveLv;
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.order_lv)
        LinearLayout orderLv;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.price_lv)
        LinearLayout priceLv;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.date_lv)
        LinearLayout dateLv;
        @BindView(R.id.lv_title)
        LinearLayout lvTitle;
        @BindView(R.id.my_gridview)
        MyGridView myGridview;

        @BindView(R.id.recycleview)
        RecyclerView recycleview;

        public SeGridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Title and grid are found by id; setSellingGridView fills them on each bind.
     */
    public class SellingGridViewHolder extends RecyclerView.ViewHolder {
        private MyGridView my_gridview;
        private TextView title_tv;
        public SellingGridViewHolder(View view) {
            super(view);
            title_tv = (TextView)view.findViewById(R.id.title_tv);
            my_gridview = (MyGridView)view.findViewById(R.id.my_gridview);
        }
    }

    /**
     * Footer row holding the end-of-list text that showBottomLine reveals.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no_data)
        TextView tv_no_data;
        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Title and list are bound through ButterKnife; setSetMealRecyclerView fills them.
     */
    public class SetMealRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recycler_view;
        @BindView(R.id.set_meal_title)
        TextView set_meal_title;

        public SetMealRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Its only view is found by id; setPackageMealRecyclerView installs the list on it.
     */
    public class PackageMealRecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler_view;

        public PackageMealRecyclerViewHolder(View view) {
            super(view);
            recycler_view = (RecyclerView)view.findViewById(R.id.recycler_view);
        }
    }

    /**
     * Same views as the hot-goods holder; setOtherGridView fills them with its own adapter.
     */
    public class OtherGridViewHolder extends RecyclerView.ViewHolder {
        private MyGridView my_gridview;
        private TextView title_tv;
        public OtherGridViewHolder(View view) {
            super(view);
            title_tv = (TextView)view.findViewById(R.id.title_tv);
            my_gridview = (MyGridView)view.findViewById(R.id.my_gridview);
        }
    }
}
