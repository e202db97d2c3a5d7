/*
 * Drives a RecyclerView with one row per typeList entry: a "banner" entry shows the brand header,
 * and every other entry shows a row with sort tabs and a nested product list. The product list is
 * fetched page by page over HTTP using the shared sort, order and page fields. The results build
 * up in bootomList, which a nested BrandIntroductionListAdapter displays. Tapping a tab changes
 * sort and order, clears bootomList, resets page to 1 and fetches again. The first bind of the
 * list row sends the first request. Later fetches refresh the nested adapter that already exists.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.BrandDetail;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.widget.MoreTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandIntroductionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private BrandDetail.DataBean mTitleData;
    private OkHttpHelper httpHelper = OkHttpHelper.getInstance();
    private final Context context;
    /**
     * Accumulates every page fetched since the last clear. It is also the list passed to the
     * nested adapter.
     */
    private List<CategoryCompreBean.DataBean.ListBean> bootomList = new ArrayList<CategoryCompreBean.DataBean.ListBean>();//商品列表数据
    private List<String> typeList=new ArrayList<String>();
    /**
     * Sent unchanged as categoryId in every list request.
     */
    private String categoryId= "1005001";//种类id
    private int colorRed=0;
    private int colorGray=0;
    private int width=0;
    /**
     * sort and order start empty, so the first request goes out with empty sort and order values
     * until a tab is tapped.
     */
    public String sort = "";
    public String order = "";
    public int page = 1;
    /**
     * Taken from the response's getPages on each successful non-empty fetch.
     */
    public int pages = 0;
    /**
     * Guards the single initial request made from onBindViewHolder.
     */
    private boolean listRequested = false;
    public BrandIntroductionAdapter(Context context, List<String> mList) {
        this.context = context;
        this.typeList = mList;
        this.page = 1;//列表数据页面
        this.pages = 0;//分页总页数
        // The banner size follows the screen width. For example, width 1080 gives 1080*96/100 =
        // 1036 wide and 1080*284*96/710/100 = 414 high, which keeps a 710:284 shape. Each side
        // margin is 1080*2/100 = 21.
        this.width=TDDApplication.getScreenWidth(context);
        this.colorRed=context.getResources().getColor(R.color.font_home_red);
        this.colorGray=context.getResources().getColor(R.color.font_one);
        this.bannerParam = new RelativeLayout.LayoutParams(width*96/100, width*284*96/710/100);
        this.bannerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.bannerParam.leftMargin=width*2/100;
        this.bannerParam.rightMargin=width*2/100;
    }
    //每个位置单独一种 item 类型
    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type means onCreateViewHolder receives the position and
        // can read typeList directly.
        return position;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a position here, so typeList must hold an entry for every position. A null
        // entry would throw on equals.
        String type= typeList.get(viewType);
        if (type.equals("banner")) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.brand_introduction_title_recycle_item, parent, false);
            return new ShufflingHolder(view);
        } else if (type.equals("comprehensive")) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.brand_introduction_list_recycle_item, parent, false);

            return new DataListHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.brand_introduction_list_recycle_item, parent, false);
            return new DataListHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind of the list row attaches its tab listeners again. Only the first bind sends the
        // list request; later binds show the products already in bootomList.
        if (holder instanceof ShufflingHolder) {
            initSlider((ShufflingHolder)holder);
        } else if(holder instanceof DataListHolder) {
            initDataListener((DataListHolder)holder);
            if (!listRequested) {
                listRequested = true;
                initDataList((DataListHolder)holder);
            } else {
                setBottomData(((DataListHolder)holder).recycler_view, bootomList);
            }
        }
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }




    /**
     * Only position 0 is rebound, so the header text shows only if "banner" is the first entry of
     * typeList.
     */
    public void setData(BrandDetail.DataBean mTitleData) {
        this.mTitleData = mTitleData;
        notifyItemChanged(0);
    }
    /**
     * refreshData replaces the list and loadMoreData appends to it. Both rebind every row, which
     * shows the current list again.
     */
    public void refreshData(List<CategoryCompreBean.DataBean.ListBean> bootomList) {
        this.bootomList.clear();
        this.bootomList.addAll(bootomList);
        notifyDataSetChanged();
    }
    /**
     * Appends without clearing, so the next page adds to what is already shown.
     */
    public void loadMoreData(List<CategoryCompreBean.DataBean.ListBean> bootomList) {
        this.bootomList.addAll(bootomList);
        notifyDataSetChanged();
    }
    //品牌介绍头部
    RelativeLayout.LayoutParams bannerParam;
    /**
     * Nothing is drawn until setData has supplied mTitleData. Before that, the header keeps
     * whatever its layout shows.
     */
    private void initSlider(ShufflingHolder holder) {
        if (mTitleData!=null) {
            // The name and tagline are fixed strings. Only the description and the picture come
            // from mTitleData.
            holder.brand_name.setText("示例品牌");
            holder.brand_type.setText("木作定制权威品牌");
            holder.brand_content.setText(mTitleData.getDesc());
            // The same bannerParam instance is set on every bind of the header.
            holder.brand_img.setLayoutParams(this.bannerParam);
            String mPicUrl=mTitleData.getPicUrl();
            GlideUtils.showNormalImage(context, holder.brand_img, mPicUrl);
            // Gives the expandable description the drawable it uses for its expand/collapse
            // switch.
            holder.brand_content.setSwitchStyle(context.getResources().getDrawable(R.drawable.mortext_selector_view));
        }
    }
    public class ShufflingHolder extends RecyclerView.ViewHolder {
        public ImageView brand_img;
        public TextView brand_name;
        public TextView brand_type;
        public MoreTextView brand_content;
        public ShufflingHolder(View view) {
            super(view);
            brand_img = (ImageView) view.findViewById(R.id.brand_img);
            brand_name = (TextView) view.findViewById(R.id.brand_name);
            brand_type = (TextView) view.findViewById(R.id.brand_type);
            brand_content = (MoreTextView) view.findViewById(R.id.brand_content);
        }
    }


    /**
     * Built by setBottomData when a RecyclerView is supplied. Later fetches only notify it.
     */
    BrandIntroductionListAdapter brandIntroductionListAdapter=null;
    //listener
    private void initDataListener(final BrandIntroductionAdapter.DataListHolder  holder) {
        // These listeners capture this holder, so a tab tap recolors the labels of the row that
        // was bound last.
        holder.classification_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "add_time";
                order = "desc";
                // The list is cleared before the request, so the new sort starts from an empty
                // list at page 1. If the request fails, it stays empty.
                BrandIntroductionAdapter.this.bootomList.clear();
                page = 1;//列表数据页面
                // With a null holder, a successful fetch only notifies the existing nested adapter
                // instead of building a new one.
                initDataList(null);
                holder.tv_comprehensive.setTextColor(colorGray);
                holder.tv_price.setTextColor(colorGray);
                // Leaving the price tab puts its icon back to the neutral state.
                holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price_normal), null);
                holder.tv_order.setTextColor(colorGray);
                holder.tv_classification.setTextColor(colorRed);

            }
        });
        holder.price_lv.setOnClickListener(new View.OnClickListener() {//价格
            @Override
            public void onClick(View v) {
                sort = "price";
                // Price toggles between directions. If the last order was "" or "asc", it becomes
                // "desc"; if it was "desc", it becomes "asc". For example, after tapping sales
                // (desc), the first price tap gives asc.
                if(order .equals("desc")){//降序
                    order = "asc";
                    holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.mipmap.price_selected),null);
                }else{
                    order = "desc";
                    holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.mipmap.price01_selected),null);
                }
                holder.tv_order.setTextColor(colorGray);
                holder.tv_classification.setTextColor(colorGray);
                holder.tv_comprehensive.setTextColor(colorGray);
                holder.tv_price.setTextColor(colorRed);
                BrandIntroductionAdapter.this.bootomList.clear();
                page = 1;//列表数据页面
                initDataList(null);
            }
        });
        holder.order_lv.setOnClickListener(new View.OnClickListener() {//销量
            @Override
            public void onClick(View v) {
                sort = "sales";
                order = "desc";
                BrandIntroductionAdapter.this.bootomList.clear();
                page = 1;//列表数据页面
                initDataList(null);

                holder.tv_comprehensive.setTextColor(colorGray);
                holder.tv_price.setTextColor(colorGray);
                holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price_normal), null);
                holder.tv_order.setTextColor(colorRed);
                holder.tv_classification.setTextColor(colorGray);
            }
        });
        //综合
        holder.comprehensive_lv.setOnClickListener(new View.OnClickListener() {//综合
            @Override
            public void onClick(View v) {
                // This sends the same sort and order as the classification tab. The two differ
                // only in which label turns red.
                sort = "add_time";
                order = "desc";
                BrandIntroductionAdapter.this.bootomList.clear();
                page = 1;//列表数据页面
                initDataList(null);
                holder.tv_comprehensive.setTextColor(colorRed);
                holder.tv_price.setTextColor(colorGray);
                holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price_normal), null);
                holder.tv_order.setTextColor(colorGray);
                holder.tv_classification.setTextColor(colorGray);

            }
        });

    }
    //商品列表
    public void initDataList(final BrandIntroductionAdapter.DataListHolder  holder) {
        // The page value is read when the request is built, so callers set page before calling.
        Map<String, Object> paramsHot = new HashMap<>();
        paramsHot.put("categoryId", categoryId);
        paramsHot.put("sort",sort);
        paramsHot.put("order",order);
        paramsHot.put("page",page);
        paramsHot.put("limit",Contants.LIMIT);
        // Missing location preferences are sent as empty strings.
        paramsHot.put("city", PreferencesUtils.getString(context, "city", ""));
        paramsHot.put("province",PreferencesUtils.getString(context,"province",""));
        httpHelper.get("http://shop.example:8085/tddmall/wx/fence/findAllList", paramsHot, new SpotsCallBack<CategoryCompreBean>(context) {
            @Override
            public void onSuccess(Response response, CategoryCompreBean categoryCompreBean) {
                // A nonzero errno leaves pages and bootomList untouched.
                if(categoryCompreBean.getErrno()==0){
                    // An empty page changes nothing in the data. Only a non-null holder hides the
                    // list.
                    if(categoryCompreBean.getData().getList().size()>0){
                        pages=categoryCompreBean.getData().getPages();
                        // Results are appended, so without an earlier clear, the new page follows
                        // the pages already loaded.
                        bootomList.addAll(categoryCompreBean.getData().getList());
                        // The first load passes the holder and gets a fresh nested adapter. Tab
                        // reloads pass null and reuse the current one.
                        if(holder!=null){//刷新
                            setBottomData(holder.recycler_view,bootomList);
                            holder.recycler_view.setVisibility(View.VISIBLE);
                        }else{//加载更多
                            setBottomData(null,bootomList);
                        }
                    }else{
                        if(holder!=null){
                            holder.recycler_view.setVisibility(View.GONE);
                        }
                    }
                }else{
                    if(holder!=null){
                        holder.recycler_view.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed request is only logged. page, pages and bootomList stay as they were.
                e.printStackTrace();
            }
        });
    }
    /**
     * 设置下拉数据
     * @param mRecyclerView
     * @param bootomList
     */
    private void setBottomData(RecyclerView mRecyclerView, List<CategoryCompreBean.DataBean.ListBean> bootomList) {
        // With a view, the nested list is rebuilt from scratch: a new adapter and a new layout
        // manager on every call.
        if(mRecyclerView!=null){
            brandIntroductionListAdapter=new BrandIntroductionListAdapter(context);
            // Default item params fill the width and wrap the height of each product row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局,这也是默认的
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(brandIntroductionListAdapter);
            // The nested adapter receives this adapter's own bootomList.
            brandIntroductionListAdapter.setData(bootomList);
        }else if(brandIntroductionListAdapter!=null){//加载更多
            brandIntroductionListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * The fields are package-visible so that the binding class can assign and clear them.
     */
    public  class DataListHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.tv_comprehensive)
        TextView tv_comprehensive;
        @BindView(R.id.tv_order)
        TextView tv_order;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_classification)
        TextView tv_classification;
        @BindView(R.id.comprehensive_lv)
        LinearLayout comprehensive_lv;
        @BindView(R.id.order_lv)
        LinearLayout order_lv;
        @BindView(R.id.price_lv)
        LinearLayout price_lv;
        @BindView(R.id.classification_lv)
        LinearLayout classification_lv;
        @BindView(R.id.recycler_view)
        RecyclerView recycler_view;
        public DataListHolder(View view) {
            super(view);
            // Fills the annotated fields from the inflated row. Any missing id fails here.
            ButterKnife.bind(this, view);

        }
    }
}
