/*
 * Drives the order-confirmation screen. It loads a checkout summary for one item or for a set of
 * cart entries, lets the user pick an address, a coupon and whether to spend group coins, then
 * submits the order. When money is still owed after submitting, it starts a WeChat app payment;
 * otherwise it jumps straight to a result or group-buy screen. The pageType intent extra picks
 * which checkout and submit endpoints are used, and checkOutBean must be loaded before any price,
 * coupon or submit code runs. The running figures live as view tags (discount on coupon_price,
 * coupon id on coupon_price_lv, coin deduction on group_price, payable amount on mTxtTotal):
 * changeOrderPrice rewrites them and the submit methods read them back. A positive amount flows
 * through getPayId, which fetches a prepay id, and then wxPutPay; the activity also finishes
 * itself when a type 1 MessageEvent arrives on EventBus.
 */
package com.selvolor.tuanduoduo.mvp.createorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.selvolor.tuanduoduo.AddressListActivity;
import com.selvolor.tuanduoduo.AssembleDetailActivity;
import com.selvolor.tuanduoduo.BaseActivity;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.AddressBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.CalcUtils;
import com.selvolor.tuanduoduo.utils.DialogUtils;
import com.selvolor.tuanduoduo.utils.MD5Util;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.BottomDialog;
import com.selvolor.tuanduoduo.widget.NetworkStateView;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;
import com.selvolor.tuanduoduo.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.dom4j.DocumentException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These two values double as the tags given to the available and unavailable coupon tabs, so
     * updateCouponDialogView can switch lists straight from a tab's tag.
     */
    public static final int STATUS_COUPON_AVAILBALE = 0;// 可用
    public static final int STATUS_COUPON_UNAVAILBALE = 1;// 不可用
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rv_order)
    RecyclerView mRecyclerView;
    /**
     * Besides showing the amount due, its tag holds that amount as a number; changeOrderPrice
     * rewrites it and the submit methods parse it to decide whether a payment is needed.
     */
    @BindView(R.id.txt_total)
    TextView mTxtTotal;
    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.btn_createOrder)
    Button mBtnCreateOrder;
    @BindView(R.id.add_content)
    RelativeLayout add_content;
    @BindView(R.id.add_empet)
    RelativeLayout add_empet;
    @BindView(R.id.add_address)
    TextView add_address;
    @BindView(R.id.add_name)
    TextView add_name;
    @BindView(R.id.add_phone)
    TextView add_phone;
    @BindView(R.id.coupon_lv)
    RelativeLayout coupon_lv;
    @BindView(R.id.coupon_content)
    TextView coupon_content;
    @BindView(R.id.freight_price)
    TextView freight_price;
    @BindView(R.id.total_price)
    TextView total_price;
    /**
     * Toggling this box calls changeOrderPrice through the listener set in initToolBar, so ticking
     * it applies the coin balance to the total straight away.
     */
    @BindView(R.id.group_money_cb)
    CheckBox group_money_cb;
    @BindView(R.id.group_money_tv)
    TextView group_money_tv;
    /**
     * Its tag holds how many coins are deducted (0 when the box is off); submitting sends this as
     * billPrice while the box is checked.
     */
    @BindView(R.id.group_price)
    TextView group_price;
    @BindView(R.id.rl_addr)
    LinearLayout rl_addr;
    @BindView(R.id.group_money_lv)
    RelativeLayout group_money_lv;
    /**
     * Its tag holds the id of the chosen user coupon, or 0 for none; the submit methods cast it to
     * Integer, so only int values may be stored here.
     */
    @BindView(R.id.coupon_price_lv)
    LinearLayout coupon_price_lv;
    /**
     * Its tag holds the selected coupon's discount; changeOrderPrice parses it with
     * Double.parseDouble, so it must be set before any price recalculation.
     */
    @BindView(R.id.coupon_price)
    TextView coupon_price;
    @BindView(R.id.living_message_et)
    EditText living_message_et;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tiao_img)
    ImageView tiao_img;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Switches between the success view and the no-network view; its refresh callback reruns the
     * same checkout request that onCreate chose.
     */
    @BindView(R.id.network_state_view)
    NetworkStateView networkStateView;
    private WareOrderAdapter mAdapter;
    /**
     * Built lazily on the first showCouponPopup call and reused afterwards, so the tabs and
     * adapters inside it are wired only once.
     */
    PopupWindow couponWindow;
    /**
     * Content of the coupon sheet. initToolBar inflates it once, and initCouponView replaces it
     * with a different layout for the bottom dialog.
     */
    private View view_popu_coupon;
    /**
     * Flow layout holding the available coupons; its getSelectedList is the only source
     * updateCouponView uses to learn which coupon was chosen.
     */
    TagFlowLayout coupon_recyclerview;
    ImageView nodata_img;
    RelativeLayout rl_confirm;
    RecyclerView no_coupon_recyclerview;
    /**
     * The last successful checkout response; nearly every method dereferences it, so they are safe
     * to call only after one of the checkout requests has succeeded.
     */
    CheckOutBean checkOutBean;
    AddressBean.DataBean.ListBean address;
    /**
     * Holds the coupon picked in the sheet, read right after the selection loop in
     * updateCouponView.
     */
    CheckOutBean.DataBean.CouponDataBean.SuitBean suitBean;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private Context mContext;
    /**
     * onActivityResult accepts an address result only when the result code equals this non-final
     * static value.
     */
    public static int SELECT_ADDRESS;
    private int userId;
    /**
     * Created on the first showCouponPopup2 call; its content view is set only then, so later
     * changes to view_popu_coupon do not reach an existing dialog.
     */
    private BottomDialog bottomDialog;
    LayoutInflater inflater;
    LinearLayout.LayoutParams tiaoParam;
    /**
     * When true, both the checkout request and the single-item submit add activityType innerbuy.
     */
    private boolean internalTag = false;

    /**
     * Empty string means no address chosen yet. It is filled from the checkout response or from
     * the address picker, and the submit click checks it for emptiness.
     */
    private String addressId = "";
    /**
     * Screen width in pixels; initToolBar uses it to scale the decorative strip under the address
     * row.
     */
    private int width = 0;
    /**
     * Only read from the intent in goods_detail mode, then passed to the checkout request and as
     * assembleType on submit; in cart mode both stay empty.
     */
    private String groupType = "", forceGoodsType = "";
    private int assembleId = 0;
    private String pageType = "";
    /**
     * Holds the cart id extra from the intent: sent as cartId in goods_detail mode and as cartIds
     * in cart mode.
     */
    private String carId = "";

    /**
     * Reads the launch extras, registers for EventBus and starts exactly one checkout request; the
     * screen is filled later by showData once that request succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_order_activity);
        ButterKnife.bind(this);
        mContext = getApplicationContext();;
        // Falls back to 0 when no user id has been stored in preferences.
        userId = PreferencesUtils.getInt(mContext, "userId", 0);
        pageType = getIntent().getStringExtra("pageType");
        carId = getIntent().getStringExtra("carId");
        inflater = LayoutInflater.from(mContext);
        // Full screen height; showCouponPopup uses it as the coupon popup's height.
        hieght = getWindowManager().getDefaultDisplay().getHeight();
        // pageType must be supplied by the caller, since equals is called on it directly; the four
        // single-item extras are read only in goods_detail mode.
        if (pageType.equals("goods_detail")) {
            this.internalTag = getIntent().getBooleanExtra("internalTag", false);
            this.groupType = getIntent().getStringExtra("groupType");
            this.forceGoodsType = getIntent().getStringExtra("forceGoodsType");
            this.assembleId = getIntent().getIntExtra("assembleId", 0);
        }
        // Paired with the unregister in onDestroy, so handleData receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);
        width = TDDApplication.getScreenWidth(this);
        addressId = "";
        initToolBar();
        // goods_detail loads a single-item checkout; any other pageType is treated as a cart
        // checkout.
        if (pageType.equals("goods_detail")) {
            initGoodsCheckout();
        } else {
            initShoppingCheckout();
        }
        // Only the address row is hooked up here; the other ids that onClick handles need their
        // listeners registered elsewhere.
        rl_addr.setOnClickListener(this);
    }

    /**
     * Sets the title, sizes the strip image, wires the coin checkbox and the retry callback, and
     * inflates the default coupon sheet layout.
     */
    private void initToolBar() {
        tvCommonTitle.setText("填写订单");
        ivBack.setVisibility(View.VISIBLE);
        // The strip keeps a 750:6 width-to-height ratio with integer division; for example, a
        // width of 1080 gives 1080 * 6 / 750 = 8 pixels high.
        tiaoParam = new LinearLayout.LayoutParams(width, width * 6 / 750);
        tiao_img.setLayoutParams(tiaoParam);
        // Recalculates the total every time the user toggles coin usage.
        group_money_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeOrderPrice(isChecked);
            }
        });
        // Repeats the same request chosen in onCreate, so a retry after a network error reloads
        // the whole screen.
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (pageType.equals("goods_detail")) {
                    initGoodsCheckout();
                } else {
                    initShoppingCheckout();
                }
            }
        });
        // This view is only wired to adapters and tabs inside showCouponPopup on its first call.
        view_popu_coupon = inflater.inflate(R.layout.dialog_create_coupon, null);
    }

    /**
     * Builds a second variant of the coupon sheet for use in bottomDialog. It needs checkOutBean
     * loaded, because it reads both coupon lists right away.
     */
    private void initCouponView() {
        // Replaces the view inflated in initToolBar, so a popup created after this call would show
        // this layout instead.
        view_popu_coupon = LayoutInflater.from(mContext).inflate(R.layout.dialog_create_coupon2, null);
        coupon_recyclerview = view_popu_coupon.findViewById(R.id.coupon_recyclerview);
        ImageView iv_close = view_popu_coupon.findViewById(R.id.iv_close);
        nodata_img = view_popu_coupon.findViewById(R.id.nodata_img);
        rl_confirm = view_popu_coupon.findViewById(R.id.rl_confirm);
        TabLayout tab_layout = view_popu_coupon.findViewById(R.id.tab_layout);
        no_coupon_recyclerview = view_popu_coupon.findViewById(R.id.no_coupon_recyclerview);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCouponView();
                if (couponWindow != null) {
                    couponWindow.dismiss();
                }
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
        // The unavailable list only displays coupons, so it uses a plain adapter with no
        // selection.
        CreateOrderUnavailableCouponAdapter adapter = new CreateOrderUnavailableCouponAdapter(mContext);
        adapter.setData(checkOutBean.getData().getCouponData().getNoSuit());
        no_coupon_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        no_coupon_recyclerview.setHasFixedSize(false);
        no_coupon_recyclerview.setNestedScrollingEnabled(false);
        no_coupon_recyclerview.setAdapter(adapter);
        // The trailing 0 and setSelectView(0) preselect the first coupon, matching the first
        // coupon that showData already applied to the price.
        CreateOrderAvailableCouponAdapter couponAdapter =
                new CreateOrderAvailableCouponAdapter(checkOutBean.getData().getCouponData().getSuit(), mContext, coupon_recyclerview, 0);
        coupon_recyclerview.setAdapter(couponAdapter);
        coupon_recyclerview.setSelectView(0);
        //添加tab
        TabLayout.Tab tab = tab_layout.newTab();
        // Tab labels show how many coupons each list holds, falling back to 0 when the list is
        // missing.
        if (checkOutBean.getData().getCouponData() != null && checkOutBean.getData().getCouponData().getSuit() != null) {
            tab.setText("可用优惠券（" + checkOutBean.getData().getCouponData().getSuit().size() + "）");
        } else {
            tab.setText("可用优惠券（0）");
        }
        tab.setTag(0);
        tab_layout.addTab(tab);

        TabLayout.Tab tab2 = tab_layout.newTab();
        if (checkOutBean.getData().getCouponData() != null && checkOutBean.getData().getCouponData().getNoSuit() != null) {
            tab2.setText("不可用优惠券（" + checkOutBean.getData().getCouponData().getNoSuit().size() + "）");
        } else {
            tab2.setText("不可用优惠券（0）");
        }
        tab2.setTag(1);
        tab_layout.addTab(tab2);
//添加tab选中监听
        TabLayout.Tab tabAt = tab_layout.getTabAt(0);
        // The first tab is selected before any listener is attached, so no callback fires; the
        // explicit updateCouponDialogView call at the end sets the initial visibility instead.
        tabAt.select();
        // Uses the tab tag (0 or 1) to decide which list the sheet shows.
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tag = (int) tab.getTag();
                updateCouponDialogView(tag);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Enlarges the selected tab's label and shrinks the others; this only has an effect on
        // tabs that use a TextView as their custom view.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
// 选中了tab的逻辑
                View customView = tab.getCustomView();
                if (null != customView) {
                    if (customView instanceof TextView) {
                        ((TextView) customView).setTextSize(22);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
// 未选中tab的逻辑
                View customView = tab.getCustomView();
                if (null != customView) {
                    if (customView instanceof TextView) {
                        ((TextView) customView).setTextSize(12);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
// 再次选中tab的逻辑
            }
        });
        // 确定按钮
        rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the selection to the order row and recomputes the total before closing
                // whichever container is showing the sheet.
                updateCouponView();
                if (couponWindow != null) {
                    couponWindow.dismiss();
                }
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
        //设置默认进来选中第一个
        updateCouponDialogView(STATUS_COUPON_AVAILBALE);
    }

    /**
     * Shows the bottom dialog that holds view_popu_coupon, creating it on first use and just
     * re-showing it afterwards.
     */
    private void showCouponPopup2() {
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(mContext);
            bottomDialog.setContentView(view_popu_coupon);
            bottomDialog.show();
        } else {
            bottomDialog.show();
        }
    }

    /**
     * Computes the payable amount in two steps, first the coupon and then coins, and stores the
     * coin deduction in group_price's tag and the result in mTxtTotal's text and tag. For example,
     * with an order total of 100, a coupon of 20 and 30 coins: 100 - 20 = 80, then 80 - 30 = 50,
     * so the coin tag is 30 and the total is 50.
     */
    public void changeOrderPrice(boolean isChecked) {
        // 变换价格
        double orderTotalPrice = checkOutBean.getData().getOrderTotalPrice();
        // Needs the coupon tag set first; showData and updateCouponView always store it before
        // calling here.
        double counponPrice = Double.parseDouble(coupon_price.getTag().toString());
        CheckOutBean.DataBean.CouponDataBean couponData = checkOutBean.getData().getCouponData();
        // The coupon is only subtracted when there are usable coupons; with none, the 0 stored in
        // the tag would make no difference anyway.
        if (couponData != null && checkOutBean.getData().getCouponData().getSuit() != null) {
            if (checkOutBean.getData().getCouponData().getSuit().size() > 0) {
                orderTotalPrice = CalcUtils.sub(orderTotalPrice, counponPrice);
                // Keeps a coupon larger than the order from producing a negative total.
                if (orderTotalPrice < 0) {
                    orderTotalPrice = 0;
                }
            }
        }
        String feeTotal = "";
        if (isChecked) {// 选中
            // When the balance strictly exceeds the total, only the total is deducted and nothing
            // is owed; for example, a total of 80 with 120 coins gives a deduction of 80 and a
            // payable amount of 0. Equal amounts take the other branch and also end at 0.
            if (checkOutBean.getData().getUserBalance() > orderTotalPrice) {// 团币大于订单金额
                feeTotal = "￥" + "0";
                group_price.setText("-  " + Utils.priceFormat(orderTotalPrice));
                group_price.setTag(orderTotalPrice);
                orderTotalPrice = 0;
            } else {
                // The whole balance is used and the rest is owed; for example, 80 - 30 = 50 with a
                // deduction of 30.
                orderTotalPrice = CalcUtils.sub(orderTotalPrice, checkOutBean.getData().getUserBalance());
                feeTotal = "￥" + orderTotalPrice;
                group_price.setText("-  " + Utils.priceFormat(checkOutBean.getData().getUserBalance()));
                group_price.setTag(checkOutBean.getData().getUserBalance());
            }
        } else {
            // With coins off, the deduction tag is reset to 0 so that submitting sends no coin
            // amount.
            feeTotal = "￥" + orderTotalPrice;
            group_price.setText("-  " + Utils.priceFormat(0));
            group_price.setTag(0);
        }
        // The tag keeps the raw double, which the submit methods parse to decide between paying
        // and the zero-amount path.
        mTxtTotal.setText(Utils.priceFormat(orderTotalPrice));
        mTxtTotal.setTag(orderTotalPrice);
    }

    /**
     * Requests the single-item checkout summary via GET and, on success, stores it and fills the
     * screen; a non-zero errno leaves the screen as it was.
     */
    private void initGoodsCheckout() {
        Map<String, Object> params = new HashMap<>();
        params.put("cartId", carId);
        // Address, coupon and group rule are sent as 0, so the server picks its own defaults;
        // showData then reads the chosen address and coupons from the reply.
        params.put("addressId", 0);
        params.put("couponId", 0);
        params.put("grouponRulesId", 0);
        params.put("groupType", groupType);
        params.put("userType", "ANDROID");
        params.put("userId", userId);
        params.put("forceGoodsType", forceGoodsType);
        params.put("assembleId", assembleId);
        // Marks the checkout as part of the innerbuy activity; the same flag is sent again on
        // submit.
        if (internalTag) {
            params.put("activityType", "innerbuy");
        }
        okHttpHelper.get("http://api.shop.example:8085/tddmall/app/cart/checkout", params, new SpotsCallBack<CheckOutBean>(this) {
            @Override
            public void onSuccess(Response response, CheckOutBean bean) {
                // Only errno 0 counts as success; any other value neither stores the bean nor
                // changes the network view.
                if (bean.getErrno() == 0) {
                    checkOutBean = bean;
                    networkStateView.showSuccess();
                    showData();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Any error response or transport failure switches to the no-network view, whose
                // refresh reruns this request.
                LogUtils.e("提交订单:" + response);
                networkStateView.showNoNetwork();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                networkStateView.showNoNetwork();
            }
        });
    }

    /**
     * Requests the cart settlement summary via POST, with the same success handling as
     * initGoodsCheckout.
     */
    private void initShoppingCheckout() {
        Map<String, Object> params = new HashMap<>();
        // This endpoint takes the key cartIds and none of the single-item extras.
        params.put("cartIds", carId);
        params.put("userType", "ANDROID");
        params.put("userId", userId);
        okHttpHelper.post("http://api.shop.example:8085/tddmall/app/usercart/settle/details", params, new SpotsCallBack<CheckOutBean>(this) {
            @Override
            public void onSuccess(Response response, CheckOutBean bean) {
                if (bean.getErrno() == 0) {
                    checkOutBean = bean;
                    networkStateView.showSuccess();
                    showData();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                networkStateView.showNoNetwork();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                networkStateView.showNoNetwork();
            }
        });
    }

    /**
     * Fills every section from checkOutBean, then sets the coin checkbox, which triggers the first
     * price calculation; the coupon tags must be written before that happens.
     */
    public void showData() {
        String orderCountPrice = Utils.priceFormat(checkOutBean.getData().getGoodsTotalPrice());// 商品总费用
        mTxtTotal.setText(orderCountPrice);
        // Starts as the goods total; changeOrderPrice replaces it with the amount actually due.
        mTxtTotal.setTag(checkOutBean.getData().getGoodsTotalPrice());
        if (pageType.equals("goods_detail")) {
            // In goods_detail mode the count comes from the first checked item's quantity, so the
            // list must hold at least one item.
            txt_number.setText("共" + checkOutBean.getData().getCheckedGoodsList().get(0).getNumber() + "件");
        } else {
            txt_number.setText("共" + checkOutBean.getData().getGoodsNum() + "件");
        }
        // With usable coupons, the first one is applied at once; this matches the preselected
        // first entry in the coupon sheet.
        if (checkOutBean.getData().getCouponData() != null && checkOutBean.getData().getCouponData().getSuit() != null
                && checkOutBean.getData().getCouponData().getSuit().size() > 0) {// 有可用优惠券
            coupon_content.setText("已选" + "1" + "张，优惠" +
                    Utils.priceFormat(checkOutBean.getData().getCouponData().getSuit().get(0).getDiscountPrice()));
            coupon_price.setText("-  " + Utils.priceFormat(checkOutBean.getData().getCouponData().getSuit().get(0).getDiscountPrice()));
            coupon_price_lv.setVisibility(View.VISIBLE);

            // The coupon user id goes on the row and the discount on the price text, and both are
            // read back later by changeOrderPrice and the submit methods.
            coupon_price_lv.setTag(checkOutBean.getData().getCouponData().getSuit().get(0).getCouponUserId());
            coupon_price.setTag(checkOutBean.getData().getCouponData().getSuit().get(0).getDiscountPrice());
        } else {
            // With no usable coupon, both tags are set to 0, so price math and submit still find
            // valid values.
            coupon_content.setText("暂无可用");
            coupon_price_lv.setVisibility(View.VISIBLE);
            coupon_price.setText("-  " + Utils.priceFormat(0));
            coupon_price.setTag(0);
            coupon_price_lv.setTag(0);
        }
        total_price.setText(orderCountPrice);// 商品总费用
        freight_price.setText("+  " + Utils.priceFormat(checkOutBean.getData().getFreightPrice()));// 运费
// 商品清单
        mAdapter = new WareOrderAdapter(this, checkOutBean.getData().getCheckedGoodsList());
        // Forces every item to fill the width and wrap its height.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The list does not scroll on its own and has fixed size, so it sits inside the page's
        // scrolling layout.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
// 团佳币和收货地址和优惠券
        if (checkOutBean.getData().getUserBalance() > 0) {
            group_money_tv.setText("可用团币：" + checkOutBean.getData().getUserBalance());
            group_money_lv.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        } else {
            group_money_tv.setText("可用团币：0");
            group_money_lv.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }
        // A returned address is used only when its id is positive; otherwise the empty placeholder
        // row is shown and addressId stays as it was.
        if (checkOutBean.getData().getCheckedAddress() != null) {
            if (checkOutBean.getData().getCheckedAddress().getId() > 0) {
                add_content.setVisibility(View.VISIBLE);
                add_empet.setVisibility(View.GONE);
                // Stored as a string so that the submit click can test it with TextUtils.isEmpty.
                addressId = checkOutBean.getData().getCheckedAddress().getId() + "";
                add_phone.setText(checkOutBean.getData().getCheckedAddress().getTel());
                add_name.setText(checkOutBean.getData().getCheckedAddress().getName());
                add_address.setText(checkOutBean.getData().getCheckedAddress().getProvince() + " "
                        + checkOutBean.getData().getCheckedAddress().getCity() + " "
                        + checkOutBean.getData().getCheckedAddress().getCounty() + " "
                        + checkOutBean.getData().getCheckedAddress().getAddressDetail());
            } else {
                add_content.setVisibility(View.GONE);
                add_empet.setVisibility(View.VISIBLE);
            }
        } else {
            add_content.setVisibility(View.GONE);
            add_empet.setVisibility(View.VISIBLE);
        }
        // setChecked fires the listener, and so changeOrderPrice, only when the checked state
        // actually changes.
        if (checkOutBean.getData().getUserBalance() > 0) {
            group_money_cb.setChecked(true);
        } else {
            // The box may already be unchecked, in which case setChecked(false) fires nothing, so
            // the price is recalculated directly here.
            group_price.setText("-  " + Utils.priceFormat(0));
            group_price.setTag(0);
            group_money_cb.setChecked(false);
            changeOrderPrice(false);
        }
        // Orders without physical goods hide the address row and never require an address.
        if (checkOutBean.getData() != null && checkOutBean.getData().isContainPhysical()) {
            rl_addr.setVisibility(View.VISIBLE);
            tiao_img.setVisibility(View.VISIBLE);
        } else {
            rl_addr.setVisibility(View.GONE);
            tiao_img.setVisibility(View.GONE);
        }
    }

    /**
     * Routes submit, the address rows and the coupon row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_createOrder:// 提交订单
                // An address is required only when the order contains physical goods; without one,
                // submitting goes ahead and sends addressId 0.
                if (TextUtils.isEmpty(addressId)) {
                    if (checkOutBean.getData() != null && checkOutBean.getData().isContainPhysical()) {
                        ToastUtils.show(mContext, "请选择收货地址");
                    } else {
                        // When coins will be spent, a confirmation dialog comes first and only
                        // onConfirm submits; otherwise the order is submitted immediately.
                        if (group_money_cb.isChecked() && checkOutBean.getData().getUserBalance() > 0) {
                            DialogUtils.showDialog(CreateOrderActivity.this, "是否支付订单", "取消", "确定", false, new DialogUtils.OnButtonEventListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onConfirm() {
                                    if (pageType.equals("goods_detail")) {
                                        postGoodsNewOrder();
                                    } else {
                                        postShoppingNewOrder();
                                    }
                                }

                                @Override
                                public void onSubmit(String value) {
                                }
                            }, 0);
                        } else {
                            if (pageType.equals("goods_detail")) {
                                postGoodsNewOrder();
                            } else {
                                postShoppingNewOrder();
                            }
                        }
                    }
                } else {
                    // Same confirmation rule as the branch above, applied when an address is
                    // already set.
                    if (group_money_cb.isChecked() && checkOutBean.getData().getUserBalance() > 0) {
                        DialogUtils.showDialog(CreateOrderActivity.this, "是否支付订单", "取消", "确定", false, new DialogUtils.OnButtonEventListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                if (pageType.equals("goods_detail")) {
                                    postGoodsNewOrder();
                                } else {
                                    postShoppingNewOrder();
                                }
                            }

                            @Override
                            public void onSubmit(String value) {
                            }
                        }, 0);
                    } else {
                        if (pageType.equals("goods_detail")) {
                            postGoodsNewOrder();
                        } else {
                            postShoppingNewOrder();
                        }
                    }
                }
                break;
            // All three address views open the picker, and its result arrives in onActivityResult
            // under request code 0.
            case R.id.add_empet:
            case R.id.add_content:
            case R.id.rl_addr:// 地址
                Intent intentAddr = new Intent(mContext, AddressListActivity.class);
                intentAddr.putExtra("jumpAddress", 1);
                startActivityForResult(intentAddr, 0);
                break;
            // Opens the popup coupon sheet; showCouponPopup does nothing until coupon data exists.
            case R.id.coupon_lv://优惠券
                showCouponPopup();
                break;

        }
    }

    /**
     * Screen height set in onCreate and used as the popup's height.
     */
    int hieght = 0;

    /**
     * Shows the coupon sheet as a full-height popup anchored to the bottom and dims the window
     * behind it. On the first call it also binds adapters and tabs; later calls only re-show it.
     */
    private void showCouponPopup() {
        // Without coupon data there is nothing to list, so the sheet is not shown at all.
        if (checkOutBean.getData().getCouponData() == null) {
            return;
        }

        if (couponWindow == null) {
            couponWindow = new PopupWindow(view_popu_coupon);
            couponWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Uses the full screen height measured in onCreate.
            couponWindow.setHeight(hieght);
            couponWindow.setFocusable(true);
            couponWindow.setAnimationStyle(R.style.style_detail);
            // A fully transparent background drawable is set on the popup.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            couponWindow.setBackgroundDrawable(dw);
            // Dims the activity while the popup is open; the dismiss listener below restores full
            // opacity.
            setBackgroundAlpha(0.5f);
            // On devices with a navigation bar, the popup is raised by that bar's height so it is
            // not hidden behind it.
            if (Utils.checkDeviceHasNavigationBar(mContext, getWindowManager().getDefaultDisplay())) {
                couponWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, Utils.getNavigationBarHeight(mContext) + 0);
            } else {
                couponWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
            }
            // Looks up the views inside view_popu_coupon, which must already hold these ids; it
            // comes from initToolBar's inflation.
            coupon_recyclerview = view_popu_coupon.findViewById(R.id.coupon_recyclerview);
            ImageView iv_close = view_popu_coupon.findViewById(R.id.iv_close);
            nodata_img = view_popu_coupon.findViewById(R.id.nodata_img);
            rl_confirm = view_popu_coupon.findViewById(R.id.rl_confirm);
            TabLayout tab_layout = view_popu_coupon.findViewById(R.id.tab_layout);
            no_coupon_recyclerview = view_popu_coupon.findViewById(R.id.no_coupon_recyclerview);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing also applies whatever is currently selected, exactly like the
                    // confirm button.
                    updateCouponView();
                    couponWindow.dismiss();
                }
            });
            CreateOrderUnavailableCouponAdapter adapter = new CreateOrderUnavailableCouponAdapter(mContext);
            adapter.setData(checkOutBean.getData().getCouponData().getNoSuit());
            no_coupon_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            no_coupon_recyclerview.setHasFixedSize(false);
            no_coupon_recyclerview.setNestedScrollingEnabled(false);
            no_coupon_recyclerview.setAdapter(adapter);
            CreateOrderAvailableCouponAdapter couponAdapter =
                    new CreateOrderAvailableCouponAdapter(checkOutBean.getData().getCouponData().getSuit(), mContext, coupon_recyclerview, 0);
            coupon_recyclerview.setAdapter(couponAdapter);
            coupon_recyclerview.setSelectView(0);
            //添加tab
            TabLayout.Tab tab = tab_layout.newTab();
            if (checkOutBean.getData().getCouponData() != null && checkOutBean.getData().getCouponData().getSuit() != null) {
                tab.setText("可用优惠券（" + checkOutBean.getData().getCouponData().getSuit().size() + "）");
            } else {
                tab.setText("可用优惠券（0）");
            }
            tab.setTag(0);
            tab_layout.addTab(tab);

            TabLayout.Tab tab2 = tab_layout.newTab();
            if (checkOutBean.getData().getCouponData() != null && checkOutBean.getData().getCouponData().getNoSuit() != null) {
                tab2.setText("不可用优惠券（" + checkOutBean.getData().getCouponData().getNoSuit().size() + "）");
            } else {
                tab2.setText("不可用优惠券（0）");
            }
            tab2.setTag(1);
            tab_layout.addTab(tab2);
