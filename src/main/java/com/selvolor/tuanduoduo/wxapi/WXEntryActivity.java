/*
 * Receives the result of a WeChat authorization or share and, for a granted login, runs a
 * three-step sign-in chain: the auth code is exchanged for an access token and openid, those fetch
 * the user profile, and the profile is posted to the app's login endpoint. Each step starts the
 * next from its success callback, so the calls run strictly in order, and every error or failure
 * along the way goes to endSignIn, which dismisses the spinner and closes the screen. The progress
 * dialog created at the first step is the shared state that later callbacks dismiss. An accepted
 * login either stores the user and continues to a pending target, or sends the user on to bind a
 * phone number.
 */
package com.selvolor.tuanduoduo.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.LoginBean;
import com.selvolor.tuanduoduo.bean.WXUserInfo;
import com.selvolor.tuanduoduo.bean.WxAccessToken;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.login.BindWXForPhoneActivity;
import com.selvolor.tuanduoduo.utils.MD5Util;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivityLog";
    /**
     * The single client instance from getInstance, used for all three requests in the chain.
     */
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Created only in getAccessToken, so it exists only once a login has started; the deny, cancel
     * and share paths in onResp finish without touching it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hands the launching intent to the SDK, which parses it and calls back onReq or onResp on
        // this object.
        TDDApplication.mWXapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new one rather than the
        // intent that first created this activity.
        setIntent(intent);
        //如果没回调onResp，八成是这句没有写
        TDDApplication.mWXapi.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp: " + resp.errStr);
        Log.d(TAG, "onResp: 错误码" + resp.errCode);
        // Only ERR_OK can go further; denied, cancelled and any other code close the screen at
        // once.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK://用户同意
                Log.e("wxtype", resp.getType() + "");
                // Type 2 responses end here without signing in; any other OK response is cast to
                // SendAuth.Resp, so the cast assumes it is an auth reply carrying a code.
                if (resp.getType() == 2) {
                    finish();
                } else {
                    //用户同意，说明是登录
                    String code = ((SendAuth.Resp) resp).code;
                    getAccessToken(code);
                    Log.d("fantasychongwxlogin", "auth code received");
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Step one shows the spinner before any request, because every outcome of the chain dismisses
     * it, then asks the OAuth endpoint to exchange the code from onResp for an access token and
     * openid.
     */
    private void getAccessToken(String encryptedData) {
        createProgressDialog();
        String url="https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&" +
                "code="+encryptedData+"&grant_type=authorization_code";
        okHttpHelper.get(url, new SpotsCallBack<WxAccessToken>(this,false) {

            @Override
            public void onSuccess(Response response, WxAccessToken wxAccessToken) {
                // Both values from the token reply feed the profile request; the chain continues
                // only from here.
                getUserInfo(wxAccessToken.getAccess_token(),wxAccessToken.getOpenid());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.d("code:" + code);
                endSignIn();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);

                endSignIn();
            }
        });
    }

    /**
     * Step two fetches the profile for the token and openid; success passes the whole profile to
     * putUserInfo, while errors and failures end the sign-in.
     */
    private void getUserInfo(String access_token,String openid){
        String url="https://api.weixin.qq.com/sns/userinfo?access_token="+access_token+"&openid="+openid;
        okHttpHelper.get(url, new SpotsCallBack<WXUserInfo>(this,false) {
            @Override
            public void onSuccess(Response response, WXUserInfo wxUserInfo) {
                putUserInfo(wxUserInfo);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.d("code:" + code);
                endSignIn();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);

                endSignIn();
            }
        });
    }

    /**
     * Step three builds a nested JSON body, with profile fields under userInfo and identity fields
     * at the top level, and posts it as the single form field wxLoginInfo.
     */
    private void putUserInfo(WXUserInfo wxUserInfo) {
        JSONObject userinfoObjet = new JSONObject();
        JSONObject userinfo = new JSONObject();// 这个对象里面放入userinfoObjet
        try {
            userinfoObjet.put("gender", wxUserInfo.getSex());
            userinfoObjet.put("city", wxUserInfo.getCity());
            userinfoObjet.put("province", wxUserInfo.getProvince());
            userinfoObjet.put("country", wxUserInfo.getCountry());
            userinfoObjet.put("avatarUrl", wxUserInfo.getHeadimgurl());
            userinfoObjet.put("language", wxUserInfo.getLanguage());
            userinfoObjet.put("userType", "ANDROID");
            userinfoObjet.put("nickName", wxUserInfo.getNickname());
            // The unionid is sent twice, as code and as unionId.
            userinfo.put("code",wxUserInfo.getUnionid());
            userinfo.put("referee",0);
            userinfo.put("unionId", wxUserInfo.getUnionid());
            userinfo.put("laxinStatus", "false");
            userinfo.put("userInfo", userinfoObjet);
            System.out.println("json串：" + userinfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        // If a put above threw, the partly filled object is still serialised and posted.
        params.put("wxLoginInfo", userinfo.toString());
        okHttpHelper.post("http://api.example:8085/tddmall/app/login/login", params, new SpotsCallBack<LoginBean>(WXEntryActivity.this, false) {
            @Override
            public void onSuccess(Response response, LoginBean loginBean) {
                // An errno of 0 means the server accepted the login; any other value shows its
                // errmsg and ends the sign-in.
                if (loginBean.getErrno() == 0) {
                    mProgressDialog.dismiss();
                    LoginBean.DataBean user = loginBean.getData();
                    if (user == null) return;
                    LoginBean.DataBean.UserInfoBean userInfoBean = user.getUserInfo();
                    if (userInfoBean == null) return;
                    // A non-empty mobile number leads to caching the user in preferences and in
                    // the application; otherwise the user is sent to bind a phone, with the login
                    // reply passed along both as JSON and as the bean itself.
                    if (!TextUtils.isEmpty(user.getUserInfo().getMobile())) {
                        PreferencesUtils.putString(WXEntryActivity.this, "userInfo", MD5Util.beanToJson(loginBean));
                        PreferencesUtils.putString(WXEntryActivity.this, "invitecode", loginBean.getData().getInvitecode()+"");
                        PreferencesUtils.putInt(WXEntryActivity.this,"userId",loginBean.getData().getUserInfo().getUserId());

                        TDDApplication myApplication = TDDApplication.getInstance();
                        myApplication.putUser(loginBean.getData().getUserInfo(), loginBean.getData().getToken());
                        // With no pending intent stored in the application, the caller gets
                        // RESULT_OK; otherwise the application forwards to the pending target
                        // first.
                        if (myApplication.getIntent() == null) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            myApplication.jumpToTargetActivity(WXEntryActivity.this);
                            finish();
                        }
                        // finish only marks this activity to close, so the code below still runs
                        // and this event reaches EventBus subscribers.
                        MessageEvent messageEvent = new MessageEvent("", Contants.EVENTBUS_TYPE_FINISH);
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        Intent intent = new Intent(WXEntryActivity.this, BindWXForPhoneActivity.class);
                        intent.putExtra("userinfo", MD5Util.beanToJson(loginBean));
                        intent.putExtra("data", loginBean);
                        startActivity(intent);
                        finish();
                    }
                    // Posted on both branches once errno is 0.
                    MessageEvent messageEvent = new MessageEvent("", 10010);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    ToastUtils.show(WXEntryActivity.this, loginBean.getErrmsg());
                    endSignIn();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.d("code:" + code);
                // Shows the exception message to the user before closing.
                ToastUtils.show(WXEntryActivity.this, e.getMessage());
                endSignIn();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                endSignIn();
            }
        });
    }
    /** Takes the progress dialog down and closes this screen, which shows nothing of its own. */
    private void endSignIn() {
        // Relies on createProgressDialog having run; every caller is a callback inside the chain
        // started by getAccessToken.
        mProgressDialog.dismiss();
        finish();
    }

    private void createProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Neither back presses nor outside touches dismiss the spinner, so only endSignIn or an
        // accepted login reply removes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("登录中，请稍后");
        mProgressDialog.show();
    }


    /**
     * Names the two share scenes, session and timeline, as constants.
     */
    public enum SHARE_TYPE {
        Type_WXSceneSession,
        Type_WXSceneTimeline
    }
}
