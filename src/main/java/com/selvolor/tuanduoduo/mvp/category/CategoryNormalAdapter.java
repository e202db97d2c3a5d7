/*
 * Builds one vlayout section whose rows are the fence entries handed to setTypeObjList, one row
 * per entry. getItemViewType turns an entry's fence type string into a number from 0 to 9,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * holder from that entry. onBindViewHolder first stores the entry in the shared fenceListBean
 * field, which initCategoryTitle, initSlider and initChannel read instead of taking a parameter,
 * so they rely on that call order. With no entries the section shows one row of the other_item
 * layout. setData and addData keep a separate mData list and refresh the section.
 */
package com.selvolor.tuanduoduo.mvp.category;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.stx.xhb.xbanner.XBanner;
import com.selvolor.tuanduoduo.AssembleMoreActivity;
import com.selvolor.tuanduoduo.MoreActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.adapter.BaseAdapter;
import com.selvolor.tuanduoduo.adapter.FL_SellingGridViewAdapter;
import com.selvolor.tuanduoduo.adapter.WoodyChannelAdapterGridView;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.bean.category.CategoryWoodyCustomBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

/**
 * Rows are placed by the LinearLayoutHelper given to the constructor. Holders of several classes
 * share this adapter, so binding picks its work by the holder's runtime class.
 */
