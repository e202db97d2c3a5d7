/*
 * Drives the shopping cart screen: it loads the cart and its failed and second-tab product lists,
 * changes quantity, selection and deletion on the server, settles the chosen cart entries, lists
 * and claims coupons, and fetches best-selling goods. Nearly every method builds a parameter map
 * that identifies the shopper by userId when logged in and otherwise by the anonymous id kept in
 * preferences. It posts the map through OkHttpHelper and reacts in an anonymous SpotsCallBack that
 * reports only through mView. The coupon lists cached by the two cart loads are the only state
 * shared between calls, so getCouponData works only after one of those loads has succeeded. Most
 * write calls answer by asking the view to reload with the caller's titleType, not by editing the
 * lists here.
 */
package com.selvolor.tuanduoduo.mvp.shopcar;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailBean;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ShopPresenteer extends BasePresenter<ShopCarContract.View> implements ShopCarContract.Presenter {
    /**
     * Used both for reading preferences and as the context handed to every request and callback.
     */
    private Context mContext;
    /**
     * Cached from the last successful cart load by either getAllData or getReductionPriceData, and
     * read later by getCouponData when type is 0; it stays null until a load succeeds.
     */
    private List<ShopCarBean.DataBean.AllCouponListBean> allCouponList;
    /**
     * Filled at the same moments as allCouponList and read by getCouponData for any type other
     * than 0.
     */
    private List<ShopCarBean.DataBean.AllCouponListBean> downCouponList;
    /**
     * Assigned only by getAllData; getReductionPriceData works on a local list of the same name
     * instead.
     */
    private List<ShopCarBean.DataBean.UserCartProductVoListBean> downUserCartProductVoList;
    /**
     * These three lists are reused: getCouponData clears all of them on each call, so the same
     * curGetCouponList instance is handed to the view every time.
     */
    private List<ShopCarBean.DataBean.AllCouponListBean> isGetCouponList = new ArrayList<>();
    private List<ShopCarBean.DataBean.AllCouponListBean> unGetCouponList = new ArrayList<>();
    private List<ShopCarBean.DataBean.AllCouponListBean> curGetCouponList = new ArrayList<>();

    public ShopPresenteer(ShopCarFragment shopCarFragment, Context mContext) {
        // The view must be attached before any request is sent, because every callback below
        // reports through mView.
        this.attachView(shopCarFragment);
        this.mContext = mContext;
    }

    //1:展示加载框，其他：不展示加载框
    @Override
    public void getAllData(int status) {
        String anonymousId = PreferencesUtils.getString(mContext, "anonymousId", "");
        Map<String, Object> map = new HashMap<>();
        // Exactly one identity key is sent: a logged-in user is sent by userId, and anyone else by
        // the stored anonymous id.
        if (TDDApplication.getInstance().isLogIn()) {
            map.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        } else {
            map.put("anonymousId", anonymousId);
        }
        //商品列表数据
        SpotsCallBack<ShopCarBean> spotsCallBack = new SpotsCallBack<ShopCarBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, ShopCarBean shopCarBeanBean) {
                // A null body returns without touching the view, so no page state changes at all.
                if (shopCarBeanBean == null) {
                    return;
                }
                if (shopCarBeanBean.getErrno() == 0) {
                    // With null data the empty page is shown, then the error page is hidden and
                    // the second-tab page shown, and the null check below returns before any list
                    // is read.
                    if (shopCarBeanBean.getData() == null) {
                        mView.showEmptyPage();
                    }
                    //隐藏错误页面
                    mView.hideErrorPage();
                    mView.showDownProductPage();
                    ShopCarBean.DataBean data = shopCarBeanBean.getData();
                    if (data == null) {
                        return;
                    }
                    int allProductNum = shopCarBeanBean.getData().getAllProductNum();
                    int downProductNum = shopCarBeanBean.getData().getDownProductNum();
                    // The coupon lists are cached here so that a later getCouponData call can
                    // build its dialog without a new request.
                    allCouponList = shopCarBeanBean.getData().getAllCouponList();
                    downCouponList = shopCarBeanBean.getData().getDownCouponList();
                    //优惠券显示
                    mView.showCouponTitle(allCouponList, downCouponList);
                    mView.showShopCarTitle(allProductNum, downProductNum);
                    List<ShopCarBean.DataBean.UserCartProductVoListBean> userCartProductVoList = data.getUserCartProductVoList();
                    // Each activity or assemble entry gets roundType 1 when TimeCompare(now,
                    // start) is false and TimeCompare(now, end) is true, and 0 when
                    // TimeCompare(now, start) is true. Otherwise roundType keeps the value it came
                    // with from the server; other goods types are not touched.
                    for (int i = 0; i < userCartProductVoList.size(); i++) {
                        if ("activity".equals(userCartProductVoList.get(i).getGoodsType())) {
                            ShopCarBean.DataBean.UserCartProductVoListBean.UserCartActivityVo userCartActivityVo = userCartProductVoList.get(i).getUserCartActivityVo();
                            if (!Utils.TimeCompare(Utils.getCurrentDate(), userCartActivityVo.getStartTime()) && Utils.TimeCompare(Utils.getCurrentDate(), userCartActivityVo.getEndTime())) {
                                userCartActivityVo.setRoundType(1);
                            } else if (Utils.TimeCompare(Utils.getCurrentDate(), userCartActivityVo.getStartTime())) {
                                userCartActivityVo.setRoundType(0);
                            }
                        } else if ("assemble".equals(userCartProductVoList.get(i).getGoodsType())) {
                            ShopCarBean.DataBean.UserCartProductVoListBean.UserCartGroupVo userCartGroupVo = userCartProductVoList.get(i).getUserCartGroupVo();
                            if (!Utils.TimeCompare(Utils.getCurrentDate(), userCartGroupVo.getStartTime()) && Utils.TimeCompare(Utils.getCurrentDate(), userCartGroupVo.getEndTime())) {
                                userCartGroupVo.setRoundType(1);
                            } else if (Utils.TimeCompare(Utils.getCurrentDate(), userCartGroupVo.getStartTime())) {
                                userCartGroupVo.setRoundType(0);
                            }
                        }
                    }

                    // The view receives this list before the failed entries are appended to the
                    // same list object further down.
                    mView.saveNalmalProduct(userCartProductVoList);
                    List<ShopCarBean.DataBean.UserCartProductVoListBean> failureUserCartProductVoLists = data.getFailureUserCartProductVoList();
                    downUserCartProductVoList = data.getDownUserCartProductVoList();
                    //获取失效商品的数据//失效数据添加title
                    for (int i = 0; i < failureUserCartProductVoLists.size(); i++) {
                        if (i == 0) {
                            failureUserCartProductVoLists.get(i).setShowTitle(true);
                        } else {
                            failureUserCartProductVoLists.get(i).setShowTitle(false);
                        }
                        failureUserCartProductVoLists.get(i).setInvalideNum(failureUserCartProductVoLists.size());
                        failureUserCartProductVoLists.get(i).setGoodsType("3");
                    }
                    // Failed entries are appended after the normal ones, so the list shown below
                    // keeps normal products first.
                    if (failureUserCartProductVoLists.size() > 0) {
                        userCartProductVoList.addAll(failureUserCartProductVoLists);
                    }

                    // With one normal and two failed entries, the sum is 3 + 2 after the append,
                    // which is greater than zero, so the list is shown; only when both server
                    // lists are empty does the empty page appear.
                    if (userCartProductVoList.size() + failureUserCartProductVoLists.size() > 0) {
                        mView.hideErrorPage();
                        mView.showListView(userCartProductVoList);
                    } else {
                        mView.showEmptyPage();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Both a bad HTTP response and a transport failure end on the error page;
                // onFailure first lets the base callback do its own handling.
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };
        // The loading dialog is switched on only for status 1; every other value, including 0,
        // loads silently.
        if (status == 1) {
            spotsCallBack.setIsShow(true);
        } else {
            spotsCallBack.setIsShow(false);
        }
        // getAllData and getReductionPriceData post to the same endpoint with the same parameters;
        // they differ only in which part of the response they render.
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/userAnonymousRela/getUserCartList", map, spotsCallBack);
    }

    @Override
    public void getReductionPriceData(int status) {
        String anonymousId = PreferencesUtils.getString(mContext, "anonymousId", "");
        Map<String, Object> map = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn()) {
            map.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        } else {
            map.put("anonymousId", anonymousId);
        }

        SpotsCallBack<ShopCarBean> spotsCallBack = new SpotsCallBack<ShopCarBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, ShopCarBean shopCarBeanBean) {
                if (shopCarBeanBean == null) {
                    return;
                }
                if (shopCarBeanBean.getErrno() == 0) {
                    // Unlike getAllData, null data shows the empty page and stops here before any
                    // later view call.
                    if (shopCarBeanBean.getData() == null) {
                        mView.showEmptyPage();
                        return;
                    }
                    mView.showDownProductPage();
                    ShopCarBean.DataBean data = shopCarBeanBean.getData();
                    int allProductNum = shopCarBeanBean.getData().getAllProductNum();
                    int downProductNum = shopCarBeanBean.getData().getDownProductNum();
                    mView.showShopCarTitle(allProductNum, downProductNum);
                    List<ShopCarBean.DataBean.UserCartProductVoListBean> userCartProductVoList = data.getUserCartProductVoList();
                    // This local list shadows the field of the same name, so the field keeps
                    // whatever getAllData last stored.
                    List<ShopCarBean.DataBean.UserCartProductVoListBean> downUserCartProductVoList = data.getDownUserCartProductVoList();
                    // The coupon caches are refreshed here too, so getCouponData sees the newer
                    // data whichever load ran last.
                    allCouponList = shopCarBeanBean.getData().getAllCouponList();
                    downCouponList = shopCarBeanBean.getData().getDownCouponList();
                    mView.showCouponTitle(allCouponList, downCouponList);
                    //根据开始、结束时间设置roundType
                    if (downUserCartProductVoList.size() > 0) {
                        for (int i = 0; i < downUserCartProductVoList.size(); i++) {
                            if ("activity".equals(downUserCartProductVoList.get(i).getGoodsType())) {
                                ShopCarBean.DataBean.UserCartProductVoListBean.UserCartActivityVo userCartActivityVo = downUserCartProductVoList.get(i).getUserCartActivityVo();
                                if (!Utils.TimeCompare(Utils.getCurrentDate(), userCartActivityVo.getStartTime()) && Utils.TimeCompare(Utils.getCurrentDate(), userCartActivityVo.getEndTime())) {
                                    userCartActivityVo.setRoundType(1);
                                } else if (Utils.TimeCompare(Utils.getCurrentDate(), userCartActivityVo.getStartTime())) {
                                    userCartActivityVo.setRoundType(0);
                                }
                            } else if ("assemble".equals(downUserCartProductVoList.get(i).getGoodsType())) {
                                ShopCarBean.DataBean.UserCartProductVoListBean.UserCartGroupVo userCartGroupVo = downUserCartProductVoList.get(i).getUserCartGroupVo();
                                if (!Utils.TimeCompare(Utils.getCurrentDate(), userCartGroupVo.getStartTime()) && Utils.TimeCompare(Utils.getCurrentDate(), userCartGroupVo.getEndTime())) {
                                    userCartGroupVo.setRoundType(1);
                                } else if (Utils.TimeCompare(Utils.getCurrentDate(), userCartGroupVo.getStartTime())) {
                                    userCartGroupVo.setRoundType(0);
                                }
                            }
                        }
                        mView.showDownProductPage();
                        mView.showDownListView(downUserCartProductVoList);
                    } else {
                        mView.showNoDownProduct();
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        };
        if (status == 1) {
            spotsCallBack.setIsShow(true);
        } else {
            spotsCallBack.setIsShow(false);
        }
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/userAnonymousRela/getUserCartList", map, spotsCallBack);
    }

    @Override
    public void getProductFormat(ShopCarBean.DataBean.UserCartProductVoListBean dataBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("sourceUrl", "");
        // There is no anonymous-id fallback here: a guest sends no identity at all, only the empty
        // source URL, the client type and the goods id.
        if (TDDApplication.getInstance().isLogIn()) {
            map.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        }
        map.put("userType", "ANDROID");
        map.put("id", dataBean.getGoodsId());
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/goods/detail", map, new SpotsCallBack<GoodsDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, GoodsDetailBean goodsDetailBean) {
                if (goodsDetailBean.getErrno() != 0) {
                    mView.showErrorMsg("");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        });
    }

    @Override
    public void changeProductInfo(final ShopCarBean.DataBean.UserCartProductVoListBean bean, int number, int status, final int titleType, final int formatType) {
        String anonymousId = PreferencesUtils.getString(mContext, "anonymousId", "");
        Map<String, Object> map = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn()) {
            map.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        } else {
            map.put("anonymousId", anonymousId);
        }
        map.put("cartId", bean.getCartId());
        map.put("number", number);
        map.put("goodsId", bean.getGoodsId());
        map.put("productId", bean.getProductId());
        map.put("status", status);
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/userAnonymousRela/updateCartForProductId", map, new SpotsCallBack<GoodsDetailBean>(mContext, false) {
            @Override
            public void onSuccess(Response response, GoodsDetailBean goodsDetailBean) {
                // On success the view is reloaded only when formatType is 0. On a nonzero errno a
                // failure message is shown and the view is reloaded whatever formatType is.
                if (goodsDetailBean.getErrno() == 0) {
                    if (formatType == 0) {
                        mView.refreshData(titleType);
                    }
                } else {
                    mView.showErrorMsg("修改失败");
                    mView.refreshData(titleType);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Transport errors are only printed here, so the view keeps showing the value the
                // user entered.
                e.printStackTrace();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        });
    }


    //删除(deleteType 1)和移入(deleteType 3)的操作
    @Override
    public void deleteCartByCartid(final ShopCarBean.DataBean.UserCartProductVoListBean bean, String cartIds, final int deleteType, final int titleType) {
        String anonymousId = PreferencesUtils.getString(mContext, "anonymousId", "");
        Map<String, Object> map = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn()) {
            map.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        } else {
            map.put("anonymousId", anonymousId);
        }
        // cartIds is sent exactly as the caller built it, as one string; the format that joins
        // several ids is set by the caller.
        map.put("cartIds", cartIds);
        map.put("deleteType", deleteType);
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/userAnonymousRela/deleteCartByCartId", map, new SpotsCallBack<String>(mContext, false) {
            @Override
            public void onSuccess(Response response, String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String data = jsonObject.optString("data");
                    String errmsg = jsonObject.optString("errmsg");
                    int errno = jsonObject.optInt("errno");
                    // A deleteType of 3 or 1 picks its own success message, and any other type
                    // shows no message. Every successful type still updates the bottom bar from
                    // bean and reloads with titleType.
                    if (errno == 0) {
                        if (deleteType == 3) {
                            mView.showErrorMsg("移入成功");
                        } else if (deleteType == 1) {
                            mView.showErrorMsg("删除成功");
                        }
                        mView.changeBottomInfo(bean);
                        mView.refreshData(titleType);
                    } else {
                        // The server's own errmsg is shown unchanged; a body that is not JSON
                        // reaches the catch below and leaves the view unchanged.
                        mView.showErrorMsg(errmsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        });
    }

    @Override
    public void commitOrder(String cartIds, String totalPrice) {
        Map<String, Object> map = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn()) {
            map.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        } else {
            mView.goToLogin();
            return;
        }
        map.put("cartIds", cartIds);
        //原总价
        map.put("totalPrice", totalPrice);
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/usercart/settle", map, new SpotsCallBack<String>(mContext, false) {
            @Override
            public void onSuccess(Response response, String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String data = jsonObject.optString("data");
                    int errno = jsonObject.optInt("errno");
                    String errmsg = jsonObject.optString("errmsg");
                    if (errno == 0) {
                        // The data field is parsed a second time as its own JSON object, and the
                        // cartIds the server returns, not the ones sent, open the order page. If
                        // data is not an object, the JSONException is only printed and nothing is
                        // shown.
                        JSONObject jsonObject1 = new JSONObject(data);
                        String resultCartIds = jsonObject1.optString("cartIds");
                        mView.goToCreatOrderPage(resultCartIds);
                    } else if (errno == 601) {
                        mView.refreshData(0);
                        mView.showErrorMsg(errmsg);
                    } else {
                        mView.showErrorMsg(errmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        });

    }

    @Override
    public void updataShopCarForAll(int status, int who) {
        String anonymousId = PreferencesUtils.getString(mContext, "anonymousId", "");
        Map<String, Object> map = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn()) {
            map.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        } else {
            map.put("anonymousId", anonymousId);
        }
        map.put("status", status);
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/userAnonymousRela/updateCartForAll", map, new SpotsCallBack<String>(mContext, false) {
            @Override
            public void onSuccess(Response response, String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int errno = jsonObject.optInt("errno");
                    // Success does not touch the view, which keeps its own selection state; only a
                    // nonzero errno shows a failure message.
                    if (errno != 0) {
                        mView.showErrorMsg("状态选择失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        });
    }

    @Override
    public void changeStatusRequest(int status, String cartId, final int titleType) {
        String anonymousId = PreferencesUtils.getString(mContext, "anonymousId", "");
        Map<String, Object> map = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn()) {
            map.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        } else {
            map.put("anonymousId", anonymousId);
        }
        map.put("status", status);
        map.put("cartId", cartId);
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/userAnonymousRela/updateCartForStatusByCartId", map, new SpotsCallBack<String>(mContext, false) {
            @Override
            public void onSuccess(Response response, String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int errno = jsonObject.optInt("errno");
                    // Only a failed change reaches the view: a message plus a reload with the
                    // loading dialog so the list shows the server's state again; success leaves
                    // the view as it is.
                    if (errno != 0) {
                        mView.showErrorMsg("修改失败");
                        mView.refreshDataShowLoading(titleType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
                mView.showErrorPage();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }
        });


    }

    @Override
    public void getCouponData(int type) {
        if (type == 0) {
            isGetCouponList.clear();
            unGetCouponList.clear();
            curGetCouponList.clear();
            // A null or empty cache, for example before any cart load has succeeded, shows the
            // no-coupons message instead of a dialog.
            if (allCouponList != null && allCouponList.size() > 0) {
                boolean isHasHead = false;
                boolean isHasHeadUnGet = false;
                // Coupons with isGet 0 go to isGetCouponList and all others to unGetCouponList;
                // the first coupon of each group gets currPosition -1 and every later one -2. For
                // isGet values 1, 0, 0, 1 the positions become -1, -1, -2, -2, and the dialog
                // order is c1, c2, c0, c3.
                for (int i = 0; i < allCouponList.size(); i++) {
                    if (allCouponList.get(i).getIsGet() == 0) {
                        if (!isHasHeadUnGet) {
                            allCouponList.get(i).setCurrPosition(-1);
                            isHasHeadUnGet = true;
                        } else {
                            allCouponList.get(i).setCurrPosition(-2);
                        }
                        isGetCouponList.add(allCouponList.get(i));
                    } else {
                        if (!isHasHead) {
                            allCouponList.get(i).setCurrPosition(-1);
                            isHasHead = true;
                        } else {
                            allCouponList.get(i).setCurrPosition(-2);
                        }
                        unGetCouponList.add(allCouponList.get(i));
                    }
                }
                // The isGet 0 group is always placed first, then the rest, each group in its
                // original order.
                curGetCouponList.addAll(isGetCouponList);
                curGetCouponList.addAll(unGetCouponList);
                mView.showCouponDialog(curGetCouponList);
            } else {
                mView.showErrorMsg("暂无可领取优惠券");
            }
        } else {
            // This branch runs the same grouping rule as above on downCouponList.
            isGetCouponList.clear();
            unGetCouponList.clear();
            curGetCouponList.clear();
            if (downCouponList != null && downCouponList.size() > 0) {
                boolean isHasHead = false;
                boolean isHasHeadUnGet = false;
                for (int i = 0; i < downCouponList.size(); i++) {
                    if (downCouponList.get(i).getIsGet() == 0) {
                        if (!isHasHeadUnGet) {
                            downCouponList.get(i).setCurrPosition(-1);
                            isHasHeadUnGet = true;
                        } else {
                            downCouponList.get(i).setCurrPosition(-2);
                        }
                        isGetCouponList.add(downCouponList.get(i));
                    } else {
                        if (!isHasHead) {
                            downCouponList.get(i).setCurrPosition(-1);
                            isHasHead = true;
                        } else {
                            downCouponList.get(i).setCurrPosition(-2);
                        }
                        unGetCouponList.add(downCouponList.get(i));
                    }
                }
                curGetCouponList.addAll(isGetCouponList);
                curGetCouponList.addAll(unGetCouponList);
                mView.showCouponDialog(curGetCouponList);
            } else {
                mView.showErrorMsg("暂无可领取优惠券");
            }
        }
    }

    @Override
    public void receivewCoupon(ShopCarBean.DataBean.AllCouponListBean bean, final int titleType) {
        HashMap<String, Object> map = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn()) {
            map.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
            map.put("userType", "ANDROID");
            map.put("couponId", bean.getCouponId());
            SpotsCallBack<String> back = new SpotsCallBack<String>(mContext, false) {
                @Override
                public void onSuccess(Response response, String s) {
                    if (s == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String errmsg = jsonObject.optString("errmsg");
                        int errno = jsonObject.optInt("errno");
                        // A successful claim shows a message and reloads the view with titleType,
                        // so the coupon state shown comes from the next load and not from a change
                        // made here.
                        if (errno == 0) {
                            mView.showErrorMsg("领取成功");
                            mView.refreshData(titleType);

                        } else {
                            mView.showErrorMsg(errmsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response response, int i, Exception e) {
                    // Any network or HTTP failure while claiming replaces the screen with the
                    // error page.
                    mView.showErrorPage();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    super.onFailure(request, e);
                    mView.showErrorPage();
                }
            };
            OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/couponnew/add", map, back);
        } else {
            mView.goToLogin();
        }
    }

    //获取按销量排序的商品数据
    @Override
    public void getGoodsData() {
        Map<String, Object> map = new HashMap<>();
        map.put("sort", "sales");
        map.put("order", "desc");
        map.put("page", 1);
        map.put("limit", Contants.LIMIT);
        map.put("city", PreferencesUtils.getString(mContext, "city", ""));
        map.put("province", PreferencesUtils.getString(mContext, "province", ""));
        // Unlike every other call here this is a GET, and it does not identify the user.
        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/goods/list", map, new SpotsCallBack<CategoryCompreBean>(mContext) {
            @Override
            public void onSuccess(Response response, CategoryCompreBean categoryCompreBean) {
                if (categoryCompreBean.getErrno() == 0) {
                    // Null data returns silently; an empty list or a nonzero errno shows the
                    // no-goods state.
                    if (categoryCompreBean.getData() == null) {
                        return;
                    }
                    if (categoryCompreBean.getData().getList().size() > 0) {
                        List<CategoryCompreBean.DataBean.ListBean> list = categoryCompreBean.getData().getList();
                        mView.setGoodsData(list);
                    } else {
                        mView.showNoGoods();
                    }
                } else {
                    mView.showNoGoods();
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                e.printStackTrace();
            }
        });
    }

}
