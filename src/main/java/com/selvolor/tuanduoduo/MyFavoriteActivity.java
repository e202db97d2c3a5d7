/*
 * Lists the signed-in user's favorite items with paging, pull-to-refresh and a network-state view
 * with a retry action. getFavorites sends the current page and either replaces bootomList (page 1)
 * or appends to it, and bootomList is shared with the RecyclerView adapter. The activity reloads
 * from page 1 when it returns from a pause, and again after a favorite is removed through a
 * confirmation dialog and the delete request. EventBus messages of type 0 or 3 close the screen.
 */
package com.selvolor.tuanduoduo;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.FavoriteAdatper;
import com.selvolor.tuanduoduo.adapter.decoration.CardViewtemDecortion;
import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.FavoritesJson;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.DialogUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.widget.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavoriteActivity extends BaseActivity implements FavoriteAdatper.OnItemClickListener {
    private Context mContext;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private FavoriteAdatper mAdapter;
    public int page = 1;
    public int pages = 0;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private List<FavoritesJson.DataBean.ListBean> bootomList = new ArrayList<>();
    @BindView(R.id.nsv_state_view)
    NetworkStateView networkStateView;
    /**
     * Set in onPause so onResume reloads only when coming back; the first onResume after onCreate
     * skips it because onCreate already fetched.
     */
    private boolean pauseTag = false;
    /**
     * Stays the empty string when the application has no user, and requests are still sent with
     * that value.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_favorite_activity);
        // Binding must come before initView and initListener, which use the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        pauseTag = false;
        mContext = this;
        if (TDDApplication.getInstance().getUser_2() != null)
            userId = String.valueOf(TDDApplication.getInstance().getUser_2().getUserId());
        initView();
        getFavorites();
        initListener();
    }

    private void getFavorites() {
        Log.d("tag", userId + "用户ID");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("userType", "ANDROID");
        map.put("type", "0");
        map.put("page", page);
        map.put("limit", Contants.LIMIT);
        okHttpHelper.get("http://api.example:8085/tddmall/app/collect/list", map, new SpotsCallBack<FavoritesJson>(MyFavoriteActivity.this) {

            @Override
            public void onSuccess(Response response, FavoritesJson favoritesJson) {
                // A nonzero error code or null data shows the empty state even while a later page
                // is loading.
                if (favoritesJson.getErrno() == 0 && favoritesJson.getData() != null) {
                    if (favoritesJson.getData() != null)
                        pages = favoritesJson.getData().getPages();
                    if (page > 1) {
                        bootomList.addAll(favoritesJson.getData().getList());
                        showFavorites();
                    } else {
                        bootomList.clear();
                        // A null list on page 1 is treated like an empty one: bootomList stays
                        // cleared and the empty state is shown.
                        if (favoritesJson.getData().getList() != null)
                            bootomList.addAll(favoritesJson.getData().getList());
                        if (favoritesJson.getData().getList() != null && favoritesJson.getData().getList().size() > 0) {
                            networkStateView.showSuccess();
                            showFavorites();
                        } else {
                            networkStateView.showEmpty();
                        }
                    }
                } else {
                    networkStateView.showEmpty();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LogUtils.d("code:" + errorCode);
                // Shows the no-network state; its retry button calls getFavorites again with the
                // unchanged page value.
                networkStateView.showNoNetwork();
            }

            @Override
            public void onFailure(Request response, Exception e) {
                super.onFailure(response, e);
                networkStateView.showNoNetwork();
            }
        });
    }


    /**
     * On the first call it creates the adapter and attaches the layout manager and card decoration
     * once. A new adapter reads bootomList directly, so only later calls need
     * notifyDataSetChanged.
     */
    private void showFavorites() {
        if (mAdapter == null) {
            mAdapter = new FavoriteAdatper(mContext, bootomList, MyFavoriteActivity.this);
            mRecyclerview.setAdapter(mAdapter);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerview.addItemDecoration(new CardViewtemDecortion());

        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        tvCommonTitle.setText(R.string.my_favorite_title);
        ivBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back})
    public void setIvBack(View view) {
        finish();
    }

    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh animation is closed after 2000 ms regardless of the request.
                refreshLayout.finishRefresh(2000);
                page = 1;
                getFavorites();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(true);
                // Example: with pages = 4 and page = 4, load-more shows the no-more-data toast;
                // with page = 3 it moves to 4 and fetches.
                if (page < pages) {
                    page += 1;
                    getFavorites();
                } else {
                    ToastUtils.show(mContext, mContext.getResources().getString(R.string.no_more_data));
                }
            }
        });
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFavorites();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTag = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting page to 1 makes the reply replace the list, so items removed elsewhere
        // disappear on return.
        if (pauseTag) {
            pauseTag = false;
            page = 1;
            getFavorites();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void handleData(MessageEvent event) {
        // Both event types 0 and 3 close this screen.
        if (event.type == 0) {
            finish();
        } else if (event.type == 3) {
            finish();
        }
    }

    @Override
    public void deleteCollection(final FavoritesJson.DataBean.ListBean listBean) {
        DialogUtils.showDialog(this, mContext.getResources().getString(R.string.my_favorite_delete), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.sure), false, new DialogUtils.OnButtonEventListener() {
            @Override
            public void onSubmit(String value) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                deleteCollectionGoods(listBean);
            }


        }, 0);
    }

    /**
     * Sends the item's valueId to the collect endpoint with the same user and type fields as the
     * list request. On success it reloads from page 1 so the list and page count match the server
     * again; a nonzero error code shows the server's message.
     */
    public void deleteCollectionGoods(FavoritesJson.DataBean.ListBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("userType", "ANDROID");
        map.put("type", "0");
        map.put("valueId", bean.getValueId());
        okHttpHelper.get("http://api.example:8085/tddmall/app/collect/addordelete", map, new SpotsCallBack<BaseBean>(mContext) {
            @Override
            public void onSuccess(Response response, BaseBean modelData) {
                if (modelData.getErrno() == 0) {
                    page = 1;
                    getFavorites();
                } else {
                    ToastUtils.show(mContext, modelData.getErrmsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Only a toast is shown; the list is left unchanged.
                ToastUtils.show(mContext, "删除失败");
            }
        });
    }

}
