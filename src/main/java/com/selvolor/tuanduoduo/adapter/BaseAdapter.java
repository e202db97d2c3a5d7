package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items that all use one row layout. Subclasses fill a row in
 * convert; a tap on a whole row goes to the listener set with setOnItemClickListener.
 */
public abstract class BaseAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final Context context;
    protected final int layoutResId;
    /**
     * The list handed to the constructor (a new empty one when none was given), so a subclass that
     * keeps the same list sees every change made here.
     */
    protected List<T> datas;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        // The holder reports to the adapter, which hands the tap to the listener set last, so a
        // listener set after the rows exist is still reached.
        return new BaseViewHolder(view, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert((H) holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Null for a position outside the list.
     */
    public T getItem(int position) {
        if (datas == null || position < 0 || position >= datas.size()) {
            return null;
        }
        return datas.get(position);
    }

    /**
     * Replaces the rows with the given items. The adapter keeps its own list object and refills it.
     */
    public void refreshData(List<T> list) {
        if (list != datas) {
            datas.clear();
            if (list != null) {
                datas.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    protected abstract void convert(H holder, T item, int position);
}
