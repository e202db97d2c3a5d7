/*
 * Runs a product search screen: until a query runs it shows locally stored search history and a
 * fixed set of hot tags, then it switches to a paged grid of goods loaded from the server. A
 * keyword comes from the keyboard's search action, a history tag or a hot tag; each path resets
 * the tab colors, sets page to 1 and calls initSearchList. That call fills searchBeanList, and
 * showSearchList shows the list in the grid. The fields page, pages, keyword, searchBeanList and
 * cateDatas are shared by the search, paging, sorting and category handlers. init() wires
 * everything through initSearchData, so every view field must already be non-null when it runs.
 */
package com.selvolor.tuanduoduo.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.adapter.SearchAdapterGridView;
import com.selvolor.tuanduoduo.bean.SearchListBean;
import com.selvolor.tuanduoduo.db.RecordsDao;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.PopupWindowUtil;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.MyGridView;
import com.selvolor.tuanduoduo.widget.NetworkStateView;
import com.selvolor.tuanduoduo.widget.flowlayout.FlowLayout;
import com.selvolor.tuanduoduo.widget.flowlayout.TagAdapter;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment whose view fields are read by every listener set up in initSearchData, so they must
 * be assigned before init() is called.
 */
public class SearchFragment extends BaseFragment {
    ImageView clearSearch;
    EditText editText;
    LinearLayout mHistoryContent;
    TagFlowLayout hotFlowLayout;
    TagFlowLayout tagFlowLayout;
    ImageView moreArrow;
    ImageView clearAllRecords;
    private TagAdapter mHotAdapter;
    private TagAdapter mRecordsAdapter;
    private final int DEFAULT_RECORD_NUMBER = 10;//加载所有记录还是只加载10条
    private RecordsDao mRecordsDao;
    private Context mContext;
    private String keyword;
    LinearLayout searchContent;
    LinearLayout searchList;
    //综合
    TextView comprehensive;
    //价格
    TextView tvPrice;
    LinearLayout order_lv;
    TextView classify;
    ImageView ivPrice;
    TextView tv_order;
    //gridview
    MyGridView gridview;
    // 下拉刷新框架
    SmartRefreshLayout smartRefreshLayout;
    //暂无数据
    NetworkStateView networkStateView;

