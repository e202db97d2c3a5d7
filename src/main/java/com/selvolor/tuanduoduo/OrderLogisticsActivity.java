/*
 * Shows the tracking steps of one shipment as a vertical list. onCreate sets the layout and binds
 * the views, then reads the shipment passed under the intent key "exprssInfo". It then sets the
 * title and back button and fills the RecyclerView from the shipment's traces. The binding sends
 * back-button clicks to setIvBack, which closes the screen.
 */
package com.selvolor.tuanduoduo;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.adapter.OrderLogisticsAdapter;
import com.selvolor.tuanduoduo.bean.OrderDetail;

public class OrderLogisticsActivity extends BaseActivity {
    private Context mContext;
    OrderDetail.DataBean.ExpressInfoListBean exprssInfo;
    // 物流列表数据适配器
    private OrderLogisticsAdapter orderLogisticsAdapter;

    RecyclerView mRecyclerview;
    ImageView ivBack;
    TextView tvCommonTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_logistics_activity);
        // bind must come after setContentView, because it searches the window's views. It must
        // also come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        mContext =this;
        // The caller must supply this extra, because showLogistics reads its traces with no null
        // check.
        exprssInfo = (OrderDetail.DataBean.ExpressInfoListBean) getIntent().getSerializableExtra("exprssInfo");
        initView();
        showLogistics();
        initListener();
    }
    private void showLogistics() {
        orderLogisticsAdapter = new OrderLogisticsAdapter(mContext, exprssInfo.getTraces());
        mRecyclerview.setAdapter(orderLogisticsAdapter);
        // A LinearLayoutManager lays the trace entries out top to bottom, one per row.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }
    private void initView() {
        tvCommonTitle.setText(R.string.order_logistics_title);
        ivBack.setVisibility(View.VISIBLE);
    }

    public void initListener(){

    }
    /**
     * Called by the binding on a back-button click; the view argument is not used.
     */
    public void setIvBack(View view){
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onResume() {
        super.onResume();


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
