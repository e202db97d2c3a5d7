/*
 * Shows the home screen's activity goods as a vlayout section with one row per
 * ActivityGoodsListBean. setData stores the list and triggers a refresh, and getItemCount follows
 * its size. Each row shows the image, the name, the spike price and, only when it differs, the
 * counter price struck through. A row click is passed to the registered OnItemClickListener.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.List;

public class HomeSecondsKillAdapter extends DelegateAdapter.Adapter<HomeSecondsKillAdapter.HImageHolder> {

  private LinearLayoutHelper columnLayoutHelper;
  private List<HomeBean.DataBean.ActivityGoodsListBean> mData;
  /**
   * Optional. Rows bound while it is null get no click listener, so it has to be set before those
   * rows are bound.
   */
  private OnItemClickListener onItemClickListener;

  public interface OnItemClickListener{
    void onSecondKillItemClick(HomeBean.DataBean.ActivityGoodsListBean data);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  private Context context;

  public HomeSecondsKillAdapter(Context context, LinearLayoutHelper columnLayoutHelper) {
    this.context = context;
    this.columnLayoutHelper = columnLayoutHelper;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return columnLayoutHelper;
  }

  @Override
  public HImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    HImageHolder holder = null;
    // 5 is the only type getItemViewType returns, so every row is inflated here.
    if (viewType == 5) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_home_seckill, parent, false);
      holder = new HImageHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(HImageHolder holder, final int position) {
    // getItemCount comes from the list size, so rows exist only when this list is non-empty.
    if (mData != null && mData.size() != 0) {
      GlideUtils.showCornersImageBackground(TDDApplication.getInstance(), holder.imageview, mData.get(position).getPicUrl());
      holder.name.setText(mData.get(position).getName());
      // The view named counterPrice shows the spike price via priceFormatBySp, while the view
      // named retailPrice shows the counter price.
      holder.counterPrice.setText(Utils.priceFormatBySp(mData.get(position).getSpikePrice()));
      // When the two prices are equal, the old price is hidden. Otherwise it is shown with the
      // strike-through flag OR-ed into its existing paint flags, which keeps the other flags.
      if (mData.get(position).getCounterPrice()==mData.get(position).getSpikePrice()) {
      holder.retailPrice.setVisibility(View.GONE);
      }else{
      holder.retailPrice.setVisibility(View.VISIBLE);
      holder.retailPrice.setText(Utils.priceFormat(mData.get(position).getCounterPrice()));
      holder.retailPrice.getPaint().setFlags(holder.retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      }
    }
    if (onItemClickListener != null) {
      // The click handler reads mData.get(position) at click time, using the position captured at
      // bind.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onItemClickListener.onSecondKillItemClick(mData.get(position));
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    // A null list gives zero rows, which keeps onBindViewHolder from running before setData.
    return mData == null ? 0 : mData.size();
  }

  public void setData(List<HomeBean.DataBean.ActivityGoodsListBean> data) {
    mData = data;
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    return 5;
  }

  public class HImageHolder extends RecyclerView.ViewHolder {

    ImageView imageview;
    TextView name;
    TextView counterPrice;
    TextView retailPrice;

    public HImageHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
