/*
 * Turns the screen's list and delete requests into HTTP calls and routes each response back to the
 * attached view. Both requests first check login through the application singleton and send the
 * view to login instead when nobody is signed in. A loaded page reaches showList only when the
 * server reports errno 0 and a non-empty list. An empty list shows the empty page, and transport
 * errors or failures show the error page. A successful delete does not patch the shown list but
 * asks the view to reload from page 1.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.footprint;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFootPresenter extends BasePresenter<MyFootContract.View> implements MyFootContract.Presenter {

    /**
     * Context handed to every SpotsCallBack this presenter creates.
     */
    private Context mContext;

    public MyFootPresenter(MyFootprintActivity view,Context mContext) {
        // Attaches the view through BasePresenter so the callbacks below can reach it as mView.
        attachView(view);
        this.mContext = mContext;
    }


    @Override
    public void requestMyData(int page,int limit) {
        Map<String, Object> params = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn()) {
            // getUser_2() is read only inside this branch, after isLogIn() has returned true.
            params.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
            params.put("page",page);
            params.put("limit",limit);
            SpotsCallBack<MyFootPrintBean> spotsCallBack = new SpotsCallBack<MyFootPrintBean>(mContext, false){
                @Override
                public void onSuccess(Response response, MyFootPrintBean myFootPrintBean) {
                    // errno 0 means success; any other value passes the server's errmsg to
                    // showErrorMsg and leaves the page as it is.
                    if (myFootPrintBean.getErrno() == 0){
                        MyFootPrintBean.DataBean data = myFootPrintBean.getData();
                        // A null data block with errno 0 leaves the screen unchanged: no list,
                        // empty page or error page is shown.
                        if (data != null){
                            List<MyFootPrintBean.DataBean.ListBean> dataBeanList = data.getList();
                            // The empty page is shown for any page number, so a later page that
                            // returns zero items also shows the empty page rather than appending
                            // nothing.
                            if (dataBeanList != null && dataBeanList.size() > 0){
                                // Clears an earlier error or empty page before rows are shown.
                                mView.hideErrorPage();
                                mView.showList(data);
                            }else {
                                mView.showEmptyPage();
                            }

                        }
                    }else {
                        String errmsg = myFootPrintBean.getErrmsg();
                        mView.showErrorMsg(errmsg);
                    }
                }

                @Override
                public void onError(Response response, int i, Exception e) {
                    mView.showErrorPage();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // Runs SpotsCallBack's own failure handling before switching the screen to the
                    // error page.
                    super.onFailure(request, e);
                    mView.showErrorPage();
                }
            };

            OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/footprint/list", params, spotsCallBack);
        } else {
            mView.goToLogin();
        }
    }

    @Override
    public void requestDeleteFoorPrint(MyFootPrintBean.DataBean.ListBean bean) {
        Map<String, Object> params = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn()) {
            params.put("userId", TDDApplication.getInstance().getUser_2().getUserId());

            // The entry id travels as a string parameter, e.g. id 42 is sent as "42".
            int id = bean.getId();
            // The JSON object only feeds the log line below; the request itself carries the id in
            // params.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("id",String.valueOf(id));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.e("json:" + jsonObject.toString());
            params.put("id", String.valueOf(id));

            SpotsCallBack<BaseBean> spotsCallBack = new SpotsCallBack<BaseBean>(mContext, false){
                @Override
                public void onSuccess(Response response, BaseBean baseBean) {
                    // The dialog is closed before errno is checked, so success and server errors
                    // both dismiss it.
                    mView.hideDialog();
                    if (baseBean.getErrno() == 0){
                      // Reloads from page 1 so the removed entry disappears and the day headers
                      // are worked out again from fresh data.
                      mView.refreshData(1);
                    }else {
                        String errmsg = baseBean.getErrmsg();
                        mView.showErrorMsg(errmsg);
                    }
                }

                @Override
                public void onError(Response response, int i, Exception e) {
                    mView.hideDialog();
                    // Transport errors show a fixed "delete failed" message rather than the
                    // server's text.
                    mView.showErrorMsg("删除失败");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // Only the base SpotsCallBack failure handling runs here.
                    super.onFailure(request, e);
                }
            };

            // Deletion is sent as a POST with userId and id, while the list request above uses
            // GET.
            OkHttpHelper.getInstance().post("http://shop.example:8085/tddmall/app/footprint/delete", params, spotsCallBack);
        } else {
            mView.goToLogin();
        }
    }

}
