/*
 * Sends the bind screen's network requests and maps each server reply onto a view callback. The
 * constructor attaches the activity as mView and keeps a Context for requests and toasts.
 * requestCode asks the server to send an SMS code and starts the view's countdown only when errno
 * is 0. bindWxToPhone posts the bind form and branches on errno: 0 completes the bind, 403 opens
 * the rebind dialog, and anything else is shown as an error. getBindWxData posts the same form
 * with empty fields.
 */
package com.selvolor.tuanduoduo.mvp.login;

import android.content.Context;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.BaseDataBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.mvp.subject.SubjectHomeBean;

import java.util.HashMap;
import java.util.Map;

public class BindWxPresenter extends BasePresenter<BindWxContract.View> implements BindWxContract.Presenter {

    private Context mContext;

    public BindWxPresenter(BindWXForPhoneActivity login, Context mContext) {
        attachView(login);
        this.mContext = mContext;
    }

    /**
     * 绑定手机号数据请求
     */
    @Override
    public void getBindWxData() {
        Map<String, Object> params = new HashMap<>();

        // Uses the signed-in user's id, or 0 when nobody is logged in.
        if (TDDApplication.getInstance().isLogIn()){
            params.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
        }else {
            params.put("userId",0);
        }

        params.put("userType","ANDROID");
        params.put("mobile","");
        params.put("code","");
        params.put("covered","");
        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/user/bindMobile", params, new SpotsCallBack<SubjectHomeBean>(mContext) {
            @Override
            public void onSuccess(Response response, SubjectHomeBean subjectHomeBean) {
                // A non-zero errno shows the empty page; errno 0 leaves the view as it is.
                if (subjectHomeBean.getErrno() == 0) {
                    if(subjectHomeBean.getData()==null)return;
                } else {

                    mView.showEmptyPage();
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
    public void requestCode(String phone) {

        Map<String, Object> params = new HashMap<>(1);
        params.put("mobile", phone);
        OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/user/register", params, new SpotsCallBack<BaseBean>(mContext) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                // Any errno other than 0 shows the server's message as a toast and leaves the
                // countdown idle at 60, so the user can tap again.
                if (bean.getErrno() == 0) {
                    mView.startCountBack();
                }else{
                    Toast.makeText(mContext, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Toast.makeText(mContext, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindWxToPhone(String phone, String cord,int covered,String userId) {
        Map<String, Object> params = new HashMap<>();

        params.put("userId",userId);
        params.put("userType","ANDROID");
        params.put("mobile",phone);
        params.put("code",cord);
        // 0 for a normal bind; 1 is sent only after the user confirms the rebind dialog.
        params.put("covered",covered);

        OkHttpHelper.getInstance().post(mContext, "http://shop.example:8085/tddmall/app/user/bindMobile", params, new SpotsCallBack<BaseDataBean>(mContext) {
            @Override
            public void onSuccess(Response response, BaseDataBean bindBean) {
                if (bindBean.getErrno() == 0) {
                    // The reply's data is cast to String, so the server must send a string or null
                    // here or the cast throws.
                    String data = (String) bindBean.getData();

                    mView.completeBind(data);

                } else if (bindBean.getErrno() == 403) {
                    // errno 403 hands the server's message to the rebind dialog, where it opens
                    // the confirmation prompt.
                    String errmsg = bindBean.getErrmsg();
                    mView.showReBindDialog(errmsg);

                }else{
                    String errmsg = bindBean.getErrmsg();
                    mView.showErrorMsg(errmsg);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                e.printStackTrace();
                mView.showErrorMsg("绑定失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // super runs first so the base callback's own failure handling still happens
                // before the generic bind error toast.
                super.onFailure(request, e);
                mView.showErrorMsg("绑定失败");
            }
        });
    }
}
