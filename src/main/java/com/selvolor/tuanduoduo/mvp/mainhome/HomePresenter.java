/*
 * Issues the home screen's network requests and hands each outcome to the attached
 * HomeContract.View. Each method builds a parameter map, wraps view callbacks in a SpotsCallBack,
 * and passes them to the shared OkHttpHelper. The map holds the user id when logged in, the stored
 * city and province, a platform tag, and fields specific to the call. A reply reaches the view
 * only when the body is non-null and errno is 0, and the error and failure paths show the error
 * page. The constructor attaches the view, so mView is set before any request is made.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.GoodsNumBean;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

  /**
   * Used to read the stored city and province and as the context for every callback and the post
   * call.
   */
  private Context mContext;

  public HomePresenter(HomeFragment view, Context context) {
    attachView(view);
    mContext = context;
  }

  @Override
  public void getHomeData() {
    Map<String, Object> param = new HashMap<>();
    // userId is added only for a logged-in user; otherwise the key is absent from the request
    // entirely.
    if (TDDApplication.getInstance().isLogIn()) {
      param.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
    }
    // An empty string is sent when no city or province has been saved yet.
    param.put("city", PreferencesUtils.getString(mContext, "city", ""));
    param.put("province", PreferencesUtils.getString(mContext, "province", ""));
    param.put("userType", "ANDROID");
    SpotsCallBack<HomeBean> spotsCallBack = new SpotsCallBack<HomeBean>(mContext, true) {
      @Override
      public void onSuccess(Response response, HomeBean bean) {
        // A null body is dropped silently, with no page change and no error page.
        if (bean == null) {
          return;
        }
        // A nonzero errno also leaves the view untouched, unlike a transport error.
        if (bean.getErrno() == 0) {
          // errno 0 with no data counts as an empty result rather than a failure.
          if (bean.getData() == null) {
            mView.showEmptyPage();
          } else {
            mView.hideErrorPage();
            mView.showHomeData(bean.getData());
          }
        }
      }

      @Override
      public void onError(Response response, int code, Exception e) {
        mView.showErrorPage();
      }

      @Override
      public void onFailure(Request request, Exception e) {
        // The superclass handles the failure first, then the error page is shown.
        super.onFailure(request, e);
        mView.showErrorPage();
      }

    };
    spotsCallBack.setIsShow(true);
    OkHttpHelper.getInstance().get("http://mall.example:8085/tddmall/app/home/index", param, spotsCallBack);
  }

  @Override
  public void getSearchNum() {
    Map<String, Object> param = new HashMap<>();
    if (TDDApplication.getInstance().isLogIn()) {
      param.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
    }
    param.put("city", PreferencesUtils.getString(mContext, "city", ""));
    param.put("province", PreferencesUtils.getString(mContext, "province", ""));
    param.put("userType", "ANDROID");
    SpotsCallBack<GoodsNumBean> spotsCallBack = new SpotsCallBack<GoodsNumBean>(mContext, true) {
      @Override
      public void onSuccess(Response response, GoodsNumBean bean) {
        if (bean == null) {
          return;
        }
        if (bean.getErrno() == 0) {
          mView.showSearchNum(bean);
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
    // Of the four requests, only this count request passes false here.
    spotsCallBack.setIsShow(false);
    OkHttpHelper.getInstance().get("http://mall.example:8085/tddmall/wx/goods/count", param, spotsCallBack);
  }

  /**
   * Same optional userId as above, but no city or province is sent with the contact number.
   */
  @Override
  public void uploadContactNumber(String contactNumber) {
    Map<String, Object> param = new HashMap<>();
    if (TDDApplication.getInstance().isLogIn()) {
      param.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
    }
    param.put("userType", "ANDROID");
    // goodsId is sent with a null value, so the key is present in the map even though it carries
    // nothing.
    param.put("goodsId", null);
    param.put("userTel", contactNumber);
    SpotsCallBack<BaseBean> spotsCallBack = new SpotsCallBack<BaseBean>(mContext, true) {
      @Override
      public void onSuccess(Response response, BaseBean bean) {
        if (bean == null) {
          return;
        }
        if (bean.getErrno() == 0) {
          mView.showContactNumber(bean);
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
    spotsCallBack.setIsShow(true);
    // This is the only post request, and post also takes the context.
    OkHttpHelper.getInstance()
        .post(mContext, "http://mall.example:8085/tddmall/app/goods/freetel", param, spotsCallBack);
  }

  @Override
  public void getHomeBottomData(String sort, String order, int page, String categoryId) {
    Map<String, Object> param = new HashMap<>();
    // No userId or userType here; paging sends the caller's page number with a fixed page size
    // from Contants.LIMIT.
    param.put("categoryId", categoryId);
    param.put("sort", sort);
    param.put("order", order);
    param.put("page", page);
    param.put("limit", Contants.LIMIT);
    param.put("city", PreferencesUtils.getString(mContext, "city", ""));
    param.put("province", PreferencesUtils.getString(mContext, "province", ""));
    SpotsCallBack<CategoryCompreBean> spotsCallBack = new SpotsCallBack<CategoryCompreBean>(mContext,
        true) {
      @Override
      public void onSuccess(Response response, CategoryCompreBean bean) {
        // A reply with null data is dropped before errno is checked, whereas getHomeData shows the
        // empty page in that case.
        if (bean == null || bean.getData() == null) {
          return;
        }
        if (bean.getErrno() == 0) {
          mView.showHomeBottomData(bean);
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
    spotsCallBack.setIsShow(true);
    OkHttpHelper.getInstance().get("http://mall.example:8085/tddmall/app/goods/list", param, spotsCallBack);
  }
}
