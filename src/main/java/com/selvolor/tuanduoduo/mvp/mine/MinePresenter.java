/*
 * Loads the numbers for the user page and binds an invite code by posting form maps through
 * OkHttpHelper and reporting results to the attached MineContract.View. Both requests carry a
 * fixed userType and, when a user is logged in, that user's id. Network failures and error
 * responses go to showErrorPage, while the context given at construction is used for the request
 * helper, toasts and stored preferences.
 */
package com.selvolor.tuanduoduo.mvp.mine;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.BasePresenter;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;

import java.util.HashMap;

/**
 * The constructor attaches the fragment as mView before any request can run, since every callback
 * calls into mView.
 */
class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    private Context mContext;
    public MinePresenter(MineFragment view, Context context) {
        attachView(view) ;
        mContext = context;
    }

    /**
     * 获取我的相关数据
     */
    @Override
    public void getMineNumData(int isShow) {
        // When nobody is logged in, userId is left out and the request carries only userType.
        HashMap<String, Object> map = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn()) {
            map.put("userId",TDDApplication.getInstance().getUser_2().getUserId());
        }
        map.put("userType", "ANDROID");
        SpotsCallBack<MineNumber> spotsCallBack = new SpotsCallBack<MineNumber>(mContext,true) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }

            @Override
            public void onSuccess(Response response, MineNumber response_data) {

                // A null body or a nonzero errno is dropped without any message to the user.
                if (null == response_data) return;
                if (response_data.getErrno() == 0) {
                    // The getData result is discarded; the whole MineNumber object is handed to
                    // the view.
                    response_data.getData();
                        mView.showMineNumView(response_data);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mView.showErrorPage();
            }
        };
        // Only isShow equal to 1 turns the progress indicator on; 0, 2 or any other value turns it
        // off.
        if (isShow == 1)  spotsCallBack.setIsShow(true);
        else spotsCallBack.setIsShow(false);

        OkHttpHelper.getInstance().post(mContext, "http://api.example:8085/tddmall/app/user/index",map,spotsCallBack);
    }

    /**
     * 绑定邀请码
     */
    @Override
    public void boundCode(final String code) {
        HashMap<String, Object> map = new HashMap<>();
        if (TDDApplication.getInstance().isLogIn()) {
            map.put("userId",TDDApplication.getInstance().getUser_2().getUserId());
        }
        map.put("userType", "ANDROID");
        map.put("invitecode",code);
        // Final copy so the anonymous callback can reach the context.
        final Context context = mContext;
        SpotsCallBack<BaseBean> spotsCallBack = new SpotsCallBack<BaseBean>(mContext,true) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                mView.showErrorPage();
            }

            @Override
            public void onSuccess(Response response, BaseBean response_data) {
                if (response_data.getErrno() == 0){
                    // The code is saved under the key invitecode only when errno is 0, and the
                    // view is then told to refresh the user display.
                    PreferencesUtils.putString(context, "invitecode", code);
                    ToastUtils.show(context, "绑定邀请码成功");
                    mView.showUser();
                } else {
                    // Any other errno shows the server's own message as a toast and leaves stored
                    // preferences unchanged.
                    ToastUtils.show(context,response_data.getErrmsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mView.showErrorPage();
            }
        };
        // Binding always shows the progress indicator, unlike getMineNumData where the caller
        // chooses.
        spotsCallBack.setIsShow(true);
        OkHttpHelper.getInstance().post(mContext, "http://api.example:8085/tddmall/app/invitecode/bound",map,spotsCallBack);
    }

}
