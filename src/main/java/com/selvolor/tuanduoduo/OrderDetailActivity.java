/*
 * Shows one order's details from the shop server and offers the actions its status allows.
 * onCreate binds views, registers on the event bus, reads the user and order ids, sets up the
 * logistics-info list, then starts both the order-detail and balance requests. showOrderdetail
 * fills the screen and stores orderDetail, oib and orderStatus, which onFun2 and copySn later
 * read. onFun2 dispatches on that stored status to pay, delete, refund or confirm, and successful
 * confirm, refund or cancel reload the detail and set TDDApplication.isRefreshData. Paying sends a
 * signed XML unified-order request to WeChat Pay, then passes the returned prepay id to the WeChat
 * SDK.
 */
package com.selvolor.tuanduoduo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.util.LogUtils;
import com.mxy.fpshadowlayout.FpShadowLayout;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.selvolor.tuanduoduo.adapter.OrderDetailGoodsAdapter;
import com.selvolor.tuanduoduo.adapter.OrderDetailLogisticsAdapter;
import com.selvolor.tuanduoduo.adapter.OrderDetailLogisticsInfoAdapter;
import com.selvolor.tuanduoduo.bean.Balance;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.OrderDetail;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.createorder.PrePayBean;
import com.selvolor.tuanduoduo.mvp.order.MultipleTypeDataHelper;
import com.selvolor.tuanduoduo.utils.MD5Util;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.dom4j.DocumentException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_fun_one)
    FpShadowLayout fun1;
    @BindView(R.id.tv_fun_two)
    FpShadowLayout fun2;
    @BindView(R.id.tv_fun_2)
    TextView tvFun2;
    @BindView(R.id.order_detail_order_time_text)
    TextView orderTime;
    @BindView(R.id.order_detail_order_numbering_text)
    TextView orderNumbering;
    @BindView(R.id.order_detail_disbursements_price_text)
    TextView actualPrice2;
    @BindView(R.id.order_detail_actual_payment_text)
    TextView actualPrice;
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.customer_phone)
    TextView customerPhon;
    @BindView(R.id.customer_address)
    TextView customerAddress;
    @BindView(R.id.order_detail_status_text)
    TextView orderType;
    @BindView(R.id.order_detail_status_lable_text)
    TextView tvOrderStatus;
    @BindView(R.id.order_detail_online_all_price_text)
    TextView orderTotalPrice;
    @BindView(R.id.order_detail_freight_text)
    TextView orderFreight;
    @BindView(R.id.group_status_print_price_text)
    TextView group_price;
    @BindView(R.id.order_detail_num_text)
    TextView productInformation;
    @BindView(R.id.tv_order_coupon)
    TextView order_coupon;


    @BindView(R.id.ll_function_box)
    LinearLayout function;
    @BindView(R.id.rcy_order_detail)
    RecyclerView recycler_view;
    @BindView(R.id.rcy_order_detail_logistics)
    RecyclerView logistics_recycler_view;
    @BindView(R.id.rcy_order_detail_logistics_info)
    RecyclerView rcyLogistics;


    @BindView(R.id.rl_group_money)
    LinearLayout group_money_lv;
    @BindView(R.id.rl_user)
    LinearLayout llUserMessage;
    @BindView(R.id.rl_customer_name)
    LinearLayout customer_name_lv;
    @BindView(R.id.rl_customer_address)
    LinearLayout customer_address_lv;
    @BindView(R.id.rl_order_coupon)
    LinearLayout order_coupon_lv;

    @BindView(R.id.rl_logistics)
    RelativeLayout logistics;
    @BindView(R.id.tv_order_detail_message)
    TextView tvMessage;
    View view1;

    /**
     * userId comes from preferences and orderId from the launching intent, both defaulting to 0,
     * and every server request sends both.
     */
    private int userId, orderId;
    OrderDetailGoodsAdapter orderDetailGoodsAdapter;
    OrderDetailLogisticsAdapter orderDetailLogisticsAdapter;
    private OrderDetailLogisticsInfoAdapter orderDetailLogisticsInfoAdapter;

    /**
     * Empty until the first successful detail response; before that orderStatus is 0, which
     * matches no case in onFun2, so early taps do nothing.
     */
    private OrderDetail orderDetail;
    /**
     * Stays null until the bill request succeeds; the payment check in onFun2 treats null as too
     * little balance.
     */
    Balance balance;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Handed to the goods adapter; showOrderdetail sets it true only for statuses 401 and 402.
     */
    private boolean buyagain = false;
    private int orderStatus;
    private OrderDetail.DataBean.OrderInfoBean oib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        // Must run before initView, which reads the bound title, back and logistics-info views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        userId = PreferencesUtils.getInt(this, "userId", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        // Creates orderDetailLogisticsInfoAdapter, which showOrderdetail uses, so it has to
        // precede the detail request.
        initView();
        getOrderDetail();
        getBalance();
    }

    /**
     * Reloads the whole order; a reply with non-zero errno is ignored, so the screen keeps
     * whatever it showed before.
     */
    private void getOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("userType", "ANDROID");
        okHttpHelper.get("http://shop.example:8085/tddmall/app/order/detail", params, new SpotsCallBack<OrderDetail>(this) {
            @Override
            public void onSuccess(Response response, OrderDetail orderDetail) {
                if (orderDetail.getErrno() == 0) {
                    showOrderdetail(orderDetail);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.d("code:" + code);
            }
        });
    }

    /**
     * Only a zero-errno reply replaces the stored balance; any other reply leaves the previous
     * value, possibly null.
     */
    private void getBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userType", "ANDROID");
        okHttpHelper.get("http://shop.example:8085/tddmall/app/userbill/detail", params, new SpotsCallBack<Balance>(this) {
            @Override
            public void onSuccess(Response response, Balance balance) {
                if (balance.getErrno() == 0) {
                    OrderDetailActivity.this.balance = balance;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.d("code:" + code);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        });
    }

    /**
     * Runs on every successful load, including reloads after confirm, refund or cancel, so each
     * status case resets the button box and buyagain.
     */
    private void showOrderdetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        oib = orderDetail.getData().getOrderInfo();
        orderStatus = oib.getOrderStatus();
        Log.d("tag", "订单详情的订单状态" + orderStatus);
        // A status outside these cases leaves the buttons and buyagain exactly as the previous
        // load set them; fun1 (cancel) is shown only for 101.
        switch (orderStatus) {
            case 101://未付款
                function.setVisibility(View.VISIBLE);
                fun1.setVisibility(View.VISIBLE);
                fun2.setVisibility(View.VISIBLE);
                buyagain = false;
                tvFun2.setText(R.string.order_detail_go_pay);
                break;
            case 102://已取消
                function.setVisibility(View.VISIBLE);
                fun1.setVisibility(View.GONE);
                fun2.setVisibility(View.VISIBLE);
                buyagain = false;
                tvFun2.setText(R.string.order_detail_delete);
                break;
            case 103://已过期
                function.setVisibility(View.VISIBLE);
                fun1.setVisibility(View.GONE);
                fun2.setVisibility(View.VISIBLE);
                buyagain = false;
                tvFun2.setText(R.string.order_detail_delete);
                break;
            case 201://未发货直接退款
                // When the data says a refund already exists, the refund button is hidden while
                // the box stays visible.
                if (orderDetail.getData().isRefund()) {
                    fun2.setVisibility(View.GONE);
                } else {
                    fun2.setVisibility(View.VISIBLE);
                }
                function.setVisibility(View.VISIBLE);
                fun1.setVisibility(View.GONE);
                buyagain = false;
                tvFun2.setText(R.string.order_detail_apply_refund);
                break;
            case 202://已删除
                function.setVisibility(View.GONE);
                buyagain = false;
                break;
            case 203://已申请退款
                function.setVisibility(View.VISIBLE);
                fun1.setVisibility(View.GONE);
                fun2.setVisibility(View.VISIBLE);
                buyagain = false;
                tvFun2.setText(R.string.order_detail_delete);
                break;
            case 301://已发货
                function.setVisibility(View.VISIBLE);
                fun1.setVisibility(View.GONE);
                fun2.setVisibility(View.VISIBLE);
                buyagain = false;
                tvFun2.setText(R.string.order_detail_confirm_receipt);
                break;
            case 302://部分发货
                function.setVisibility(View.GONE);
                buyagain = false;
                break;
            case 401://已完成（删除）
                function.setVisibility(View.VISIBLE);
                fun1.setVisibility(View.GONE);
                fun2.setVisibility(View.VISIBLE);
                buyagain = true;
                tvFun2.setText(R.string.order_detail_delete);

                break;
            case 402://已退款（删除）
                function.setVisibility(View.VISIBLE);
                fun1.setVisibility(View.GONE);
                fun2.setVisibility(View.VISIBLE);
                buyagain = true;
                tvFun2.setText(R.string.order_detail_delete);
                break;
        }
        orderTime.setText(oib.getAddTime());//下单时间
        orderNumbering.setText(oib.getOrderSn());//订单编号
        // Both this field and actualPrice2 show the WeChat price, not the total or the group
        // price.
        actualPrice.setText(Utils.priceFormat(oib.getWxPrice()));//实际支付    app显示实际需要支付的金额（区分微信和余额支付显示）
        orderType.setText(oib.getOrderStatusText());//订单类型
        tvOrderStatus.setText(oib.getOrderStatusText());//订单详情状态描述
        //用户留言
        if (!TextUtils.isEmpty(oib.getMessage())) {
            llUserMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(oib.getMessage());
        } else {
            llUserMessage.setVisibility(View.GONE);
        }
        //名字电话地址收货地址
        if (oib.getAddress() != null && !TextUtils.isEmpty(oib.getAddress())) {
            customerName.setText(oib.getConsignee());
            customerPhon.setText(oib.getMobile());
            customerAddress.setText(oib.getAddress());
            customer_name_lv.setVisibility(View.VISIBLE);
            customer_address_lv.setVisibility(View.VISIBLE);
        } else {
            customer_name_lv.setVisibility(View.GONE);
            customer_address_lv.setVisibility(View.GONE);
        }


        orderTotalPrice.setText(Utils.priceFormat(oib.getGoodsPrice()));//商品总价
        orderFreight.setText(Utils.priceFormat(oib.getFreightPrice()));//快递费
        actualPrice2.setText(Utils.priceFormat(oib.getWxPrice()));//应支付

        //显示红包价格
        if (oib.getCouponPrice() > 0) {
            order_coupon.setText(Utils.priceFormat(oib.getCouponPrice()));
        } else {
            order_coupon.setText(Utils.priceFormat(0));
        }

        // Flattens the groups into one typed list: each group with 0, each of its goods with 1,
        // then an empty string with 2. Example: groups holding 2 and 1 goods give 0,1,1,2,0,1,2.
        MultipleTypeDataHelper helper = new MultipleTypeDataHelper();
        List<OrderDetail.DataBean.ExpressInfoListBean> expressInfoList = orderDetail.getData().getExpressInfoList();
        List<OrderDetail.DataBean.OrderGoodsLogisticsBean> orderGoodsLogistics = orderDetail.getData().getOrderGoodsLogistics();
        if (orderGoodsLogistics != null && orderGoodsLogistics.size() > 0) {
            for (int i = 0; i < orderGoodsLogistics.size(); i++) {
                OrderDetail.DataBean.OrderGoodsLogisticsBean orderGoodsLogisticsBean = orderGoodsLogistics.get(i);
                // Records the group's index so the adapter can tell which group a type-0 entry is.
                orderGoodsLogisticsBean.setPosition(i);
                helper.add(0, orderGoodsLogisticsBean);
                List<OrderDetail.DataBean.OrderGoodsLogisticsBean.OrderGoodssListBean> orderGoodssList = orderGoodsLogisticsBean.getOrderGoodssList();
                // The inner goods list of each group is read without a null check.
                for (int j = 0; j < orderGoodssList.size(); j++) {
                    helper.add(1, orderGoodssList.get(j));
                }
                helper.add(2, "");
            }
            // The adapter is updated only when groups exist; an empty or null group list keeps the
            // data from the previous load.
            orderDetailLogisticsInfoAdapter.setExData(expressInfoList);
            orderDetailLogisticsInfoAdapter.setData(helper);
        }

        if (orderDetail.getData().getExpressInfoList().size() > 0) {
            // The rl_logistics block is set GONE in both branches; only a non-empty express list
            // also gets its own adapter here.
            logistics.setVisibility(View.GONE);
            orderDetailLogisticsAdapter = new OrderDetailLogisticsAdapter(this, orderDetail.getData().getExpressInfoList());
            // Overrides default item params so rows fill the width and wrap their height, with
            // nested scrolling off so the list scrolls with the page.
            LinearLayoutManager manager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }

            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            logistics_recycler_view.setLayoutManager(manager);
            logistics_recycler_view.setHasFixedSize(true);
            logistics_recycler_view.setNestedScrollingEnabled(false);
            logistics_recycler_view.setAdapter(orderDetailLogisticsAdapter);

        } else {
            logistics.setVisibility(View.GONE);
        }


        // Recreated on each load so the adapter receives the buyagain value from the current
        // status.
        orderDetailGoodsAdapter = new OrderDetailGoodsAdapter(this, orderDetail.getData().getOrderGoods(), buyagain);

        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }

        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setAdapter(orderDetailGoodsAdapter);

        //显示团价格
        if (oib.getBillPrice() > 0) {
            group_price.setText(Utils.priceFormat(oib.getBillPrice()));
        } else {
            group_price.setText(Utils.priceFormat(0));
        }
    }

    /**
     * Sets only the static parts; the other lists are wired in showOrderdetail once data arrives.
     */
    private void initView() {
        tvCommonTitle.setText(R.string.order_detail_title);
        ivBack.setVisibility(View.VISIBLE);
        orderDetailLogisticsInfoAdapter = new OrderDetailLogisticsInfoAdapter(mContext);
        rcyLogistics.setLayoutManager(new LinearLayoutManager(mContext));
        rcyLogistics.setAdapter(orderDetailLogisticsInfoAdapter);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("userType", "ANDROID");

        okHttpHelper.post("http://shop.example:8085/tddmall/app/order/delete", params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (baseBean.getErrno() == 0) {
                    TDDApplication.isRefreshData = true;
                    ToastUtils.show(OrderDetailActivity.this, mContext.getResources().getString(R.string.order_detail_delete_success));
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.d("code:" + code);
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("userType", "ANDROID");

        okHttpHelper.post("http://shop.example:8085/tddmall/app/order/confirm", params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (baseBean.getErrno() == 0) {
                    TDDApplication.isRefreshData = true;
                    getOrderDetail();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.d("code:" + code);
            }
        });
    }


    /**
     * 申请退款
     */
    private void refundOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("userType", "ANDROID");

        okHttpHelper.post("http://shop.example:8085/tddmall/app/order/refund", params, new SpotsCallBack<BaseBean>(this) {

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (baseBean.getErrno() == 0) {
                    TDDApplication.isRefreshData = true;
                    getOrderDetail();
                } else {
                    ToastUtils.show(OrderDetailActivity.this, baseBean.getErrmsg());
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.d("code:" + code);
            }
        });
    }

    /**
     * Acts on the status from the last load; 202 has no case, as its button box is hidden.
     */
    public void onFun2() {
        switch (orderStatus) {
            case 101://未付款
                if (oib.getBillPrice() > 0) {//微信和余额判断
                    // A positive group price must be covered by the available balance. Example:
                    // bill price 20 with 15 available shows the not-enough toast and stops; 20
                    // available goes on to payment.
                    if (balance == null || !(balance.getData().getAvailableBalance() > oib.getBillPrice() || balance.getData().getAvailableBalance() == oib.getBillPrice())) {
                        ToastUtils.show(this, mContext.getResources().getString(R.string.order_detail_group_not_enough));
                        return;
                    }
                }
                // Formats the price to at most two decimals in US symbols, then converts to cents.
                // Example: 9.99 gives float 9.99, times 100 is about 998.9999, rounded to 999,
                // sent as "999".
                float f = Float.parseFloat(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(oib.getWxPrice()));
                // The payment body is a localized label followed by the order number, which also
                // serves as the trade-number prefix.
                getPayId(mContext.getResources().getString(R.string.order_detail_num) + oib.getOrderSn(), oib.getOrderSn(), "" + Math.round(f * 100));
                break;
            case 102://已取消
                deleteOrder();
                break;
            case 103://已过期
                deleteOrder();
                break;
            case 201://未发货单独退款
                refundOrder();
                break;
            case 203://已申请退款
                deleteOrder();
                break;
            case 301://已发货
                confirmOrder();
                break;
            case 302://部分发货
                ToastUtils.show(mContext, mContext.getResources().getString(R.string.order_detail_part_goods_send));
                break;
            case 401://已完成（删除）
                deleteOrder();
                break;
            case 402://已退款（删除）
                deleteOrder();
                break;
        }
    }

    /**
     * 复制文字
     */
    public void copySn() {
        if (oib != null) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", oib.getOrderSn());
            cm.setPrimaryClip(mClipData);
            ToastUtils.show(this, mContext.getResources().getString(R.string.order_detail_copy_clipboard));
        }
    }

    /**
     * Cancels the order through a GET request; success sets the refresh flag and reloads. Its
     * button is visible only for status 101.
     */
    public void onFun1() {
        //取消未付款订单
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orderId", orderId);
        params.put("userType", "ANDROID");

        okHttpHelper.get("http://shop.example:8085/tddmall/app/order/cancel", params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (baseBean.getErrno() == 0) {

                    TDDApplication.isRefreshData = true;
                    getOrderDetail();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.d("code:" + code);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; event types 0 and 3 both close this screen and all other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void handleData(MessageEvent event) {
        if (event.type == 0) {
            finish();
        } else if (event.type == 3) {
            finish();
        }
    }

    /**
     * Builds the unified-order fields, signs them with MD5Util.genPackageSign from the name, trade
     * number and amount, converts the map to XML and posts it to WeChat Pay. The money argument is
     * in cents.
     */
    private void getPayId(String goodName, String order_sn, String money) {
        final String randomStr = "ibuaiVcKdpRxkhJA";//随机串
        final String mchId = "YOUR_MCH_ID";
        final String ip = "192.168.1.191";
        final String appId = "YOUR_WECHAT_APP_ID";
        //官网上的API,该地址是固定的
        final String URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";
        final String notify_url = "http://shop.example:8085/tddmall/app/pay/callback";
        final String trade_type = "APP";
        final String amount = money;//订单价格
        // The trade number is the order number, a hyphen and the value of Utils.getOrderSnNum.
        final String out_trade_no = order_sn + "-" + Utils.getOrderSnNum();//订单编号（商户订单号）
        // The 5 is only the initial capacity; the map grows to hold all ten entries.
        Map<String, Object> params = new HashMap<>(5);
        params.put("appid", appId);
        params.put("body", goodName);
        params.put("mch_id", mchId);
        params.put("nonce_str", randomStr);
        params.put("notify_url", notify_url);
        params.put("out_trade_no", out_trade_no);
        params.put("spbill_create_ip", ip);
        params.put("total_fee", amount);
        params.put("trade_type", trade_type);
        params.put("sign", MD5Util.genPackageSign(goodName, out_trade_no, money));
        String xmlString = Utils.map2XmlString(params);

        okHttpHelper.post(URL, xmlString, new SpotsCallBack<String>(this) {
            @Override
            public void onSuccess(Response response, String s) {
                try {
                    // The reply is parsed into nested maps under an "xml" key; a missing prepay_id
                    // or a parse failure both show the payment-failed toast.
                    Map map = Utils.parseXml(s);
                    Map<String, String> map1 = (Map) map.get("xml");
                    if (map1.get("prepay_id") != null) {
                        wxPutPay(map1.get("prepay_id").toString(), goodName, order_sn, money);
                    } else {
                        ToastUtils.show(OrderDetailActivity.this, "支付失败");
                    }

                } catch (DocumentException e) {
                    e.printStackTrace();
                    ToastUtils.show(OrderDetailActivity.this, "支付失败");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only logs the response body; the user gets no message on this path.
                Log.e("ssee", response.body().toString());
            }
        });
    }

    /**
     * Without WeChat installed, it opens WXPayEntryActivity with a failure status and the order as
     * JSON, then closes this screen. Otherwise it builds a signed PayReq and hands it to the SDK.
     */
    public void wxPutPay(final String prePayid, String goodsName, String orderSn, String total_fee) {
        final PrePayBean prePayBean = new PrePayBean();
        prePayBean.setOrderSn(orderSn);
        prePayBean.setTotalFee(total_fee);
        prePayBean.setGoodsName(goodsName);
        if (!TDDApplication.getInstance().mWXapi.isWXAppInstalled()) {
            //提醒用户没有按照微信
            ToastUtils.show(mContext, R.string.str_no_weixin);
            Intent intent = new Intent(mContext, WXPayEntryActivity.class);
            intent.putExtra("statusTag", Contants.ZEROPAY_FAIL);
            intent.putExtra("_wxapi_payresp_extdata", MD5Util.beanToJson(prePayBean));
            startActivity(intent);
            finish();
        } else {
            String nonceStr = "ibuaiVcKdpRxkhJA";
            String packageValue = "Sign=WXPay";
            // The SDK timestamp is in seconds, so the millisecond value of the current date is
            // divided by 1000.
            long timestamp = Utils.parseDate(Utils.getCurrentDate()) / 1000L;
            String sign = MD5Util.genPackageSign2(prePayid, "" + timestamp);
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_MCH_ID";
            request.prepayId = prePayid;
            request.packageValue = packageValue;
            request.nonceStr = nonceStr;
            request.timeStamp = "" + timestamp;
            request.sign = sign;
            // Carries the same order JSON the not-installed path passes to WXPayEntryActivity.
            request.extData = MD5Util.beanToJson(prePayBean);

            TDDApplication.getInstance().mWXapi.sendReq(request);
        }


    }

}
