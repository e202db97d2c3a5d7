/*
 * Renders the home screen's brand block as one vlayout section holding a single row of up to three
 * brand images. setData replaces the list and triggers a refresh. onBindViewHolder then sets
 * visibility by list size, loads images with GlideUtils, and sets click handlers that open
 * BrandDetailActivity with the brand's id as a string extra. The section always reports one item
 * of view type 7, and onCreateViewHolder inflates only for that type.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.mvp.home.BrandDetailActivity;
import com.selvolor.tuanduoduo.utils.GlideUtils;
import com.selvolor.tuanduoduo.widget.DensityUtil;

import java.util.List;

public class HomePrestigeAdapter extends DelegateAdapter.Adapter<HomePrestigeAdapter.PrestigeViewHolder> {

  private Context mContext;
  private LinearLayoutHelper linearHelper;
  /**
   * Null until setData is called; while it is null or empty, binding hides the whole prestige
   * block.
   */
  private List<HomeBean.DataBean.BrandListBean> mData;

  public HomePrestigeAdapter(Context context, LinearLayoutHelper linearLayoutHelper) {
    mContext = context;
    linearHelper = linearLayoutHelper;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return linearHelper;
  }

  @Override
  public PrestigeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    PrestigeViewHolder holder = null;
    // 7 matches getItemViewType, so the adapter's single row always takes this branch.
    if (viewType == 7) {
      View view = LayoutInflater.from(mContext)
          .inflate(R.layout.home_prestige_recycle_item, parent, false);
      holder = new PrestigeViewHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(PrestigeViewHolder holder, int position) {
    if (mData == null) {
      holder.prestige.setVisibility(View.GONE);
      return;
    }
    if (mData.size() <= 0) {
      holder.prestige.setVisibility(View.GONE);
      return;
    } else {
      holder.prestige.setVisibility(View.VISIBLE);
    }
    // List size picks the layout. With 1 brand both containers are hidden. With 2, only the left
    // one shows. With 3 or more, both show and images two and three each get half the screen
    // width, for example 540 px on a 1080 px screen.
    if (mData.size() == 1) {
      holder.relLeft.setVisibility(View.GONE);
      holder.relRight.setVisibility(View.GONE);
    } else if (mData.size() == 2) {
      holder.relLeft.setVisibility(View.VISIBLE);
      holder.relRight.setVisibility(View.GONE);
    } else {
      holder.imgTwo.getLayoutParams().width = DensityUtil.getScreenWidth(mContext) / 2;
      holder.imgThree.getLayoutParams().width = DensityUtil.getScreenWidth(mContext) / 2;

      holder.relLeft.setVisibility(View.VISIBLE);
      holder.relRight.setVisibility(View.VISIBLE);
    }
    // Only the first three entries are ever drawn; any further brands are not shown.
    if (mData.size() > 0) {
      GlideUtils.showNormalImage(mContext, holder.imgFirst, mData.get(0).getPicUrl());
    }

    if (mData.size() > 1) {
      GlideUtils.showNormalImage(mContext, holder.imgTwo, mData.get(1).getPicUrl());
    }

    if (mData.size() > 2) {
      GlideUtils.showNormalImage(mContext, holder.imgThree, mData.get(2).getPicUrl());
    }

    // The listeners read mData when clicked, not when bound, so they use whatever list setData
    // stored last.
    holder.imgFirst.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Intent intent = new Intent(mContext, BrandDetailActivity.class);

        // The brand id is passed as a String built with String.valueOf, under the key "id".
        intent.putExtra("id", String.valueOf(mData.get(0).getId()));
        mContext.startActivity(intent);

      }
    });

    holder.imgTwo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Intent intent = new Intent(mContext, BrandDetailActivity.class);
        intent.putExtra("id", String.valueOf(mData.get(1).getId()));
        mContext.startActivity(intent);

      }
    });

    holder.imgThree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Intent intent = new Intent(mContext, BrandDetailActivity.class);
        intent.putExtra("id", String.valueOf(mData.get(2).getId()));
        mContext.startActivity(intent);

      }
    });
  }

  public void setData(List<HomeBean.DataBean.BrandListBean> data) {
    mData = data;
    notifyDataSetChanged();
  }

  /**
   * There is always exactly one row regardless of list size, because the three brand slots live
   * inside it.
   */
  @Override
  public int getItemCount() {
    return 1;
  }

  @Override
  public int getItemViewType(int position) {
    return 7;
  }

  /**
   * The fields are filled by ButterKnife.bind through the matching _ViewBinding class, so their
   * names must stay in step with it.
   */
  class PrestigeViewHolder extends RecyclerView.ViewHolder {

    ImageView imgFirst;
    TextView tvFirst;
    TextView contentFirst;
    ImageView imgTwo;
    TextView tvTwo;
    TextView contentTwo;
    ImageView imgThree;
    TextView tvThree;
    TextView contentThree;
    RelativeLayout relLeft;
    RelativeLayout relRight;
    LinearLayout prestige;

    public PrestigeViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
