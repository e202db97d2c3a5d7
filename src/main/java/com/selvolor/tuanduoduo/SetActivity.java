/*
 * Shows the settings screen: it sets the title and version label, shows the sign-out button only
 * when the stored user id is positive, and opens web pages for the user agreement and privacy
 * statement. SetActivity_ViewBinding fills the view fields during ButterKnife.bind and sends back,
 * address and sign-out clicks to setIvBack, toAddressList and signout. Confirming sign-out clears
 * the stored user data, posts an EventBus event and replaces this screen with the login screen.
 */
package com.selvolor.tuanduoduo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.utils.DialogUtils;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */

public class SetActivity extends BaseActivity {

    /**
     * View fields are package-private because SetActivity_ViewBinding assigns them directly.
     */
    ImageView ivBack;
    TextView tvCommonTitle;
    LinearLayout bindingPhone;
    LinearLayout address;
    LinearLayout help;
    LinearLayout idea;
    LinearLayout about;
    Button Signout;
    TextView version_name;
    /**
     * Read once in onCreate; 0 means no user is logged in, so a login made while this screen is
     * open does not show the sign-out button.
     */
    private int userId;

    TextView user_agreement;

    TextView user_statement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_activity);
        // Must be read before initView, which uses it to choose the sign-out button's visibility.
        userId = PreferencesUtils.getInt(SetActivity.this, "userId", 0);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout, and has to precede initView, which would otherwise hit null fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvCommonTitle.setText(R.string.set_title);
        ivBack.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift for
        // logged-out users.
        if(userId>0){
            Signout.setVisibility(View.VISIBLE);
        }else{
            Signout.setVisibility(View.INVISIBLE);
        }
        String versionName= Utils.getAppVersionName(this);
        // The version name is appended directly after the set_version string, with no separator
        // added here.
        version_name.setText(mContext.getResources().getString(R.string.set_version)+versionName);

        //用户协议
        user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webview_url", "https://shop.example/hd/userAgreement.html");
                intent.putExtra("title", mContext.getResources().getString(R.string.login_user_agreement));
                startActivity(intent);
            }
        });

        user_statement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webview_url", "https://shop.example/hd/privacyAgreement.html");
                intent.putExtra("title", mContext.getResources().getString(R.string.login_privacy_statement));
                startActivity(intent);
            }
        });

    }

    /**
     * Invoked by the binding class when the back icon is clicked.
     */
    public void setIvBack(View view) {
        finish();
    }

    /**
     * Invoked by the binding class for the sign-out button; nothing changes until the dialog's
     * confirm callback runs.
     */
    public void signout() {
        DialogUtils.showDialog(SetActivity.this, mContext.getResources().getString(R.string.set_exit_login_dialog_title),
                mContext.getResources().getString(R.string.set_cancel), mContext.getResources().getString(R.string.set_sure), false, new DialogUtils.OnButtonEventListener() {
            @Override
            public void onConfirm() {
                TDDApplication.getInstance().clearUser();
                PreferencesUtils.putString(SetActivity.this, "invitecode","");
                // Resetting userId to 0 makes toAddressList and later reads of this key treat the
                // user as logged out.
                PreferencesUtils.putInt(SetActivity.this, "userId", 0);
                PreferencesUtils.putInt(SetActivity.this,"newCoupon",0);
                Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                // The event is posted before LoginActivity starts, with an empty text and the code
                // 10010.
                MessageEvent messageEvent = new MessageEvent("", 10010);
                EventBus.getDefault().post(messageEvent);
                startActivity(intent);
                // Finishing removes settings from the back stack, so Back from the login screen
                // does not return here.
                SetActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSubmit(String content) {
            }
        }, 0);
    }

    public void toAddressList(View view){
        // Reads the preference again instead of the cached userId field, so a login made after
        // onCreate still counts.
        if(PreferencesUtils.getInt(SetActivity.this, "userId", 0)>0){
            Intent intent=new Intent(this, AddressListActivity.class);
            intent.putExtra("jumpAddress",0);
            startActivity(intent);
        }else {
            Intent intent=new Intent(this,LoginActivity.class);
            // Users who are not logged in are sent to the login screen instead, with request code
            // 0.
            startActivityForResult(intent,0);
        }
    }
}
