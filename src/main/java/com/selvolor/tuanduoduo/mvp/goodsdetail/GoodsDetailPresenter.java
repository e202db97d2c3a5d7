/*
 * Sends the goods-detail screen's network requests and routes each parsed response to the view.
 * Each public method builds a parameter map and wraps its response handling in an anonymous
 * SpotsCallBack subclass. Both go to the OkHttpHelper singleton: GET for the type, detail and
 * recommendation lookups, POST for the rest. Most success handlers return early if the activity is
 * destroyed or the body is null, then act only when errno is 0. Every callback shares mContext,
 * activity and the inherited mView. In most methods errors and failures show the error page, but
 * in addShare and goodsOnline they are only logged or passed to the superclass.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.BaseDataBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter {
    private Context mContext;
    private GoodsDetailActivity activity;

    /**
     * The same activity serves as the contract view given to attachView and as the concrete
     * activity whose isDestroyed state every callback checks. The context is used for requests,
     * preferences and toasts.
     */
    public GoodsDetailPresenter(GoodsDetailActivity view, Context context) {
        attachView(view);
        this.activity = view;
        this.mContext = context;
    }
    /*商品类型*/
    @Override
    public void getGoodsTypeData(String goodsId) {
        Map<String, Object> map = new HashMap<>();
        // Appending "" turns the id into a string, so a null id is sent as the text "null" rather
        // than as a null value.
        map.put("goodsId", goodsId + "");


        SpotsCallBack<GoodsDetailTypeBean> string = new SpotsCallBack<GoodsDetailTypeBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, GoodsDetailTypeBean homeBean) {
                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1). On older devices
                // the short-circuit skips the check and the handler goes on. Returning here keeps
                // a response that arrives after the screen is gone from reaching its views.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                    return;
                if (homeBean == null)
                    return;

                if (homeBean.getErrno() == 0) {
                    String data = homeBean.getData();
                    if (data == null)
                        return;
                    // Only a non-empty data string reaches the view. An empty one, like a null
                    // one, leaves the screen unchanged.
                    if (!TextUtils.isEmpty(data)) {
                        mView.showGoodsTypeView(homeBean);
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mView.showErrorPage();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base class handles the failure first, and then this screen switches to its
                // error page.
                super.onFailure(request, e);
                mView.showErrorPage();

            }
        };
        OkHttpHelper.getInstance().get("http://mall.example:8085/tddmall/app/goodsType/getGoodsType", map, string);

    }
    /*商品详情*/
    @Override
    public void getGoodsDetailData(int userId, String flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("sourceUrl", "");
        map.put("userId", userId);
        map.put("userType", "ANDROID");
        // The caller's flag is what the detail request sends as the goods id parameter.
        map.put("id", flag);


        SpotsCallBack<GoodsDetailBean> string = new SpotsCallBack<GoodsDetailBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, GoodsDetailBean homeBean) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                    return;
                if (homeBean == null)
                    return;

                if (homeBean.getErrno() == 0) {
                    GoodsDetailBean.DataBean data = homeBean.getData();
                    if (data == null)
                        return;
                    // The whole response bean, not just its data part, goes to the view, and only
                    // when the info section is present. A response without info is dropped
                    // silently.
                    if (data.getInfo() != null) {
                        mView.showGoodsDetailView(homeBean);
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mView.showErrorPage();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();

            }
        };
        OkHttpHelper.getInstance().get("http://mall.example:8085/tddmall/app/goods/detail", map, string);

    }

    /*为你推荐*/
    @Override
    public void getTjData(String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", goodsId);
        // City and province come from stored preferences and fall back to empty strings, so the
        // request still goes out before a location has been saved.
        map.put("city", PreferencesUtils.getString(mContext, "city", ""));
        map.put("province", PreferencesUtils.getString(mContext, "province", ""));


        SpotsCallBack<GoodsDetailRecommendBean> string = new SpotsCallBack<GoodsDetailRecommendBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, GoodsDetailRecommendBean homeBean) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                    return;
                if (homeBean == null)
                    return;

                if (homeBean.getErrno() == 0) {
                    GoodsDetailRecommendBean.DataBean data = homeBean.getData();
                    if (data == null)
                        return;
                    // Only a non-empty recommendation list hides the error page. An empty list
                    // leaves whatever is showing in place, including an error page raised by
                    // another request.
                    if (data.getList().size() > 0) {
                        mView.hideErrorPage();
                        mView.showTjView(homeBean);
                    }

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mView.showErrorPage();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();

            }
        };
        OkHttpHelper.getInstance().get("http://mall.example:8085/tddmall/wx/goods/related", map, string);

    }

    /*收藏*/
    @Override
    public void setCollection(int userId, String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("userType", "ANDROID");
        map.put("type", "0");
        map.put("valueId", goodsId + "");


        SpotsCallBack<BaseBean> string = new SpotsCallBack<BaseBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, BaseBean homeBean) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                    return;
                if (homeBean == null)
                    return;

                // Unlike the other handlers, this one does not check errno. Any non-null response
                // goes to the view, which must read the result code itself.
                mView.showCollectionView(homeBean);


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mView.showErrorPage();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();

            }
        };
        OkHttpHelper.getInstance().post(mContext, "http://mall.example:8085/tddmall/app/collect/addordelete", map, string);

    }
    /*绑定邀请码*/
    @Override
    public void getBoundCode(int userId, String invitecode) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("userType", "ANDROID");
        map.put("invitecode", invitecode);


        SpotsCallBack<BaseBean> string = new SpotsCallBack<BaseBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, BaseBean homeBean) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                    return;
                if (homeBean == null)
                    return;

                if (homeBean.getErrno() == 0) {
                    // On success the bound code is saved under "invitecode", so later preference
                    // reads see it. Any other errno shows the server's message instead.
                    PreferencesUtils.putString(mContext, "invitecode", invitecode);
                    ToastUtils.show(mContext, "绑定邀请码成功");
                } else {
                    ToastUtils.show(mContext, homeBean.getErrmsg());
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mView.showErrorPage();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();

            }
        };
        OkHttpHelper.getInstance().post(mContext, "http://mall.example:8085/tddmall/app/invitecode/bound", map, string);

    }
    /*上传'免费领'联系方式*/
    @Override
    public void uploadContactNumber(int userId, String goodsId, String userTel) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("userType", "ANDROID");
        map.put("goodsId", goodsId);
        map.put("userTel", userTel);



        SpotsCallBack<BaseBean> string = new SpotsCallBack<BaseBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, BaseBean homeBean) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                    return;
                if (homeBean == null)
                    return;

                // Both errno 0 and errno 502 count as a successful submission and show the same
                // toast. Every other code shows the server's errmsg.
                if (homeBean.getErrno() == 0||homeBean.getErrno() == 502) {
                    ToastUtils.show(mContext, "信息提交成功");
                } else {
                    ToastUtils.show(mContext, homeBean.getErrmsg());
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mView.showErrorPage();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();

            }
        };
        OkHttpHelper.getInstance().post(mContext, "http://mall.example:8085/tddmall/app/goods/freetel", map, string);
    }

    /*领取优惠券*/
    @Override
    public void rceriveCoupon(int userId, GoodsDetailBean.DataBean.CouponListBean couponListBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("userType", "ANDROID");
        // couponListBean must be non-null, because its id is read here while the request is being
        // built.
        map.put("couponId", couponListBean.getCouponId());


        SpotsCallBack<BaseBean> string = new SpotsCallBack<BaseBean>(mContext, true) {
            @Override
            public void onSuccess(Response response, BaseBean homeBean) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                    return;
                if (homeBean == null)
                    return;

                if (homeBean.getErrno() == 0) {
                    // This mutates the caller's own bean before notifying the view, so a view that
                    // re-renders from the same object shows the coupon as received.
                    couponListBean.setIsGet(1);
                    mView.showRceriveCouponView(homeBean);
                    ToastUtils.show(mContext, "优惠券领取成功");
                } else {
                    ToastUtils.show(mContext, homeBean.getErrmsg());
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mView.showErrorPage();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();

            }
        };
        OkHttpHelper.getInstance().post(mContext, "http://mall.example:8085/tddmall/app/couponnew/add", map, string);

    }


    /*分享成功获取分享ID*/
    @Override
    public void addShare(int type, int categoryId, String detailId) {
        Map<String, Object> map = new HashMap<>();
        // userId is read from preferences with a default of 0 instead of being passed in. Before
        // any id is stored, the request is sent with 0.
        map.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        map.put("userType", "ANDROID");
        map.put("type",type);
        map.put("categoryId", categoryId);
        map.put("detailId", detailId);
        map.put("assembleId", "");


        OkHttpHelper.getInstance().post(mContext, "http://mall.example:8085/tddmall/app/share/add", map, new SpotsCallBack<ShareAddBean>(mContext, false) {

            @Override
            public void onSuccess(Response response, ShareAddBean homeBean) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                    return;
                if (homeBean.getErrno() == 0) {
                    // Only the data part of the response is handed on to the view as the share id.
                    mView.showShareId(homeBean.getData());
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The share failure is not surfaced as an error page, so the user sees nothing
                // when this request fails.
                e.printStackTrace();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);

            }
        });
    }


    /*判断商品是否下架*/
    @Override
    public void goodsOnline(String goodsId) {
        Map<String, Object> map = new HashMap<>();
        // As in addShare, the user id comes from preferences with a default of 0.
        map.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        map.put("userType", "ANDROID");
        map.put("goodsId", goodsId);


        OkHttpHelper.getInstance().post(mContext, "http://mall.example:8085/tddmall/app/goods/onlinecc", map, new SpotsCallBack<BaseDataBean>(mContext, false) {

            @Override
            public void onSuccess(Response response, BaseDataBean homeBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }
        });
    }

}