//添加tab选中监听
            TabLayout.Tab tabAt = tab_layout.getTabAt(0);
            // As in initCouponView, this selection happens before the listeners are added, and the
            // call at the end of this branch sets the initial list.
            tabAt.select();
            tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int tag = (int) tab.getTag();
                    updateCouponDialogView(tag);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
// 选中了tab的逻辑
                    View customView = tab.getCustomView();
                    if (null != customView) {
                        if (customView instanceof TextView) {
                            ((TextView) customView).setTextSize(22);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
// 未选中tab的逻辑
                    View customView = tab.getCustomView();
                    if (null != customView) {
                        if (customView instanceof TextView) {
                            ((TextView) customView).setTextSize(12);
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
// 再次选中tab的逻辑
                }
            });
            // 确定按钮
            rl_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCouponView();
                    couponWindow.dismiss();
                }
            });
            //设置默认进来选中第一个
            updateCouponDialogView(STATUS_COUPON_AVAILBALE);
        } else {
            // Re-showing reuses the wiring from the first call, so the selection from last time is
            // kept.
            if (Utils.checkDeviceHasNavigationBar(mContext, getWindowManager().getDefaultDisplay())) {
                couponWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, Utils.getNavigationBarHeight(mContext) + 0);
            } else {
                couponWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
            }
            setBackgroundAlpha(0.5f);
        }
        // Set on every call; each new listener replaces the previous one, so only a single restore
        // runs per dismiss.
        couponWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Changes the alpha of the whole activity window, where 0.5 dims it and 1 restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Shows one list, or the empty image for that tab, based on the tab tag; the confirm button is
     * only visible when available coupons are shown.
     */
    public void updateCouponDialogView(int type) {
        if (type == STATUS_COUPON_AVAILBALE) {
            if (checkOutBean.getData().getCouponData() != null && checkOutBean.getData().getCouponData().getSuit() != null
                    && checkOutBean.getData().getCouponData().getSuit().size() > 0) {
                coupon_recyclerview.setVisibility(View.VISIBLE);
                rl_confirm.setVisibility(View.VISIBLE);
                no_coupon_recyclerview.setVisibility(View.GONE);
                nodata_img.setVisibility(View.GONE);
            } else {
                coupon_recyclerview.setVisibility(View.GONE);
                rl_confirm.setVisibility(View.GONE);
                no_coupon_recyclerview.setVisibility(View.GONE);
                nodata_img.setVisibility(View.VISIBLE);
                // Each tab has its own empty-state image.
                nodata_img.setImageResource(R.mipmap.coupon_normal);
            }
        } else {
            if (checkOutBean.getData().getCouponData() != null && checkOutBean.getData().getCouponData().getNoSuit() != null
                    && checkOutBean.getData().getCouponData().getNoSuit().size() > 0) {
                coupon_recyclerview.setVisibility(View.GONE);
                rl_confirm.setVisibility(View.GONE);
                no_coupon_recyclerview.setVisibility(View.VISIBLE);
                nodata_img.setVisibility(View.GONE);
            } else {
                coupon_recyclerview.setVisibility(View.GONE);
                rl_confirm.setVisibility(View.GONE);
                no_coupon_recyclerview.setVisibility(View.GONE);
                nodata_img.setVisibility(View.VISIBLE);
                nodata_img.setImageResource(R.mipmap.no_coupon_normal);
            }
        }
    }

    /**
     * Applies the sheet's selection to the coupon row and tags and then recomputes the total. It
     * does nothing when there are no usable coupons.
     */
    public void updateCouponView() {
        if (checkOutBean.getData().getCouponData() != null && checkOutBean.getData().getCouponData().getSuit() != null) {
            if (checkOutBean.getData().getCouponData().getSuit().size() > 0) {
                // Read from the flow layout, which tracks selected positions as indexes into the
                // suit list.
                Set<Integer> selectedList = coupon_recyclerview.getSelectedList();
                if (selectedList.size() > 0) {
                    // 取最后一个选中的优惠券
                    for (int couponIndex : selectedList) {
                        // Each pass overwrites suitBean, so the entry reached last in the set's
                        // iteration order is the one applied.
                        suitBean = checkOutBean.getData().getCouponData().getSuit().get(couponIndex);
                    }
                    // The row always says one coupon is selected, because only one coupon is
                    // applied.
                    coupon_content.setText("已选" + "1" + "张，优惠" +
                            Utils.priceFormat(suitBean.getDiscountPrice()));
                    coupon_price.setText("-  " + Utils.priceFormat(suitBean.getDiscountPrice()));
                    coupon_price_lv.setVisibility(View.VISIBLE);
                    coupon_price_lv.setTag(suitBean.getCouponUserId());
                    coupon_price.setTag(suitBean.getDiscountPrice());
                    // 重新计算价格
                    changeOrderPrice(group_money_cb.isChecked());
                } else {//如果当前没有选中，则显示可用张数
                    // With nothing selected, the row shows how many coupons could be used and both
                    // tags are reset to 0.
                    String str = "有" + checkOutBean.getData().getCouponData().getSuit().size() + "张可用";
                    SpannableString spannableString = new SpannableString(str);
                    // The span starts after the first character and covers the count plus the next
                    // character; for example, with 3 coupons the span runs from 1 to 1 + 2 = 3,
                    // and with 12 coupons from 1 to 2 + 2 = 4.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1111")), 1, ("" + checkOutBean.getData().getCouponData().getSuit().size()).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    coupon_content.setText(spannableString);
                    coupon_price_lv.setVisibility(View.VISIBLE);
                    coupon_price.setText("-  " + Utils.priceFormat(0));
                    coupon_price_lv.setTag(0);
                    coupon_price.setTag(0);
                    changeOrderPrice(group_money_cb.isChecked());
                }
            }
        }
    }

    /**
     * Receives the address chosen in the picker; any other request code or result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Only results carrying this code are treated as an address choice.
                if (resultCode == SELECT_ADDRESS) {
                    if (data != null && data.getExtras() != null) {

                        if (data.getExtras().getSerializable("address") != null) {
                            // The extra must be a serialized address object, and its id replaces
                            // addressId so submit can use it.
                            address = (AddressBean.DataBean.ListBean) data.getExtras().getSerializable("address");
                            if (address != null) {
                                addressId = address.getId() + "";
                                updateAddressView();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the row for the picked address, which is stored in the address field beforehand.
     */
    public void updateAddressView() {
        add_content.setVisibility(View.VISIBLE);
        add_empet.setVisibility(View.GONE);
        add_name.setText(address.getName());
        add_phone.setText(address.getTel());
        add_address.setText(address.getProvince() + " " + address.getCity() + " " + address.getCounty() + " " + address.getAddressDetail());
    }

    @OnClick(R.id.iv_back)
    public void setIvBack(View view) {//返回按钮
        finish();
    }

    /**
     * Submits a single-item order built from the current tags and form values. Then it either
     * starts payment for the amount due or, when nothing is owed, goes to a result screen.
     */
    private void postGoodsNewOrder() {
        // The payable amount is captured now, so later screen changes do not affect the payment
        // decision.
        double actualPriceNum = Double.parseDouble(mTxtTotal.getTag().toString());
        Map<String, Object> map = new HashMap<>(5);
        map.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        map.put("userType", "ANDROID");
        // Non-physical orders send address id 0, regardless of anything picked earlier.
        if (checkOutBean.getData() != null && checkOutBean.getData().isContainPhysical()) {
            map.put("addressId", addressId);
        } else {
            map.put("addressId", 0);
        }
        // The cast requires the tag to hold an Integer; showData and updateCouponView store int
        // ids or 0.
        map.put("couponUserId", ((Integer) coupon_price_lv.getTag()).intValue());
        map.put("assembleId", assembleId);
        map.put("assembleType", groupType);
        map.put("forceGoodsType", forceGoodsType);
        map.put("couponId", "0");
        map.put("cartId", checkOutBean.getData().getCartId());
        map.put("grouponRulesId", "0");
        map.put("grouponLinkId", "0");
        map.put("message", living_message_et.getText().toString().trim());
        map.put("recommendId", "0");
        // With coins on, billPrice is the coin deduction from group_price's tag; with coins off,
        // it is the server's order total.
        if (group_money_cb.isChecked()) {
            map.put("groupcoinbill", "groupcoinbill");
            map.put("billPrice", group_price.getTag().toString());
        } else {
            map.put("groupcoinbill", "");
            map.put("billPrice", checkOutBean.getData().getOrderTotalPrice());
        }
        if (internalTag) {
            map.put("activityType", "innerbuy");
        }
        // Disabled during the request to block double submission, and re-enabled in every callback
        // shown here.
        mBtnCreateOrder.setEnabled(false);
        okHttpHelper.get("http://api.shop.example:8085/tddmall/app/order/submit", map, new SpotsCallBack<CheckOutOrderBean>(this) {
            @Override
            public void onSuccess(Response response, CheckOutOrderBean bean) {
                mBtnCreateOrder.setEnabled(true);
                // Any other errno shows the server message and leaves the user on this screen.
                if (bean.getErrno() == 0) {
                    // Any positive amount goes to payment, while zero means coins and the coupon
                    // covered everything.
                    if (actualPriceNum > 0) {
                        DecimalFormat df = new DecimalFormat("##.##");
                        // Converts yuan to an integer fee in cents: the amount is formatted to at
                        // most two decimals, parsed, multiplied by 100 and rounded; for example,
                        // 49.9 becomes "49.9" and then 4990.
                        getPayId("订单编号：" + bean.getData().getOrderSn(), bean, ((Math.round(Float.parseFloat(df.format(actualPriceNum)) * 100)) + ""));
                    } else {
                        // A positive assemble id means the order joined a group buy: a type 1
                        // MessageEvent is posted and the group detail screen is opened.
                        if (bean.getData().getOrderAssembleId() > 0) {
                            // Every subscriber whose handleData receives this type finishes
                            // itself, this activity included.
                            MessageEvent messageEvent = new MessageEvent("", 1);
                            EventBus.getDefault().post(messageEvent);
                            Intent intent = new Intent(mContext, AssembleDetailActivity.class);
                            intent.putExtra("assembleUserId", bean.getData().getOrderAssembleId());
                            startActivity(intent, true);
                            finish();
                        } else{
                            // Opens the payment result screen directly, with the zero-payment
                            // success status.
                            Intent intent = new Intent(mContext, WXPayEntryActivity.class);
                            intent.putExtra("statusTag", Contants.ZEROPAY_SUCCESS);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    // Shows the server's error text from the submit reply.
                    ToastUtils.show(mContext, bean.getErrmsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Only re-enables the button; no message is shown for an error response.
                mBtnCreateOrder.setEnabled(true);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mBtnCreateOrder.setEnabled(true);
            }
        }, true);
    }

    /**
     * Cart version of postGoodsNewOrder. It sends the same core fields without the single-item
     * assemble or activity fields, and handles the reply in the same way.
     */
    private void postShoppingNewOrder() {
        // Read before the request, just as in postGoodsNewOrder.
        double actualPriceNum = Double.parseDouble(mTxtTotal.getTag().toString());
        Map<String, Object> map = new HashMap<>(5);
        map.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        map.put("userType", "ANDROID");
        map.put("cartId", checkOutBean.getData().getCartId());
        if (checkOutBean.getData() != null && checkOutBean.getData().isContainPhysical()) {
            map.put("addressId", addressId);
        } else {
            map.put("addressId", 0);
        }
        map.put("couponUserId", ((Integer) coupon_price_lv.getTag()).intValue());
        if (group_money_cb.isChecked()) {
            map.put("groupcoinbill", "groupcoinbill");
            map.put("billPrice", group_price.getTag().toString());
        } else {
            map.put("groupcoinbill", "");
            map.put("billPrice", checkOutBean.getData().getOrderTotalPrice());
        }
        map.put("message", living_message_et.getText().toString().trim());
        mBtnCreateOrder.setEnabled(false);
        okHttpHelper.get("http://api.shop.example:8085/tddmall/app/cartorder/submit", map, new SpotsCallBack<CheckOutOrderBean>(this) {
            @Override
            public void onSuccess(Response response, CheckOutOrderBean bean) {
                mBtnCreateOrder.setEnabled(true);
                if (bean.getErrno() == 0) {
                    if (actualPriceNum > 0) {
                        DecimalFormat df = new DecimalFormat("##.##");
                        getPayId("订单编号：" + bean.getData().getOrderSn(), bean, ((Math.round(Float.parseFloat(df.format(actualPriceNum)) * 100)) + ""));
                    } else {
                        if (bean.getData().getOrderAssembleId() > 0) {
                            MessageEvent messageEvent = new MessageEvent("", 1);
                            EventBus.getDefault().post(messageEvent);
                            Intent intent = new Intent(mContext, AssembleDetailActivity.class);
                            intent.putExtra("assembleUserId", bean.getData().getOrderAssembleId());
                            startActivity(intent, true);
                            finish();
                        } else {
                            Intent intent = new Intent(mContext, WXPayEntryActivity.class);
                            intent.putExtra("statusTag", Contants.ZEROPAY_SUCCESS);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    ToastUtils.show(mContext, bean.getErrmsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mBtnCreateOrder.setEnabled(true);
            }
        }, true);
    }

    /**
     * Requests a prepay id from the WeChat Pay unified order service, using an XML body built from
     * a parameter map, and passes it on to wxPutPay. total_fee must be an integer amount in cents
     * as a string.
     */
    private void getPayId(String goods_name, CheckOutOrderBean bean, String total_fee) {
        // The trade number joins the order number and the value of Utils.getOrderSnNum with a
        // hyphen.
        String out_trade_no = bean.getData().getOrderSn() + "-" + Utils.getOrderSnNum();
        Map<String, Object> map = new HashMap<>(5);
        map.put("appid", "YOUR_WX_APP_ID");
        map.put("body", goods_name);
        map.put("mch_id", "YOUR_MCH_ID");
        map.put("nonce_str", "ibuaiVcKdpRxkhJA");
        map.put("notify_url", "http://api.shop.example:8085/tddmall/app/pay/callback");
        map.put("out_trade_no", out_trade_no);
        map.put("spbill_create_ip", "192.168.1.191");
        map.put("total_fee", total_fee);
        map.put("trade_type", "APP");
        // The signature covers the body, the trade number and the fee, computed by
        // MD5Util.genPackageSign.
        map.put("sign", MD5Util.genPackageSign(goods_name, out_trade_no, total_fee));
        // The service expects an XML body, so the map is serialized before posting.
        String requestXml = Utils.map2XmlString(map);
        okHttpHelper.post("https://api.mch.weixin.qq.com/pay/unifiedorder", requestXml,
                new SpotsCallBack<String>(this) {
                    @Override
                    public void onSuccess(Response response, String xmLstr) {
                        try {
                            // The reply is parsed into nested maps whose root entry is xml.
                            Map<String, Object> map = Utils.parseXml(xmLstr);
                            Map<String, Object> mapXml = (Map<String, Object>) map.get("xml");
                            Log.e("ww", xmLstr);
                            // Without a prepay id, nothing further happens: no toast is shown and
                            // the user stays on this screen.
                            if (mapXml.get("prepay_id") != null) {
                                wxPutPay(mapXml.get("prepay_id").toString(), goods_name, bean, total_fee);
                            }
                        } catch (DocumentException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // An error response shows a payment failure toast.
                        ToastUtils.show(mContext, "支付失败!");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                    }
                });
    }

    /**
     * Starts the app payment with the prepay id and finishes this screen. The order details travel
     * as JSON in extData so that they come back with the payment response.
     */
    public void wxPutPay(String prepayId, String goodsName, CheckOutOrderBean bean, String total_fee) {
        PrePayBean prePayBean = new PrePayBean();
        prePayBean.setOrderSn(bean.getData().getOrderSn());
        prePayBean.setTotalFee(total_fee);
        prePayBean.setGoodsName(goodsName);
        prePayBean.setOrderAssembleId(bean.getData().getOrderAssembleId());
        // Without the app installed, the result screen is opened with the failure status, and the
        // same JSON is passed under the extra key that a payment response would use.
        if (!TDDApplication.getInstance().mWXapi.isWXAppInstalled()) {
            ToastUtils.show(mContext, R.string.str_no_weixin);
            Intent intent = new Intent(mContext, WXPayEntryActivity.class);
            intent.putExtra("statusTag", Contants.ZEROPAY_FAIL);
            intent.putExtra("_wxapi_payresp_extdata", MD5Util.beanToJson(prePayBean));
            startActivity(intent);
            finish();
            return;
        }
        // The timestamp, computed once and divided by 1000, is used both in the signature and in
        // the request, so the two always match.
        long timeStamp = Utils.parseDate(Utils.getCurrentDate()) / 1000;
        // Signs the prepay id together with that timestamp.
        final String packageSign = MD5Util.genPackageSign2(prepayId, timeStamp + "");
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = "YOUR_MCH_ID";
        payReq.prepayId = prepayId;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = "ibuaiVcKdpRxkhJA";
        payReq.timeStamp = timeStamp + "";
        payReq.sign = packageSign;
        // Carries order number, fee, goods name and assemble id as JSON, built from PrePayBean.
        payReq.extData = MD5Util.beanToJson(prePayBean);
        TDDApplication.getInstance().mWXapi.sendReq(payReq);
        // This screen closes right after sending the request, whatever the payment outcome.
        finish();
    }

    /**
     * Unregisters from EventBus, matching the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and finishes this screen for type 1 events, such as the one posted
     * after a zero-amount group-buy order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {
        if (event.type == 1) {
            finish();
        }
    }
}
