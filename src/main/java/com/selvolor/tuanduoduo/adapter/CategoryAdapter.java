/*
 * Shows categories as single-text rows on top of SimpleAdapter, drawing one selected row white
 * with red text and the others misty-rose with black text. convert records in mHolderMap which
 * holder currently shows which position. refreshBureau uses that map to recolour the bound rows in
 * place when the selection changes, without rebinding them.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.bean.Category;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryAdapter extends SimpleAdapter<Category> {
    /**
     * Maps a bound position to the holder last used for it; because convert removes a holder's old
     * entry before adding the new one, each holder appears under at most one position.
     */
    private Map<Integer, BaseViewHolder> mHolderMap;
    private Context mContext;
    /**
     * Index of the highlighted row; it is 0 until refreshBureau is called, so the first category
     * starts out selected.
     */
    private int mSelectedPosition = 0;

    public CategoryAdapter(Context context, List<Category> data) {
        super(context, R.layout.template_single_text, data);
        mContext = context;
        mHolderMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Category category, int position) {
        // The selected position (initially 0) is the highlighted entry.
        if(position==mSelectedPosition){
            baseViewHolder.getTextView(R.id.textView).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            baseViewHolder.getTextView(R.id.textView).setTextColor(mContext.getResources().getColor(R.color.red));
        }else{
            baseViewHolder.getTextView(R.id.textView).setBackgroundColor(mContext.getResources().getColor(R.color.mistyrose));
            baseViewHolder.getTextView(R.id.textView).setTextColor(mContext.getResources().getColor(R.color.black));
        }
        baseViewHolder.getTextView(R.id.textView).setText(category.getName());
        // If the holder that showed position 3 is reused for position 10, its entry under 3 is
        // dropped here, so refreshBureau will not recolour it as row 3.
        mHolderMap.values().remove(baseViewHolder);
        mHolderMap.put(position, baseViewHolder);
    }

    public void refreshBureau(int position) {
        mSelectedPosition = position;
        for (Map.Entry<Integer, BaseViewHolder> item : mHolderMap.entrySet()) {
            BaseViewHolder holder = item.getValue();
            // The Integer key is unboxed for this comparison, so it compares by value. Positions
            // missing from the map get their colours from convert when they are bound later, using
            // the updated mSelectedPosition.
            if (item.getKey() == position) {
                holder.getTextView(R.id.textView).setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.getTextView(R.id.textView).setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                holder.getTextView(R.id.textView).setBackgroundColor(mContext.getResources().getColor(R.color.mistyrose));
                holder.getTextView(R.id.textView).setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
    }
}
