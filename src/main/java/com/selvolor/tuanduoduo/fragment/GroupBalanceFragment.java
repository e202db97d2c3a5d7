/*
 * Shows the current user's balances and opens the withdrawal screen. init fetches the bill detail
 * for the stored userId and registers the same fetch as the retry action of the network state
 * view. A response with errno 0 is kept in balance, written to three labels, and switches the
 * state view to success. Any other errno, an error or a transport failure shows the no-network
 * state instead. withDraw reads the last kept balance, so before the first success it shows the
 * zero-balance toast.
 */
package com.selvolor.tuanduoduo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.WithdrawalActivity;
import com.selvolor.tuanduoduo.bean.Balance;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.HashMap;
import java.util.Map;

public class GroupBalanceFragment extends BaseFragment {
    TextView usable;
    TextView used;
    TextView withdraw;
    NetworkStateView networkStateView;
    Unbinder unbinder;
    private String title;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    Balance balance;
    /**
     * The Bundle set as arguments is empty; title lives only in the field.
     */
    public static GroupBalanceFragment getInstance(String title) {
        GroupBalanceFragment fragment = new GroupBalanceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.title = title;
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.group_balance_fragment, container, false);
    }

    @Override
    public void init() {
        getBalance();
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBalance();
            }
        });
    }

    private void getBalance() {
        Map<String, Object> params = new HashMap<>();
        // A userId missing from preferences is sent as 0.
        params.put("userId", PreferencesUtils.getInt(getActivity(), "userId", 0));// 用户ID
        params.put("userType", "ANDROID");// 类型

        String url = "http://api.shop.example:8085/mall/app/userbill/detail";

        okHttpHelper.get(url, params, new SpotsCallBack<Balance>(getActivity()) {
            @Override
            public void onSuccess(Response response, Balance balance) {
                if (balance.getErrno() == 0) {
                    // The field, not the callback parameter of the same name, is what showBalance
                    // and withDraw read later.
                    GroupBalanceFragment.this.balance = balance;
                    showBalance();
                    networkStateView.showSuccess();
                } else {
                    networkStateView.showNoNetwork();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LogUtils.d("code:" + errorCode);
                networkStateView.showNoNetwork();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base callback's own failure handling runs first, then the state view is
                // switched.
                super.onFailure(request, e);
                networkStateView.showNoNetwork();
            }
        });
    }

    private void showBalance() {
        if (balance != null) {
            // Each amount is concatenated after a ¥ sign; the withdraw label shows the in-transit
            // balance.
            usable.setText("¥" + balance.getData().getAvailableBalance());
            used.setText("¥" + balance.getData().getCashoutBalance());
            withdraw.setText("¥" + balance.getData().getIntransitBalance());
        }
    }

    /**
     * Called by the view binding when bt_withdraw is clicked. Only a positive in-transit balance
     * opens WithdrawalActivity, and that amount is passed under the key availableBalance; a zero,
     * negative or not yet loaded balance shows a toast instead.
     */
    public void withDraw(View view) {
        if(balance != null && balance.getData().getIntransitBalance() > 0){
            Intent intent = new Intent(getActivity(), WithdrawalActivity.class);
            intent.putExtra("availableBalance",balance.getData().getIntransitBalance());
            startActivity(intent);
        }else{
            ToastUtils.show(getActivity(),"可提现余额为零");
        }
    }
}
