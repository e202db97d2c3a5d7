/*
 * Shows the groups still open for one product as a list and lets the user open a group's detail
 * screen or join it. The product bean comes from the launching intent, and initAssembleUser reads
 * its remaining-group list to choose the success or empty state and fill the RecyclerView through
 * showAssembleUser. The adapter calls back into clickDetail and clickSubmit with the tapped group.
 * The list is rebuilt on resume after a pause, on the state view's retry and on any activity
 * result, and certain bus events close the screen.
 */
package com.selvolor.tuanduoduo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.adapter.AssembleUserAdapter;
import com.selvolor.tuanduoduo.adapter.decoration.DividerItemDecoration;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.mvp.goodsdetail.GoodsDetailBean;
import com.selvolor.tuanduoduo.utils.GoodsDetailUtil;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssembleUserActivity extends BaseActivity implements AssembleUserAdapter.AssembleLisneter{

    RecyclerView mRecyclerview;
    ImageView ivBack;
    TextView tvCommonTitle;
    NetworkStateView networkStateView;
    GoodsDetailUtil goodsDetailUtil = new GoodsDetailUtil();
    LayoutInflater inflater;
    private Context mContext;
    private View view_popu;
    private GoodsDetailBean goodsDetailBean;
    private AssembleUserAdapter mAdapter;
    private int goodsId;
    /**
     * Set in onPause and cleared in onResume, so onResume refreshes only when coming back from a
     * pause, not on the first resume after onCreate, which has already filled the list.
     */
    private boolean pauseTag = false;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assemble_user_activity);
        mContext = this;
        // Must follow setContentView: the binding looks views up by id in the window's decor view,
        // and every view field used below is assigned here.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; handleData receives events only between the two
        // calls.
        EventBus.getDefault().register(this);
        pauseTag = false;
        inflater = LayoutInflater.from(this);
        view_popu = inflater.inflate(R.layout.assemble_buy_dialog, null);
        goodsDetailBean = (GoodsDetailBean) getIntent().getSerializableExtra("goodsDetail");
        userId = PreferencesUtils.getInt(mContext,"userId",0);
        // Precondition: the intent carries a "goodsDetail" extra with data and info set; otherwise
        // this line throws NullPointerException before any list is shown.
        goodsId = goodsDetailBean.getData().getInfo().getId();
        initAssembleUser();
        initListener();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTag = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pauseTag) {
            pauseTag = false;
            //更新参团用户列表
            initAssembleUser();
            // Re-reads the stored id so a change made while this screen was paused is picked up; 0
            // is the default when none is stored.
            userId = PreferencesUtils.getInt(mContext,"userId",0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent event) {
        if (event.type == 1){
            finish();
        }else if (event.type == 0){
            finish();
        }else if (event.type == 3){
            finish();
        }
    }


    private void initAssembleUser(){
        if (goodsDetailBean != null){
            // The list comes from the bean passed in at launch, not from a new request, so the
            // empty state shows whenever that list has no entries.
            if (goodsDetailBean.getData().getRemainAssembleList().size() > 0){
                networkStateView.showSuccess();
                showAssembleUser(goodsDetailBean.getData().getRemainAssembleList());
            }else {
                networkStateView.showEmpty();
            }
        }
    }

    private void showAssembleUser(List<GoodsDetailBean.DataBean.RemainAssembleListBean> list){

        // The list argument reaches the adapter only when it is first created; later calls
        // reattach the same adapter. Keeping addItemDecoration in this branch adds one divider
        // decoration, since each further call would stack another.
        if (mAdapter == null) {
            mAdapter = new AssembleUserAdapter(this, list,this);
            mRecyclerview.setAdapter(mAdapter);

            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

            /**
             * 分隔线
             */
            mRecyclerview.addItemDecoration(new DividerItemDecoration(this, 1));

        } else {
            mRecyclerview.setAdapter(mAdapter);
        }
    }

    public void initListener(){
        // Retry on the state view rebuilds the list from the same bean.
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initAssembleUser();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result, whatever its request or result code, refreshes the list.
        initAssembleUser();
    }

    private void initView(){
        tvCommonTitle.setText("参团");
        ivBack.setVisibility(View.VISIBLE);
    }

    public void setIvBack(View view) {
        finish();
    }

    @Override
    public void clickDetail(GoodsDetailBean.DataBean.RemainAssembleListBean remainAssemble) {
        // Opens the group detail screen keyed by the tapped group's id under "assembleUserId".
        Intent intent = new Intent(this,AssembleDetailActivity.class);
        intent.putExtra("assembleUserId",remainAssemble.getId());
        startActivity(intent);
    }

    @Override
    public void clickSubmit(GoodsDetailBean.DataBean.RemainAssembleListBean assembleUser) {
        // Hands the whole product bean, the state view and the chosen group's id to
        // GoodsDetailUtil with the "assemble" tag and OPERATION_DETAIL_ADDBUYSHOP; nothing happens
        // when no bean was passed at launch.
        if (goodsDetailBean != null){
            goodsDetailUtil.initGoodsDataByData(this,mContext,goodsDetailBean,
                    "assemble",networkStateView,GoodsDetailUtil.OPERATION_DETAIL_ADDBUYSHOP,assembleUser.getId());
        }
    }
}
