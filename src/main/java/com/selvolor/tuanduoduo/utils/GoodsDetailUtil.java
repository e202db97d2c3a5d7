/*
 * Shows a full-screen product specification popup over an activity. Once the user picks a full set
 * of specification values and a quantity, it adds the item to the cart, places a fast order that
 * opens the order screen, or hands the choice back through SuccessLinster. Data comes in through
 * initGoodsDataById, which chains a goods-type request and a goods-detail request, or through
 * initGoodsDataByData with an already loaded bean; both end in setGoodsDataView, which derives
 * forceGoodsType and calls showSpecificationsPopup. The specification adapter calls back into
 * updateSpecificationView and selectSpecificationView, which fill the shared state the confirm
 * button reads: specificationMap, stockNum, buyNum and the view tags. One of the two init methods
 * must run before the popup methods, because they set the context, root view and operation type
 * the rest depends on.
 */
package com.selvolor.tuanduoduo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.createorder.CreateOrderActivity;
import com.selvolor.tuanduoduo.mvp.goodsdetail.FastAddBean;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailBean;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailSpecificationsAdapter;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailTypeBean;
import com.selvolor.tuanduoduo.widget.flowlayout.TagAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 商品详情加入购物车，直接下单的共同接口操作方法
 */
public class GoodsDetailUtil implements GoodsDetailSpecificationsAdapter.GoodsDetailSpecificationLisneter {
    /**
     * Operation entry codes stored in operationType; they choose which price each branch shows and
     * what the confirm button does.
     */
    public static int OPERATION_ADDBUYSHOP = 1;//加入购物车
    public static int OPERATION_BUYSHOP = 2;//购物车
    public static int OPERATION_DETAIL_ADDBUYSHOP = 3;//商品详情加入购物车
    public static int OPERATION_DETAIL_DIRECTORDER = 4;//商品详情直接下单
    public Context mContext;
    public int userId = 0;//userId
    public int goodsId = 0;//goodsId
    public String goodsType;//商品类型
    /**
     * Goods type sent to the server with a fast order; setGoodsDataView derives it from goodsType
     * and the operation type. It starts as an empty string, so the equals checks in commitData
     * have a non-null receiver even when no branch assigns it.
     */
    public String forceGoodsType = "";
    /**
     * Group-buy number passed along with fast orders; initGoodsDataById resets it to 0, while
     * initGoodsDataByData takes it from the caller.
     */
    public int assembleId = 0;//拼团号
    public Activity activity;
    LayoutInflater inflater;
    public View view_root;
    public View view_popu;
    PopupWindow mWindow;
    /**
     * Detail data of the goods in the popup; updateSpecificationView searches its product list for
     * the product that matches the chosen specification values.
     */
    public GoodsDetailBean goodsDetailBean;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    ImageView iv_detail_popup;
    TextView tv_commodity_price;
    TextView tv_commodity_specifications;
    TextView tv_select_num;
    /**
     * Quantity shown in tv_select_num and sent on confirm. The minus button keeps it at 1 or more
     * and the plus button at stockNum or less; it becomes 0 when the matched or first product has
     * no stock.
     */
    private int buyNum = 1;
    /**
     * Stock limit for the plus button. It holds the first product's number when the popup opens,
     * then the matched product's number. In the non-cart branch it holds the activity number
     * instead, during a started activity with the activity switch at 1.
     */
    int stockNum;
    /**
     * Maps each specification group name to the id of the chosen value. showSpecificationsPopup
     * seeds every group name with an empty string and deselecting removes the key, so the map's
     * size and values decide whether a full product can match.
     */
    HashMap<String, String> specificationMap = new HashMap<>();
    private String unit = "";
    private SuccessLinster successLinster;
    /**
     * When above 1, it becomes the starting quantity of a popup whose product is in stock.
     */
    private int productNum = 0;//可管控的规格数量
    /**
     * One of the OPERATION_ codes; in the price and confirm logic, any other value falls into the
     * same branches as OPERATION_DETAIL_DIRECTORDER.
     */
    private int operationType = 0;///操作入口
    /**
     * Set by setGoodsDataView when the detail data lists at least one remaining group. In cart
     * modes it picks group price versus retail price when the popup opens, and it picks "offered"
     * versus "common" for assemble goods added from the detail page.
     */
    public boolean isOpenRegiment = false;//是否有参团
    /**
     * Read from preferences; it identifies the cart owner when userId is 0.
     */
    private String anonymousId;
    /**
     * Specification values to pre-select, one per group, in the order of the detail data's
     * specification list; only initGoodsDataById sets it.
     */
    private List<String> frommatList;//传递进来的规格值

