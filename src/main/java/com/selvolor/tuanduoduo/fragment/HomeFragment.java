/*
 * Drives the home screen: it loads the home payload and the total goods count for the stored city,
 * province and userId, turns the payload into an ordered list of section keys for HomeAdapter, and
 * manages the newcomer red-packet image and popup. Whether the popup opens depends on login state,
 * the received flag from the response, the jumpType flag set by init, refresh or setJumpType, and
 * a launch count persisted under newCoupon. Pull-to-refresh and the network retry view reload the
 * payload, and load-more advances the adapter's own page counter. The host activity sits in a
 * static field shared by every instance.
 */
package com.selvolor.tuanduoduo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.CusDialogActivity;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.MainActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.SearchActivity;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.adapter.HomeAdapter;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.GoodsNumBean;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.bean.LoginBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {
    /**
     * Static, so it outlives any single fragment; newInstance overwrites it and onDestroy clears
     * it only while it still points at this fragment's activity.
     */
    public static MainActivity mAty;
    HomeAdapter adapter;
    TextView edit_query;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView mRecyclerView;
    ImageView new_comer;
    private OkHttpHelper httpHelper = OkHttpHelper.getInstance();
    private List<String> typeTypeList = new ArrayList<>();
    NetworkStateView networkStateView;
    /**
     * Loaded from preferences in init and written back by showNewDialog each time it is
     * incremented.
     */
    private int newCount;//跳转弹框的次数
    private String userPhone; // 用户手机号
    /**
     * init sets it to 2; pull-to-refresh and the retry view set it to -1, which makes a later
     * response neither toast nor open the popup.
     */
    private int jumpType = -1; // 区分首页跳转的类型（1.点击新人红包图片，显示领取过的提示；2.其他情况）
    private double newUserCoinHighest;//领取新人红包的最高价
    private String city;
    private String province;
    int count = 0;

    public static HomeFragment newInstance(MainActivity mAty) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        // Stored statically, not per fragment, so the latest call wins.
        HomeFragment.mAty = mAty;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The mobile number is read only when a user object exists; otherwise userPhone stays
        // null.
        LoginBean.DataBean.UserInfoBean user = TDDApplication.getInstance().getUser_2();
        if (user != null) {
            userPhone = user.getMobile();

        }
        // Views are looked up by id here rather than through a binding class.
        View fragment_main = inflater.inflate(R.layout.old_home_fragment, container, false);
        edit_query = (TextView) fragment_main.findViewById(R.id.edit_query);
        smartRefreshLayout = (SmartRefreshLayout) fragment_main.findViewById(R.id.smartRefreshLayout);
        mRecyclerView = (RecyclerView) fragment_main.findViewById(R.id.recycler_view);
        new_comer = (ImageView) fragment_main.findViewById(R.id.new_comer);
        networkStateView = (NetworkStateView) fragment_main.findViewById(R.id.nsv_state_view);
        return fragment_main;
    }

    @Override
    public void init() {
        // Both requests are sent before jumpType is set to 2 below; the home callback reads
        // jumpType when it handles the response.
        testRequestJson();
        getSearchNum();
        initListener();
        newCount = PreferencesUtils.getInt(getContext(), "newCoupon");
        jumpType = 2;
    }

    /**
     * Acts only on the image and popup. Logged in and already received: hides the image, and with
     * flag 1 also toasts and resets jumpType to -1 so the toast appears once. Logged in, not
     * received: with flag 2 and a count below 3 calls showNewDialog. Logged out: shows the image
     * whatever the arguments.
     */
    private void isShowNewComer(boolean hasReceived, int flag) {
        if (TDDApplication.getInstance().isLogIn()) {
            if (hasReceived) {
                new_comer.setVisibility(View.GONE);
                if (flag == 1) {
                    ToastUtils.show(getActivity(), "您已领取过新人红包");
                    jumpType = -1;
                }
            } else {
                if (flag == 2 && newCount < 3) {
                    showNewDialog();
                }
            }

        } else {
            new_comer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When errno is 0 the state view is marked successful and the list is rebuilt even if
     * getData() is null, in which case only the comprehensive section is listed. Logged-out users
     * get received=false, though isShowNewComer shows the image for them regardless.
     */
    public void testRequestJson() {
        Map<String, Object> params = new HashMap<>();
        params.put("city", PreferencesUtils.getString(getActivity(), "city", ""));// 城市
        params.put("province", PreferencesUtils.getString(getActivity(), "province", ""));// 省
        params.put("userId", PreferencesUtils.getInt(getActivity(), "userId", 0));// 用户编号
        params.put("userType", "ANDROID");

        String url = "http://api.shop.example:8085/mall/app/home/index";

        httpHelper.get(url, params, new SpotsCallBack<HomeBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, HomeBean homeBean) {
                if (homeBean.getErrno() == 0) {
                    networkStateView.showSuccess();
                    if (homeBean.getData() != null) {
                        if (TDDApplication.getInstance().isLogIn()) {
                            boolean hasReceived = homeBean.getData().isNew();
                            // Kept so both popup launch paths can pass the highest amount as the
                            // price extra.
                            newUserCoinHighest = homeBean.getData().getNewUserCoinHighest();
                            isShowNewComer(hasReceived, jumpType);
                        } else {
                            isShowNewComer(false, jumpType);
                        }
                    }
                    updateView(homeBean);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                networkStateView.showNoNetwork();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                networkStateView.showNoNetwork();
            }
        });
    }

    /**
     * Updates the search hint only for errno 0 and a positive count, so a count of 0 keeps the
     * layout's hint; errors share the home page's no-network state view.
     */
    public void getSearchNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("city", PreferencesUtils.getString(getActivity(), "city", ""));// 城市
        params.put("province", PreferencesUtils.getString(getActivity(), "province", ""));// 省
        params.put("userId", PreferencesUtils.getInt(getActivity(), "userId", 0));// 用户编号
        params.put("userType", "ANDROID");

        String url = "http://api.shop.example:8085/mall/wx/goods/count";
        httpHelper.get(url, params, new SpotsCallBack<GoodsNumBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, GoodsNumBean goodsNumBean) {
                if (goodsNumBean.getErrno() == 0 && goodsNumBean.getData() > 0) {
                    edit_query.setHint("商品搜索,共" + goodsNumBean.getData() + "款好物");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                networkStateView.showNoNetwork();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                networkStateView.showNoNetwork();
            }
        });
    }

    /**
     * Rebuilds the section keys from scratch in a fixed order: each optional section is added only
     * when its list is non-empty (or, for subject, when the topic has decoration content), and
     * comprehensive is always appended last. For example, data with only banners and hot goods
     * yields banner, sell_well, comprehensive; null data yields comprehensive alone.
     */
    public void updateView(HomeBean homeBean) {
        typeTypeList.clear();
        if (homeBean.getData() != null && homeBean.getData().getBanner() != null && homeBean.getData().getBanner().size() > 0) {
            typeTypeList.add("banner");
        }
        if (homeBean.getData() != null && homeBean.getData().getAdList() != null && homeBean.getData().getAdList().size() > 0) {
            typeTypeList.add("category");
        }
        if (homeBean.getData() != null && homeBean.getData().getAdTwoList() != null && homeBean.getData().getAdTwoList().size() > 0) {
            typeTypeList.add("advertisement");
        }
        if (homeBean.getData() != null && homeBean.getData().getActivityGoodsList() != null && homeBean.getData().getActivityGoodsList().size() > 0) {
            typeTypeList.add("seckill");
        }
        if (homeBean.getData() != null && homeBean.getData().getAssembleVoList() != null && homeBean.getData().getAssembleVoList().size() > 0) {
            typeTypeList.add("assemble");
        }
        if (homeBean.getData() != null && homeBean.getData().getHotGoodsList() != null && homeBean.getData().getHotGoodsList().size() > 0) {
            typeTypeList.add("sell_well");
        }
        if (homeBean.getData() != null && homeBean.getData().getHotBrandList() != null && homeBean.getData().getHotBrandList().size() > 0) {
            typeTypeList.add("prestige");
        }
        if (homeBean.getData() != null && homeBean.getData().getDcTopic() != null && homeBean.getData().getDcTopic().getDecorationContent() != null) {
            typeTypeList.add("subject");
        }

        typeTypeList.add("comprehensive");

        // A new adapter is created for every update and replaces the previous one.
        adapter = new HomeAdapter(getActivity(), typeTypeList, homeBean);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Default item params are overridden to match the list's width and wrap their height.
        LinearLayoutManager claLinearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        claLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(claLinearLayoutManager);
    }

    /**
     * Disables the image first so repeated taps cannot launch twice; onResume re-enables it.
     * Logged-in users get the popup with the highest amount, while others are sent to login with
     * the image re-enabled at once. Both use request code 100 on the activity, so the result
     * reaches the activity's onActivityResult.
     */
    public void showNewComer() {
        new_comer.setEnabled(false);
        if (TDDApplication.getInstance().isLogIn()) {
            Intent intent = new Intent(getActivity(), CusDialogActivity.class);
            intent.putExtra("price", newUserCoinHighest);
            getActivity().startActivityForResult(intent, 100);
        } else {
            new_comer.setEnabled(true);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(intent, 100);
        }

    }

    /**
     * Increments and persists the count before deciding. Starting from a stored 0, the first two
     * calls open the popup (counts 1 and 2), and the third reaches 3 and only shows the image;
     * isShowNewComer stops calling once the count is 3.
     */
    private void showNewDialog() {
        newCount++;
        PreferencesUtils.putInt(getContext(), "newCoupon", newCount);
        Log.e("home", newCount + "");
        if (newCount < 3) {
            Intent intent = new Intent(getActivity(), CusDialogActivity.class);
            intent.putExtra("price", newUserCoinHighest);
            getActivity().startActivityForResult(intent, 100);
        } else {
            new_comer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new_comer.setEnabled(true);
    }

    public void kefu() {
        Utils.startQImoor(helper, getContext());
    }

    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAty == getActivity()) {
            mAty = null;
        }
    }


    /**
     * Video playback in the adapter is reset both when the fragment is paused and when it is
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null)
            adapter.resetVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null)
            adapter.resetVideo();
    }

    /**
     * The value is read by the next home response through isShowNewComer; 1 makes an already
     * received packet produce a toast.
     */
    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * 上传通讯录号码
     * @param phone
     */
    public void uploadContactNumber(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", PreferencesUtils.getInt(getActivity(), "userId", 0));// 用户ID
        params.put("userType", "ANDROID");// 类型
        params.put("goodsId", null);
        params.put("userTel", phone);
        String url = "http://api.shop.example:8085/mall/app/goods/freetel";

        httpHelper.post(url, params, new SpotsCallBack<BaseBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // Both errno 0 and 502 produce the success toast; any other errno shows nothing,
                // and only onError shows the failure toast.
                if (baseBean.getErrno() == 0) {
                    ToastUtils.show(mContext, "信息提交成功");
                }else if (baseBean.getErrno() == 502) {
                    ToastUtils.show(mContext, "信息提交成功");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.show(mContext, "信息提交失败");
            }
        });
    }

    //监听
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The refresh indicator closes after a fixed 500 ms delay, whenever the request
                // finishes; jumpType is set to -1 after the request is sent.
                refreshLayout.finishRefresh(500);
                testRequestJson();
                jumpType = -1;
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more finishes at once because paging is done inside the adapter: while page
                // is below pages it increments page and calls setGridView(null). For example, page
                // 2 of 3 becomes 3, and a further pull shows the no-more toast. Nothing happens
                // when there is no adapter or pages is 0.
                refreshLayout.finishLoadMore(true);
                if (adapter != null && adapter.pages > 0) {
                    if (adapter.page < adapter.pages) {
                        adapter.page++;
                        adapter.setGridView(null);
                    } else {
                        ToastUtils.show(getActivity(), "没有更多数据了");
                    }
                }
            }
        });
        // The retry view repeats the refresh path without the indicator.
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                testRequestJson();
                jumpType = -1;
            }
        });
    }
}
