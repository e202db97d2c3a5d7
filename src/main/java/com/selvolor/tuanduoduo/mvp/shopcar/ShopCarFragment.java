/*
 * A shopping-cart screen with two tabs, one for all items and one for price-drop items, driven by
 * a ShopPresenteer that loads data and calls back into the overridden view methods. Loaded lists
 * go to the shared ShopCarAdapter, and the all-items list is also kept in selectAllProducts and
 * selectProducts so the select-all box, checkout button and totals can be rebuilt locally.
 * Adapter, checkbox and popup callbacks first update the local selection and recompute totals,
 * then ask the presenter to sync the change, passing 0 for the all tab or 1 for the price-drop
 * tab. The tab flags and titleType are the state that decides which list a request or refresh
 * targets. initView must run before initData, because initView creates the presenter and the
 * adapters that initData and initListener use.
 */
package com.selvolor.tuanduoduo.mvp.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.adapter.HomeBottomAdapter;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.mvp.BaseMvpFragment;
import com.selvolor.tuanduoduo.mvp.createorder.CreateOrderActivity;
import com.selvolor.tuanduoduo.mvp.shopcar.coupon.CouponForShopAdapter;
import com.selvolor.tuanduoduo.utils.CalcUtils;
import com.selvolor.tuanduoduo.utils.GoodsDetailUtil;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.BottomDialog;
import com.selvolor.tuanduoduo.widget.CustomCheckBox;
import com.selvolor.tuanduoduo.widget.PerfectClickListener;
import com.selvolor.tuanduoduo.widget.SpaceItemDecoration;
import com.selvolor.tuanduoduo.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCarFragment extends BaseMvpFragment<ShopPresenteer> implements ShopCarContract.View {

    Unbinder unbinder;
    @BindView(R.id.shop_recycleview)
    RecyclerView shopRecycleview;
    @BindView(R.id.check_box)
    CustomCheckBox checkbox;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_reduction_price)
    TextView tvReductionPrice;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    TextView tvNoFreight;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_nodata_shopcar)
    LinearLayout llShopNodata;
    @BindView(R.id.my_gridview)
    RecyclerView myGridview;
    @BindView(R.id.ll_receive_coupon)
    LinearLayout llReceiveCoupon;
    @BindView(R.id.iv_go_main)
    ImageView ivGoMain;
    private View view_popu_coupon;
    /**
     * Sum over selected items of unit price times quantity, rewritten by each
     * getToTalPriceAndDiscount call and sent as the order total on checkout.
     */
    double totalPrice = 0;

    private ShopPresenteer mShopPresenteer;
    private BottomDialog bottomDialog;
    /**
     * Tab flags: they start on the all tab, and every tab switch sets one of them true and the
     * other false, together with titleType.
     */
    private boolean isCheckedAllTitle = true;
    private boolean isCheckedDisTitle = false;

    private ShopCarAdapter shopCarAdapter;
    private HomeBottomAdapter homeBottomAdapter;
    /**
     * Recommended goods shown on the empty-cart page, capped at eight by setGoodsData.
     */
    private List<CategoryCompreBean.DataBean.ListBean> bootomList = new ArrayList<>();
    /**
     * Full normal-item list from the last saveNalmalProduct; the select-all checkbox state is
     * derived from the status of these objects.
     */
    private ArrayList<ShopCarBean.DataBean.UserCartProductVoListBean> selectAllProducts = new ArrayList<>();
    /**
     * The currently selected items. They are the same objects as in the full list, so a status
     * set through either list shows in both; the price-drop list holds copies, so quantities and
     * deselection are matched by cart id.
     */
    private ArrayList<ShopCarBean.DataBean.UserCartProductVoListBean> selectProducts = new ArrayList<>();
    /**
     * The price-drop list last shown, holding the same objects given to the adapter, so select-all
     * can flip their status and redraw.
     */
    private ArrayList<ShopCarBean.DataBean.UserCartProductVoListBean> downProducts = new ArrayList<>();
    //数据控制器
    GoodsDetailUtil goodsDetailUtil = new GoodsDetailUtil();
    private int titleType = 0;//0:表示正常商品  1表示降价商品
    private int height;//屏幕高度
    private PopupWindow couponWindow;
    private CouponForShopAdapter couponAdapter;
    /**
     * Spec parts of the last item whose picker was opened; cleared and refilled only when the new
     * item has a non-empty spec.
     */
    private List<String> formatList = new ArrayList<>();

    public ShopCarFragment() {
    }

    /**
     * Attaches an empty arguments bundle; nothing is read from it here.
     */
    public static ShopCarFragment newInstance() {
        ShopCarFragment fragment = new ShopCarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the return from the login screen, reloads the all tab with type
        // 1, so the screen always comes back on that tab.
        requestData(1, 0);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.shop_car_fragment;
    }

    @Override
    protected void initData() {
        // Uses the presenter without a null check, so it relies on initView having created it.
        mShopPresenteer.getAllData(1);
    }

    @Override
    protected void initView() {
        setTvTitle("购物车");
        height = TDDApplication.getScreenHeight(mContext);
        // Created before any listener is wired, because every listener and refresh calls into it.
        mShopPresenteer = new ShopPresenteer(ShopCarFragment.this, mContext);
        shopRecycleview.setLayoutManager(new LinearLayoutManager(mContext));
        shopCarAdapter = new ShopCarAdapter(mContext);
        shopRecycleview.setAdapter(shopCarAdapter);
        // Must run before initListener, which attaches a receive listener to the couponAdapter
        // created here.
        initCouponView();
        initTab();
        initListener();
    }

    private void initCouponView() {
        // Inflated once with no parent and reused as the content of the lazily created coupon
        // dialog.
        view_popu_coupon = LayoutInflater.from(mContext).inflate(R.layout.shopcar_coupon_dialog, null);
        RecyclerView recyclerView = view_popu_coupon.findViewById(R.id.recycler_view);
        ImageView closeIcon = view_popu_coupon.findViewById(R.id.iv_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        couponAdapter = new CouponForShopAdapter(mContext);
        recyclerView.setAdapter(couponAdapter);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each popup is null-checked because the dialog exists only after showCouponDialog
                // has run.
                if (couponWindow != null) {
                    couponWindow.dismiss();
                }
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
    }

    /**
     * 请求数据
     */
    public void requestData(int type, int dataType) {
        // dataType 0 loads the full list and any other value loads the price-drop list; type is
        // passed to the presenter as is. The tab colours, flags and titleType change only when
        // switching tabs.
        if (dataType == 0) {
            // The null check covers calls made before initView has created the presenter.
            if (mShopPresenteer != null) {
                mShopPresenteer.getAllData(type);
            }
            if (!isCheckedAllTitle) {
                tvAll.setBackgroundColor(getResources().getColor(R.color.c_FFECEC));
                tvAll.setTextColor(getResources().getColor(R.color.red));
                tvReductionPrice.setBackgroundColor(getResources().getColor(R.color.white));
                tvReductionPrice.setTextColor(getResources().getColor(R.color.normal_text_color));
                isCheckedAllTitle = true;
                isCheckedDisTitle = false;
                titleType = 0;
            }
        } else {
            if (mShopPresenteer != null) {
                mShopPresenteer.getReductionPriceData(type);
            }
            if (!isCheckedDisTitle) {
                tvAll.setBackgroundColor(getResources().getColor(R.color.white));
                tvAll.setTextColor(getResources().getColor(R.color.normal_text_color));
                tvReductionPrice.setBackgroundColor(getResources().getColor(R.color.c_FFECEC));
                tvReductionPrice.setTextColor(getResources().getColor(R.color.red));
                isCheckedAllTitle = false;
                isCheckedDisTitle = true;
                titleType = 1;
            }
        }
    }


    /**
     * The adapter callbacks, checkbox and coupon listeners all pick the trailing tab argument from
     * isCheckedDisTitle or isCheckedAllTitle, so the presenter reloads the list the user is
     * looking at.
     */
    private void initListener() {
        shopCarAdapter.setSelectOnItemClickLinster(new ShopCarAdapter.SelectOnItemLinster() {
            //收藏
            @Override
            public void onItemAddCollectionListener(ShopCarBean.DataBean.UserCartProductVoListBean product) {
                if (TDDApplication.getInstance().isLogIn()) {
                    // Same presenter call as item deletion, but with 3 where onItemDeleteLinster
                    // passes 1; the last argument is the tab.
                    if (isCheckedDisTitle) {
                        mShopPresenteer.deleteCartByCartid(product, String.valueOf(product.getCartId()), 3, 1);
                    } else {
                        mShopPresenteer.deleteCartByCartid(product, String.valueOf(product.getCartId()), 3, 0);
                    }
                } else {
                    goToLogin();
                }
            }

            @Override
            public void selectNumOnitemClickLinster(int num, List<ShopCarBean.DataBean.UserCartProductVoListBean> selectProducts2, int item) {
                // status becomes 1 if the item is already selected, or if a positive quantity is
                // set on an unselected item. For example, setting 3 on an unselected item sets its
                // number, selects it through selectItem and recalculates the totals. Setting 0 on
                // an unselected item leaves status 0 and changes no selected entry.
                int status = 0;
                if (selectProducts2.get(item).isStatus()) {
                    status = 1;
                }
                //数量大于0且未选中时自动选中
                if (num > 0 && !selectProducts2.get(item).isStatus()) {
                    status = 1;
                    selectProducts2.get(item).setNumber(num);
                    selectItem(true, selectProducts2, item, false);
                } else {
                    //改变选中数据中对应商品的数量
                    for (int i = 0; i < selectProducts.size(); i++) {
                        if (selectProducts.get(i).getCartId() == selectProducts2.get(item).getCartId()) {
                            selectProducts.get(i).setNumber(num);
                        }
                    }
                    getToTalPriceAndDiscount(selectProducts);
                }
                if (isCheckedDisTitle) {
                    // The trailing 1 here differs from the 0 passed by the spec picker's success
                    // callback in showProductFormat.
                    mShopPresenteer.changeProductInfo(selectProducts2.get(item), num, status, 1, 1);
                } else {
                    mShopPresenteer.changeProductInfo(selectProducts2.get(item), num, status, 0, 1);
                }
            }

            @Override
            public void onItemClickLinster(ShopCarBean.DataBean.UserCartProductVoListBean product) {
                // The goods id is passed in both id positions.
                Utils.startGoodsDetailActivity(getActivity(), product.getGoodsId(), product.getGoodsId());
            }

            @Override
            public void onItemDeleteLinster(ShopCarBean.DataBean.UserCartProductVoListBean product) {
                if (isCheckedDisTitle) {
                    mShopPresenteer.deleteCartByCartid(product, String.valueOf(product.getCartId()), 1, 1);
                } else {
                    mShopPresenteer.deleteCartByCartid(product, String.valueOf(product.getCartId()), 1, 0);
                }
            }

            //点击商品规格
            @Override
            public void onChangeFormatItemLinster(ShopCarBean.DataBean.UserCartProductVoListBean productsBean) {
                if (productsBean != null) {
                    showProductFormat(productsBean);
                }

            }

            //选中商品
            @Override
            public void selectOnItemLinster(boolean select, List<ShopCarBean.DataBean.UserCartProductVoListBean> selectProducts2, int item) {
                // The local selection and totals update first, so the bottom bar reacts before the
                // status request returns.
                selectItem(select, selectProducts2, item, false);
                if (isCheckedDisTitle) {
                    mShopPresenteer.changeStatusRequest(select ? 1 : 0, String.valueOf(selectProducts2.get(item).getCartId()), 1);
                } else {
                    mShopPresenteer.changeStatusRequest(select ? 1 : 0, String.valueOf(selectProducts2.get(item).getCartId()), 0);
                }
            }

            @Override
            public void reftrshData() {
                // Reloads the current tab with type 0, by way of requestData(0, titleType).
                refreshData(titleType);
            }
        });
        //全选商品
        checkbox.setSelectOnItemLinster(select -> {
            // Always applied to the all-items list. On the price-drop tab the adapter shows
            // separate objects, so their status is set here as well and the list is redrawn.
            selectItem(select, selectAllProducts, -1, true);
            if (isCheckedDisTitle) {//降价的请求这下
                for (int i = 0; i < downProducts.size(); i++) {
                    downProducts.get(i).setStatus(select);
                }
                shopCarAdapter.notifyDataSetChanged();
                mShopPresenteer.updataShopCarForAll(select ? 1 : 0, 1);

            } else {
                mShopPresenteer.updataShopCarForAll(select ? 1 : 0, 0);

            }
        });
        llReceiveCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TDDApplication.getInstance().isLogIn()) {
                    // Asks for the coupons of the current tab, which arrive in showCouponDialog.
                    if (isCheckedAllTitle) {
                        mShopPresenteer.getCouponData(0);
                    } else {
                        mShopPresenteer.getCouponData(1);
                    }
                } else {
                    goToLogin();
                }
            }
        });
        couponAdapter.setOnItemReceiveLinster(new CouponForShopAdapter.OnItemReceiveLinster() {
            @Override
            public void onReceive(ShopCarBean.DataBean.AllCouponListBean allCouponListBean) {
                if (isCheckedAllTitle) {
                    mShopPresenteer.receivewCoupon(allCouponListBean, 0);
                } else {
                    mShopPresenteer.receivewCoupon(allCouponListBean, 1);
                }

            }
        });
        ivGoMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded because only MainActivity offers jumpHome.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).jumpHome();
                }
            }
        });
    }

    /**
     * 显示优惠券弹窗
     */
    @Override
    public void showCouponDialog(List<ShopCarBean.DataBean.AllCouponListBean> allCouponList) {
        // The list is set before showing, so a reused dialog shows the fresh coupons.
        if (couponAdapter != null) {
            couponAdapter.setData(allCouponList);
        }
        // The dialog is built once and then reused, so the single inflated coupon view is set as
        // content only once.
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(mContext);
            bottomDialog.setContentView(view_popu_coupon);
            bottomDialog.show();
        } else {
            bottomDialog.show();
        }

    }

    /**
     * 优惠列表
     *
     * @param allCouponList
     * @param downCouponList
     */
    @Override
    public void showCouponTitle(List<ShopCarBean.DataBean.AllCouponListBean> allCouponList, List<ShopCarBean.DataBean.AllCouponListBean> downCouponList) {
        // The coupon entry is shown only when the current tab's coupon list is non-empty; a null
        // list leaves its visibility as it was.
        if (isCheckedAllTitle) {
            if (allCouponList == null) {
                return;
            }
            if (allCouponList.size() > 0) {
                llReceiveCoupon.setVisibility(View.VISIBLE);
            } else {
                llReceiveCoupon.setVisibility(View.GONE);
            }
        } else {
            if (downCouponList == null) return;
            if (downCouponList.size() > 0) {
                llReceiveCoupon.setVisibility(View.VISIBLE);
            } else {
                llReceiveCoupon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setGoodsData(List<CategoryCompreBean.DataBean.ListBean> goodsList) {
        bootomList.clear();
        // Keeps at most eight goods: twenty received show eight, five received show all five.
        if (goodsList.size() >= 8) {
            for (int i = 0; i < 8; i++) {
                bootomList.add(goodsList.get(i));
            }
        } else {
            bootomList.addAll(goodsList);
        }
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, 2);
        myGridview.setLayoutManager(layoutManager);
        //设置Item之间的间隔
        if (myGridview.getItemDecorationCount() == 0) {
            // This method can run on each empty page, so adding the spacing only when none exists
            // stops the gaps from stacking up.
            myGridview.addItemDecoration(new SpaceItemDecoration(8, 0));
        }
        //解决刷新recycleView时图片闪动
        ((SimpleItemAnimator) myGridview.getItemAnimator()).setSupportsChangeAnimations(false);
        // A new adapter is made each call over the refilled bootomList.
        homeBottomAdapter = new HomeBottomAdapter(mContext, bootomList);
        myGridview.setAdapter(homeBottomAdapter);
    }

    /**
     * 选中商品
     */
    private void selectItem(boolean select, List<ShopCarBean.DataBean.UserCartProductVoListBean> selectShopCarList, int item, boolean isCheckedAll) {
        // With isCheckedAll true, item is ignored (callers pass -1) and the whole list is set.
        // Selecting all on an empty list does nothing, and deselecting all acts only when both the
        // list and the selection are non-empty. A single deselection removes by cart id, because
        // price-drop items are copies of the selected ones.
        if (isCheckedAll) {//全部点击
            if (select) {//全部选中
                if (selectShopCarList.size() > 0) {
                    for (int i = 0; i < selectShopCarList.size(); i++) {
                        selectShopCarList.get(i).setStatus(true);
                    }
                    selectProducts.clear();
                    selectProducts.addAll(selectShopCarList);
                }
            } else {//非全部选中
                if (selectShopCarList.size() > 0 && selectProducts.size() > 0) {
                    for (int i = 0; i < selectShopCarList.size(); i++) {
                        selectShopCarList.get(i).setStatus(false);
                    }
                    selectProducts.clear();
                }
            }
        } else {//不是全部点击
            if (select) {//选中
                selectShopCarList.get(item).setStatus(true);
                selectProducts.add(selectShopCarList.get(item));
            } else {//非选中
                selectShopCarList.get(item).setStatus(false);
                selectProducts.removeIf(p -> p.getCartId() == selectShopCarList.get(item).getCartId());
            }
        }
        shopCarAdapter.notifyDataSetChanged();
        //点击全部列表下的商品的时候
        int selectNum = 0;
        // selectNum flags any unselected item and selectAll counts selected ones. For example, 2
        // of 3 selected leaves the box unchecked and 3 of 3 checks it; an empty list leaves the
        // box as it was.
        int selectAll = 0;
        for (int i = 0; i < selectAllProducts.size(); i++) {
            if (!selectAllProducts.get(i).isStatus()) {
                selectNum = 1;
            } else {
                selectAll++;
            }
        }
        if (selectNum != 0) checkbox.setSelect(false);
        if (selectAll != 0 && (selectAll == selectAllProducts.size())) {
            checkbox.setSelect(true);
        }
        // Checkout is enabled exactly when something is selected.
        if (selectProducts.size() > 0) {//选中
            tvCommit.setEnabled(true);
        } else {//没有选中
            tvCommit.setEnabled(false);
        }
        getToTalPriceAndDiscount(selectProducts);
    }


    private void initTab() {
        // Placeholder counts until showShopCarTitle reports the real numbers.
        tvAll.setText("全部（0）");
        tvReductionPrice.setText("降价（0）");
        // Same repaint as requestData, but it runs only when switching tabs and always loads with
        // type 1.
        tvAll.setOnClickListener(v -> {
            if (!isCheckedAllTitle) {
                titleType = 0;
                tvAll.setBackgroundColor(getResources().getColor(R.color.c_FFECEC));
                tvAll.setTextColor(getResources().getColor(R.color.red));
                tvReductionPrice.setBackgroundColor(getResources().getColor(R.color.white));
                tvReductionPrice.setTextColor(getResources().getColor(R.color.normal_text_color));
                isCheckedAllTitle = true;
                isCheckedDisTitle = false;
                mShopPresenteer.getAllData(1);
            }
        });
        tvReductionPrice.setOnClickListener(v -> {
            if (!isCheckedDisTitle) {
                titleType = 1;
                tvAll.setBackgroundColor(getResources().getColor(R.color.white));
                tvAll.setTextColor(getResources().getColor(R.color.normal_text_color));
                tvReductionPrice.setBackgroundColor(getResources().getColor(R.color.c_FFECEC));
                tvReductionPrice.setTextColor(getResources().getColor(R.color.red));
                isCheckedAllTitle = false;
                isCheckedDisTitle = true;
                mShopPresenteer.getReductionPriceData(1);
            }
        });
        tvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Joins the selected cart ids with commas, so ids 12, 15 and 20 become "12,15,20".
                // An empty selection sends nothing; the button is also disabled then.
                if (selectProducts.size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < selectProducts.size(); i++) {
                        buffer.append(selectProducts.get(i).getCartId());
                        if (i != (selectProducts.size() - 1)) {
                            buffer.append(",");
                        }
                    }
                    // Sends totalPrice as last computed by getToTalPriceAndDiscount, so quantity
                    // and selection changes must have recomputed it first.
                    mShopPresenteer.commitOrder(buffer.toString(), String.valueOf(totalPrice));
                }
            }
        });
    }


    /**
     * 商品没有数据
     */
    @Override
    public void showNoGoods() {

    }

    /**
     * 刷新数据-完成
     */
    @Override
    public void refreshComplete() {

    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    /**
     * 展示空数据
     */
    @Override
    public void showEmptyPage() {
        showEmptyData();
    }


    /**
     * 显示空数据界面
     */
    private void showEmptyData() {
        // Swaps to the empty layout and fetches recommendations, which come back through
        // setGoodsData.
        llContent.setVisibility(View.GONE);
        llShopNodata.setVisibility(View.VISIBLE);
        mShopPresenteer.getGoodsData();
    }

    /**
     * 隐藏空数据界面
     */
    @Override
    public void hideErrorPage() {
        hideEmptyPage();
    }

    /**
     * 利用回调参数展示ListView
     */
    @Override
    public void showListView(List<ShopCarBean.DataBean.UserCartProductVoListBean> products) {
        llContent.setVisibility(View.VISIBLE);
        llShopNodata.setVisibility(View.GONE);
        // While the coupon dialog is open, its coupons are reloaded for the current tab so they
        // match the new list.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            if (isCheckedAllTitle) {
                mShopPresenteer.getCouponData(0);
            } else {
                mShopPresenteer.getCouponData(1);
            }
        }
        shopCarAdapter.setData(products);
    }

    /**
     * 保存全部正常商品及其中已选中的商品
     */
    @Override
    public void saveNalmalProduct(List<ShopCarBean.DataBean.UserCartProductVoListBean> products) {
        llContent.setVisibility(View.VISIBLE);
        llShopNodata.setVisibility(View.GONE);
        // Both lists are rebuilt from the server's status flags, dropping the previous local
        // selection.
        selectAllProducts.clear();
        selectProducts.clear();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isStatus()) {
                selectProducts.add(products.get(i));
            }
        }
        selectAllProducts.addAll(products);
        if (selectProducts.size() > 0) {
            tvCommit.setEnabled(true);
        } else {
            tvCommit.setEnabled(false);
        }
        // An empty cart gives 0 == 0 and so checks the select-all box.
        if (selectProducts.size() == selectAllProducts.size()) {
            checkbox.setSelect(true);
        } else {
            checkbox.setSelect(false);
        }
        getToTalPriceAndDiscount(selectProducts);
    }


    /**
     * 当选中数据发生改变 计算总价
     */
    private void getToTalPriceAndDiscount(ArrayList<ShopCarBean.DataBean.UserCartProductVoListBean> selectProducts) {
        // Per item, the discount is the counter price minus the charged price, floored at 0, and
        // both are multiplied by quantity. For example, counter 100, retail 80 and quantity 2 add
        // 160 to the total and 40 to the discount. A spike item (roundType 1) with counter 100 and
        // spike price 50 adds 50 and 50. count sums quantities, not lines.
        totalPrice = 0;
        double discountPrice = 0;
        int count = 0;
        for (int i = 0; i < selectProducts.size(); i++) {
            int num = selectProducts.get(i).getNumber();
            double retailPrice = selectProducts.get(i).getRetailPrice();
            double counterPrice = selectProducts.get(i).getCounterPrice();
            double disPrice = 0.00;
            if ("activity".equals(selectProducts.get(i).getGoodsType())) {//活动商品
                // Activity items are expected to carry a non-null activity object here.
                if (selectProducts.get(i).getUserCartActivityVo().getRoundType() == 1) {//秒杀
                    retailPrice = selectProducts.get(i).getUserCartActivityVo().getSpikePrice();
                    disPrice = CalcUtils.sub(counterPrice, retailPrice);
                } else {//其他活动 则走拼团或其他活动 不影响零售价格
                    retailPrice = selectProducts.get(i).getRetailPrice();
                    disPrice = CalcUtils.sub(counterPrice, retailPrice);
                }
            } else {
                disPrice = CalcUtils.sub(counterPrice, retailPrice);
            }

            if (disPrice <= 0) {
                disPrice = 0;
            }
            double tempPrice = CalcUtils.multiply(retailPrice, (double) num);
            double tempDis = CalcUtils.multiply(disPrice, (double) num);
            totalPrice = CalcUtils.add(tempPrice, totalPrice);
            discountPrice = CalcUtils.add(tempDis, discountPrice);
            count = count + num;
        }
        tvDiscount.setText("已优惠：" + Utils.priceFormat(discountPrice));
        //字体变色
        Spanned span = Html.fromHtml("合计：" + "<span style='color:#ff1111'>" + Utils.priceFormat(totalPrice) + "</span>");
        tvTotalPrice.setText(span);
        tvCommit.setText("结算(" + count + ")");
    }

    /**
     * 用户点击切换商品数量选择和到商品详情页面
     */
    public void showProductFormat(ShopCarBean.DataBean.UserCartProductVoListBean productsBean) {
        ShopCarBean.DataBean.UserCartProductVoListBean.UserCartActivityVo userCartActivityVo = productsBean.getUserCartActivityVo();
        if ("activity".equals(productsBean.getGoodsType())) {
            productsBean.getUserCartActivityVo().getLimitedNumber();
        } else {
            productsBean.getProductStock();
        }
        if (userCartActivityVo != null) {
            userCartActivityVo.getStartTime();
            userCartActivityVo.getEndTime();
        }

        // A spec of "Red,XL" becomes the parts "Red" and "XL"; a spec without a comma becomes a
        // single part.
        String specs = productsBean.getSpecification();
        if (!TextUtils.isEmpty(specs)) {
            if (specs.contains(",")) {
                formatList.clear();
                String[] lists = specs.split(",");
                for (int i = 0; i < lists.length; i++) {
                    formatList.add(lists[i]);
                }
            } else {
                formatList.clear();
                formatList.add(specs);
            }
        }
        // Opens the picker for this goods id in buy-cart mode, anchored on the cart list.
        goodsDetailUtil.initGoodsDataById(getActivity(), mContext, productsBean.getGoodsId(), shopRecycleview, GoodsDetailUtil.OPERATION_BUYSHOP, formatList);
        // The selection status is captured when the picker opens and sent unchanged on success.
        int finalStatusInt = productsBean.isStatus() ? 1 : 0;
        goodsDetailUtil.setSuccessLinster(new GoodsDetailUtil.SuccessLinster() {
            @Override
            public void success(int number, String id) {
                try {
                    // If the returned id does not parse, the old product id is kept and the update
                    // still goes ahead.
                    productsBean.setProductId(Integer.parseInt(id));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Only the selected copy's quantity is changed here, by cart id; the list itself
                // is expected to refresh from the presenter.
                for (int i = 0; i < selectProducts.size(); i++) {
                    if (selectProducts.get(i).getCartId() == productsBean.getCartId()) {
                        selectProducts.get(i).setNumber(number);
                    }
                }
                getToTalPriceAndDiscount(selectProducts);
                if (isCheckedDisTitle) {
                    mShopPresenteer.changeProductInfo(productsBean, number, finalStatusInt, 1, 0);
                } else {
                    mShopPresenteer.changeProductInfo(productsBean, number, finalStatusInt, 0, 0);
                }
            }
        });
    }

    /**
     * 去登录页面
     */
    @Override
    public void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Started with request code 0.
        startActivityForResult(intent, 0);
    }

    @Override
    public void goToCreatOrderPage(String carId) {
        Intent intent = new Intent(mContext, CreateOrderActivity.class);
        // The order page receives its data under the keys pageType and carId.
        intent.putExtra("pageType", "shopping_car");
        intent.putExtra("carId", carId);
        mContext.startActivity(intent);

    }

    /**
     * 没有降价商品
     */
    @Override
    public void showNoDownProduct() {
        // llNodata is the price-drop tab's empty view, separate from llShopNodata, which replaces
        // the whole cart.
        llNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDownProductPage() {
        llNodata.setVisibility(View.GONE);
    }

    /**
     * 改变底部金额和结算数量
     */
    @Override
    public void changeBottomInfo(ShopCarBean.DataBean.UserCartProductVoListBean productsBean) {
        // Removes the entry with this cart id from the selection and recomputes the totals,
        // matching by id because the item may be a copy.
        for (int i = 0; i < selectProducts.size(); i++) {
            if (selectProducts.get(i).getCartId() == productsBean.getCartId()) {
                selectProducts.remove(selectProducts.get(i));
            }
        }
        getToTalPriceAndDiscount(selectProducts);
    }

    /**
     * 改变标题显示（全部、降价）
     */
    @Override
    public void showShopCarTitle(int allNum, int discountNum) {
        tvAll.setText("全部（" + allNum + "）");
        tvReductionPrice.setText("降价（" + discountNum + "）");
    }

    /**
     * 展示降价列表
     */
    @Override
    public void showDownListView(List<ShopCarBean.DataBean.UserCartProductVoListBean> discountList) {
        //保存降价商品
        downProducts.clear();
        downProducts.addAll(discountList);
        // The adapter receives the same list objects, so status set on downProducts shows in the
        // rows.
        shopCarAdapter.setData(discountList);
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshDataShowLoading(int tableType) {
        // Reloads the given tab with type 1, whereas refreshData uses type 0.
        requestData(1, tableType);
    }

    /**
     * 刷新页面当前列表
     */
    @Override
    public void refreshData(int type) {
        requestData(0, type);
    }

    @Override
    public void showErrorPage() {
        // Image size and button offset for the base error page, shown with empty text.
        HashMap<String, Object> map = new HashMap<>();
        map.put("imgWidth", 253f);
        map.put("imgHeight", 173f);
        map.put("isShowTvhit", false);
        map.put("btnTop", 15f);
        showErrorPage(map, "", true);
    }


    @Override
    protected void reLoadData() {
        super.reLoadData();
        // Retry always reloads the all tab.
        requestData(1, 0);
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is null until initView has run.
        if (null != shopCarAdapter) {
            shopCarAdapter.release();
        }

    }


    @Override
    public void onStartRequest() {

    }

    @Override
    public String getPageName() {
        // This page reports no page name.
        return null;
    }
}
