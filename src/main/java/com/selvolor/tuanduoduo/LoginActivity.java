/*
 * Runs the phone-number login screen. Tapping the code button validates the number, asks the
 * server for a verification code and, on success, starts a once-a-second countdown that blocks
 * resends. The login button posts the number and code; on success it stores the invite code and
 * user id, hands the user and token to the application, then leaves the screen. The countdown
 * shares countSeconds between the click handler, the network callback and mCountHandler. An
 * EventBus subscription registered in onCreate lets other screens close this one, and onDestroy
 * unregisters it.
 */
package com.selvolor.tuanduoduo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.LoginBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.statusbar.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    ///////////////////////////////////////////////////////////////////////////
    // view
    ///////////////////////////////////////////////////////////////////////////
    EditText mEtxtPhone;
    /**
     * Its trimmed text is sent as the captchaCode login parameter, not as a password.
     */
    EditText mEtxtPwd;
    Button btnLogin;
    TextView back;
    /**
     * Also shows the countdown text while a new code cannot be requested.
     */
    TextView getyanzhengma;
    TextView user_agreement;
    TextView user_statement;
    ///////////////////////////////////////////////////////////////////////////
    // 成员变量
    ///////////////////////////////////////////////////////////////////////////
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    /**
     * Set to this activity in onCreate and used as the context for intents and resources.
     */
    private Context mContext;
    private Resources resources;

    ///////////////////////////////////////////////////////////////////////////
    // 重写
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        mContext = this;
        resources = mContext.getResources();
        // Must be matched by the unregister in onDestroy, or the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Must follow setContentView, because the binding looks up views in the inflated layout
        // and fails if they are not there yet.
        ButterKnife.bind(this);
    }

    public void getyanzhengma(View view) {
        // countSeconds is exactly 60 only when no countdown is running, so this lets a request go
        // out once per countdown.
        if(countSeconds == 60){
            String mobile = mEtxtPhone.getText().toString();
            Log.e("tag", "mobile==" + mobile);
            getMobiile(mobile);
        }else{
            Toast.makeText(this, resources.getString(R.string.login_no_repeat_send_code), Toast.LENGTH_SHORT).show();
        }
    }

    public void onClickAgreement() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("webview_url", "https://shop.example/hd/userAgreement.html");
        intent.putExtra("title", resources.getString(R.string.login_user_agreement));
        mContext.startActivity(intent);
    }

    public void onClickStatement() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("webview_url", "https://shop.example/hd/privacyAgreement.html");
        intent.putExtra("title",resources.getString(R.string.login_privacy_statement));
        mContext.startActivity(intent);
    }

    /**
     * Invalid numbers only show a toast; valid ones go on to requestVerifyCode.
     */
    private void getMobiile(String mobile) {
        if (!isMobileNO(mobile)) {
            ToastUtils.show(this, resources.getString(R.string.login_input_correct_phone));
        } else {
            Log.e("tag", resources.getString(R.string.login_input_correct_phone));
            requestVerifyCode(mobile);
        }
    }

    /**
     * Sends the number as the single mobile parameter; an errno of 0 starts the countdown, and any
     * other errno shows the server's errmsg.
     */
    private void requestVerifyCode(String mobile) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("mobile", mobile);

        okHttpHelper.get("http://shop.example:8085/tddmall/app/user/register", params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if (bean.getErrno() == 0) {
                    startCountBack();
                } else {
                    Toast.makeText(LoginActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                System.out.println("@@@@失败");
                Toast.makeText(LoginActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The value 60 means idle; from 59 down to 0 a countdown is in progress and getyanzhengma
     * refuses new requests.
     */
    private int countSeconds = 60;
    /**
     * Each message lowers countSeconds by one and schedules the next one second later. Starting
     * from 60, the first message shows 59 right away, the count reaches 0 about 59 seconds later,
     * and the next message resets it to 60 and restores the resend label.
     */
    private Handler mCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countSeconds > 0) {
                --countSeconds;
                getyanzhengma.setText(resources.getString(R.string.login_count_down) + countSeconds);
                mCountHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                countSeconds = 60;
                getyanzhengma.setText(resources.getString(R.string.login_again_get_code));
            }
        }
    };

    /**
     * Posts to the UI thread because it updates a view and starts the handler chain with an
     * immediate first message.
     */
    private void startCountBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getyanzhengma.setText("" + countSeconds);
                mCountHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // Accepts 11 digits: a two- or three-character prefix from the listed ranges followed by
        // exactly 8 digits. For example, 13812345678 matches, while 14412345678 fails because 14
        // must be followed by 5 to 9.
        String telRegex = "^(13[0-9]|15([0-3]|[5-9])|14[5-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$";

        Pattern pattern = Pattern.compile(telRegex);
        Matcher matcher = pattern.matcher(mobiles);
        System.out.println(matcher.matches() + "---");
        return matcher.matches();
    }

    /**
     * Checks only that both fields are non-empty after trimming; the number format is not checked
     * again here.
     */
    public void login(View view) {
        String phone = mEtxtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, resources.getString(R.string.login_input_correct_phone));
            return;
        }

        String pwd = mEtxtPwd.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(this, resources.getString(R.string.login_input_code));
            return;
        }

        Map<String, Object> params = new HashMap<>(5);
        params.put("mobile", phone);
        params.put("captchaCode", pwd);
        // These three are always sent with fixed values: empty strings and the ANDROID user type.
        params.put("laxinStatus", "");
        params.put("referee", "");
        params.put("userType", "ANDROID");

        okHttpHelper.post("http://shop.example:8085/tddmall/app/user/login", params, new SpotsCallBack<LoginBean>(this) {
            @Override
            public void onSuccess(Response response, LoginBean bean) {

                if (bean.getErrno() == 0) {
                    // Both an empty invite code and the literal text "null" are stored as an empty
                    // string.
                    if (!TextUtils.isEmpty(bean.getData().getInvitecode()) && !bean.getData().getInvitecode().equals("null")) {
                        PreferencesUtils.putString(LoginActivity.this, "invitecode", bean.getData().getInvitecode() + "");
                    } else {
                        PreferencesUtils.putString(LoginActivity.this, "invitecode", "");
                    }
                    PreferencesUtils.putInt(LoginActivity.this, "userId", bean.getData().getUserInfo().getUserId());

                    TDDApplication application = TDDApplication.getInstance();
                    application.putUser(bean.getData().getUserInfo(), bean.getData().getToken());

                    // With no pending target intent, the screen returns RESULT_OK to its caller;
                    // otherwise the application opens the target before this screen finishes.
                    if (application.getIntent() == null) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        application.jumpToTargetActivity(LoginActivity.this);
                        finish();
                    }
                    // Broadcast on every successful login after the screen is finished, so
                    // subscribers elsewhere can react to the new login.
                    MessageEvent messageEvent = new MessageEvent("", 10012);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    ToastUtils.show(LoginActivity.this, bean.getErrmsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                System.out.println("@@@@失败");
                ToastUtils.show(LoginActivity.this, "登录失败");
            }
        });
    }

    public void back(View view) {
        finish();
    }

    /**
     * Stops with a toast if the chat app is not installed; otherwise it sends an auth request for
     * user info through the shared API object held by TDDApplication.
     */
    public void onViewClicked() {

        if (!TDDApplication.mWXapi.isWXAppInstalled()) {
            Toast.makeText(this, resources.getString(R.string.login_no_install_wx), Toast.LENGTH_SHORT).show();
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "skit_wx_login";
        TDDApplication.mWXapi.sendReq(req);
    }

    ///////////////////////////////////////////////////////////////////////////
    // EventBus
    ///////////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent event) {
        // Runs on the main thread and closes this screen only for the finish event type, ignoring
        // every other MessageEvent.
        if (event.type == Contants.EVENTBUS_TYPE_FINISH) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending countdown tick so the handler stops rescheduling itself after the
        // activity is gone.
        mCountHandler.removeMessages(0);
    }
}