public class CategoryNormalAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loads and to start MoreActivity and other screens from click handlers, so it
     * must be able to start activities.
     */
    private Context mContext;

    /**
     * Replaced by setData and extended by addData; it stays null until setData runs.
     */
    private List<CategoryCompreBean.DataBean.ListBean> mData;

    /**
     * Starts as an empty list and, being private and never reassigned, is never null;
     * setTypeObjList only swaps its contents. Its size drives getItemCount, and each index is one
     * row.
     */
    private List<CategoryWoodyCustomBean.DataBean.FenceListBean> typeObjList = new ArrayList<>();
    /**
     * Returned by onCreateLayoutHelper, so DelegateAdapter lays out this section with it.
     */
    private LinearLayoutHelper linearLayoutHelper;
    private OnItemClickListener onItemClickListener;
    /**
     * Refers to the last holder made for view type 3; each new one replaces it.
     */
    private RecyclerViewHolder recyclerViewHolder;
    /**
     * initChannel and initSlider overwrite these on every bind, so they hold the lists of the most
     * recently bound channel or banner row, not of any fixed position.
     */
    private List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceCategoryListBean> mTestChannel;
    private List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceBannerListBean> mTestBanner;
    /**
     * Set by onBindViewHolder to the entry at the position being bound, before any init method
     * runs. It is the only way initSlider, initCategoryTitle and initChannel get their row.
     */
    private CategoryWoodyCustomBean.DataBean.FenceListBean fenceListBean;
    private String fenceUrl;
    private String fenceIcon;


    public CategoryNormalAdapter(Context mContext, LinearLayoutHelper linearLayoutHelper) {
        this.mContext = mContext;
        this.linearLayoutHelper = linearLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearLayoutHelper;
    }

    /**
     * viewType comes from getItemViewType for the same position. An empty entry list always gives
     * an OtherGridViewHolder, whatever viewType is; otherwise each value from 0 to 9 maps to one
     * layout and holder. Layouts are inflated with attachToRoot false because RecyclerView
     * attaches the row itself. The final return null is reached only for a viewType outside 0 to
     * 9, which getItemViewType does not produce for a non-empty list.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (typeObjList == null) {
            return null;
        } else {
            // Example: with zero entries, getItemCount is 1 and getItemViewType returns position
            // 0, which would mean a title row. This branch ignores that value and shows the
            // placeholder instead.
            if (!(typeObjList.size() > 0)) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_item, parent, false);
                return new OtherGridViewHolder(itemView);
            } else {
                LogUtils.e("ss:" + typeObjList.size());

                LogUtils.e("ss:" + viewType);
                if (viewType == 0) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_title_item, parent, false);
                    return new CategoryTitleHolder(itemView);
                } else if (viewType == 1) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shuffling_item, parent, false);
                    return new ShufflingHolder(itemView);
                } else if (viewType == 2) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview_channel, parent, false);
                    return new ChannelHolder(itemView);
                } else if (viewType == 3) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fl_seconds_kill_item, parent, false);
                    recyclerViewHolder = new RecyclerViewHolder(itemView);
                    return recyclerViewHolder;
                } else if (viewType == 4) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spells_group_item, parent, false);
                    return new SpellRecyclerViewHolder(itemView);
                } else if (viewType == 5) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommended_item, parent, false);
                    return new RecommendedRecyclerViewHolder(itemView);
                } else if (viewType == 6) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.selling_item, parent, false);
                    return new SellingGridViewHolder(itemView);
                } else if (viewType == 7) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_meal_item, parent, false);
                    return new PackageMealRecyclerViewHolder(itemView);
                } else if (viewType == 8) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.set_meal_item, parent, false);
                    return new SetMealRecyclerViewHolder(itemView);
                } else if (viewType == 9) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_item, parent, false);
                    return new OtherGridViewHolder(itemView);
                }
            }
        }
        return null;
    }

    /**
     * position is used directly as an index into typeObjList, which works because getItemCount
     * equals its size whenever it is non-empty. With no entries nothing is bound, so the
     * placeholder row keeps its inflated content.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (typeObjList == null) {
            return;
        }
        LogUtils.e("count:" + getItemCount());
        if (typeObjList != null && typeObjList.size() > 0) {
            // Must be assigned before the dispatch below, because the title, banner and channel
            // init methods read this field rather than a parameter.
            fenceListBean = typeObjList.get(position);
            if (holder instanceof CategoryTitleHolder) {
                initCategoryTitle((CategoryTitleHolder) holder, position);
            } else if (holder instanceof ShufflingHolder) {
                initSlider((ShufflingHolder) holder);
            } else if (holder instanceof ChannelHolder) {
                initChannel((ChannelHolder) holder);
            } else if (holder instanceof RecyclerViewHolder) {
                setRecyclerView((RecyclerViewHolder) holder);
            } else if (holder instanceof SpellRecyclerViewHolder) {
                // These three branches pass the entry explicitly. The local shadows the field but
                // refers to the same element.
                CategoryWoodyCustomBean.DataBean.FenceListBean fenceListBean = typeObjList.get(position);
                setSpellRecyclerView((SpellRecyclerViewHolder) holder, fenceListBean);
            } else if (holder instanceof RecommendedRecyclerViewHolder) {
                CategoryWoodyCustomBean.DataBean.FenceListBean fenceListBean = typeObjList.get(position);
                setRecommendedRecyclerView((RecommendedRecyclerViewHolder) holder, fenceListBean);
            } else if (holder instanceof SellingGridViewHolder) {
                CategoryWoodyCustomBean.DataBean.FenceListBean fenceListBean = typeObjList.get(position);
                setSellingGridView((SellingGridViewHolder) holder, fenceListBean);
            }
        }
    }

    /**
     * Reads the banner list from fenceListBean; a null list leaves the banner untouched. Autoplay
     * is switched on only for more than one image: 1 banner gives false, 3 give true.
     */
    private void initSlider(final ShufflingHolder holder) {
        if (fenceListBean != null) {
            mTestBanner = fenceListBean.getFenceBannerList();
            if (mTestBanner != null) {
                holder.banner.setAutoPlayAble(mTestBanner.size() > 1);
                holder.banner.setBannerData(R.layout.home_banner_item, mTestBanner);
                // The loader casts each view to ImageView and each model to FenceBannerListBean.
                // The home_banner_item root must therefore be an ImageView and the list must hold
                // those beans, or the cast throws.
                holder.banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        ImageView img = (ImageView) view;
                        CategoryWoodyCustomBean.DataBean.FenceListBean.FenceBannerListBean banner1 = (CategoryWoodyCustomBean.DataBean.FenceListBean.FenceBannerListBean) model;
                        GlideUtils.showNormalImageBackground(mContext, img, banner1.getUrl());

                    }
                });
                holder.banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {

                    }
                });
            }
        }
    }

    /**
     * Loads the title image from the fence URL and the biao image from the fence icon, each only
     * when its string is non-empty. An empty or null string skips the load and leaves that
     * ImageView as it was.
     */
    private void initCategoryTitle(final CategoryTitleHolder holder, int position) {
        if (fenceListBean != null) {
            fenceUrl = fenceListBean.getFenceUrl();
            fenceIcon = fenceListBean.getFenceIcon();
            if (!TextUtils.isEmpty(fenceUrl)) {
                GlideUtils.showNormalImage(mContext, holder.title, fenceUrl);
            }
            if (!TextUtils.isEmpty(fenceIcon)) {
                GlideUtils.showNormalImage(mContext, holder.biao, fenceIcon);
            }
        }
    }

    /**
     * Sets up rv_channel as a horizontal list of the row's category entries, with a new
     * WoodyChannelAdapterGridView on every bind. A null list leaves rv_channel as it was.
     */
    private void initChannel(ChannelHolder holder) {
        if (fenceListBean != null) {
            mTestChannel = fenceListBean.getFenceCategoryList();
            // Final locals capture this row's fence and list, so a later tap still uses them after
            // binding another row has overwritten fenceListBean and mTestChannel.
            final CategoryWoodyCustomBean.DataBean.FenceListBean channelFence = fenceListBean;
            final List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceCategoryListBean> channelList = mTestChannel;
            if (mTestChannel != null) {
                WoodyChannelAdapterGridView channelAdapter = new WoodyChannelAdapterGridView(mContext, mTestChannel);
                LinearLayoutManager layoutManager = null;
                layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.rv_channel.setLayoutManager(layoutManager);
                holder.rv_channel.setHasFixedSize(false);
                holder.rv_channel.setAdapter(channelAdapter);

                channelAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opens MoreActivity with the fence's category id as a string plus the
                        // tapped entry's name and id. For example, a tap at position 2 sends the
                        // third entry's name and id.
                        Intent intent = new Intent(mContext, MoreActivity.class);
                        intent.putExtra("categoryId", channelFence.getCategoryId() + "");
                        intent.putExtra("categoryName", channelList.get(position).getCategoryName());
                        intent.putExtra("id", channelList.get(position).getId());
                        mContext.startActivity(intent);

                    }
                });
            }
        }
    }


    /**
     * 设置拼团数据
     */
    private void setSpellRecyclerView(SpellRecyclerViewHolder holder, CategoryWoodyCustomBean.DataBean.FenceListBean fenceListBean) {
        // Shows only the first entry of the assemble goods list, and the list must not be null. An
        // empty list sets nothing, so the views keep what they showed before.
        if (fenceListBean.getAssembleGoodsList().size() > 0) {
            final CategoryWoodyCustomBean.DataBean.FenceListBean.AssembleGoodsListBean assembleGoodsListBean = fenceListBean.getAssembleGoodsList().get(0);
            holder.group_name.setText(assembleGoodsListBean.getName());
            holder.group_price.setText(Utils.priceFormat(assembleGoodsListBean.getGroupPrice()));
            GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.group_image,
                    assembleGoodsListBean.getPicUrl());
            holder.group_num.setText(Utils.getMemberQauantity(assembleGoodsListBean.getMemberQauantity()));
            holder.group_title.setText(fenceListBean.getFenceName());

            holder.group_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The good's id is passed as both arguments of startGoodsDetailActivity.
                    Utils.startGoodsDetailActivity(mContext, assembleGoodsListBean.getId(),
                            assembleGoodsListBean.getId());
                }
            });

            holder.group_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens AssembleMoreActivity with a fixed category id and name literal, the
                    // same for every row of this type.
                    Intent intent = new Intent(mContext, AssembleMoreActivity.class);
                    intent.putExtra("categoryId", "1005000");
                    intent.putExtra("categoryName", "拼团专区");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 设置推荐数据
     */
    private void setRecommendedRecyclerView(RecommendedRecyclerViewHolder holder, CategoryWoodyCustomBean.DataBean.FenceListBean fenceListBean) {
        // The first entry of the fence goods list fills the header: its name, its brief passed to
        // Utils.setWebViewShow, its retail price through Utils.priceFormat, and its image. A tap
        // on new_title_lv opens that good's detail. The list must not be null.
        if (fenceListBean.getFenceGoodsList().size() > 0) {
            final CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean fenceGoodsListBean = fenceListBean.getFenceGoodsList().get(0);
            holder.new_name.setText(fenceGoodsListBean.getGoodsName());
            holder.new_content.setVisibility(View.VISIBLE);
            Utils.setWebViewShow(holder.new_content, fenceGoodsListBean.getGoodsBrief());
            holder.new_price.setText(Utils.priceFormat(fenceGoodsListBean.getRetailPrice()));
            GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.new_image,
                    fenceGoodsListBean.getPicUrl());

            holder.new_title_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.startGoodsDetailActivity(mContext, fenceGoodsListBean.getGoodsId(),
                            fenceGoodsListBean.getGoodsId());
                }
            });
        } else {
            // With no goods the header is emptied, hidden and made inert, so a reused holder does
            // not keep showing or opening the previous row's good.
            holder.new_name.setText("");
            holder.new_price.setText("");
            holder.new_content.setVisibility(View.GONE);
            holder.new_image.setImageDrawable(null);
            holder.new_title_lv.setOnClickListener(null);
        }

        // Items after the first go into the grid below the header. With 0 or 1 goods the grid is
        // given an empty list.
        List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean> list = new ArrayList<>();
        list.clear();
        // Example: with 4 goods, indexes 1, 2 and 3 are copied, and the grid adapter is built
        // once, when i reaches 3, with 3 items.
        if (fenceListBean.getFenceGoodsList().size() > 1) {
            for (int i = 0; i < fenceListBean.getFenceGoodsList().size(); i++) {
                // Index 0 is already shown in the header, so it is skipped.
                if (i > 0) {
                    list.add(fenceListBean.getFenceGoodsList().get(i));
                    // The adapter is built only after the last item is appended, so it always
                    // receives the full tail list.
                    if (i == fenceListBean.getFenceGoodsList().size() - 1) {
                        //创建适配器
                        setRecommendedHRecyclerView(holder.my_gridview, list);
                    }
                }
            }
        } else {
            setRecommendedHRecyclerView(holder.my_gridview, list);
        }
    }

    /**
     * Replaces the grid's adapter with a new FL_SellingGridViewAdapter over the given list,
     * passing the literal "new"; setSellingGridView passes "hot" for its rows.
     */
    private void setRecommendedHRecyclerView(MyGridView myGridView, final List<CategoryWoodyCustomBean.DataBean.FenceListBean.FenceGoodsListBean> fenceGoodsListBean) {
        FL_SellingGridViewAdapter adapter = new FL_SellingGridViewAdapter(mContext, fenceGoodsListBean, "new");
        myGridView.setAdapter(adapter);
    }


    /**
     * 设置热卖数据
     */
    private void setSellingGridView(SellingGridViewHolder holder, CategoryWoodyCustomBean.DataBean.FenceListBean fenceListBean) {
        // Unlike the recommended row, every fence good goes into the grid with no header item, and
        // the title text comes from the fence name.
        holder.title_tv.setText(fenceListBean.getFenceName());
        FL_SellingGridViewAdapter adapter = new FL_SellingGridViewAdapter(mContext, fenceListBean.getFenceGoodsList(), "hot");
        //创建适配器
        holder.my_gridview.setAdapter(adapter);
    }

    /**
     * 设置限时抢购数
     */
    private void setRecyclerView(RecyclerViewHolder holder) {
    }

    /**
     * One row per entry, or a single placeholder row when there are none: 5 entries give 5, 0
     * entries give 1.
     */
    @Override
    public int getItemCount() {
        if (typeObjList == null) {
            return 1;
        } else {
            if (typeObjList.size() > 0) {
                return typeObjList.size();
            } else {
                return 1;
            }
        }
    }

    /**
     * Maps the entry's fence type string to a number from 0 to 9, calling equals on each literal.
     * A null type therefore reaches the final else and gives 9, like any unrecognised string. With
     * no entries this returns position, which is 0 for the only row and is ignored by
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (((typeObjList != null) && (typeObjList.size() > 0))) {
            String type = typeObjList.get(position).getFenceType();
            if ("category_title".equals(type)) {
                return 0;
            } else if ("banner".equals(type)) {
                return 1;
            } else if ("category".equals(type)) {
                return 2;
            } else if ("seckill_goods".equals(type)) {
                return 3;
            } else if ("assemble_goods".equals(type)) {
                return 4;
            } else if ("new_arrivals".equals(type)) {
                return 5;
            } else if ("hot_goods".equals(type)) {
                return 6;
            } else if ("recommend_goods".equals(type)) {
                return 7;
            } else if ("boutique_goods".equals(type)) {
                return 8;
            } else if ("other".equals(type)) {
                return 9;
            } else {
                // An unrecognised type falls back to the "other" row layout.
                return 9;
            }
        }
        return position;
    }

    /**
     * 替换列表数据
     */
    public void setData(CategoryCompreBean.DataBean dataBean) {
        List<CategoryCompreBean.DataBean.ListBean> list = dataBean.getList();
        if (mData != null) {
            mData.clear();
        }
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * 追加列表数据
     */
    public void addData(CategoryCompreBean.DataBean dataBean) {
        List<CategoryCompreBean.DataBean.ListBean> list = dataBean.getList();
        if (mData != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the rows until this is called again. The argument must not be null, since addAll would
     * throw. The full refresh re-runs getItemViewType for every position.
     */
    public void setTypeObjList(List<CategoryWoodyCustomBean.DataBean.FenceListBean> typeObjList) {
        this.typeObjList.clear();
        this.typeObjList.addAll(typeObjList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks its views up by id by hand. findViewById returns null for an id absent from the
     * layout, whereas the ButterKnife holders would throw.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_hours;
        public TextView tv_minutes;
        public TextView tv_seconds;
        public RecyclerView hRecyclerView;

        public RecyclerViewHolder(View view) {
            super(view);
            hRecyclerView = (RecyclerView) view.findViewById(R.id.h_recyclerview);
            tv_hours = (TextView) view.findViewById(R.id.tv_hours);
            tv_minutes = (TextView) view.findViewById(R.id.tv_minutes);
            tv_seconds = (TextView) view.findViewById(R.id.tv_seconds);
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * CategoryNormalAdapter$BottomViewHolder_ViewBinding, which assigns them directly, so they
     * cannot be private.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsPic;
        TextView goodsContent;
        TextView counterPrice;
        TextView retailPrice;

        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * biao and title are set by the matching _ViewBinding class during construction, then receive
     * the fence icon and URL images in initCategoryTitle.
     */
    public class CategoryTitleHolder extends RecyclerView.ViewHolder {
        ImageView biao;
        ImageView title;

        public CategoryTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ShufflingHolder extends RecyclerView.ViewHolder {
        XBanner banner;

        public ShufflingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * rv_channel is found by id by hand and gets a new horizontal layout manager and adapter on
     * each bind in initChannel.
     */
    public class ChannelHolder extends RecyclerView.ViewHolder {
        public RecyclerView rv_channel;

        public ChannelHolder(View view) {
            super(view);
            rv_channel = (RecyclerView) view.findViewById(R.id.rv_channel);
        }
    }

    /**
     * All seven fields, group_recyclerview included, are assigned by the matching _ViewBinding
     * class; setSpellRecyclerView fills six of them.
     */
    public class SpellRecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView group_recyclerview;
        ImageView group_image;
        TextView group_name;
        TextView group_price;
        TextView group_num;
        TextView group_title;
        TextView group_more;

        public SpellRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bound by ButterKnife. As setRecommendedRecyclerView splits the goods, the header views take
     * the first fence good and my_gridview the rest.
     */
    public class RecommendedRecyclerViewHolder extends RecyclerView.ViewHolder {
        MyGridView my_gridview;
        ImageView new_image;
        TextView new_name;
        WebView new_content;
        TextView new_price;
        LinearLayout new_title_lv;

        public RecommendedRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Its fields are private and looked up by hand. setSellingGridView, an outer-class method, can
     * still read them because Java allows access to a nested class's private members.
     */
    public class SellingGridViewHolder extends RecyclerView.ViewHolder {

        private MyGridView my_gridview;
        private TextView title_tv;

        public SellingGridViewHolder(View view) {
            super(view);
            title_tv = (TextView) view.findViewById(R.id.title_tv);
            my_gridview = (MyGridView) view.findViewById(R.id.my_gridview);
        }
    }

    /**
     * 套餐
     */
    public class PackageMealRecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler_view;

        public PackageMealRecyclerViewHolder(View view) {
            super(view);
            recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        }
    }

    /**
     * 精品
     */
    public class SetMealRecyclerViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler_view;
        TextView set_meal_title;

        public SetMealRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Serves view type 9 and the placeholder row shown when there are no entries; both use the
     * other_item layout.
     */
    public class OtherGridViewHolder extends RecyclerView.ViewHolder {

        private MyGridView my_gridview;
        private TextView title_tv;

        public OtherGridViewHolder(View view) {
            super(view);
            title_tv = (TextView) view.findViewById(R.id.title_tv);
            my_gridview = (MyGridView) view.findViewById(R.id.my_gridview);
        }
    }

    /**
     * Callback with the clicked row's position, stored by setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