    /**
     * page is the 1-based page to request next; pages is the total page count from the last
     * successful response. Load-more compares the two.
     */
    public int page = 1;
    public int pages = 0;
    private List<String> recordList = new ArrayList<>();
    private List<String> hotList = new ArrayList<>();
    private List<SearchListBean.DataBean.FilterCategoryListBean> cateDatas;
    /**
     * Opens the history DAO and loads history and hot tags. It then registers every listener on
     * the search box, the history tags and the buttons.
     */
    private void initSearchData() {
        mRecordsDao=new RecordsDao(getActivity(), "a");
        initHistory();

        initHot();

        initListener();
        //监听我们输入的文字，不为空则把清除图片显示，否则隐藏

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box also switches back from the result list to the history and hot
                // panel. Any clear therefore returns the user to that panel.
                if (TextUtils.equals(s.toString(), "")) {
                    clearSearch.setVisibility(View.GONE);
                    searchContent.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        // The adapter is built over the recordList object held at this moment. initHistory later
        // swaps that field and passes the new list through setData.
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv_search_history, tagFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        };

        tagFlowLayout.setAdapter(mRecordsAdapter);
        //点击每一条历史记录监听
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Clearing the text first runs the empty branch of the watcher. Setting the
                // keyword then shows the clear icon, and initSearchList switches the panels back
                // to the results.
                keyword = recordList.get(position);
                editText.setText("");
                editText.setText(keyword);
                editText.setSelection(editText.length());
                // Resets the tabs to the comprehensive state, since the query below uses the same
                // "name" sort as that tab. History clicks do not add a record again.
                comprehensive.setTextColor(getActivity().getResources().getColor(R.color.red));
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                classify.setTextColor(getActivity().getResources().getColor(R.color.black));
                ivPrice.setBackgroundResource(R.mipmap.price_normal);
                tv_order.setTextColor(getActivity().getResources().getColor(R.color.black));
                clearDataTag = true;
                page = 1;
                initSearchList(keyword, "name", "", 0);
            }
        });

        //长按删除历史记录
        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, final int position) {
                showDialog("确定要删除该条历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the stored record is deleted here. The tags on screen change only
                        // through the DAO change listener registered below, which reruns
                        // initHistory.
                        mRecordsDao.deleteRecord(recordList.get(position));
                    }
                });
            }
        });

        //通过观察者模式来计算是否会出现more
        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The arrow shows only while the layout is collapsed and still has tags that do
                // not fit. Once the limit is lifted it hides on the next layout pass.
                boolean isOverFlow = tagFlowLayout.isOverFlow();
                if (tagFlowLayout.isLimit() && isOverFlow) {
                    moreArrow.setVisibility(View.VISIBLE);
                } else {
                    moreArrow.setVisibility(View.GONE);
                }
            }
        });

        moreArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lifting the limit and refreshing the adapter lays out every loaded tag. The
                // layout listener above then hides the arrow.
                tagFlowLayout.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
            }
        });

        clearAllRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定要删除全部历史记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Restores the collapsed state, so history added later starts limited
                        // again and the arrow logic works anew.
                        tagFlowLayout.setLimit(true);
                        mRecordsDao.deleteUsernameAllRecords();
                    }
                });
            }
        });

        clearSearch.setOnClickListener(new View.OnClickListener() {//清除编辑框内容
            @Override
            public void onClick(View v) {
                // Marks the data as stale so the next category click rebuilds the popup instead of
                // reusing one from an earlier search.
                clearDataTag = true;
                editText.setText("");
                searchContent.setVisibility(View.VISIBLE);
                searchList.setVisibility(View.GONE);
            }
        });

        //监听数据库的变化，如果改变则重新查询
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                initHistory();
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true.
                // Other actions return false and keep their default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) editText.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity()
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = editText.getText().toString();
                    // Empty input neither searches nor stores a record; it only hides the clear
                    // icon.
                    if (!TextUtils.isEmpty(keyword)) {
                        clearSearch.setVisibility(View.VISIBLE);
                        clearDataTag = true;
                        mRecordsDao.addRecords(keyword);
                        comprehensive.setTextColor(getActivity().getResources().getColor(R.color.red));
                        tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                        classify.setTextColor(getActivity().getResources().getColor(R.color.black));
                        ivPrice.setBackgroundResource(R.mipmap.price_normal);
                        tv_order.setTextColor(getActivity().getResources().getColor(R.color.black));
                        page = 1;
                        initSearchList(keyword, "name", "", 0);
                    } else {
                        clearSearch.setVisibility(View.GONE);
                    }
                    return true;

                }

                return false;
            }
        });
    }

    private int orderBy = 0;


    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    /**
     * Builds the query from the keyword, sort field, order and category id. City, province and
     * userId come from preferences and default to "" and 0. For example, the first price click
     * sends sort "retail_price", order "asc", categoryId 0. Callers must set page before calling,
     * because it is read here.
     */
    private void initSearchList(String map_key, String sort, String order, int categoryId) {
        searchContent.setVisibility(View.GONE);
        searchList.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId",categoryId);
        map.put("keyword",map_key);
        map.put("city", PreferencesUtils.getString(getActivity(),"city",""));
        map.put("province", PreferencesUtils.getString(getActivity(),"province",""));
        map.put("userId", PreferencesUtils.getInt(getActivity(), "userId", 0));
        map.put("userType", "ANDROID");
        map.put("page", page);
        map.put("limit", Contants.LIMIT);
        map.put("sort", sort);
        map.put("order", order);//asc 升序 desc 降序
        okHttpHelper.get("http://shop.example:8085/tddmall/app/goods/list", map, new SpotsCallBack<SearchListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, SearchListBean searchGoodsBean) {
                // Only errno 0 changes anything. Any other code leaves the list, cateDatas and
                // pages unchanged.
                if ( searchGoodsBean.getErrno() == 0) {
                    // The category list is refreshed on every successful page. The category popup
                    // builds its tags from this field.
                    cateDatas = searchGoodsBean.getData().getFilterCategoryList();
                    pages = searchGoodsBean.getData().getPages();
                    // Pages after the first are appended to the existing items. A null list adds
                    // nothing but still refreshes the grid.
                    if (page > 1) {
                        if (searchGoodsBean.getData().getList() != null) {
                            searchBeanList.addAll(searchGoodsBean.getData().getList());
                        }
                        showSearchList();
                    } else {
                        // The first page replaces all items. An empty or null list shows the empty
                        // state instead of calling showSearchList.
                        searchBeanList.clear();
                        if (searchGoodsBean.getData().getList() != null) {
                            searchBeanList.addAll(searchGoodsBean.getData().getList());
                        }
                        if (searchGoodsBean.getData().getList() != null && searchGoodsBean.getData().getList().size() > 0) {
                            networkStateView.showSuccess();
                            showSearchList();
                        }else {
                            networkStateView.showEmpty();
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed later page rolls page back by one. For example, if page 3 fails, page
                // returns to 2 and the next load-more asks for page 3 again.
                LogUtils.d("code:" + code + e.toString());
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    SearchAdapterGridView searchAdapterGridView;
    /**
     * Creates the adapter once over searchBeanList itself. Later appends or clears of that list
     * need only notifyDataSetChanged to appear in the grid.
     */
    private void showSearchList() {
        if (searchAdapterGridView == null) {
            searchAdapterGridView = new SearchAdapterGridView(getActivity(),
                    searchBeanList);
            gridview.setAdapter(searchAdapterGridView);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes searchBeanList directly, which is the same list the
                    // adapter shows.
                    Utils.startGoodsDetailActivity(getActivity(),searchBeanList.get(position).getId(),searchBeanList.get(position).getId());
                }
            });
        } else {
            searchAdapterGridView.notifyDataSetChanged();
        }

    }
    TagAdapter classAdapter;
    /**
     * The hot tags are a fixed list from Arrays.asList and are not loaded from the DAO or the
     * server.
     */
    private void initHot() {
        hotList= Arrays.asList("全屋定制","进口","巴赫曼");
        mHotAdapter = new TagAdapter<String>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tv_search_history, hotFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        };
        hotFlowLayout.setAdapter(mHotAdapter);
        hotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                keyword = hotList.get(position);
                editText.setText("");
                editText.setText(keyword);
                editText.setSelection(editText.length());
                clearDataTag = true;
                // Unlike a history tag, a hot tag click stores its keyword, so it also appears in
                // the history list.
                mRecordsDao.addRecords(keyword);
                comprehensive.setTextColor(getActivity().getResources().getColor(R.color.red));
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                classify.setTextColor(getActivity().getResources().getColor(R.color.black));
                ivPrice.setBackgroundResource(R.mipmap.price_normal);
                tv_order.setTextColor(getActivity().getResources().getColor(R.color.black));
                page = 1;
                initSearchList(keyword, "name", "", 0);
            }
        });
    }

    /**
     * Only the positive button runs the given action. The negative button has no listener and just
     * dismisses the dialog.
     */
    private void showDialog(String msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setPositiveButton("确定", onClickListener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_activity, container, false);
    }

    public void upInputMode() {

    }

    @Override
    public void init() {
        // page is reset before initSearchData, so the first search always starts at page 1.
        page = 1;
        mContext=getActivity();
        initSearchData();
    }

    private void initHistory() {
        // Reads up to DEFAULT_RECORD_NUMBER records on the io scheduler and delivers them on the
        // main thread, where the views are changed.
        Observable.create(new ObservableOnSubscribe<List<String>>() {//RxJava2.0
            @Override
            public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
                e.onNext(mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).

                subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> recordsBeen) throws Exception {
                        recordList.clear();
                        // The field now points to the DAO's list. The tag click and delete
                        // handlers index that list, so it must match what setData gives the
                        // adapter.
                        recordList = recordsBeen;
                        // The whole history section hides when there are no records, including the
                        // clear-all button in it.
                        if (recordList == null || recordList.size() == 0) {
                            mHistoryContent.setVisibility(View.GONE);
                        } else {
                            mHistoryContent.setVisibility(View.VISIBLE);
                        }
                        // This guards against the history callback arriving before the adapter
                        // exists; in that case only the field and the section's visibility are
                        // updated.
                        if (mRecordsAdapter != null) {
                            mRecordsAdapter.setData(recordList);
                            mRecordsAdapter.notifyDataChanged();
                        }

                    }
                })
        ;
    }
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 完成刷新
                refreshLayout.finishRefresh(500);
                //刷新
                page = 1;
                // A pull refresh always repeats the current keyword from page 1 with the default
                // "name" sort. Any price or category filter is dropped.
                initSearchList(keyword, "name", "", 0);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does nothing until showSearchList has created the adapter, which means
                // after a first non-empty result.
                if (searchAdapterGridView!=null) {
                    //完成加载更多
                    refreshLayout.finishLoadMore(true);
                    // For example, with pages 3 and page 2, page becomes 3 and is fetched. With
                    // page 3 the toast shows and no request is sent.
                    if (page < pages) {
                        page++;
                        initSearchList(keyword, "name", "", 0);
                    } else {
                        ToastUtils.show(getActivity(), "没有更多数据了");
                    }
                }
            }
        });
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The retry in the empty or error view also starts again from page 1 with the
                // default sort.
                page = 1;
                initSearchList(keyword, "name", "", 0);
            }
        });
    }
    /**
     * The arguments bundle is empty. The fragment reads no arguments in the code here.
     */
    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        //设置参数
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    List<SearchListBean.DataBean.ListBean> searchBeanList = new ArrayList<SearchListBean.DataBean.ListBean>();
    @Override
    public void onDestroy() {
        // The change listener is removed along with closing the database, so initHistory is no
        // longer triggered after the fragment is gone.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();//解除数据库变化监听
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        // Every tab click reads the keyword again from the box, so text typed without pressing
        // search is used too.
        keyword = editText.getText().toString();
        // This stays false for every case except the category case. Writing it into classify's tag
        // marks that the last tab clicked was not the category tab.
        Boolean clickTag = false;
        switch (view.getId()) {
            case R.id.classify://分类
                // The tag holds true only when the previous tab click was the category tab. It is
                // null before the first click.
                clickTag = classify.getTag() != null?(Boolean) classify.getTag():false;
                // 已有弹窗且上次点击的是分类、数据未清除时直接复用，否则重新构建
                if (classContentView == null || !clickTag || clearDataTag) {
                    // built again once the categories have arrived
                    clearDataTag = cateDatas == null;
                    classContentView = LayoutInflater.from(mContext).inflate(R.layout.search_pop,null);
                    TagFlowLayout iv_recycle = (TagFlowLayout)classContentView.findViewById(R.id.iv_recycle);
                    List  list = new ArrayList();
                    // The null check in the loop condition gives zero passes when cateDatas is
                    // null. With an empty list no adapter is set and the popup has no tags.
                    for (int i=0;cateDatas != null && i<cateDatas.size();i++) {
                        list.add(cateDatas.get(i).getName());
                        // The adapter is created only on the last pass, once every category name
                        // is in the list. For example, with 4 categories it is built when i is 3.
                        if (i == cateDatas.size() - 1) {
                            classAdapter = new TagAdapter<String>(list) {
                                @Override
                                public View getView(FlowLayout parent, int position, String o) {
                                    LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.search_pop_adapter, iv_recycle, false);
                                    TextView tvFragTitle = (TextView) ll.findViewById(R.id.title);
                                    tvFragTitle.setText(o);
                                    return ll;
                                }

                                @Override
                                public void onSelected(int position, View view) {
                                    super.onSelected(position, view);
                                    TextView llr = (TextView) view.findViewById(R.id.title);
                                    // Enabling the title marks the chosen category; unSelected
                                    // below disables it again.
                                    llr.setEnabled(true);
                                    page = 1;
                                    // A category choice restarts from page 1, sorted by "add_time"
                                    // and limited to that category's id. position indexes the
                                    // cateDatas captured when the popup was built.
                                    initSearchList(keyword, "add_time", "", cateDatas.get(position).getId());
                                }

                                @Override
                                public void unSelected(int position, View view) {
                                    super.unSelected(position, view);
                                    TextView llr = (TextView) view.findViewById(R.id.title);
                                    llr.setEnabled(false);
                                }
                            };
                            iv_recycle.setAdapter(classAdapter);
                        }
                    }
                }
                // The popup is shown on every category click, whether it was just rebuilt or
                // reused.
                PopupWindowUtil.show(getActivity(),classify,classContentView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                classify.setTextColor(getActivity().getResources().getColor(R.color.red));
                tv_order.setTextColor(getActivity().getResources().getColor(R.color.black));
                classify.setTag(true);
                comprehensive.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                ivPrice.setBackgroundResource(R.mipmap.price_normal);
                break;
            case R.id.order_lv://排序点击
                comprehensive.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                classify.setTextColor(getActivity().getResources().getColor(R.color.black));
                tv_order.setTextColor(getActivity().getResources().getColor(R.color.red));
                classify.setTag(clickTag);
                ivPrice.setBackgroundResource(R.mipmap.price_normal);
                page = 1;
                initSearchList(keyword, "name", "", 0);
                break;
            case R.id.comprehensive://综合点击
                comprehensive.setTextColor(getActivity().getResources().getColor(R.color.red));
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                classify.setTextColor(getActivity().getResources().getColor(R.color.black));
                tv_order.setTextColor(getActivity().getResources().getColor(R.color.black));
                classify.setTag(clickTag);
                ivPrice.setBackgroundResource(R.mipmap.price_normal);
                page = 1;
                initSearchList(keyword, "name", "", 0);

                break;
            case R.id.price://价格点击
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.red));
                classify.setTextColor(getActivity().getResources().getColor(R.color.black));
                tv_order.setTextColor(getActivity().getResources().getColor(R.color.black));
                classify.setTag(clickTag);
                comprehensive.setTextColor(getActivity().getResources().getColor(R.color.black));
                // orderBy switches the price sort between ascending and descending. From 0 a click
                // sends "asc" and sets 1, the next click sends "desc" and sets 0, and so on.
                if (orderBy == 0) {
                    ivPrice.setBackgroundResource(R.mipmap.price_selected);
                    page = 1;
                    initSearchList(keyword, "retail_price", "asc", 0);
                    orderBy = 1;
                } else if (orderBy == 1) {
                    ivPrice.setBackgroundResource(R.mipmap.price01_selected);
                    page = 1;
                    initSearchList(keyword, "retail_price", "desc", 0);
                    orderBy = 0;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Set to true whenever a new search starts or the box is cleared. It makes the category popup
     * rebuild from the current cateDatas.
     */
    private boolean clearDataTag = false;
    /**
     * Holds the last built category popup so that repeated category clicks can show it again
     * without inflating it.
     */
    View classContentView;
}
