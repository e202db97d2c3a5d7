/*
 * Lets a user who arrived with a login result link a mobile number to their WeChat account.
 * initData reads the serialized LoginBean and a user-info string from the launching Intent, then
 * greets the user by nickname and avatar. The code button asks BindWxPresenter to send an SMS
 * code, and the presenter calls startCountBack to run a one-second countdown through
 * mCountHandler. The bind button sends phone, code and covered=0; if the server answers with errno
 * 403, the presenter calls showReBindDialog, and confirming resends with covered=1. completeBind
 * then stores the session and leaves the screen.
 */
package com.selvolor.tuanduoduo.mvp.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.LoginBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.utils.DialogUtils;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.utils.statusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

public class BindWXForPhoneActivity extends BaseMvpActivity<BindWxPresenter> implements BindWxContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_bind_back)
    LinearLayout llBindBack;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.rel_bind)
    RelativeLayout relBind;
    @BindView(R.id.etxt_phone)
    EditText etxtPhone;
    @BindView(R.id.etxt_pwd)
    EditText etxtPwd;
    @BindView(R.id.getyanzhengma)
    TextView getyanzhengma;
    @BindView(R.id.btn_login)
    Button bindMobeil;
    @BindView(R.id.tv_userinfo)
    TextView tvUserinfo;

    /**
     * Seconds left in the SMS countdown; 60 doubles as the idle state, so the code button only
     * sends a request while it equals 60.
     */
    private int countSeconds = 60;
    private BindWxPresenter bindWxPresenter;
    /**
     * Login result passed in by the launching screen; its user id, invite code, token and user
     * info feed both bind requests and completeBind.
     */
    private LoginBean data;
    /**
     * Raw user-info string from the Intent, stored unchanged under "userInfo" once binding
     * succeeds.
     */
    private String userinfo;
    /**
     * Value sent as the covered parameter: 0 for a normal bind, 1 after the user confirms
     * rebinding in the dialog.
     */
    int covered = 0;
    /**
     * Drives the countdown: each message lowers countSeconds and reposts itself one second later.
     * Example: starting at 60 the label reads 59, 58 … down to 0; the next message sees 0, resets
     * to 60 and shows the retry prompt, about 61 seconds in all.
     */
    private Handler mCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countSeconds > 0) {
                --countSeconds;
                getyanzhengma.setText("倒计时" + countSeconds);
                mCountHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                countSeconds = 60;
                getyanzhengma.setText("请重新获取验证码");
            }
        }
    };
    @Override
    protected int getContentLayoutId() {
        return R.layout.bind_wxfor_phone_activity;
    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        bindWxPresenter = new BindWxPresenter(this, mContext);
    }


    @Override
    protected void initData() {

        // Both extras are read before setBindInfo, which dereferences data, so the launching
        // Intent must carry a LoginBean under "data".
        userinfo = getIntent().getStringExtra("userinfo");

        data = (LoginBean) getIntent().getSerializableExtra("data");

        setBindInfo();
    }

    /**
     * Fills the greeting with the nickname and loads the avatar as a circle; both views stay
     * untouched when the payload or its user info is missing.
     */
    private void setBindInfo() {

        LoginBean.DataBean data1 = data.getData();

        if(data1==null)return;

        LoginBean.DataBean.UserInfoBean userInfo = data1.getUserInfo();

        if (userInfo == null) {
            return;
        }
        String nickName = userInfo.getNickName();

        String avatarUrl = userInfo.getAvatarUrl();

        tvUserinfo.setText(String.format("亲爱的%s，\n为了确保您的账户安全，请进行绑定", nickName));
        GlideUtils.showCircleImageheader(mContext, ivHeader, avatarUrl);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(view -> finish());
        getyanzhengma.setOnClickListener(view -> {
                    // A value other than 60 means a countdown is running, so repeated taps only
                    // show a toast.
                    if (countSeconds == 60) {
                        getMobiile(etxtPhone.getText().toString());
                    } else {
                        Toast.makeText(BindWXForPhoneActivity.this, "不能重复发送验证码", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // Validates the trimmed phone and code locally, then sends the first bind attempt; the
        // server's reply decides between completeBind, the rebind dialog and an error toast.
        bindMobeil.setOnClickListener(view -> {

            String phone = etxtPhone.getText().toString().trim();

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(mContext, "请输入手机号码");
                return;
            }

            String code = etxtPwd.getText().toString().trim();

            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(mContext, "请输入验证码");
                return;
            }

            LoginBean.DataBean data1 = data.getData();

            if(data1==null)return;

            LoginBean.DataBean.UserInfoBean userInfo = data1.getUserInfo();

            if (userInfo == null) {
                return;
            }

            int userId = userInfo.getUserId();

            // Reset so a previously confirmed rebind does not carry covered=1 into a fresh
            // attempt.
            covered = 0;
            bindWxPresenter.bindWxToPhone(phone, code, covered, String.valueOf(userId));
        });
    }

    /**
     * 获取手机验证码
     */
    private void getMobiile(String mobiile) {
        // Checks the untrimmed text, so a number with surrounding spaces goes to the format check
        // as is.
        if ("".equals(mobiile)) {
            ToastUtils.show(this, "手机号码不能为空");
        } else if (Utils.isMobileNO(mobiile) == false) {
            ToastUtils.show(this, "请输入正确的手机号码");
        } else {
            //请求验证码
            bindWxPresenter.requestCode(mobiile);
        }
    }

    /**
     * These IBaseView callbacks do nothing here; error text reaches the user only through
     * showErrorMsg.
     */
    @Override
    public void onStartRequest() {

    }

    @Override
    public void refreshData(int mSate) {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void goToLogin() {

    }

    @Override
    public void showErrorMsg(String errormsg) {
        ToastUtils.show(mContext, errormsg);
    }

    @Override
    public void showEmptyPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void hideErrorPage() {

    }

    @Override
    public void startCountBack() {
        // Wrapped in runOnUiThread so the label update and handler start happen on the main thread
        // whichever thread the presenter calls from; the full count shows at once, then the first
        // message starts the per-second decrement.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getyanzhengma.setText(countSeconds + "");
                mCountHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Persists userInfo, invite code and user id, registers the user and token with
     * TDDApplication, and posts a finish event on EventBus for its subscribers. If the application
     * holds no pending Intent, the screen returns RESULT_OK to its caller; otherwise
     * jumpToTargetActivity moves on to that target before finishing.
     */
    @Override
    public void completeBind(String data) {
        //保存userInfo到本地
        PreferencesUtils.putString(mContext, "userInfo", userinfo);
        //保存邀请码到本地
        PreferencesUtils.putString(mContext, "invitecode", "" + this.data.getData().getInvitecode());
        //保存userId到本地
        PreferencesUtils.putInt(mContext, "userId", this.data.getData().getUserInfo().getUserId());

        TDDApplication instance = TDDApplication.getInstance();
        instance.putUser(this.data.getData().getUserInfo(), this.data.getData().getToken());
        //发出通知
        MessageEvent event = new MessageEvent("", Contants.EVENTBUS_TYPE_FINISH);
        EventBus.getDefault().post(event);

        TDDApplication instance1 = TDDApplication.getInstance();
        Intent intent = instance1.getIntent();

        if (intent == null) {
            setResult(Activity.RESULT_OK);
            finish();
        }else{
            TDDApplication.getInstance().jumpToTargetActivity(mContext);
            finish();
        }
    }

    @Override
    public void showReBindDialog(String data) {
        showBindDialog(data);
    }


    @Override
    public void onCloseCurActivity() {

    }

    /**
     * Builds the prompt from the server message followed by a question asking whether to rebind
     * this WeChat account; cancel resets covered to 0 and closes, confirm revalidates the fields
     * and resends with covered=1.
     */
    public void showBindDialog(String data) {

        String changecontent = data + "，\n是否确定重新绑定本微信？";

        DialogUtils.showReBindWxDialog(mContext, changecontent, false, new DialogUtils.OnButtonEventListener() {
            @Override
            public void onSubmit(String str) {

            }

            @Override
            public void onCancel() {
                covered = 0;
                dismissDialog();
            }

            @Override
            public void onConfirm() {

                // Fields are reread at confirm time, so edits made while the dialog was open are
                // the ones sent.
                String phone = etxtPhone.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(mContext, "请输入手机号码");
                    return;
                }

                String code = etxtPwd.getText().toString().trim();

                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(mContext, "请输入验证码");
                    return;
                }
                covered = 1;

                LoginBean.DataBean data1 = BindWXForPhoneActivity.this.data.getData();

                if(data1==null)return;

                LoginBean.DataBean.UserInfoBean userInfo = data1.getUserInfo();

                if (userInfo == null) {
                    return;
                }

                int userId = userInfo.getUserId();

                bindWxPresenter.bindWxToPhone(phone, code, covered, String.valueOf(userId));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown message so the handler cannot update the label after the
        // activity is gone, and cancels outstanding requests made with this context so their
        // callbacks do not reach a destroyed view.
        mCountHandler.removeMessages(0);
        OkHttpHelper.getInstance().cancleRequest(mContext);
    }
}
