/*
 * Lets the user search goods by keyword. An idle pane shows two sets of tags: recent search
 * records from RecordsDao and a fixed list of hot terms. A result pane shows a paged grid filled
 * from the goods list endpoint. Every way into a search (keyboard search key, history tag, hot
 * tag, sort tabs, category popup, pull-to-refresh, retry) first sets page and then calls
 * initSearchList, which saves the filters, swaps the panes and sends the request. The response
 * callback fills searchBeanList, which the grid adapter reads, and stores the category list and
 * page count that the popup and load-more use later.
 */
package com.selvolor.tuanduoduo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.adapter.SearchAdapterGridView;
import com.selvolor.tuanduoduo.bean.SearchListBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.db.RecordsDao;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.mainhome.CategoryAdapter;
import com.selvolor.tuanduoduo.mvp.realcase.SelectCategoryBean;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.MyGridView;
import com.selvolor.tuanduoduo.widget.NetworkStateView;
import com.selvolor.tuanduoduo.widget.flowlayout.FlowLayout;
import com.selvolor.tuanduoduo.widget.flowlayout.TagAdapter;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout;
import com.selvolor.tuanduoduo.widget.flowlayout.TagFlowLayout2;
import com.selvolor.tuanduoduo.widget.popwindow.PopWindow;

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
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关键词列表页
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_input)
    EditText editText;
    @BindView(R.id.clear_search)
    ImageView clearSearch;
    @BindView(R.id.comprehensive)
    TextView comprehensive;
    @BindView(R.id.classify)
    TextView classify;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.more_arrow)
    ImageView moreArrow;
    @BindView(R.id.clear_all_records)
    ImageView clearAllRecords;
    @BindView(R.id.networkStateView)
    NetworkStateView networkStateView;
    private TagFlowLayout2 categoryRecycle;
    @BindView(R.id.search_content)
    LinearLayout searchContent;
    @BindView(R.id.search_list)
    LinearLayout searchList;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    private TextView tvCancel;
    private TextView tvConfirm;
    @BindView(R.id.llHistoryContent)
    LinearLayout mHistoryContent;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.order_lv)
    LinearLayout order_lv;
    @BindView(R.id.tv_bottom_info)
    TextView tv_bottom_info;

    @BindView(R.id.hotFlowLayout)
    TagFlowLayout hotFlowLayout;
    @BindView(R.id.llHistoryContent2)
    ConstraintLayout llHistoryContent2;

    private CategoryAdapter categoryAdapter;
    SearchAdapterGridView searchAdapterGridView;

    TagAdapter classAdapter;
    View classContentView;
    private TagAdapter mRecordsAdapter;
    private TagAdapter mHotAdapter;
    private RecordsDao mRecordsDao;
    /**
     * Cap on history records read per initHistory call, so with 10 the tag row holds at most ten
     * keywords.
     */
    private final int DEFAULT_RECORD_NUMBER = 10;
    private Context mContext;
    /**
     * Last searched text. Refresh, retry, load-more and the popup confirm reuse it, while the sort
     * tabs reread it from the input field.
     */
    private String keyword;
    /**
     * 1-based page of the next request. Callers set it before calling initSearchList, which reads
     * this field instead of taking a parameter.
     */
    public int page = 1;
    /**
     * Total page count from the last successful response. Load-more steps page only while page <
     * pages, so page 2 of 3 asks for page 3 and then stops.
     */
    public int pages = 0;
    private List<String> recordList = new ArrayList<>();
    private List<String> hotList = new ArrayList<>();
    /**
     * Price tab toggle: 0 means the next click sorts ascending, 1 means it sorts descending.
     */
    private int orderBy = 0;
    /** Sort, order and category filter of the results on screen; load-more asks with them too. */
    private String listSort = "name", listOrder = "", listCategoryId = "0";
    private PopWindow popWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // Registration is paired with the unregister call in onDestroy; handleData gets
        // MessageEvent posts only in between.
        EventBus.getDefault().register(this);
        mContext = this;

        initSearchData();

    }

    /**
     * Creates the DAO, starts the history load, builds the hot tags and refresh listeners, then
     * wires the input field, record tags and clear buttons. The history result is applied on the
     * main thread and checks mRecordsAdapter for null, because the adapter is only assigned
     * further down.
     */
    private void initSearchData() {
        String username = "a";
        // Every history read, insert and delete in this class goes through this one instance,
        // which is scoped by the name it is given.
        mRecordsDao = new RecordsDao(mContext, username);
        initHistory();

        initHot();
        initListener();
        // Clearing the text returns to the history pane and hides the clear icon. Typing text only
        // shows the icon; a search starts only from the keyboard action or a tag.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.equals(s.toString(), "")) { //没数据
                    clearSearch.setVisibility(View.GONE);
                    searchContent.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        // Draws each record string as a TextView inflated from tv_search_history. initHistory
        // later hands it new lists through setData.
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView record = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_search_history, tagFlowLayout, false);
                record.setText(s);
                return record;
            }
        };
        tagFlowLayout.setAdapter(mRecordsAdapter);
        // Tapping a record searches again with the default query (sort name, no order, category 0)
        // from page 1 and highlights the comprehensive tab. The empty setText first passes through
        // the empty branch of afterTextChanged, and initSearchList then shows the result pane.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                keyword = recordList.get(position);
                editText.setText("");
                editText.setText(keyword);
                editText.setSelection(editText.length());
                comprehensive.setTextColor(mContext.getResources().getColor(R.color.red));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                classify.setTextColor(mContext.getResources().getColor(R.color.black));
                ivPrice.setBackgroundResource(R.mipmap.price_normal);
                tv_order.setTextColor(mContext.getResources().getColor(R.color.black));
                page = 1;
                initSearchList(keyword, "name", "", String.valueOf(0));
            }
        });
        // Long press asks for confirmation and then deletes the record at that position. The DAO
        // change notice registered below reloads the tags through initHistory.
        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, final int position) {
                showDialog(mContext.getResources().getString(R.string.search_delete_strip), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mRecordsDao.deleteRecord(recordList.get(position));
                    }
                });
            }
        });
        ViewTreeObserver vto = tagFlowLayout.getViewTreeObserver();
        // Runs after every layout pass. The arrow shows only while the layout is in limit mode and
        // its tags overflow.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isOverFlow = tagFlowLayout.isOverFlow();//是否有超出
                if (tagFlowLayout.isLimit() && isOverFlow) {//是否开启目前限制箭头展示状态
                    moreArrow.setVisibility(View.VISIBLE);
                } else {
                    moreArrow.setVisibility(View.GONE);
                }
            }
        });
        moreArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the limit off and notifying redraws the row with every loaded record.
                // The next layout pass then hides the arrow, because isLimit is false.
                tagFlowLayout.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
            }
        });
        clearAllRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(mContext.getResources().getString(R.string.search_delete_all), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deleting everything restores limit mode, so records added after the wipe
                        // start collapsed again.
                        tagFlowLayout.setLimit(true);
                        mRecordsDao.deleteUsernameAllRecords();
                    }
                });

            }
        });

        // Goes back to the history pane without a request. Old results stay in searchBeanList
        // until the next page-1 response replaces them.
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDataTag = true;
                editText.setText("");
                searchContent.setVisibility(View.VISIBLE);
                searchList.setVisibility(View.GONE);
            }
        });
        //查询数据变化刷新监听
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                // Any insert or delete reported by the DAO rereads the records, so the tags and
                // the history section's visibility stay in sync.
                initHistory();
            }
        });
        //给输入法的 键盘搜索 按键绑定点击事件
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = editText.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        clearSearch.setVisibility(View.VISIBLE);
                        // The keyword is stored before the search. Its change notice reloads the
                        // history tags while the result pane takes over.
                        mRecordsDao.addRecords(keyword);
                        comprehensive.setTextColor(mContext.getResources().getColor(R.color.red));
                        tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                        classify.setTextColor(mContext.getResources().getColor(R.color.black));
                        ivPrice.setBackgroundResource(R.mipmap.price_normal);
                        tv_order.setTextColor(mContext.getResources().getColor(R.color.black));
                        page = 1;
                        initSearchList(keyword, "name", "", String.valueOf(0));
                    } else {
                        clearSearch.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The same list object is shared with the grid adapter: it is cleared and refilled for page 1
     * and appended to for later pages, so notifyDataSetChanged is enough to redraw.
     */
    List<SearchListBean.DataBean.ListBean> searchBeanList = new ArrayList<>();
    /**
     * Category filters from the latest successful response. setPopData2 builds the popup names
     * from it in index order, and the confirm button maps selected positions back to ids by the
     * same index.
     */
    private List<SearchListBean.DataBean.FilterCategoryListBean> cateDatas;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    /**
     * Saves sort, order and category first, so load-more repeats the exact query with only the
     * page changed. Location and userId come from preferences, with empty text and 0 as defaults.
     * limit comes from Contants.LIMIT.
     */
    private void initSearchList(String keyword, String sort, String order, String categoryId) {
        listSort = sort;
        listOrder = order;
        listCategoryId = categoryId;
        searchContent.setVisibility(View.GONE);
        searchList.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("keyword", keyword);
        map.put("city", PreferencesUtils.getString(mContext, "city", ""));
        map.put("province", PreferencesUtils.getString(mContext, "province", ""));
        map.put("userId", PreferencesUtils.getInt(mContext, "userId", 0));
        map.put("userType", "ANDROID");
        map.put("page", page);
        map.put("limit", Contants.LIMIT);
        //order 排序类型，支持asc正序、desc倒序
        map.put("sort", sort);
        map.put("order", order);
        okHttpHelper.get("http://shop.example:8085/mall/app/goods/list", map, new SpotsCallBack<SearchListBean>(mContext) {
            @Override
            public void onSuccess(Response response, SearchListBean searchListBean) {
                // A response with a non-zero errno is ignored, leaving the list, page count and
                // state view as they were.
                if (searchListBean.getErrno() == 0) {
                    cateDatas = searchListBean.getData().getFilterCategoryList();
                    pages = searchListBean.getData().getPages();
                    // Later pages are appended without touching the state view. Page 1 clears the
                    // list and shows the empty state when the returned list is null or has no
                    // items.
                    if (page > 1) {
                        searchBeanList.addAll(searchListBean.getData().getList());
                        showSearchList();
                    } else {
                        searchBeanList.clear();
                        if (searchListBean.getData().getList() != null) {
                            searchBeanList.addAll(searchListBean.getData().getList());
                        }
                        if (searchListBean.getData().getList() != null && searchListBean.getData().getList().size() > 0) {
                            networkStateView.showSuccess();
                            showSearchList();
                        } else {
                            networkStateView.showEmpty();
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogUtils.d("code:" + code + e.toString());
                // Steps page back after a failed load-more, so the next load-more asks for the
                // same page again. For example, a failure on page 3 sets page to 2, and the retry
                // requests 3.
                if (page > 1) {
                    page--;
                }
                // The network error view's retry listener in initListener reloads page 1 with the
                // default query.
                networkStateView.showNoNetwork();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Calls the parent first so SpotsCallBack runs its own failure handling before the
                // page rollback and error view.
                super.onFailure(request, e);
                if (page > 1) {
                    page--;
                }
                networkStateView.showNoNetwork();
            }
        });
    }

    /**
     * The first call creates the adapter over searchBeanList and the item click listener. Later
     * calls only notify, because the adapter already holds the same list.
     */
    private void showSearchList() {
        if (searchAdapterGridView == null) {
            searchAdapterGridView = new SearchAdapterGridView(mContext, searchBeanList);
            gridview.setAdapter(searchAdapterGridView);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the goods detail for the tapped item, passing its id for both id
                    // arguments.
                    Utils.startGoodsDetailActivity(mContext, searchBeanList.get(position).getId(), searchBeanList.get(position).getId());
                }
            });
        } else {
            searchAdapterGridView.notifyDataSetChanged();
        }
    }

    /**
     * Hot terms are three fixed string resources. Tapping one saves it as a record and runs the
     * default search, the same way as the keyboard search key.
     */
    private void initHot() {
        hotList = Arrays.asList(new String[]{mContext.getResources().getString(R.string.search_whole_house_customization),
                mContext.getResources().getString(R.string.search_imported),
                mContext.getResources().getString(R.string.search_bachman)});
        mHotAdapter = new TagAdapter<String>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                final TextView record = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_search_history, hotFlowLayout, false);
                record.setText(s);
                return record;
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
                mRecordsDao.addRecords(keyword);
                comprehensive.setTextColor(mContext.getResources().getColor(R.color.red));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                classify.setTextColor(mContext.getResources().getColor(R.color.black));
                ivPrice.setBackgroundResource(R.mipmap.price_normal);
                tv_order.setTextColor(mContext.getResources().getColor(R.color.black));
                page = 1;
                initSearchList(keyword, "name", "", String.valueOf(0));
            }
        });
    }

    /**
     * The confirm button runs the given listener. The cancel button has no listener, so it only
     * closes the dialog.
     */
    private void showDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message);
        builder.setPositiveButton(mContext.getResources().getString(R.string.sure), listener);
        builder.setNegativeButton(mContext.getResources().getString(R.string.cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    //获取历史记录
    private void initHistory() {
        // Records are read on one background thread, in the order asked, and applied to the views
        // on the main thread. At most DEFAULT_RECORD_NUMBER are fetched.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> subscriber) throws Exception {
                // Emits the DAO result once; the read runs off the main thread on the single
                // scheduler.
                subscriber.onNext(mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER));
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        // The old list is cleared and the field then points at the DAO's list.
                        // This is why the adapter must get it through setData, and why the tag
                        // click handlers, which read recordList, see the same items as the
                        // adapter.
                        recordList.clear();
                        recordList = strings;

                        // The whole history section is hidden when no records remain, for example
                        // after deleting all of them.
                        if (recordList == null || recordList.size() == 0) {
                            llHistoryContent2.setVisibility(View.GONE);
                        } else {
                            llHistoryContent2.setVisibility(View.VISIBLE);
                        }
                        if (mRecordsAdapter != null) {
                            mRecordsAdapter.setData(recordList);
                            mRecordsAdapter.notifyDataChanged();
                        }
                    }
                });
    }

    /**
     * Attaches pull-to-refresh, load-more and the retry handler of the network state view. All
     * three reuse the saved keyword.
     */
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                if (categoryAdapter != null) {
                    // Redraws the category adapter, and then refresh resets the tabs to the
                    // default highlight before reloading.
                    categoryAdapter.notifyDataChanged();
                }
                classify.setTextColor(mContext.getResources().getColor(R.color.black));
                comprehensive.setTextColor(mContext.getResources().getColor(R.color.red));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                ivPrice.setBackgroundResource(R.mipmap.price_normal);
                tv_order.setTextColor(mContext.getResources().getColor(R.color.black));
                // The spinner is closed after 500 ms, whether or not the request has answered.
                refreshlayout.finishRefresh(500);
                page = 1;
                initSearchList(keyword, "name", "", String.valueOf(0));
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does nothing until a first result has created the grid adapter. The
                // spinner is ended at once, and the request, if any, runs after it.
                if (searchAdapterGridView != null) {
                    refreshLayout.finishLoadMore(true);
                    if (page < pages) {
                        tv_bottom_info.setVisibility(View.GONE);
                        page++;
                        initSearchList(keyword, listSort, listOrder, listCategoryId);
                    } else {
                        // Shown once page has reached pages, for example on page 3 of 3, together
                        // with a no-more-data toast.
                        tv_bottom_info.setVisibility(View.VISIBLE);
                        ToastUtils.show(mContext, mContext.getResources().getString(R.string.no_more_data));
                    }
                }
            }
        });
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry always restarts from page 1 with the default sort and category, not with
                // the saved filters.
                page = 1;
                initSearchList(keyword, "name", "", String.valueOf(0));
            }
        });
    }

    public void upInputMode() {

    }

    @Override
    public void onDestroy() {
        // The DAO is closed and its change listener removed before unregistering from EventBus and
        // calling super.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Every tab reads the keyword from the current field text, so it searches whatever is typed
     * even if the search key was not pressed. The classify tab only opens or closes the category
     * popup; the other tabs search from page 1.
     */
    @OnClick({R.id.classify, R.id.comprehensive, R.id.price, R.id.order_lv})
    public void onViewClicked(View view) {
        keyword = editText.getText().toString();
        switch (view.getId()) {
            case R.id.classify:
                hideKeyboard();
                classify.setTextColor(mContext.getResources().getColor(R.color.red));
                // The tag is true while classify is the active tab, and the other three tabs set
                // it to false.
                classify.setTag(true);
                comprehensive.setTextColor(mContext.getResources().getColor(R.color.black));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_order.setTextColor(mContext.getResources().getColor(R.color.black));

                ivPrice.setBackgroundResource(R.mipmap.price_normal);
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    showPopData2(classify);
                }
                break;
            case R.id.comprehensive:
                comprehensive.setTextColor(mContext.getResources().getColor(R.color.red));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                classify.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_order.setTextColor(mContext.getResources().getColor(R.color.black));
                classify.setTag(false);
                ivPrice.setBackgroundResource(R.mipmap.price_normal);
                page = 1;
                initSearchList(keyword, "name", "", String.valueOf(0));
                break;
            case R.id.price:
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.red));
                classify.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_order.setTextColor(mContext.getResources().getColor(R.color.black));
                classify.setTag(false);
                comprehensive.setTextColor(mContext.getResources().getColor(R.color.black));
                // orderBy alternates: the first click sorts ascending with the price_selected
                // icon, and the next sorts descending. No other tab resets it, so an ascending
                // click, then comprehensive, then price again gives a descending sort.
                if (orderBy == 0) {
                    ivPrice.setBackgroundResource(R.mipmap.price_selected);
                    page = 1;
                    initSearchList(keyword, "price", "asc", String.valueOf(0));
                    orderBy = 1;
                } else if (orderBy == 1) {
                    ivPrice.setBackgroundResource(R.mipmap.price01_selected);
                    page = 1;
                    initSearchList(keyword, "price", "desc", String.valueOf(0));
                    orderBy = 0;
                }
                break;
            case R.id.order_lv:
                comprehensive.setTextColor(mContext.getResources().getColor(R.color.black));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                classify.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_order.setTextColor(mContext.getResources().getColor(R.color.red));
                classify.setTag(false);
                ivPrice.setBackgroundResource(R.mipmap.price_normal);
                page = 1;
                // Sorts by sales with no order and no category filter.
                initSearchList(keyword, "sales", "", String.valueOf(0));
                break;
        }
    }


    /**
     * The popup view and window are built once and reused. Each opening rebuilds the category
     * names from cateDatas with nothing selected. The confirm and cancel listeners are attached
     * again on every opening and replace the earlier ones.
     */
    private void showPopData2(final TextView categoryTextView) {
        final ArrayList<SelectCategoryBean> datas = new ArrayList<>();
        if (classContentView == null) {
            classContentView = LayoutInflater.from(mContext).inflate(R.layout.home_search_category_pop, null);
            categoryRecycle = (TagFlowLayout2) classContentView.findViewById(R.id.iv_recycle);
            tvCancel = (TextView) classContentView.findViewById(R.id.tvCancel);
            tvConfirm = (TextView) classContentView.findViewById(R.id.tvConfirm);
            datas.clear();
            List<SelectCategoryBean> dataBeans = setPopData2(datas);
            categoryAdapter = new CategoryAdapter(dataBeans, mContext, categoryRecycle);
            categoryRecycle.setMaxSelectCount(-1);
            categoryRecycle.setAdapter(categoryAdapter);
        } else {
            datas.clear();
            List<SelectCategoryBean> dataBeans = setPopData2(datas);
            // The adapter already exists on this path, because it is created together with
            // classContentView in the first branch.
            categoryAdapter.setData(dataBeans);
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataChanged();
            }
        }
        if (popWindow != null) {
            popWindow.show(categoryTextView);
        } else {
            popWindow = new PopWindow.Builder(this)
                    .setStyle(PopWindow.PopWindowStyle.PopDown)
                    .setView(classContentView)
                    .show(categoryTextView);
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ids of the selected positions with commas. For example, positions {0,
                // 2} with ids 5 and 9 give "5,9"; the counter leaves the comma off after the last
                // id. With nothing selected, category "0" is searched. Both paths start from page
                // 1 and close the popup.
                Set<Integer> list = categoryRecycle.getSelectedList();
                if (list.size() > 0) {
                    page = 1;
                    int count = 0;
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int s : list) {
                        count++;
                        me.jessyan.autosize.utils.LogUtils.e("pos:" + s);
                        stringBuffer.append(cateDatas.get(s).getId());
                        if (count != list.size()) {
                            stringBuffer.append(",");
                        }
                    }
                    initSearchList(keyword, "name", "", stringBuffer.toString());
                    popWindow.dismiss();
                } else {
                    page = 1;

                    initSearchList(keyword, "name", "", "0");
                    popWindow.dismiss();
                }
            }
        });
        // Cancel only redraws the category adapter and does not dismiss the popup here.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataChanged();
                }
            }
        });
    }

    /**
     * Clears the list it is given, then adds one unselected entry per cateDatas item in the same
     * order. The result is an empty list when cateDatas is null or empty, which is the case before
     * any successful search.
     */
    private List<SelectCategoryBean> setPopData2(List<SelectCategoryBean> datas) {
        datas.clear();
        if (cateDatas != null && cateDatas.size() > 0) {
            for (int i = 0; i < cateDatas.size(); i++) {
                SearchListBean.DataBean.FilterCategoryListBean bean = cateDatas.get(i);
                datas.add(new SelectCategoryBean(bean.getName(), false));
            }
        }
        return datas;
    }

    /**
     * iv_back and iv_search both close the activity; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Set to true by the clear icon handler.
     */
    private boolean clearDataTag = false;

    /**
     * Delivered on the main thread while the activity is registered. Types 0 and 3 both finish the
     * activity, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)//Subscribe注解在每一个接收到事件的方法中
    public void handleData(MessageEvent messageEvent) {
        if (messageEvent.type == 0) {
            finish();
        } else if (messageEvent.type == 3) {
            finish();
        }
    }
}
