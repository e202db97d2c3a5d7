/*
 * Builds a ranked hot list whose rows are chosen by a list of type names. Each position's view
 * type is the position itself, so onCreateViewHolder can look up typeNameList by that number and
 * inflate the header card only for the name "hotlist". Every header holder shows the first goods
 * of typeObjList as a large card with up to three gallery images. The remaining goods go to a
 * nested vertical RecyclerView driven by HotListOtherAdapter. The row count follows typeNameList
 * alone, while typeObjList only supplies the goods, so every header row shows the same goods.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.goodsdetail.MoreGoodsBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<String> typeNameList = new ArrayList<>();
    private List<MoreGoodsBean.DataBean.ListBean> typeObjList = new ArrayList<>();

    /**
     * Keeps the caller's lists by reference, not as copies. Passing null for either list replaces
     * the empty defaults: a null typeNameList makes getItemCount throw, and a null typeObjList
     * makes binding throw.
     */
    public HotListAdapter(Context context, List<String> typeNameList, List<MoreGoodsBean.DataBean.ListBean> typeObjList) {
        this.context = context;
        this.typeNameList = typeNameList;
        this.typeObjList = typeObjList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second argument is the view type, which getItemViewType sets to the position, so
        // this indexes typeNameList by row. Only the name "hotlist" produces a holder; any other
        // name falls through to return null.
        switch (typeNameList.get(position)){
            case "hotlist":
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_list_item, viewGroup, false);
                return new SpellRecyclerViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only header holders are bound here. Each one receives the whole goods list, not an item
        // for this position.
        if(viewHolder instanceof SpellRecyclerViewHolder){
            setSpellRecyclerView((SpellRecyclerViewHolder)viewHolder, typeObjList);
        }
    }

    private void setSpellRecyclerView(SpellRecyclerViewHolder holder, List<MoreGoodsBean.DataBean.ListBean> typeObjList){
        // With no goods, the card's own views keep their layout or previous values, but the nested
        // list below is still reset to empty.
        if(typeObjList.size() > 0){
            final MoreGoodsBean.DataBean.ListBean goods = typeObjList.get(0);
            holder.name.setText(goods.getName());

            // counterPrice shows the retail price and retailPrice shows the counter price. In this
            // card the counter price is always struck through, even when the two prices are equal.
            holder.counterPrice.setText(Utils.priceFormat(goods.getRetailPrice()));
            holder.retailPrice.setText(Utils.priceFormat(goods.getCounterPrice()));
            // A null gallery leaves all three images as they were. Otherwise slots 1 to 3 take
            // gallery entries 0, 1 and 2, and any slot past the end gets an empty url. For
            // example, with two entries, imageview3 is given "".
            if(goods.getGallery() != null){
                if(goods.getGallery().size() > 0){
                    GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.imageview1, goods.getGallery().get(0));
                }else{
                    GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.imageview1, "");
                }
                if(goods.getGallery().size() > 1){
                    GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.imageview2, goods.getGallery().get(1));
                }else{
                    GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.imageview2, "");
                }
                if(goods.getGallery().size() > 2){
                    GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.imageview3, goods.getGallery().get(2));
                }else{
                    GlideUtils.showNormalImage(TDDApplication.getInstance(), holder.imageview3, "");
                }
            }

            holder.retailPrice.getPaint().setFlags(holder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            // Both the button and the whole card open the detail screen, and they pass the goods
            // id for both id arguments.
            holder.go_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.startGoodsDetailActivity(context, goods.getId(), goods.getId());
                }
            });
            // A non-empty brief shows the tag row, with the fixed label in tab1 and the brief in
            // tab2. An empty or null brief hides the row.
            if(!TextUtils.isEmpty(goods.getBrief())) {
                holder.tab1.setText("推荐");
                holder.tab2.setText(goods.getBrief());
                holder.tab_content.setVisibility(View.VISIBLE);
            }else{
                holder.tab_content.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.startGoodsDetailActivity(context, goods.getId(), goods.getId());
                }
            });
        }
        // Copies entries from index 1 onward and hands them to the nested list once, after the
        // last copy. With 5 goods, indices 1 to 4 give 4 nested rows. With one goods or none, the
        // nested list is given an empty list.
        List<MoreGoodsBean.DataBean.ListBean> rmList = new ArrayList<>();
        rmList.clear();
        if(typeObjList.size() > 1) {
            for (int i = 1; i < typeObjList.size(); i++) {
                rmList.add(typeObjList.get(i));
                if (i == typeObjList.size() - 1) {
                    setHRecyclerView(holder.recycler_view, rmList);
                }
            }
        } else {
            setHRecyclerView(holder.recycler_view, rmList);
        }
    }

    /**
     * Each bind creates a new adapter and layout manager for the nested list, so its rows are
     * rebuilt whenever the header is rebound.
     */
    private void setHRecyclerView(RecyclerView recycler_view, List<MoreGoodsBean.DataBean.ListBean> rmList){
        HotListOtherAdapter adapter = new HotListOtherAdapter(context, rmList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        // false lets the nested list resize with its content, whose item count can differ on every
        // bind.
        recycler_view.setHasFixedSize(false);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return typeNameList.size();
    }

    /**
     * Returning the position gives each row its own view type. Holders are then reused only for
     * the same position, and onCreateViewHolder receives the position it needs.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class SpellRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview1)
        ImageView imageview1;
        @BindView(R.id.imageview2)
        ImageView imageview2;
        @BindView(R.id.imageview3)
        ImageView imageview3;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tab1)
        TextView tab1;
        @BindView(R.id.tab2)
        TextView tab2;
        @BindView(R.id.counterPrice)
        TextView counterPrice;
        @BindView(R.id.retailPrice)
        TextView retailPrice;
        @BindView(R.id.go_btn)
        ImageView go_btn;
        @BindView(R.id.recycler_view)
        RecyclerView recycler_view;
        @BindView(R.id.tab_content)
        LinearLayout tab_content;

        public SpellRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
