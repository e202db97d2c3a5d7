/*
 * Shows shopping-cart items in a RecyclerView using one of four row layouts, chosen per item from
 * its goods-type string. setData stores the item list and triggers a full rebind. getItemViewType
 * maps each item to a row type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the row and wires its views. User actions are passed, with the item or
 * with the whole list and a position, to the single SelectOnItemLinster set through
 * setSelectOnItemClickLinster. Seckill and group rows run countdowns whose expiry asks that
 * listener to refresh, and release stops those countdowns in the holders created so far.
 */
package com.selvolor.tuanduoduo.mvp.shopcar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.CountdownWidget;
import com.selvolor.tuanduoduo.widget.CustomCheckBox;
import com.selvolor.tuanduoduo.widget.LabelChangeView;
import com.selvolor.tuanduoduo.widget.NumberPickerView;
import com.selvolor.tuanduoduo.widget.PerfectClickListener;
import com.selvolor.tuanduoduo.widget.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：购物车适配器
 * <p>
 */
class ShopCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading, toasts, and reading drawables and colors. Only the constructor sets
     * it.
     */
    private Context mContext;
    /**
     * Receives every row action and stays null until setSelectOnItemClickLinster is called. Only
     * the countdown-finish path checks it for null, so it must be set before rows can be clicked
     * or edited.
     */
    private SelectOnItemLinster selectOnItemLinster;

    /**
     * Each onCreateViewHolder call for one of the four known types overwrites this. It therefore
     * holds only the most recently created holder.
     */
    RecyclerView.ViewHolder holder = null;

    /**
     * Every holder created for one of the four known types. release() acts on all of them.
     */
    private final List<RecyclerView.ViewHolder> mHolders = new ArrayList<>();

    /**
     * The list last passed to setData, held by reference rather than copied. While it is null,
     * getItemCount returns 0 and onBindViewHolder does nothing.
     */
    private List<ShopCarBean.DataBean.UserCartProductVoListBean> mData;

    // 普通布局
    public static final int SHOPCAR_NOMAL = 0;
    // 秒杀布局
    public static final int SHOPCAR_SECKING = 1;
    // 拼团布局
    public static final int SHOPCAR_GROUP = 2;
    // 失效布局
    public static final int SHOPCAR_INVALID = 3;

    /**
     * Stores only the context; data and the listener are supplied later through their setters.
     */
    public ShopCarAdapter(Context context
    ) {

        mContext = context;
    }

    /**
     * Each known type inflates its own layout without attaching it to parent, because RecyclerView
     * attaches rows itself. An unknown type falls to default and returns a normal holder directly,
     * so that holder is neither stored in the holder field nor added to mHolders.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case SHOPCAR_NOMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopcar, parent, false);
                holder = new ShopCarViewHolder(view);
                break;
            case SHOPCAR_SECKING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secking_shopcar, parent, false);
                holder = new ShopCarSecKingViewHolder(view);
                break;
            case SHOPCAR_GROUP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_shopcar, parent, false);
                holder = new ShopCarGroupViewHolder(view);
                break;
            case SHOPCAR_INVALID:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invalid_shopcar, parent, false);
                holder = new ShopCarInvalidViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopcar, parent, false);
                return new ShopCarViewHolder(view);
        }
        mHolders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mData == null) {
            return;
        }

        initListener(holder, position);
    }

    /**
     * Reads the item at position once into locals, then picks a branch by the holder's runtime
     * class, which follows from getItemViewType for that position. Each branch sets selection
     * state, quantity, text and image, the stock cap and click handlers. Most views are reset on
     * every bind, because a recycled holder keeps the values of the row it showed before. Every
     * listener captures position and calls mData.get(position) when it fires, so it acts on
     * whatever list mData refers to at that moment.
     */
    private void initListener(RecyclerView.ViewHolder holder, final int position) {
        //降价显示
        double differencePrice = mData.get(position).getDifferencePrice();
        //售价
        double retailPrice = mData.get(position).getRetailPrice();
        //选择
        boolean status = mData.get(position).isStatus();
        //数量
        int number = mData.get(position).getNumber();
        //秒杀对象
        ShopCarBean.DataBean.UserCartProductVoListBean.UserCartActivityVo goodsType = mData.get(position).getUserCartActivityVo();
        //拼团对象
        ShopCarBean.DataBean.UserCartProductVoListBean.UserCartGroupVo userCartGroupVo = mData.get(position).getUserCartGroupVo();
        //商品库存量
        int productStock = mData.get(position).getProductStock();

        //普通商品
        if (holder instanceof ShopCarViewHolder) {
            // Normal row: setListData writes picture, name, specification and the retail price
            // into tvPrice.
            final ShopCarViewHolder holder1 = (ShopCarViewHolder) holder;
            //选中
            setSelectItem(holder1.checkbox, position, status);
            //数量
            setNumItem(holder1.nvSelectNum, number);
            //list布局数据
            setListData(holder1.ivGoodPic, holder1.tvGoodName, holder1.tvFormat, holder1.tvPrice, holder1.checkbox, position);
            //view点击事件
            setViewHoderData(holder1.nvSelectNum, holder1.ivGoodPic, holder1.tvDelete, holder1.tvAddCollection, holder1.llFormat, holder1.checkbox, position);
            //显示降价
            if (differencePrice > 0) {
                // With differencePrice 2.5 the reduction bar is shown; with 0 or less it is set
                // INVISIBLE, which keeps its layout space.
                holder1.llReductionPrice.setVisibility(View.VISIBLE);
            } else {
                holder1.llReductionPrice.setVisibility(View.INVISIBLE);
            }
            // The text is written even when the bar is hidden, so it always matches the current
            // item.
            holder1.tvReductionPrice.setText("已降价" + Utils.priceFormat(differencePrice));
            //库存
            holder1.nvSelectNum.setCurrentInventory(productStock);
            // Taps on the row body go to onItemClickLinster with the item found at position when
            // the tap happens.
            holder1.llBox.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    selectOnItemLinster.onItemClickLinster(mData.get(position));
                }
            });

        } else if (holder instanceof ShopCarSecKingViewHolder) {
            //表面价格
            double counterPrice = mData.get(position).getCounterPrice();
            //秒杀价
            double spikePrice = goodsType != null ? goodsType.getSpikePrice() : 0;

            // Seckill row: tvPrice is passed to setListData as null so that it does not receive
            // the retail price there. The price is chosen below from the round type instead.
            ShopCarSecKingViewHolder holder1 = (ShopCarSecKingViewHolder) holder;
            //选中
            setSelectItem(holder1.checkbox, position, status);
            setNumItem(holder1.nvSelectNum, number);
            //list布局数据
            setListData(holder1.ivGoodPic, holder1.tvGoodName, holder1.tvFormat, null, holder1.checkbox, position);
            //view点击事件
            setViewHoderData(holder1.nvSelectNum, holder1.ivGoodPic, holder1.tvDelete, holder1.tvAddCollection, holder1.llFormat, holder1.checkbox, position);
            //显示立省
            if (differencePrice > 0) {
                // The savings label is shown only when differencePrice is positive. INVISIBLE
                // keeps its space in the layout.
                holder1.label.setVisibility(View.VISIBLE);
            } else {
                holder1.label.setVisibility(View.INVISIBLE);
            }
            holder1.label.setText("秒杀立省" + Utils.priceFormat(differencePrice));
            // Without an activity object the else branch below resets price, label type,
            // countdown and stock cap.
            if (goodsType != null) {
                // Round type 1 shows the spike price with label type 0; any other round type shows
                // the retail price with label type 1. For example, round type 2 shows retailPrice,
                // even if spikePrice is lower.
                if (goodsType.getRoundType() == 1) {
                    holder1.tvPrice.setText(Utils.priceFormat(spikePrice));//设置秒杀价
                    holder1.label.setlabType(0);
                } else {
                    holder1.tvPrice.setText(Utils.priceFormat(retailPrice));//设置售价
                    holder1.label.setlabType(1);
                }
                //倒计时
                String startTime = goodsType.getStartTime();
                String endTime = goodsType.getEndTime();
                String roundId = goodsType.getRoundId();
                // Countdown length and caption come from comparing the current date with startTime
                // and endTime.
                setSeckingTime(holder1.countTv, holder1.label, startTime, endTime, roundId);

                //库存
                try {
                    // A switch value of 1 caps the quantity picker at the activity stock, and any
                    // other value caps it at the product stock. Only NumberFormatException is
                    // caught; it is printed, and the cap is left as it was.
                    if (goodsType.getActivityStockSwitch() == 1) {
                        //设置秒杀库存
                        ((ShopCarSecKingViewHolder) holder).nvSelectNum.setCurrentInventory(mData.get(position).getUserCartActivityVo().getActivityStock());
                    } else {
                        ((ShopCarSecKingViewHolder) holder).nvSelectNum.setCurrentInventory(productStock);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                holder1.tvPrice.setText(Utils.priceFormat(retailPrice));//设置售价
                holder1.label.setlabType(1);
                if (holder1.countTv != null) {
                    // countTv is null when the layout has no count_tv, so it is released only when
                    // present.
                    holder1.countTv.release();
                }
                holder1.nvSelectNum.setCurrentInventory(productStock);
            }

            holder1.llBox.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    selectOnItemLinster.onItemClickLinster(mData.get(position));
                }
            });


        } else if (holder instanceof ShopCarGroupViewHolder) {

            // Group countdown and label type come from the group data; without it the countdown
            // stops and the label takes type 1. Round type 1 gives label type 0, any other gives 1.
            if (userCartGroupVo != null) {
                //倒计时
                String startTime = userCartGroupVo.getStartTime();
                String endTime = userCartGroupVo.getEndTime();
                if (userCartGroupVo.getRoundType() == 1) {
                    ((ShopCarGroupViewHolder) holder).label.setlabType(0);
                } else {
                    ((ShopCarGroupViewHolder) holder).label.setlabType(1);
                }
                setSeckingTime(((ShopCarGroupViewHolder) holder).countTv, ((ShopCarGroupViewHolder) holder).label, startTime, endTime, userCartGroupVo.getRoundId());
            } else {
                ((ShopCarGroupViewHolder) holder).label.setlabType(1);
                if (((ShopCarGroupViewHolder) holder).countTv != null) {
                    ((ShopCarGroupViewHolder) holder).countTv.release();
                }
            }
            // Selection, quantity and the shared fields are set after the countdown. Unlike the
            // seckill row, tvPrice here gets the retail price from setListData.
            ShopCarGroupViewHolder holder1 = (ShopCarGroupViewHolder) holder;
            //选中
            setSelectItem(holder1.checkbox, position, status);
            //数量
            setNumItem(holder1.nvSelectNum, number);
            //list布局数据
            setListData(holder1.ivGoodPic, holder1.tvGoodName, holder1.tvFormat, holder1.tvPrice, holder1.checkbox, position);
            //view点击事件
            setViewHoderData(holder1.nvSelectNum, holder1.ivGoodPic, holder1.tvDelete, holder1.tvAddCollection, holder1.llFormat, holder1.checkbox, position);


            //拼团信息
            ShopCarBean.DataBean.UserCartProductVoListBean.UserCartGroupVo userCartGroupVo1 = mData.get(position).getUserCartGroupVo();

            // Group price and pin message are written only when group data exists; otherwise label
            // and tvPinMsg keep whatever text the holder showed before. For example,
            // completeNumber 3 yields 现满3人可开团, followed by the formatted group price and return
            // price.
            if (userCartGroupVo1 != null) {
                ((ShopCarGroupViewHolder) holder).label.setText("拼团价" + Utils.priceFormat(userCartGroupVo1.getGroupPrice()));//设置拼团价


                ((ShopCarGroupViewHolder) holder).tvPinMsg.setText("现满" + userCartGroupVo1.getCompleteNumber() + "人可开团，拼团价" + Utils.priceFormat(userCartGroupVo1.getGroupPrice()) + "，返团币" + Utils.priceFormat(userCartGroupVo1.getReturnPrice()));
            }

            //库存
            holder1.nvSelectNum.setCurrentInventory(productStock);
            holder1.llBox.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    selectOnItemLinster.onItemClickLinster(mData.get(position));
                }
            });

        } else if (holder instanceof ShopCarInvalidViewHolder) {

            // Invalid row: getItemViewType also sends here any goods type it does not recognise.
            ShopCarInvalidViewHolder holder1 = (ShopCarInvalidViewHolder) holder;
            //选中
            setSelectItem(holder1.checkbox, position, status);
            //数量
            setNumItem(holder1.nvSelectNum, number);
            //显示头部
            if (mData.get(position).isShowTitle()) {
                // Only items flagged isShowTitle show the header with the invalid count; for
                // example, invalideNum 4 gives 已失效商品(4).
                holder1.llInvalidTitle.setVisibility(View.VISIBLE);
                holder1.tvTitle.setText("已失效商品(" + mData.get(position).getInvalideNum() + ")");
            } else {
                holder1.llInvalidTitle.setVisibility(View.GONE);
            }
            //规格失效：可以选中，显示价格
            if ("noSpecification".equals(mData.get(position).getType())) {
                // Type noSpecification keeps the row usable: price, checkbox and llBanInvalid are
                // shown, the reason and invalid tag are hidden, the name uses the normal colour,
                // and llInvalid is enabled. Every other type sets the opposite visibilities,
                // color_ccc for the name and a disabled llInvalid. Because both paths set each of
                // these views, a recycled holder is fully reset either way.
                holder1.llBanInvalid.setVisibility(View.VISIBLE);
                holder1.llPrice.setVisibility(View.VISIBLE);
                holder1.tvInvalidReason.setVisibility(View.GONE);
                holder1.checkbox.setVisibility(View.VISIBLE);
                holder1.ivInvalidLab.setVisibility(View.GONE);
                holder1.llInvalid.setBackground(mContext.getResources().getDrawable(R.drawable.shape_shop_bg));
                holder1.tvGoodName.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
                holder1.llInvalid.setEnabled(true);

            } else {
                //不可以选中，显示失效原因
                holder1.llBanInvalid.setVisibility(View.GONE);
                holder1.llPrice.setVisibility(View.GONE);
                holder1.tvInvalidReason.setVisibility(View.VISIBLE);
                holder1.checkbox.setVisibility(View.GONE);
                holder1.ivInvalidLab.setVisibility(View.VISIBLE);
                holder1.llInvalid.setBackground(mContext.getResources().getDrawable(R.drawable.shape_shop_bg));
                holder1.tvGoodName.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
                holder1.llInvalid.setEnabled(false);
            }

            //list布局数据
            setListData(holder1.ivGoodPic, holder1.tvGoodName, null, null, holder1.checkbox, position);
            //view点击事件
            setViewHoderData(holder1.nvSelectNum, holder1.ivGoodPic, holder1.tvDelete, holder1.tvAddCollection, null, null, position);


            holder1.tvInvalidReason.setText(mData.get(position).getReason());
            holder1.labChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOnItemLinster.onChangeFormatItemLinster(mData.get(position));
                }
            });
            // Ticking an invalid row's checkbox never reaches the selection callback; it only
            // shows the toast asking to choose a specification first.
            holder1.checkbox.setSelectOnItemLinster(new CustomCheckBox.SelectOnItemLinster() {
                @Override
                public void select(boolean isSelect) {
                    ToastUtils.show(mContext, "请先选择商品规格");
                }
            });

            // setEnabled(false) on llInvalid, used for items that are not noSpecification, stops
            // touch clicks from reaching this listener.
            holder1.llInvalid.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    selectOnItemLinster.onItemClickLinster(mData.get(position));
                }
            });


            // Shows the formatted former price with 起 appended.
            holder1.tvPrice.setText(Utils.priceFormat(mData.get(position).getFormerPrice()) + "起");
        }
    }

    /**
     * Two TimeCompare checks of the current date choose the countdown. If the start check is false
     * and the end check is true, it counts TimeCompareLong up to endTime with the caption 距离结束.
     * Otherwise, if the start check is true, it counts up to startTime with 距离开始. In any other
     * case the count is 0 with 结束. The long from TimeCompareLong is narrowed to int.
     */
    private void setSeckingTime(CountdownWidget countTv, LabelChangeView label, String startTime, String endTime, String roundId) {
        int mLong;
        String timeTitle;//titleName
        if (!Utils.TimeCompare(Utils.getCurrentDate(), startTime) && Utils.TimeCompare(Utils.getCurrentDate(), endTime)) {
            mLong = (int) Utils.TimeCompareLong(Utils.getCurrentDate(), endTime);
            timeTitle = "距离结束";
        } else if (Utils.TimeCompare(Utils.getCurrentDate(), startTime)) {
            mLong = (int) Utils.TimeCompareLong(Utils.getCurrentDate(), startTime);
            timeTitle = "距离开始";
        } else {
            mLong = 0;
            timeTitle = "结束";
        }

        // Layouts without count_tv leave countTv null; the values are still computed, but nothing
        // is shown or scheduled.
        if (countTv != null) {
            countTv.setTotalCount(mLong);
            countTv.setLeftText(timeTitle);
            // When the countdown ends, the listener's reftrshData is asked to reload. This is the
            // only listener call that tolerates a null listener.
            countTv.setOnCountDownFinish(new CountdownWidget.CountdownFinish() {
                @Override
                public void countDownFinish() {
                    if (selectOnItemLinster != null) {
                        selectOnItemLinster.reftrshData();
                    }
                }
            });
        }
    }

    // 设置数字
    private void setNumItem(NumberPickerView nvSelectNum, int number) {
        nvSelectNum.setmNumText(number);
    }

    //设置item选中状态
    private void setSelectItem(CustomCheckBox checkbox, int position, boolean status) {
        checkbox.setSelect(status);
    }

    //设置list布局数据
    private void setListData(ImageView ivGoodPic, TextView tvGoodName, TextView tvFormat, TextView tvPrice, CustomCheckBox checkbox, int position) {

        // Picture and name are always written. Specification and price are written only when their
        // views are passed, which lets callers set those views themselves.
        GlideUtils.showNormalImage(mContext, ivGoodPic, mData.get(position).getPicUrl());
        tvGoodName.setText(mData.get(position).getGoodsName());
        if (tvFormat != null) {
            tvFormat.setText(mData.get(position).getSpecification());
        }
        // Despite the local name, the value written to tvPrice is the retail price.
        double counterPrice = mData.get(position).getRetailPrice();
        if (tvPrice != null) {
            tvPrice.setText(Utils.priceFormat(counterPrice));
        }
    }

    //设置view点击事件
    private void setViewHoderData(final NumberPickerView nvSelectNum, final ImageView ivGoodPic, final TextView tvDelete,
                                  final TextView tvAddCollection, final LinearLayout llFormat, final CustomCheckBox checkbox,
                                  final int position) {

        nvSelectNum.setmOnClickInputListener(null);
        // onWarningForInventory shows the stock-limit toast only when the picker's old number is
        // at most the reported inventory: old 5 with inventory 5 shows it, while old 6 with
        // inventory 5 does not. onInputNum passes the new number along with the whole list and the
        // position. The min and max warnings do nothing.
        nvSelectNum.setmOnClickInputListener(new NumberPickerView.OnClickInputListener() {
            @Override
            public void onWarningForInventory(int inventory) {
                //已达库存上限时提示
                if (nvSelectNum.getOldNum() <= inventory) {
                    ToastUtils.show(mContext, "客官商品只有这么多 不能再加了");
                }

            }


            @Override
            public void onInputNum(int inputNum, int cartImpact) {
                selectOnItemLinster.selectNumOnitemClickLinster(inputNum, mData, position);
            }

            @Override
            public void onWarningMinBuyCnt(int min) {
            }

            @Override
            public void onWarningMinInput(int newCount) {

            }

            @Override
            public void onWarningMaxInput(int newCount) {

            }
        });

        // Delete and collection handlers are set without a null check, so every caller must pass
        // non-null tvDelete and tvAddCollection. The format view and checkbox are optional.
        tvDelete.setOnClickListener(v -> selectOnItemLinster.onItemDeleteLinster(mData.get(position)));

        tvAddCollection.setOnClickListener(v -> selectOnItemLinster.onItemAddCollectionListener(mData.get(position)));

        if (llFormat != null) {
            llFormat.setOnClickListener(v -> selectOnItemLinster.onChangeFormatItemLinster(mData.get(position)));
        }
        if (checkbox != null) {
            // The checkbox reports its new state together with the whole list and the position,
            // leaving the listener to update selection.
            checkbox.setSelectOnItemLinster((isSelect) -> {
                selectOnItemLinster.selectOnItemLinster(isSelect, mData, position);
            });
        }
    }


    /**
     * Maps the goods type first to an intermediate code and then to a row type. common and deposit
     * give SHOPCAR_NOMAL, activity gives SHOPCAR_SECKING, assemble gives SHOPCAR_GROUP, and any
     * other string gives SHOPCAR_INVALID. A switch on a null string throws NullPointerException,
     * so every item needs a non-null goods type.
     */
    @Override
    public int getItemViewType(int position) {

        /*
         * 商品类型
         * 普通商品:common
         * 拼团商品:assemble
         * 活动商品:activity
         * 定金预售商品:deposit
         */

        String goodsType = mData.get(position).getGoodsType();
        // 66 matches no case of the second switch. For example, deposit sets aType 1 and returns
        // SHOPCAR_NOMAL (0), while an unlisted string keeps 66 and returns SHOPCAR_INVALID (3).
        int aType = 66;
        switch (goodsType) {
            case "common":
                aType = 0;
                break;
            case "assemble":
                aType = 3;
                break;
            case "activity":
                aType = 2;
                break;
            case "deposit":
                aType = 1;
                break;
            default:
                break;
        }
        switch (aType) {
            case 0:
            case 1:
                return SHOPCAR_NOMAL;
            case 2:
                return SHOPCAR_SECKING;
            case 3:
                return SHOPCAR_GROUP;
            default:
                return SHOPCAR_INVALID;
        }
    }


    /**
     * Zero while no list is set, so no bind is requested before setData.
     */
    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    /**
     * Stores the caller's list by reference and rebinds every visible row; passing null empties
     * the view. Later edits to that list reach the screen only after another notify call.
     */
    public void setData(List<ShopCarBean.DataBean.UserCartProductVoListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Stops the countdown of every created holder that is a seckill or group row whose countdown
     * view exists.
     */
    public void release() {

        // Holders stay in mHolders after this loop, so a later release visits the same holders
        // again.
        for (RecyclerView.ViewHolder holder : mHolders) {
            if (holder instanceof ShopCarSecKingViewHolder) {
                if (((ShopCarSecKingViewHolder) holder).countTv != null) {
                    ((ShopCarSecKingViewHolder) holder).countTv.release();//释放倒计时。
                }
            } else if (holder instanceof ShopCarGroupViewHolder) {

                if (((ShopCarGroupViewHolder) holder).countTv != null) {
                    ((ShopCarGroupViewHolder) holder).countTv.release();//释放倒计时。
                }
            }
        }

    }


    //普通商品 item_shopcar.xml
    class ShopCarViewHolder extends RecyclerView.ViewHolder {
        CustomCheckBox checkbox;
        ImageView ivGoodPic;
        TextView tvGoodName;
        TextView tvFormat;
        LinearLayout llFormat;
        TextView tvPrice;
        NumberPickerView nvSelectNum;
        LinearLayout llPrice;
        TextView tvReductionPrice;
        LinearLayout llReductionPrice;
        TextView tvAddCollection;
        TextView tvDelete;
        SwipeMenuLayout swipeLayout;
        LinearLayout llNomal;
        LinearLayout llBox;

        /**
         * ButterKnife.bind fills every field from itemView through the matching _ViewBinding
         * class, so a required view missing from the layout throws here, at holder creation.
         */
        public ShopCarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //秒杀
    class ShopCarSecKingViewHolder extends RecyclerView.ViewHolder {
        CustomCheckBox checkbox;
        /**
         * Null when the inflated layout has no count_tv; every use in the adapter checks for that.
         */
        CountdownWidget countTv;
        ImageView ivGoodPic;
        TextView tvGoodName;
        TextView tvFormat;
        LinearLayout llFormat;
        TextView tvPrice;
        NumberPickerView nvSelectNum;
        LinearLayout llPrice;
        LabelChangeView label;
        TextView tvAddCollection;
        TextView tvDelete;
        SwipeMenuLayout swipeLayout;
        LinearLayout llNomal;
        LinearLayout llBox;

        public ShopCarSecKingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    //拼团
    class ShopCarGroupViewHolder extends RecyclerView.ViewHolder {
        CustomCheckBox checkbox;
        /**
         * Same optional countdown as the seckill holder: it may be null, and the group bind and
         * release code check it first.
         */
        CountdownWidget countTv;
        ImageView ivGoodPic;
        TextView tvGoodName;
        TextView tvFormat;
        LinearLayout llFormat;
        TextView tvPrice;
        NumberPickerView nvSelectNum;
        LinearLayout llPrice;
        LabelChangeView label;
        TextView tvPinMsg;
        LinearLayout llPin;
        TextView tvAddCollection;
        TextView tvDelete;
        SwipeMenuLayout swipeLayout;
        LinearLayout llNomal;
        LinearLayout llBox;

        public ShopCarGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    //失效
    class ShopCarInvalidViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        LinearLayout llInvalidTitle;
        ImageView ivGoodPic;
        TextView tvGoodName;
        TextView tvInvalidReason;
        NumberPickerView nvSelectNum;
        LinearLayout llPrice;
        TextView tvAddCollection;
        TextView tvDelete;
        SwipeMenuLayout swipeLayout;
        LinearLayout llNomal;
        LinearLayout llBanInvalid;
        CustomCheckBox checkbox;
        ImageView ivInvalidLab;
        LinearLayout llInvalid;
        LabelChangeView labChange;
        TextView tvPrice;

        /**
         * Binding fails at creation unless the invalid layout contains all seventeen bound ids.
         */
        public ShopCarInvalidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 定义接口回调
     */
    public interface SelectOnItemLinster {
        /**
         * 复选框
         *
         * @param isSelect
         * @param data
         * @param position
         */
        void selectOnItemLinster(boolean isSelect, List<ShopCarBean.DataBean.UserCartProductVoListBean> data, int position);

        /**
         * 编辑数量
         *
         * @param index
         */
        void selectNumOnitemClickLinster(int index, List<ShopCarBean.DataBean.UserCartProductVoListBean> data, int position);

        /**
         * 移入收藏夹
         */
        void onItemAddCollectionListener(ShopCarBean.DataBean.UserCartProductVoListBean shopCarBean);

        /**
         * 删除item
         *
         * @param shopCarBean
         */
        void onItemDeleteLinster(ShopCarBean.DataBean.UserCartProductVoListBean shopCarBean);

        /**
         * 选择格式
         */
        void onChangeFormatItemLinster(ShopCarBean.DataBean.UserCartProductVoListBean shopCarBean);

        /**
         * item点击
         */
        void onItemClickLinster(ShopCarBean.DataBean.UserCartProductVoListBean shopCarBean);

        /**
         * 更新数据
         */
        void reftrshData();
    }

    /**
     * Replaces the single listener. Rows that are already bound read this field when an event
     * fires, so they use the new listener too.
     */
    public void setSelectOnItemClickLinster(SelectOnItemLinster selectOnItemLinster) {
        this.selectOnItemLinster = selectOnItemLinster;
    }
}
