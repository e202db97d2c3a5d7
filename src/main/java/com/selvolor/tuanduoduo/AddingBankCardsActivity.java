/*
 * Lets the user enter or edit a bank card's holder name, card number and issuing bank, and submits
 * them to the user-balance endpoint. onCreate reads the stored userId and any card details from
 * the launching intent, and prefills the form when a bank name was passed. The save click checks
 * the trimmed fields and passes them to addBankCard. Its callback closes the screen only when the
 * reply's errno is 0. Cancel and back simply close the screen, and the generated binding class
 * sets the view fields and routes the clicks.
 */
package com.selvolor.tuanduoduo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.bean.CashWithdrawalBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AddingBankCardsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.band_name)
    EditText band_name;
    @BindView(R.id.band_num)
    EditText band_num;
    @BindView(R.id.opening_bank)
    EditText opening_bank;
    private Context mContext;
    /**
     * Read once in onCreate; when no userId is stored this is 0, and that 0 is sent as-is with the
     * request.
     */
    private int userId;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * Overwritten in onCreate by intent extras, which are null when the launcher did not pass
     * them; initData copes because TextUtils.isEmpty treats null as empty.
     */
    String bankcard = "";
    String bankcardName = "";
    String bankcardNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adding_bankcards_activity);
        mContext = this;
        userId = PreferencesUtils.getInt(mContext, "userId", 0);
        bankcard = getIntent().getStringExtra("bankcard");
        bankcardName = getIntent().getStringExtra("bankcardName");
        bankcardNumber = getIntent().getStringExtra("bankcardNumber");
        initView();
        initData();
    }

    private void initView() {
        tvCommonTitle.setText("绑定银行卡");
        ivBack.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Only the bank name decides whether to prefill; the holder name and number are copied
        // alongside it whatever they hold.
        if (!TextUtils.isEmpty(bankcard)){
            band_name.setText(bankcardName);
            band_num.setText(bankcardNumber);
            opening_bank.setText(bankcard);
        }

    }

    @Override
    public void onClick(View view) {
        String name;
        String number;
        String bank;
        // Both save and cancel reach this method, because the binding class routes both clicks
        // here.
        switch (view.getId()) {
            case R.id.save:
                name = band_name.getText().toString().trim();
                number = band_num.getText().toString().trim();
                bank = opening_bank.getText().toString().trim();
                // The checks run name, then number, then bank; the first empty one shows its toast
                // and returns, so nothing is posted. The number is only checked for being
                // non-empty.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(mContext, "请输入开户人姓名");
                    return;
                }
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.show(mContext, "请输入正确的银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(bank)) {
                    ToastUtils.show(mContext, "请输入开户行全称");
                    return;
                }
                addBankCard(name,number,bank);

                break;
            case R.id.cancel:
                finish();
                break;
        }
    }
    public void addBankCard(String name,String number,String bank) {
        Map<String, Object> params = new HashMap<>();
        params.put("userType", "ANDROID");
        params.put("userId", userId);
        params.put("bankcard", bank);
        params.put("bankcardName", name);
        params.put("bankcardNumber", number);
        okHttpHelper.post("http://api.example:8085/tddmall/app/userbalance/save", params, new SpotsCallBack<CashWithdrawalBean>(AddingBankCardsActivity.this) {
            @Override
            public void onSuccess(Response response, CashWithdrawalBean cashWithdrawalBean) {
                // An errno of 0 means success. Any other value shows the server's errmsg and keeps
                // the form open for another try.
                if (cashWithdrawalBean.getErrno() == 0) {
                    finish();
                } else {
                    ToastUtils.show(mContext, cashWithdrawalBean.getErrmsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A failed request is only logged, so the user sees no message and the screen
                // stays open.
                LogUtils.e("提交订单:" + response);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void setIvBack(View view) {
        finish();
    }
}
