/*
 * Shows one prize's picture and name, and lets the user pick a delivery address and claim the
 * prize. For prizes opened as received, it instead shows the recipient details and a logistics
 * list. initView reads isReceiveType, recomDetailsId and status from the Intent and builds the
 * presenter and MyPrizesDetailLogisticsAdapter; initData then requests the detail, which arrives
 * in showDetailPage. Picking an address starts AddressListActivity with request code 0, and
 * onActivityResult stores the returned address and fills the address views. The claim button sends
 * recomDetailsId, the address id and status to the presenter, while refreshData switches to the
 * received layout and requests the detail again.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selvolor.tuanduoduo.AddressListActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.AddressBean;
import com.selvolor.tuanduoduo.mvp.BaseMvpActivity;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.LabelChangeView;

import java.util.ArrayList;

public class MyPrizesDetailActivity extends BaseMvpActivity<MyPrizesDetailPresenter> implements MyprizesDetailContract.View {

    private String surveyId = "19";
    private MyPrizesDetailPresenter myPrizesDetailPresenter;
    /**
     * Chooses between the claim layout and the received layout; the list screen sets it true only
     * for prizesStatus 2.
     */
    private boolean isReceiveType;
    /**
     * Null until AddressListActivity returns one; the claim button refuses to send while it is
     * null.
     */
    private AddressBean.DataBean.ListBean address;
    /**
     * Holds either a survey id or a recomDetailsId, depending on status, as chosen by the list
     * screen.
     */
    private String recomDetailsId;
    private int status;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_group)
    Group titleGroup;
    @BindView(R.id.iv_ads)
    ImageView ivAds;
    @BindView(R.id.tv_ads_name)
    TextView tvAdsName;
    @BindView(R.id.tv_ads_phone)
    TextView tvAdsPhone;
    @BindView(R.id.tv_ads_info)
    TextView tvAdsInfo;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.title_ads_group)
    Group titleAdsGroup;
    @BindView(R.id.iv_xian)
    ImageView ivXian;
    @BindView(R.id.tv_jxx)
    TextView tvJxx;
    @BindView(R.id.iv_content_pic)
    ImageView ivContentPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_lab)
    LabelChangeView btnLab;
    /**
     * Compared with the result code in onActivityResult to accept an address from the picker.
     */
    public static int SELECT_ADDRESS;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MyPrizesDetailLogisticsAdapter mPrizesAdapter;
    @BindView(R.id.cl_title1)
    ConstraintLayout clTitle1;
    @BindView(R.id.cl_title2)
    ConstraintLayout clTitle2;

    @Override
    protected int getContentLayoutId() {
        return R.layout.my_prizes_detail_activity;
    }


    @Override
    protected void initData() {
        // Reads recomDetailsId and uses the presenter, both set in initView, so initView must run
        // first.
        myPrizesDetailPresenter.requestMyPriesDetailData(recomDetailsId,"");
    }

    @Override
    protected void initView() {
        // Missing extras default to false, null and 0 respectively.
        isReceiveType = getIntent().getBooleanExtra("isReceiveType", false);
        recomDetailsId = getIntent().getStringExtra("recomDetailsId");
        status = getIntent().getIntExtra("status", 0);
        setTitle("团多多");
        setShowLeftImg();
        myPrizesDetailPresenter = new MyPrizesDetailPresenter(this, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPrizesAdapter = new MyPrizesDetailLogisticsAdapter(mContext);
        recyclerView.setAdapter(mPrizesAdapter);
    }

    @Override
    protected void initListener() {
        // The first title area always opens the address picker, with request code 0 matched in
        // onActivityResult.
        clTitle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转地址列表选择地址
                Intent intent = new Intent(mContext, AddressListActivity.class);
                intent.putExtra("jumpAddress", 1);
                startActivityForResult(intent, 0);
            }
        });

        // isReceiveType is checked once, when listeners are installed; on the received layout the
        // second title area gets no click handler.
        if (!isReceiveType) {
            clTitle2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击跳转地址列表选择地址
                    Intent intent = new Intent(mContext, AddressListActivity.class);
                    intent.putExtra("jumpAddress", 1);
                    startActivityForResult(intent, 0);
                }
            });
        }

        btnLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claiming without an address only shows a toast.
                if (address == null) {
                    ToastUtils.show(mContext, "请添加地址");
                    return;
                }
                myPrizesDetailPresenter.receivePrize(recomDetailsId, address.getId(), status);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each check guards the next lookup. The address is replaced only when request code 0,
        // result code SELECT_ADDRESS and a serializable address extra are all present.
        if (requestCode == 0) {
            if (resultCode == SELECT_ADDRESS) {
                if (data != null) {
                    if (data.getExtras() != null) {
                        if (data.getExtras().getSerializable("address") != null) {
                            address = (AddressBean.DataBean.ListBean) data.getExtras().getSerializable("address");
                            if (address != null) {
                                updateAddressView();
                            }
                        }
                    }
                }
            }
        }
    }

    private void updateAddressView() {
        titleGroup.setVisibility(View.GONE);
        titleAdsGroup.setVisibility(View.VISIBLE);
        tvAdsName.setText(address.getName());
        tvAdsPhone.setText(address.getTel());
        // Joins province, city, county and detail with no separator; for example, values A, B, C
        // and D give ABCD.
        tvAdsInfo.setText(String.format("%s%s%s%s", address.getProvince(), address.getCity(), address.getCounty(), address.getAddressDetail()));
    }

    @Override
    public void showEmptyPage() {
        showEmptyPage("", R.mipmap.prize_normal);
    }

    @Override
    public void showErrorPage() {
        showErrorPage("", false);
    }

    @Override
    public void refreshData(int type) {
        // Forces the received layout for the next showDetailPage, then asks for the detail again.
        isReceiveType = true;
        myPrizesDetailPresenter.requestMyPriesDetailData(recomDetailsId,"");
    }


    @Override
    public void hideErrorPage() {
        hideEmptyPage();
    }

    @Override
    public void showErrorMsg(String string) {
        ToastUtils.show(mContext, string);
    }

    @Override
    public void showDetailPage(MyPrizesDetailBean.DataBean list) {
        MyPrizesDetailBean.DataBean.RecomDetailsBean recomDetails = list.getRecomDetails();
        String prizePic = recomDetails.getPrizePic();
        // The layout is chosen by the isReceiveType flag, not by anything in the response. Both
        // branches still load the picture and pool name.
        if (isReceiveType) {
            titleAdsGroup.setVisibility(View.VISIBLE);
            titleGroup.setVisibility(View.GONE);//收件地址
            btnLab.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);//物流详情列表
            setIsReceiveData(list);
        } else {
            titleAdsGroup.setVisibility(View.GONE);
            titleGroup.setVisibility(View.VISIBLE);//收件地址
            btnLab.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);//物流详情列表
        }
        GlideUtils.showNormalImage(mContext, ivContentPic, prizePic);
        tvName.setText(recomDetails.getPoolName());
    }

    /**
     * Copies the express info into a new list for the logistics adapter. It then fills the address
     * views from the server's contacts, mobile and address fields rather than from a picked
     * address.
     */
    private void setIsReceiveData(MyPrizesDetailBean.DataBean list) {
        ArrayList<MyPrizesDetailBean.DataBean.ExpressInfoBean> data = new ArrayList<>();
        if (mPrizesAdapter != null) {
            data.addAll(list.getExpressInfo());
            mPrizesAdapter.setData(data);
        }
        //收件地址
        MyPrizesDetailBean.DataBean.RecomDetailsBean recomDetails = list.getRecomDetails();
        if (recomDetails != null) {
            tvAdsName.setText(recomDetails.getContacts());
            tvAdsPhone.setText(recomDetails.getMobile());
            tvAdsInfo.setText(recomDetails.getAddress());
        }
    }


    @Override
    public void goToLogin() {

    }

    @Override
    public void onCloseCurActivity() {

    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void refreshComplete() {

    }
}
