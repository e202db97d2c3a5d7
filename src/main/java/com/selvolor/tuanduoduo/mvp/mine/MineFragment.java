/*
 * Drives the "mine" tab, which shows the user's header, order badges, earned, saved and available
 * amounts, a welfare grid and an invitation-code row. initView creates the presenter and reads the
 * screen width. initData and onResume both call updateUserView, which asks the presenter for
 * counts of type 1 and then redraws the user section from application state. showMineNumView,
 * declared for the presenter's result, fills the badges and amounts. Most taps first check
 * TDDApplication's login state and send logged-out users to LoginActivity; returning from there
 * redraws the user section through onActivityResult.
 */
package com.selvolor.tuanduoduo.mvp.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.MyFavoriteActivity;
import com.selvolor.tuanduoduo.MyGroupActivity;
import com.selvolor.tuanduoduo.MyOrderActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SetActivity;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.adapter.GridViewAdapter;
import com.selvolor.tuanduoduo.bean.LoginBean;
import com.selvolor.tuanduoduo.mvp.BaseMvpFragment;
import com.selvolor.tuanduoduo.mvp.coupon.CouponFormeActivity;
import com.selvolor.tuanduoduo.mvp.mycenter.footprint.MyFootprintActivity;
import com.selvolor.tuanduoduo.mvp.mycenter.myprize.MyPrizesActivity;
import com.selvolor.tuanduoduo.mvp.mycenter.mypullnew.MyPullNewsActivity;
import com.selvolor.tuanduoduo.mvp.mygroup.MyGroupMoneyActivity;
import com.selvolor.tuanduoduo.utils.DialogUtils;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.UnreadRemindView;

import butterknife.BindView;
import butterknife.OnClick;

