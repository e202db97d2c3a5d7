package com.selvolor.tuanduoduo.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;

/**
 * Data and views for a TagFlowLayout. getView builds the view of one tag; onSelected and
 * unSelected are called when a tag's selection changes, with the view getView returned.
 * setSelected marks a position as selected beforehand: the layout selects it whenever it builds
 * the tags (setAdapter, notifyDataChanged). setData forgets those marks.
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    private final HashSet<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public void setData(List<T> datas) {
        mTagDatas = datas;
        mCheckedPosList.clear();
    }

    /**
     * Marks position as selected the next time the layout builds the tags.
     */
    public void setSelected(int position) {
        mCheckedPosList.add(position);
    }

    HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    /**
     * Rebuilds the tags of the layout showing this adapter.
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
