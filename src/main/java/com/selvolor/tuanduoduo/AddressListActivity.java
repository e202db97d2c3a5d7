/*
 * Shows the logged-in user's shipping addresses, loaded from the server into an AddressAdapter.
 * Taps either hand the address back to a caller or open AddressAddActivity for editing. onCreate
 * reads the mode and the user id, then initView builds the adapter, initListener wires the clicks,
 * and getAddressList does the first load. NetworkStateView shows success, empty or no-network
 * according to the last load. A confirmed delete, a save in AddressAddActivity returning
 * RESULT_OK, or the state view's refresh all run getAddressList again.
 */
package com.selvolor.tuanduoduo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.AddressAdapter;
import com.selvolor.tuanduoduo.adapter.BaseAdapter;
import com.selvolor.tuanduoduo.bean.AddressBean;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.createorder.CreateOrderActivity;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's shipping addresses. Opened with the extra "jumpAddress" 1 it is a picker: a tap
 * returns the address as the Serializable extra "address". Otherwise a tap edits the address.
 * New addresses and edits are made in AddressAddActivity.
 */
public class AddressListActivity extends BaseActivity implements AddressAdapter.AddressLisneter {

    /**
     * Shared by the add button and the edit tap, so onActivityResult reloads after either.
     */
    private static final int REQUEST_EDIT_ADDRESS = 1;

    ImageView ivBack;
    TextView tvCommonTitle;
    RecyclerView mRecyclerview;
    NetworkStateView networkStateView;
    Button addAddress;

    private OkHttpHelper mHttpHelper = OkHttpHelper.getInstance();
    private AddressAdapter mAdapter;
    private List<AddressBean.DataBean.ListBean> addressList = new ArrayList<>();
    /**
     * 1 turns the screen into a picker; the default 0, used when the extra is absent, makes taps
     * open the editor.
     */
    private int jumpAddress;
    /**
     * Read from preferences with default 0, so with no stored user the requests are sent with
     * userId 0.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        jumpAddress = getIntent().getIntExtra("jumpAddress", 0);
        userId = PreferencesUtils.getInt(mContext, "userId", 0);
        initView();
        initListener();
        // The first load runs only after initView and initListener, because its callback uses
        // mAdapter and networkStateView.
        getAddressList();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvCommonTitle = (TextView) findViewById(R.id.tv_common_title);
        mRecyclerview = (RecyclerView) findViewById(R.id.recycler_view);
        networkStateView = (NetworkStateView) findViewById(R.id.nsv_state_view);
        addAddress = (Button) findViewById(R.id.add_address);

        ivBack.setVisibility(View.VISIBLE);
        tvCommonTitle.setText(R.string.address_list_title);

        mAdapter = new AddressAdapter(mContext, addressList, this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressAddActivity.class);
                // No "address" extra is put here, unlike the edit tap below.
                startActivityForResult(intent, REQUEST_EDIT_ADDRESS);
            }
        });
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // BaseAdapter.getItem gives null for a position outside the list, such as a tap
                // arriving just after a reload shortened it.
                AddressBean.DataBean.ListBean address = mAdapter.getItem(position);
                if (address == null) {
                    return;
                }
                if (jumpAddress == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    // The pickers' callers (CreateOrderActivity, MyPrizesDetailActivity) compare
                    // the result code with their public SELECT_ADDRESS, the code a pick answers.
                    setResult(CreateOrderActivity.SELECT_ADDRESS, intent);
                    finish();
                } else {
                    Intent intent = new Intent(mContext, AddressAddActivity.class);
                    intent.putExtra("address", address);
                    startActivityForResult(intent, REQUEST_EDIT_ADDRESS);
                }
            }
        });
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAddressList();
            }
        });
    }

    private void getAddressList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userType", "ANDROID");
        // A GET carrying the user's id and the fixed client type "ANDROID"; the callback receives
        // the parsed AddressBean.
        mHttpHelper.get("http://mall.example:8085/tddmall/app/address/list", params,
                new SpotsCallBack<AddressBean>(this) {
                    @Override
                    public void onSuccess(Response response, AddressBean addressBean) {
                        // Only errno 0 with a non-null, non-empty list counts as success. A
                        // non-zero errno, missing data or zero addresses all fall to the empty
                        // branch.
                        if (addressBean.getErrno() == 0 && addressBean.getData() != null
                                && addressBean.getData().getList() != null
                                && addressBean.getData().getList().size() > 0) {
                            mAdapter.refreshData(addressBean.getData().getList());
                            networkStateView.showSuccess();
                        } else {
                            // The rows are cleared rather than left alone. For example, after the
                            // only address is deleted, the reload returns zero items and the
                            // deleted row disappears.
                            mAdapter.refreshData(new ArrayList<AddressBean.DataBean.ListBean>());
                            networkStateView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // An error response and a transport failure both end in the no-network
                        // state, whose refresh listener retries getAddressList.
                        networkStateView.showNoNetwork();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // super runs first so the base callback's own failure handling still
                        // happens before the state view changes.
                        super.onFailure(request, e);
                        networkStateView.showNoNetwork();
                    }
                });
    }

    /**
     * Asks first, then deletes the address on the server and loads the list again.
     */
    @Override
    public void clickDelAddress(final AddressBean.DataBean.ListBean item, int position) {
        // The item itself, not the position, is captured for the confirm callback.
        new AlertDialog.Builder(this)
                .setMessage(R.string.address_list_delete_hint)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAddress(item);
                    }
                })
                .show();
    }

    private void deleteAddress(AddressBean.DataBean.ListBean item) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        params.put("userId", userId);
        params.put("userType", "ANDROID");
        // Posts the address id with the same user id and client type. On errno 0 the list reloads;
        // otherwise the server's errmsg is shown and the rows stay as they were.
        mHttpHelper.post("http://mall.example:8085/tddmall/app/address/delete", params,
                new SpotsCallBack<BaseBean>(this) {
                    @Override
                    public void onSuccess(Response response, BaseBean baseBean) {
                        if (baseBean.getErrno() == 0) {
                            getAddressList();
                        } else {
                            ToastUtils.show(mContext, baseBean.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // Only error responses get this fixed toast; a transport failure is left
                        // to SpotsCallBack, since onFailure is not overridden here.
                        ToastUtils.show(mContext, "删除失败");
                    }
                });
    }

    /**
     * The row adapter declares it but never calls it; the default is set in AddressAddActivity.
     */
    @Override
    public void setDefault(AddressBean.DataBean.ListBean item) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddressAddActivity answers RESULT_OK once it has saved.
        if (requestCode == REQUEST_EDIT_ADDRESS && resultCode == Activity.RESULT_OK) {
            // Results with any other code, such as backing out of the editor, leave the list as
            // loaded.
            getAddressList();
        }
    }
}
