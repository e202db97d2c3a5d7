/*
 * Handles cash withdrawal of the user's balance to a bound bank card. The available balance comes
 * from the launching Intent, while the bank card details are fetched from the server when the
 * screen is created and again each time it resumes after a pause. The bank card button opens
 * AddingBankCardsActivity with any existing card details. The withdraw-all button copies the
 * balance into the input, and the withdraw button validates the amount and posts it. A successful
 * withdrawal request closes the screen.
 */
package com.selvolor.tuanduoduo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.bean.BankCardBean;
import com.selvolor.tuanduoduo.bean.CashWithdrawalBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalActivity extends BaseActivity implements View.OnClickListener {

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    ImageView ivBack;
    TextView tvCommonTitle;

    TextView band_card_tv;
    TextView band_card_bt;
    EditText input_group;
    TextView available_group;
    TextView all_withdraw;
    TextView bt_withdraw;

    private Context mContext;
    private int userId;
    /**
     * Read only from the Intent extra "availableBalance", with 0 as the default; it is not
     * refreshed from the server.
     */
    private double availableBalance = 0;

    /**
     * Null until the first successful detail request; every card check tests both this and a
     * non-empty card number.
     */
    BankCardBean bankCardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.with_drawal_activity);
        mContext = this;
        // Cleared so that the first onResume after creation does not repeat the fetch that
        // initData already started.
        pauseTag = false;
        availableBalance = getIntent().getDoubleExtra("availableBalance", 0);
        userId = PreferencesUtils.getInt(mContext, "userId", 0);
        initView();
        initData();
    }

    private void initView(){
        tvCommonTitle.setText("团币提现");
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * The fetched bean is stored only when errno is 0. Any other errno keeps the previous bean and
     * leaves the view unchanged, and onError only logs the response.
     */
    private void initData(){
        Map<String, Object> params = new HashMap<>();
        params.put("userType", "ANDROID");
        params.put("userId", userId);
        okHttpHelper.get("http://tuan.example:8085/tddmall/app/userbalance/detail", params, new SpotsCallBack<BankCardBean>(this) {
            @Override
            public void onSuccess(Response response, BankCardBean bankCardBean) {
                if(bankCardBean.getErrno() == 0){
                    WithdrawalActivity.this.bankCardBean = bankCardBean;
                    updateBankCardView();
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                LogUtils.e("提交订单:" + response);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.band_card_bt:
                Intent intent = new Intent(this,AddingBankCardsActivity.class);
                if(bankCardBean != null && !TextUtils.isEmpty(bankCardBean.getData().getBankcardNumber())) {
                    intent.putExtra("bankcard", bankCardBean.getData().getBankcard());
                    intent.putExtra("bankcardName", bankCardBean.getData().getBankcardName());
                    intent.putExtra("bankcardNumber", bankCardBean.getData().getBankcardNumber());
                }
                // Passes the card extras only when a card number is present, so a user without a
                // card opens an empty form.
                startActivity(intent, true);
                break;
            case R.id.all_withdraw:
                if (availableBalance > 0) {
                    if(bankCardBean != null && !TextUtils.isEmpty(bankCardBean.getData().getBankcardNumber())) {
                        // Appending "" converts the double with Java's default formatting, so 100
                        // becomes "100.0" and 12.5 becomes "12.5".
                        input_group.setText(availableBalance + "");
                    }else
                        ToastUtils.show(mContext, "请绑定银行卡");
                } else {
                    ToastUtils.show(mContext, "暂无可提现团币");
                }
                break;
            case R.id.bt_withdraw:
                String input_text = input_group.getText().toString().trim();
                if (!TextUtils.isEmpty(input_text)) {
                    double amount;
                    try {
                        // Text that is not a number, such as "abc", shows the same toast as empty
                        // input and leaves the switch.
                        amount = Double.parseDouble(input_text);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(mContext, "请输入提现团币");
                        break;
                    }
                    // Both "0" and "-3" parse but fail this check, so the greater-than-zero toast
                    // is shown instead.
                    if (amount > 0) {
                        if(bankCardBean != null && !TextUtils.isEmpty(bankCardBean.getData().getBankcardNumber())) {
                            getCashWithdrawal(amount);
                        }else
                            ToastUtils.show(mContext, "请绑定银行卡");
                    } else {
                        ToastUtils.show(mContext, "提现团币必须大于零");
                    }
                } else {
                    ToastUtils.show(mContext, "请输入提现团币");
                }
                break;
        }
    }



    /**
     * The length test uses the trimmed number: "6222021234567890" shows as card name plus
     * "(7890)", while a number of four characters or fewer is shown in full without trimming. The
     * balance line is rewritten on every call.
     */
    public void updateBankCardView() {
        if(bankCardBean != null&& !TextUtils.isEmpty(bankCardBean.getData().getBankcardNumber())) {
            if(bankCardBean.getData().getBankcardNumber().trim().length() > 4){
                String cardNumber = bankCardBean.getData().getBankcardNumber().trim();
                band_card_tv.setText(bankCardBean.getData().getBankcard() + "(" + cardNumber.substring(cardNumber.length() - 4) + ")");
                band_card_tv.setVisibility(View.VISIBLE);
            }else{
                band_card_tv.setText(bankCardBean.getData().getBankcard() + "(" + bankCardBean.getData().getBankcardNumber() + ")");
                band_card_tv.setVisibility(View.VISIBLE);
            }
            band_card_bt.setText("更换卡号");
        }else{
            band_card_bt.setText("绑定银行卡");
            band_card_tv.setVisibility(View.GONE);
        }

        available_group.setText("当前可提现团币"+availableBalance);
    }

    /**
     * On errno 0 the screen shows a toast and finishes; any other errno shows the server's errmsg,
     * and transport errors are only logged.
     */
    public void getCashWithdrawal(double amount){
        Map<String, Object> params = new HashMap<>();
        params.put("userType", "ANDROID");
        params.put("userId", userId);
        params.put("appAmount", amount);
        okHttpHelper.post("http://tuan.example:8085/tddmall/app/userbill/appCashout", params, new SpotsCallBack<CashWithdrawalBean>(this) {
            @Override
            public void onSuccess(Response response, CashWithdrawalBean cashWithdrawalBean) {
                if(cashWithdrawalBean.getErrno() == 0){
                    ToastUtils.show(mContext, "申请成功");
                    WithdrawalActivity.this.finish();
                }else{
                    ToastUtils.show(mContext, cashWithdrawalBean.getErrmsg());
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                LogUtils.e("提交订单:" + response);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        pauseTag = true;
    }

    private boolean pauseTag = false;
    @Override
    protected void onResume() {
        super.onResume();

        // Refetching after a pause picks up a card that was just added or changed in
        // AddingBankCardsActivity.
        if(pauseTag){
            pauseTag = false;
            initData();
        }
    }

    /**
     * Bound to the back button by the view binding.
     */
    public void setIvBack(View view){
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