public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.mine_title_bg)
    RelativeLayout mine_title_bg;

    @BindView(R.id.btn_pay_waiting)
    UnreadRemindView btnPayWaiting;
    @BindView(R.id.btn_send_waiting)
    UnreadRemindView btnSendWaiting;
    @BindView(R.id.btn_accept_waiting)
    UnreadRemindView btnAcceptWaiting;
    @BindView(R.id.btn_evaluate_waiting)
    UnreadRemindView btnEvaluateWaiting;
    @BindView(R.id.gridViewWelfare)
    GridView gridView_welfare;


    //全部赚到
    @BindView(R.id.all_earn_num)
    TextView all_earn_num;
    @BindView(R.id.all_earn_bigimg)
    ImageView all_earn_bigimg;
    @BindView(R.id.all_earn_biao)
    ImageView all_earn_biao;

    //全部省了
    @BindView(R.id.all_save_num)
    TextView all_save_num;
    @BindView(R.id.all_save_bigimg)
    ImageView all_save_bigimg;
    @BindView(R.id.all_save_biao)
    ImageView all_save_biao;

    //可用团款
    @BindView(R.id.available_group)
    TextView available_group;

    @BindView(R.id.code)
    TextView code;

    @BindView(R.id.img_head)
    ImageView mImageHead;
    @BindView(R.id.txt_username)
    TextView mTxtUserName;

    /**
     * Rebuilt on every showUser call from the screen width, so the title background keeps its
     * aspect ratio on any device.
     */
    LinearLayout.LayoutParams mineBgPar;


    private Context mContext;

    /**
     * Stored invitation code, reread from preferences in showUser; an empty value is what lets a
     * tap on ll_code open the input dialog.
     */
    String invitecode = "";//邀请码

    /**
     * 福利中心
     */
    private int[] pic_flzx = {
            R.mipmap.mine_coupon_normal,
            R.mipmap.mine_assemble_normal,
            R.mipmap.mine_lachine_normal,
            R.mipmap.mine_gift_normal,
            R.mipmap.mine_collect_normal,
            R.mipmap.mine_footmark_normal
    };
    /**
     * Parallel to pic_flzx: index i of both arrays makes grid cell i, and the click switch in
     * initGridViewwelfare maps the same index to an activity, so all three must be reordered
     * together.
     */
    private int[] text_flzx = {
            R.string.mine_coupon,
            R.string.mine_assemble,
            R.string.mine_lachine,
            R.string.mine_prize,
            R.string.mine_collection,
            R.string.mine_footprint
    };
    private GridViewAdapter welfareAdapter;
    MinePresenter minePresenter;
    /**
     * Screen width in pixels, set in initView; it stays 0 until then, which would give the title
     * background zero size.
     */
    private int width = 0;

    /**
     * Attaches an empty argument Bundle; no arguments are read back in this class.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initView() {
        // The hosting activity serves as the context for the presenter, Glide, toasts and intents
        // throughout the fragment.
        mContext = getActivity();
        width = TDDApplication.getScreenWidth(mContext);


        // Must run before updateUserView, which calls getMineNumData on this field.
        minePresenter = new MinePresenter(this, mContext);
        setNoTitle();
    }

    @Override
    protected void initData() {
        // Loads counts and user info before the grid is wired, so the header is filled even if
        // grid setup fails.
        updateUserView();
        initGridViewwelfare();
    }


    @Override
    public void refreshData(int requestId) {

    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void hideErrorPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void showMineNumView(MineNumber mineNumber) {
        // A missing data block leaves the previous badges and amounts untouched; getOrder() is
        // read without a null check, so the response must carry an order section whenever data is
        // present.
        MineNumber.DataBean data = mineNumber.getData();
        if (data == null) return;
        // Only the unpaid, unshipped and unreceived badges are updated here; btnEvaluateWaiting
        // keeps whatever count it had.
        btnPayWaiting.setUnreadCount(data.getOrder().getUnpaid());
        btnSendWaiting.setUnreadCount(data.getOrder().getUnship());
        btnAcceptWaiting.setUnreadCount(data.getOrder().getUnrecv());
        all_earn_num.setText(Utils.priceFormat(data.getShareCount()));
        all_save_num.setText(Utils.priceFormat(data.getBalanceCount()));
        available_group.setText(Utils.priceFormat(data.getTotalBalance()));
        // The "biao" marker shows only while the earned total is zero or less; e.g. 0.0 shows it
        // and 12.5 hides it. Tapping it opens the earn page in onAlert.
        if (data.getShareCount() > 0) {
            all_earn_biao.setVisibility(View.GONE);
        } else {
            all_earn_biao.setVisibility(View.VISIBLE);
        }
        // Same rule for the saved total: a positive balanceCount hides the marker, anything else
        // shows it.
        if (data.getBalanceCount() > 0) {
            all_save_biao.setVisibility(View.GONE);
        } else {
            all_save_biao.setVisibility(View.VISIBLE);
        }
    }

    //福利中心
    private void initGridViewwelfare() {
        // A transparent selector removes the GridView's default pressed highlight on the cells.
        gridView_welfare.setSelector(new ColorDrawable(Color.TRANSPARENT));
        welfareAdapter = new GridViewAdapter(getActivity(), pic_flzx, text_flzx);
        gridView_welfare.setAdapter(welfareAdapter);
        welfareAdapter.OnClickItemListener(new GridViewAdapter.OnClickItemListener() {
            @Override
            public void OnClick(int position, View mView, ViewGroup mParent) {

                // Login is checked on each tap rather than at setup, so the grid follows logins
                // and logouts made later.
                if (TDDApplication.getInstance().isLogIn()) {
                    // Positions 0 to 5 follow the order of pic_flzx and text_flzx; any other
                    // position does nothing.
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(getActivity(), CouponFormeActivity.class);
                            startActivity(intent0);
                            break;

                        case 1:
                            Intent intent1 = new Intent(getActivity(), MyGroupActivity.class);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(getActivity(), MyPullNewsActivity.class);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(getActivity(), MyPrizesActivity.class);
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(getActivity(), MyFavoriteActivity.class);
                            startActivity(intent4);
                            break;
                        case 5:
                            Intent intent5 = new Intent(getActivity(), MyFootprintActivity.class);
                            startActivity(intent5);
                            break;

                    }
                } else {
                    goToLogin();
                }
            }
        });
    }


    @Override
    public void showUser() {

        // Both the user and the invite code come from application-wide state, so this method can
        // be called at any time to redraw after login, logout or resume.
        LoginBean.DataBean.UserInfoBean user = TDDApplication.getInstance().getUser_2();
        invitecode = PreferencesUtils.getString(getActivity(), "invitecode", "");

        // Height is width × 438 / 1125 in integer arithmetic; e.g. a width of 1080 gives 473040 /
        // 1125 = 420 pixels.
        mineBgPar = new LinearLayout.LayoutParams(width, (width * 438) / 1125);
        mine_title_bg.setLayoutParams(mineBgPar);

        // A null user means logged out: the header shows the login prompt and a blank avatar, and
        // every badge and amount is reset to zero so values from a previous session do not remain.
        if (user == null) {
            //是否登录
            mTxtUserName.setText(R.string.mine_onclick_login);
            // An empty URL is passed so the avatar view is redrawn without a user picture.
            GlideUtils.showCircleImageheader(mContext, mImageHead, "");
            ll_code.setVisibility(View.GONE);
            //待付|待发|待收清零
            btnPayWaiting.setUnreadCount(0);
            btnSendWaiting.setUnreadCount(0);
            btnAcceptWaiting.setUnreadCount(0);
            //全部赚到、省了清零
            all_earn_num.setText(Utils.priceFormat(0.0));
            all_save_num.setText(Utils.priceFormat(0.0));
            available_group.setText(Utils.priceFormat(0.0));
        } else {
            //是否登录
            if (!TextUtils.isEmpty(user.getAvatarUrl())) {//头像
                GlideUtils.showCircleImageheader(mContext, mImageHead, user.getAvatarUrl());
            }
            if (!TextUtils.isEmpty(user.getNickName())) {
                mTxtUserName.setText(user.getNickName());
            } else {
                // With no nickname, the mobile number is masked by keeping characters 0–2 and
                // everything from index 7; e.g. "ABCDEFGHIJK" becomes "ABC****HIJK". This expects
                // a string of at least 7 characters.
                String old = user.getMobile();//手机号
                String newString = old.substring(0, 3) + "****" + old.substring(7);//隐藏中间四位
                mTxtUserName.setText(newString);
            }
            // The literal "null" is treated like an empty code, so a code stored from a null value
            // still offers the input prompt.
            if (!TextUtils.isEmpty(invitecode) && !invitecode.equals("null")) {
                code.setText(invitecode);
                code.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                code.setText(R.string.mine_input_invita_code);
                // Shows an edit icon beside the "input code" text to mark the field as editable.
                code.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.mipmap.edit_normal), null, null, null);
                // Clearing the field here makes the ll_code tap in onViewClicked open the input
                // dialog.
                invitecode = "";
            }
            ll_code.setVisibility(View.VISIBLE);
        }
        ll_code.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void goToLogin() {
        // Request code 0 is not checked on return; onActivityResult redraws for any result.
        startActivityForResult(
                new Intent(mContext, LoginActivity.class), 0
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result code, including a cancelled login, so the header
        // always reflects the latest login state.
        super.onActivityResult(requestCode, resultCode, data);
        //登录/注销后，更新数据
        showUser();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @OnClick({R.id.img_head, R.id.txt_username, R.id.set,
            R.id.all_earn_biao, R.id.all_save_biao
    })
    public void onAlert(View view) {
        // Unlike onViewClicked, only the avatar and name taps depend on login here; settings and
        // the two info pages open for anyone.
        switch (view.getId()) {
            case R.id.img_head:
            case R.id.txt_username:
                // When already logged in, tapping the avatar or name does nothing.
                if (!TDDApplication.getInstance().isLogIn()) {
                    goToLogin();
                }
                break;
            case R.id.set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.all_earn_biao://赚到了
                // WebViewActivity receives the page address under "webview_url" and its heading
                // under "title".
                Intent intent0 = new Intent(getActivity(), WebViewActivity.class);
                intent0.putExtra("webview_url", "https://shop.example/hd/earn.html");
                intent0.putExtra("title", mContext.getResources().getString(R.string.mine_earn_more));
                startActivity(intent0);
                break;
            case R.id.all_save_biao://省了
                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra("webview_url", "https://shop.example/hd/save.html");
                intent1.putExtra("title", mContext.getResources().getString(R.string.mine_save_more));
                startActivity(intent1);
                break;
        }
    }

    @OnClick({
            R.id.order, R.id.btn_pay_waiting, R.id.btn_send_waiting, R.id.btn_accept_waiting, R.id.btn_evaluate_waiting,
            R.id.all_earn_lv, R.id.all_earn_num, R.id.all_earn_bigimg,
            R.id.all_save_lv, R.id.all_save_num, R.id.all_save_bigimg,
            R.id.available_group_lv,
            R.id.ll_code
    })
    public void onViewClicked(View view) {
        // A single login check covers every view in this handler; logged-out taps all go to the
        // login screen.
        if (TDDApplication.getInstance().isLogIn()) {
            Intent intent;
            switch (view.getId()) {

                case R.id.all_earn_num://赚到了（全部详情）
                case R.id.all_earn_lv:
                case R.id.all_earn_bigimg:
                    // The three earned-area views share one destination; "tagType" selects which
                    // list MyGroupMoneyActivity shows ("earn", "save" or "all").
                    intent = new Intent(getActivity(), MyGroupMoneyActivity.class);
                    intent.putExtra("tagType", "earn");
                    startActivity(intent);
                    break;

                case R.id.all_save_num://省了（全部详情）
                case R.id.all_save_lv:
                case R.id.all_save_bigimg:
                    intent = new Intent(getActivity(), MyGroupMoneyActivity.class);
                    intent.putExtra("tagType", "save");
                    startActivity(intent);
                    break;

                case R.id.available_group_lv://可用团号（全部详情）
                    intent = new Intent(getActivity(), MyGroupMoneyActivity.class);
                    intent.putExtra("tagType", "all");
                    startActivity(intent);
                    break;

                case R.id.order://全部订单
                    // Each order entry sends a numeric "tag" 0–4 together with the matching
                    // MyOrderActivity status constant under "state".
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("tag", 0);
                    intent.putExtra("state", MyOrderActivity.STATUS_ALL);
                    startActivity(intent);
                    break;

                case R.id.btn_pay_waiting://待付
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("tag", 1);
                    intent.putExtra("state", MyOrderActivity.STATUS_PAY_WAIT);
                    startActivity(intent);
                    break;
                case R.id.btn_send_waiting://待发
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("tag", 2);
                    intent.putExtra("state", MyOrderActivity.STATUS_SEND_WAIT);
                    startActivity(intent);
                    break;
                case R.id.btn_accept_waiting://待收
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("tag", 3);
                    intent.putExtra("state", MyOrderActivity.STATUS_RECEIVE_WAIT);
                    startActivity(intent);
                    break;
                case R.id.btn_evaluate_waiting://待评价
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("tag", 4);
                    intent.putExtra("state", MyOrderActivity.STATUS_AFTER_SALE);
                    startActivity(intent);
                    break;
                case R.id.ll_code://输入邀请码
                    // When a code is already stored the tap does nothing, so a code can be entered
                    // at most once per stored state.
                    if (TextUtils.isEmpty(invitecode)) {
                        DialogUtils.showInputPhoneDialog(getActivity(), mContext.getResources().getString(R.string.mine_input_your_invitation_code), mContext.getResources().getString(R.string.mine_input),
                                "", false, new DialogUtils.OnButtonEventListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {

                                    }

                                    @Override
                                    public void onSubmit(String s) {
                                        // A blank submission shows the same prompt as a toast
                                        // instead of calling the presenter.
                                        if (!TextUtils.isEmpty(s)) {
                                            minePresenter.boundCode(s);
                                        } else {
                                            ToastUtils.show(getActivity(), mContext.getResources().getString(R.string.mine_input_your_invitation_code));
                                        }
                                    }
                                }, 1);
                    }
                    break;
            }
        } else {
            goToLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up changes made on other screens, such as orders paid
        // or the user logged out in settings.
        updateUserView();
    }

    public void updateUserView() {
        // Counts are requested first; showUser then redraws the header at once from local state,
        // and the counts are filled in when showMineNumView is called with them.
        minePresenter.getMineNumData(1);
        showUser();
    }
}
