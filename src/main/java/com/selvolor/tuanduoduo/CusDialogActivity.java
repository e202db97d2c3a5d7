/*
 * Shows a full-screen, dialog-styled screen offering a new-user reward amount, with one action
 * button and a close icon. The field type tracks the state: 0 means not yet claimed and 1 means
 * claimed. For a logged-in user in state 0, the button sends a claim request. On success it
 * switches to state 1, shows the returned amount and plays a particle burst. In state 1, both the
 * button and the close icon finish with RESULT_OK; otherwise closing finishes with
 * RESULT_CANCELED. onCreate must bind views before initView and initListener, because both of them
 * use the bound fields.
 */
package com.selvolor.tuanduoduo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.animo.MyParticleSystem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CusDialogActivity extends Activity {

    ImageView close;
    TextView content;
    TextView state;
    LinearLayout newCommerLv;
    TextView newBtn;
    RelativeLayout dialogLayout;
    LinearLayout ll_content;
    /**
     * 0 before the reward is claimed and 1 after a successful claim; showBtnByType and both click
     * handlers branch on it.
     */
    int type;
    private Context mContext;
    /**
     * Images fed to the particle burst after a claim, filled by initView.
     */
    ArrayList<Drawable> objects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        Window window = getWindow();
        // Drops the decor view's default padding so the MATCH_PARENT size below really fills the
        // screen edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.cusdialog_activityt);
        // Must follow setContentView, because binding looks the views up in the window's decor
        // view; initView and initListener would otherwise see null fields.
        ButterKnife.bind(this);
        // A tap outside finishes without setResult, so the caller receives Activity's default
        // RESULT_CANCELED.
        setFinishOnTouchOutside(true);

        hideBottomUIMenu();

        initView();
        initListener();
    }

    private void initListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RESULT_OK is reported only after a claim has succeeded and set type to 1.
                if (type == 1) {
                    setResult(RESULT_OK);
                    newBtn.setEnabled(true);
                    finish();
                } else {
                    newBtn.setEnabled(true);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });

        newBtn.setEnabled(true);
        newBtn.setOnClickListener(view -> {
            if (TDDApplication.getInstance().isLogIn()) {
                // Disabled while the claim request is in flight so repeat taps do not send
                // duplicate requests; onSuccess and onError turn it back on.
                newBtn.setEnabled(false);
                if (type == 0) {//领取红包
                    Map<String, Object> params = new HashMap<>();
                    params.put("userId", TDDApplication.getInstance().getUser_2().getUserId());
                    params.put("userType", TDDApplication.getInstance().getUser_2().getUserType());
                    OkHttpHelper.getInstance().get("http://shop.example:8085/tddmall/app/newUserCoin/save", params, new SpotsCallBack<String>(this) {
                        @Override
                        public void onSuccess(Response response, String s) {
                            // Set before parsing, so even if the body is not valid JSON the screen
                            // still moves to the claimed state.
                            type = 1;//用户领取成功后更新按钮状态
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // optString yields an empty string when "data" is absent, leaving
                                // only the currency suffix on screen.
                                String data = jsonObject.optString("data");
                                showContent(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            showBtnByType();
                            // Relies on objects having been filled by initView during onCreate.
                            new MyParticleSystem(dialogLayout, 1000, objects, 2000)
                                    .setSpeedModuleAndAngleRange(0.2f, 1f, 0, 360)
                                    .setRotationSpeed(30f)
                                    .setAcceleration(0f, 90)
                                    .oneShot(newCommerLv, 70);
                            newBtn.setEnabled(true);
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            ToastUtils.show(CusDialogActivity.this, e.getMessage());
                            newBtn.setEnabled(true);
                        }
                    });
                } else {
                    // Any type other than 0 treats the button as "use now" and returns to the
                    // caller with RESULT_OK.
                    setResult(RESULT_OK);
                    newBtn.setEnabled(true);
                    finish();
                }
            } else {
                // Not logged in: the login screen is opened with request code 100 and this screen
                // closes.
                startActivityForResult(new Intent(this, LoginActivity.class), 100);
                finish();
            }
        });
    }

    void showContent(String s) {
        // Appends the currency string resource to the raw value; for example, "5" is shown as "5"
        // followed by R.string.group_money.
        content.setText(s + mContext.getResources().getString(R.string.group_money));
    }

    /**
     * Value 0 hides the state label and shows the receive text; any other value shows the label
     * and the use-now text.
     */
    void showBtnByType() {
        if (type == 0) {
            state.setVisibility(View.GONE);
            newBtn.setText(R.string.cusdialog_receive_welfare);
        } else {
            state.setVisibility(View.VISIBLE);
            newBtn.setText(R.string.cusdialog_immediate_use);
        }
    }

    private void initView() {
        type = getIntent().getIntExtra("type", -1);
        // With no "price" extra the default -1 is shown as "-1.0" plus the currency suffix.
        double price = getIntent().getDoubleExtra("price", -1);
        type = 0;
        showBtnByType();

        content.setText(String.valueOf(price) + mContext.getResources().getString(R.string.group_money));

        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_red_packet_big);
        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_red_packet_small);
        Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_coin_norma);
        Drawable drawable4 = getResources().getDrawable(R.mipmap.icon_coin_normal);
        objects = new ArrayList<>();
        objects.add(drawable1);
        objects.add(drawable2);
        objects.add(drawable3);
        objects.add(drawable4);
    }

    /**
     * Sets immersive flags only on API 19 and above; on older devices only the FLAG_FULLSCREEN set
     * in onCreate applies.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