    /**
     * Places a fast order for a logged-in user. A GET with goods, product, quantity,
     * forceGoodsType and group number returns a cart id, which is passed to CreateOrderActivity;
     * with userId 0 or less it only opens LoginActivity.
     */
    public void commitData(int num, String productId, double itemprice, int assembleId) {//提交订单
        if (userId > 0) {
            Map<String, Object> hashMapProduct = new HashMap<>();
            hashMapProduct.put("goodsId", goodsId);
            hashMapProduct.put("number", num);
            hashMapProduct.put("productId", productId);
            hashMapProduct.put("userType", "ANDROID");
            hashMapProduct.put("userId", userId);
            hashMapProduct.put("forceGoodsType", forceGoodsType);
            // Only the two group types carry the discount group flag; "common" and "activity"
            // orders omit groupType entirely.
            if (forceGoodsType.equals("open_regiment") || forceGoodsType.equals("offered")) {
                hashMapProduct.put("groupType", "discount");
            }
            hashMapProduct.put("assembleId", assembleId);
            okHttpHelper.get("http://shop.example:8085/tddmall/app/cart/fastadd", hashMapProduct, new SpotsCallBack<FastAddBean>(mContext) {
                @Override
                public void onSuccess(Response response, FastAddBean fastAddBean) {
                    // Errno 0 means success; the returned data is the cart id, turned into a
                    // string for the order screen.
                    if (fastAddBean.getErrno() == 0) {
                        mWindow.dismiss();
                        Intent intent = new Intent(mContext, CreateOrderActivity.class);
                        intent.putExtra("pageType", "goods_detail");
                        intent.putExtra("carId", fastAddBean.getData() + "");
                        if (forceGoodsType.equals("open_regiment") || forceGoodsType.equals("offered")) {
                            intent.putExtra("groupType", "discount");
                        }
                        // This is the method's assembleId parameter, which shadows the field of
                        // the same name.
                        intent.putExtra("assembleId", assembleId);
                        intent.putExtra("forceGoodsType", forceGoodsType);
                        mContext.startActivity(intent);

                        // Clearing the chosen product id makes the confirm check fail until
                        // updateSpecificationView matches a product again.
                        tv_commodity_specifications.setText("");
                        tv_commodity_specifications.setTag("");
                    } else {
                        ToastUtils.show(mContext, fastAddBean.getErrmsg());
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    LogUtils.e("提交订单:" + response);
                    ToastUtils.show(mContext, "提交订单失败，请稍后重试");
                }
            }, true);
        } else {
            // When not logged in, no request is made and the login screen opens, with the popup
            // still open behind it.
            Intent it = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(it);
        }
    }

    /***
     * 添加购物车
     */
    public void addShoppingCar(int num, String productId, double itemprice) {
        // Adds the chosen product to the cart by POST. It sends userId when logged in, or the
        // stored anonymousId otherwise, and sends itemprice as retailPrice. Success closes the
        // popup and shows a toast; a non-zero errno shows the server message and keeps the popup
        // open for another try.
        Map<String, Object> hashMapCar = new HashMap<>();
        hashMapCar.put("userType", "ANDROID");
        if (userId > 0) {
            hashMapCar.put("userId", userId);
        } else {
            hashMapCar.put("anonymousId", anonymousId);
        }
        hashMapCar.put("goodsId", goodsId);
        hashMapCar.put("number", num);
        hashMapCar.put("retailPrice", itemprice);
        hashMapCar.put("productId", productId);
        okHttpHelper.post("http://shop.example:8085/tddmall/app/usercart/add", hashMapCar, new SpotsCallBack<FastAddBean>(mContext) {
            @Override
            public void onSuccess(Response response, FastAddBean fastAddBean) {
                if (fastAddBean.getErrno() == 0) {
                    mWindow.dismiss();
                    ToastUtils.show(mContext, "添加购物车成功");
                } else {
                    ToastUtils.show(mContext, fastAddBean.getErrmsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A transport error here is only logged and shows no toast, unlike commitData.
                LogUtils.e("提交订单:" + response);
            }
        }, true);
    }

    /**
     * Called by the adapter when a value in group type is toggled. It records or removes the
     * choice, rewrites the specification text from the map, then looks for a product whose
     * specification list has the same size and, after both are sorted, the same values. On a match
     * it stores the product id as the text's tag and sets stockNum, the price text and the price
     * tag. Example: groups color and size start as {color:"", size:""}; picking red gives sorted
     * ["", red], which matches nothing; picking L next gives [L, red], which equals a product with
     * [red, L].
     */
    @Override
    public void updateSpecificationView(String type, String itemId, boolean isSelect) {
        if (isSelect) {//是选择
            specificationMap.put(type, itemId);
        } else {
            specificationMap.remove(type);
        }
        // Cleared before the search, so a selection that no longer matches any product leaves no
        // product id for confirm to use.
        tv_commodity_specifications.setText("");
        tv_commodity_specifications.setTag("");
        // HashMap iteration order is not fixed, which is why both arrays are sorted before they
        // are compared.
        String[] itemkeyy = new String[specificationMap.size()];
        String sss = "";
        int mm = 0;
        for (Map.Entry<String, String> entry : specificationMap.entrySet()) {
            sss = sss + entry.getValue() + "  ";
            itemkeyy[mm] = entry.getValue();
            mm++;
        }
        tv_commodity_specifications.setText(sss);

        for (int n = 0; n < goodsDetailBean.getData().getProductList().size(); n++) {
            GoodsDetailBean.DataBean.ProductListBean productListBean = goodsDetailBean.getData().getProductList().get(n);
            // Products with a different number of values are skipped. Deselecting removes a
            // group's key and shrinks the map, so no product matches until that group is chosen
            // again.
            if (productListBean.getSpecifications().size() == specificationMap.size()) {
                String[] itemss = new String[productListBean.getSpecifications().size()];
                for (int i = 0; i < productListBean.getSpecifications().size(); i++) {
                    itemss[i] = productListBean.getSpecifications().get(i);
                }
                Arrays.sort(itemkeyy);
                Arrays.sort(itemss);
                if (Arrays.equals(itemkeyy, itemss)) {
                    tv_commodity_specifications.setTag(productListBean.getId());
                    stockNum = productListBean.getNumber();
                    // Direct orders and any other non-cart code show the type-specific price:
                    // getPrice for common goods; retail before the activity round starts or when
                    // there is none; the spike price once it has started; the group price for
                    // assemble goods. The price tag set here is what confirm casts to double.
                    if (operationType != GoodsDetailUtil.OPERATION_DETAIL_ADDBUYSHOP && operationType != GoodsDetailUtil.OPERATION_BUYSHOP && operationType != GoodsDetailUtil.OPERATION_ADDBUYSHOP) {
                        if (goodsType.equals("common")) {
                            tv_commodity_price.setText(Utils.priceFormatByDetail(productListBean.getPrice()));
                            tv_commodity_price.setTag(productListBean.getPrice());
                        } else if (goodsType.equals("activity")) {
                            if (goodsDetailBean.getData().getActivityRoundVo() == null || Utils.TimeCompare(Utils.getCurrentDate(), goodsDetailBean.getData().getActivityRoundVo().getStartTime())) {//还未开始
                                tv_commodity_price.setText(Utils.priceFormatByDetail(productListBean.getRetailPrice()));
                                tv_commodity_price.setTag(productListBean.getRetailPrice());
                            } else {
                                // During a started activity with the switch at 1, the purchasable
                                // stock is the activity number instead of the product number.
                                if (productListBean.getActivitySwitch() == 1) {
                                    stockNum = productListBean.getActivityNumber();
                                }
                                tv_commodity_price.setText(Utils.priceFormatByDetail(productListBean.getSpikePrice()));
                                tv_commodity_price.setTag(productListBean.getSpikePrice());
                            }
                        } else if (goodsType.equals("assemble")) {
                            tv_commodity_price.setText(Utils.priceFormatByDetail(productListBean.getGroupPrice()));
                            tv_commodity_price.setTag(productListBean.getGroupPrice());
                        } else {
                            tv_commodity_price.setText(Utils.priceFormatByDetail(productListBean.getRetailPrice()));
                            tv_commodity_price.setTag(productListBean.getRetailPrice());
                        }
                    } else {
                        // Cart operations use the retail price, except for an activity that has
                        // started, which uses the spike price; stockNum stays the product number
                        // here.
                        if (goodsType.equals("common")) {
                            tv_commodity_price.setText(Utils.priceFormatByDetail(productListBean.getRetailPrice()));
                            tv_commodity_price.setTag(productListBean.getRetailPrice());
                        } else if (goodsType.equals("activity")) {
                            if (goodsDetailBean.getData().getActivityRoundVo() == null || Utils.TimeCompare(Utils.getCurrentDate(), goodsDetailBean.getData().getActivityRoundVo().getStartTime())) {//还未开始
                                tv_commodity_price.setText(Utils.priceFormatByDetail(productListBean.getRetailPrice()));
                                tv_commodity_price.setTag(productListBean.getRetailPrice());
                            } else {
                                tv_commodity_price.setText(Utils.priceFormatByDetail(productListBean.getSpikePrice()));
                                tv_commodity_price.setTag(productListBean.getSpikePrice());
                            }
                        } else {
                            tv_commodity_price.setText(Utils.priceFormatByDetail(productListBean.getRetailPrice()));
                            tv_commodity_price.setTag(productListBean.getRetailPrice());
                        }
                    }


                    // The empty-stock check reads the product's own number, while the clamp uses
                    // stockNum. Example: buyNum 5 with stockNum 3 is clamped to 3; a product
                    // number of 0 forces 0, which confirm rejects.
                    if (productListBean.getNumber() < 1) {
                        buyNum = 0;
                        tv_select_num.setText("" + buyNum);
                    } else {
                        if (buyNum > stockNum) {
                            buyNum = stockNum;
                            tv_select_num.setText("" + buyNum);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter for group n to pre-select the value at position n of frommatList; it
     * scans that group's values and selects the index m whose value is equal. Only iterations
     * where k equals n act. It returns early when there is no detail data or no list was passed
     * in. frommatList must be no longer than the specification list, since each index k reads
     * group k.
     */
    @Override
    public void selectSpecificationView(TagAdapter tableFlowlayoutAdapter, int n) {
        if (goodsDetailBean == null) {
            return;
        }
        if (frommatList == null) {
            return;
        }
        List<GoodsDetailBean.DataBean.SpecificationListBean> specificationListBeans = goodsDetailBean.getData().getSpecificationList();
        for (int k = 0; k < frommatList.size(); k++) {
            List<GoodsDetailBean.DataBean.SpecificationListBean.ValueListBean> valueBeans = specificationListBeans.get(k).getValueList();
            for (int m = 0; m < valueBeans.size(); m++) {
                if (frommatList.get(k).equals(valueBeans.get(m).getValue()) && n == k) {
                    tableFlowlayoutAdapter.setSelected(m);
                }
            }
        }
    }

    /**
     * Used in OPERATION_BUYSHOP mode, where confirm reports quantity and product id through this
     * listener instead of calling the server.
     */
    public void setSuccessLinster(SuccessLinster successLinster) {
        this.successLinster = successLinster;
    }

    /***
     * 通过商品id直接弹出商品规格窗口
     * @param operationType         操作类型
     */
    public void initGoodsDataById(Activity activity, Context context, int id, View goods_detail_activity, int operationType, List<String> frommatList) {
        // Loads everything from the goods id: it saves the context, root view and mode, reads
        // userId and anonymousId from preferences, then asks the server for the goods type. The
        // detail request and the popup follow from that reply.
        this.activity = activity;
        goodsId = id;
        mContext = context;
        view_root = goods_detail_activity;
        this.operationType = operationType;
        assembleId = 0;
        this.frommatList = frommatList;
        inflater = LayoutInflater.from(mContext);
        userId = PreferencesUtils.getInt(mContext, "userId", 0);
        anonymousId = PreferencesUtils.getString(mContext, "anonymousId", "");
        getGoodsTypeData(id);
    }

    /***
     * 通过获取到的商品详情数据，直接弹出操作窗口
     */
    public void initGoodsDataByData(Activity activity, Context context, GoodsDetailBean goodsDetailBean, String goodsType, View goods_detail_activity, int operationType, int assembleId) {
        // Opens the popup from detail data that is already loaded, skipping both requests.
        // goodsType must be non-null, because setGoodsDataView and the price branches call equals
        // on it; the goods id is taken from the bean's info.
        this.activity = activity;
        this.goodsType = goodsType;
        mContext = context;
        view_root = goods_detail_activity;
        this.operationType = operationType;
        this.assembleId = assembleId;
        inflater = LayoutInflater.from(mContext);
        userId = PreferencesUtils.getInt(mContext, "userId", 0);
        anonymousId = PreferencesUtils.getString(mContext, "anonymousId", "");
        goodsId = goodsDetailBean.getData().getInfo().getId();
        setGoodsDataView(goodsDetailBean);
    }

    /**
     * First of two chained requests. On errno 0 with a non-empty type string, it stores goodsType
     * and requests the detail; a null reply, a non-zero errno or an empty type stops without
     * showing anything.
     */
    public void getGoodsTypeData(int productId) {
        HashMap<String, Object> stringMap = new HashMap<>();
        stringMap.put("goodsId", productId);
        SpotsCallBack detailCallBack = new SpotsCallBack<GoodsDetailTypeBean>(mContext, false) {
            @Override
            public void onSuccess(Response response, GoodsDetailTypeBean goodsDetailBean) {
                if (goodsDetailBean == null) {
                    return;
                }
                if (goodsDetailBean.getErrno() == 0) {
                    String detailBean = goodsDetailBean.getData();
                    if (detailBean == null || TextUtils.isEmpty(detailBean)) {
                        return;
                    }
                    goodsType = goodsDetailBean.getData();
                    // The detail request runs only after goodsType is known, because
                    // setGoodsDataView and showSpecificationsPopup branch on it.
                    getGoodsDetailData(productId);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show(mContext, "获取商品信息失败，请稍后重试");
            }
        };
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/goodsType/getGoodsType", stringMap, detailCallBack);
    }

    /**
     * Second request: it posts the goods id, with the user id read again from preferences. The
     * popup opens only when the reply has errno 0, data and an info block; otherwise nothing is
     * shown.
     */
    public void getGoodsDetailData(int productId) {
        HashMap<String, Object> stringMap = new HashMap<>();
        stringMap.put("sourceUrl", "");
        stringMap.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        stringMap.put("userType", "ANDROID");
        stringMap.put("id", productId);
        SpotsCallBack detailCallBack = new SpotsCallBack<GoodsDetailBean>(mContext, false) {
            @Override
            public void onSuccess(Response response, final GoodsDetailBean goodsDetailBean) {
                if (goodsDetailBean == null) {
                    return;
                }
                if (goodsDetailBean.getErrno() == 0) {
                    GoodsDetailBean.DataBean detailBean = goodsDetailBean.getData();
                    if (detailBean == null) {
                        return;
                    }
                    if (detailBean.getInfo() != null) {
                        setGoodsDataView(goodsDetailBean);
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        };
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/goods/detail", stringMap, detailCallBack);
    }

    /**
     * Stores the detail data, clears earlier specification choices, reads the unit and resets the
     * specification hint if the popup was built before. It inflates the popup layout only once,
     * sets isOpenRegiment, derives forceGoodsType, then shows the popup.
     */
    public void setGoodsDataView(GoodsDetailBean goodsDetailBean) {
        this.goodsDetailBean = goodsDetailBean;
        specificationMap.clear();
        unit = this.goodsDetailBean.getData().getInfo().getUnit();
        if (tv_commodity_specifications != null) {
            tv_commodity_specifications.setText("请选择规格数量");
            tv_commodity_specifications.setTag("");
        }

        inflater = LayoutInflater.from(mContext);
        if (view_popu == null) {
            view_popu = inflater.inflate(R.layout.goods_detail_specifications_dialog, null);
        }
        if (this.goodsDetailBean.getData() != null && this.goodsDetailBean.getData().getRemainAssembleList() != null && this.goodsDetailBean.getData().getRemainAssembleList().size() > 0) {
            isOpenRegiment = true;
        } else {
            isOpenRegiment = false;
        }

        /*** 购买操作强制传回去的真实类型*/

        if (operationType == OPERATION_DETAIL_ADDBUYSHOP) {//商品详情加购物车
            // When adding from the detail page, only assemble goods change the type: "offered"
            // when there is a group to join, otherwise "common". Other types keep whatever
            // forceGoodsType already held.
            if (goodsType.equals("assemble")) {//拼团商品
                if (isOpenRegiment) {//是否有可参的团
                    forceGoodsType = "offered";
                } else {
                    forceGoodsType = "common";
                }
            }

        } else if (operationType == OPERATION_DETAIL_DIRECTORDER) {//商品详情直接下单
            // Direct orders map common to "common", activity to "activity" only once its round has
            // started, assemble to "open_regiment" (which commitData sends with the discount group
            // flag), and every other type to "common".
            if (goodsType.equals("common")) {
                forceGoodsType = "common";
            } else if (goodsType.equals("activity")) {
                if (this.goodsDetailBean.getData().getActivityRoundVo() == null || Utils.TimeCompare(Utils.getCurrentDate(), this.goodsDetailBean.getData().getActivityRoundVo().getStartTime())) {//还未开始

                    forceGoodsType = "common";
                } else {
                    forceGoodsType = "activity";
                }
            } else if (goodsType.equals("assemble")) {
                forceGoodsType = "open_regiment";
            } else {
                forceGoodsType = "common";
            }
        }
        showSpecificationsPopup();
    }

    public void showSpecificationsPopup() {
        // The window is built once around view_popu and reused on later calls; it fills the
        // screen, takes focus and has a transparent background.
        if (mWindow == null) {
            mWindow = new PopupWindow(view_popu);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setFocusable(true);
            mWindow.setAnimationStyle(R.style.style_detail);
            ColorDrawable dw = new ColorDrawable(0x00);
            mWindow.setBackgroundDrawable(dw);
        }

//将window视图显示在Activity上
        mWindow.showAtLocation(view_root, Gravity.CENTER, 0, 0);
        // Dims the host activity to half opacity while the popup is up. The dismiss listener
        // restores full opacity, so every way of closing undoes the dimming, including the close
        // icon and successful requests.
        setBackgroundAlpha(0.5f);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
        ImageView v_type_cancle = (ImageView) view_popu.findViewById(R.id.iv_close);
        v_type_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
            }
        });
        // Views are looked up again on every show and kept in fields, because
        // updateSpecificationView and the request callbacks write to them.
        iv_detail_popup = (ImageView) view_popu.findViewById(R.id.iv_detail_popup);
        tv_commodity_price = (TextView) view_popu.findViewById(R.id.tv_commodity_price);
        tv_commodity_specifications = (TextView) view_popu.findViewById(R.id.tv_commodity_specifications);
        RecyclerView rv_specificationsList = (RecyclerView) view_popu.findViewById(R.id.rv_specificationsList);
        ImageView bt_select_jian = (ImageView) view_popu.findViewById(R.id.bt_select_jian);
        ImageView bt_select_jia = (ImageView) view_popu.findViewById(R.id.bt_select_jia);
        tv_select_num = (TextView) view_popu.findViewById(R.id.tv_select_num);
        RelativeLayout rl_confirm = (RelativeLayout) view_popu.findViewById(R.id.rl_confirm);

        buyNum = 1;
        // The rest of the setup needs at least one product. With an empty product list the window
        // still shows, but this call binds no price, quantity, specification list, or quantity and
        // confirm listeners.
        if (goodsDetailBean.getData().getProductList().size() > 0) {
            // Until a full specification matches, the stock limit is the first product's.
            stockNum = goodsDetailBean.getData().getProductList().get(0).getNumber();
            if (goodsDetailBean != null) {
                GlideUtils.showCornersImageBackground(mContext, iv_detail_popup, goodsDetailBean.getData().getInfo().getPicUrl());
                // Opening prices come from the goods info rather than from a product: retail
                // price, or the first product's spike price once an activity has started. In cart
                // modes, assemble goods show the group price when there is a group to join and
                // retail otherwise; direct orders show the group price regardless. Only the text
                // is set here; no price tag.
                if (operationType == OPERATION_DETAIL_ADDBUYSHOP || operationType == OPERATION_BUYSHOP || operationType == OPERATION_ADDBUYSHOP) {
                    if (goodsType.equals("common")) {
                        tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getRetailPrice()));
                    } else if (goodsType.equals("activity")) {
                        if (goodsDetailBean.getData().getActivityRoundVo() == null || Utils.TimeCompare(Utils.getCurrentDate(), goodsDetailBean.getData().getActivityRoundVo().getStartTime())) {//还未开始
                            tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getRetailPrice()));
                        } else {
                            tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getProductList().get(0).getSpikePrice()));
                        }
                    } else if (goodsType.equals("assemble")) {
                        if (isOpenRegiment) {
                            tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getGroupPrice()));
                        } else {
                            tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getRetailPrice()));
                        }
                    } else {
                        tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getRetailPrice()));
                    }
                } else if (operationType == OPERATION_BUYSHOP) {//购物车管理;
                    if (goodsType.equals("common")) {
                        tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getRetailPrice()));
                    } else if (goodsType.equals("activity")) {
                        if (goodsDetailBean.getData().getActivityRoundVo() == null || Utils.TimeCompare(Utils.getCurrentDate(), goodsDetailBean.getData().getActivityRoundVo().getStartTime())) {//还未开始
                            tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getRetailPrice()));
                        } else {
                            tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getProductList().get(0).getSpikePrice()));
                        }
                    } else if (goodsType.equals("assemble")) {
                        if (isOpenRegiment) {
                            tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getGroupPrice()));
                        } else {
                            tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getRetailPrice()));
                        }
                    } else {
                        tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getRetailPrice()));
                    }
                } else {
                    if (goodsType.equals("common")) {
                        tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getRetailPrice()));
                    } else if (goodsType.equals("activity")) {
                        if (goodsDetailBean.getData().getActivityRoundVo() == null || Utils.TimeCompare(Utils.getCurrentDate(), goodsDetailBean.getData().getActivityRoundVo().getStartTime())) {//还未开始
                            tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getRetailPrice()));
                        } else {
                            tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getProductList().get(0).getSpikePrice()));
                        }
                    } else if (goodsType.equals("assemble")) {
                        tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getGroupPrice()));
                    } else {
                        tv_commodity_price.setText(Utils.priceFormatByDetail(goodsDetailBean.getData().getInfo().getRetailPrice()));
                    }
                }
                // Example: stock 0 gives quantity 0; stock 8 with productNum 0 gives 1.
                if (stockNum < 1) {
                    buyNum = 0;
                } else {
                    buyNum = 1;
                    if (productNum > 1) {
                        buyNum = productNum;
                    }
                }
                tv_select_num.setText("" + buyNum);

                // Every group name is seeded with an empty value so the map size equals the group
                // count, which updateSpecificationView needs before a product can match. The
                // adapter gets this object as its listener.
                if (goodsDetailBean.getData().getSpecificationList() != null) {
                    for (int i = 0; i < goodsDetailBean.getData().getSpecificationList().size(); i++) {//组装初始化规格数据
                        specificationMap.put(goodsDetailBean.getData().getSpecificationList().get(i).getName(), "");
                    }
                    GoodsDetailSpecificationsAdapter goodsDetailSpecificationsAdapter = new GoodsDetailSpecificationsAdapter(iv_detail_popup, mContext, goodsDetailBean.getData().getSpecificationList(), this);
                    rv_specificationsList.setLayoutManager(new LinearLayoutManager(mContext));
                    rv_specificationsList.setHasFixedSize(false);
                    rv_specificationsList.setNestedScrollingEnabled(false);
                    rv_specificationsList.setAdapter(goodsDetailSpecificationsAdapter);
                }

            }
            bt_select_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: at 2 a tap gives 1; at 1 the result would be 0, so it is refused
                    // with a toast.
                    if ((buyNum - 1) > 0) {
                        buyNum = buyNum - 1;
                        tv_select_num.setText("" + buyNum);
                        tv_select_num.setTag(buyNum);
                    } else {
                        ToastUtils.show(mContext, "不能在减了，已经到达极限啦");
                    }
                }
            });

            bt_select_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // stockNum is read on every tap, so a later specification match changes the
                    // limit; with stock 3 the quantity stops at 3.
                    int k = stockNum;
                    if (buyNum < k) {
                        buyNum = buyNum + 1;
                        tv_select_num.setText("" + buyNum);
                        tv_select_num.setTag(buyNum);
                    } else {
                        ToastUtils.show(mContext, "客官商品只有这么多,不能再加了");
                    }
                }
            });
            rl_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_commodity_specifications.getText().toString();
                    // userId is read again from preferences at confirm time, rather than using the
                    // value stored at init.
                    userId = PreferencesUtils.getInt(mContext, "userId", 0);
                    // Both tags are set only by updateSpecificationView after a full product
                    // match, so incomplete selections are rejected here; the price tag is then
                    // unboxed as a double.
                    if (tv_commodity_specifications.getTag() == null || tv_commodity_price.getTag() == null || TextUtils.isEmpty(tv_commodity_specifications.getTag().toString())) {
                        ToastUtils.show(mContext, "请选择规格");
                        return;
                    }
                    String productId = tv_commodity_specifications.getTag().toString();
                    double price = (double) tv_commodity_price.getTag();
                    // A quantity of 0 means the matched or first product had no stock.
                    if (buyNum > 0) {
                        // Routing: cart adjustment reports back and closes; adding from the detail
                        // page sends assemble goods to a fast order and other types to the cart; a
                        // plain add goes to the cart; direct orders and any other code place a
                        // fast order.
                        if (operationType == OPERATION_BUYSHOP) {//购物车点击调整
                            if (successLinster != null) {
                                successLinster.success(buyNum, productId);
                            }
                            mWindow.dismiss();
                        } else if (operationType == OPERATION_DETAIL_ADDBUYSHOP) {
                            if (goodsType.equals("common")) {
                                addShoppingCar(buyNum, productId, price);
                            } else if (goodsType.equals("activity")) {
                                addShoppingCar(buyNum, productId, price);
                            } else if (goodsType.equals("assemble")) {
                                commitData(buyNum, productId, price, assembleId);
                            } else {
                                addShoppingCar(buyNum, productId, price);
                            }
                        } else if (operationType == OPERATION_ADDBUYSHOP) {//加入购物车
                            addShoppingCar(buyNum, productId, price);
                        } else {
                            commitData(buyNum, productId, price, assembleId);
                        }
                    } else {
                        ToastUtils.show(mContext, "商品数量不能为0");
                    }
                }
            });
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // mContext must be an Activity, because it is cast to reach the window; alpha 1 is fully
        // opaque and 0.5 is the dimmed state used while the popup shows.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Receives the quantity and chosen product id when the popup runs in OPERATION_BUYSHOP mode;
     * the popup is dismissed right after the call.
     */
    public interface SuccessLinster {
        void success(int num, String productId);
    }

}
