/*
 * Fills a grid of sort entries from two parallel arrays of resource ids: drawables for the icons
 * and strings for the labels. Cells are reused through a tagged HolderView. Taps on a cell's inner
 * layout go to an OnClickItemListener registered through the OnClickItemListener method.
 */
package com.selvolor.tuanduoduo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;

public class GridViewAdapter extends BaseAdapter {

    private Context context;

    /**
     * Drawable resource ids, one per cell; its length sets the cell count.
     */
    private int[] data;

    /**
     * String resource ids read at the same index as data, so this array must be at least as long
     * as data, or getView throws.
     */
    private int[] textdata;

    public GridViewAdapter(Context context, int[] data, int[] textdata) {
        this.context = context;
        this.data = data;
        this.textdata = textdata;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_home_sort, null);
            holderView.iv_pic = (ImageView) convertView.findViewById(R.id.iv_adapter_grid_pic);
            holderView.tv_text = (TextView) convertView.findViewById(R.id.tv_adaper_grid_text);
            holderView.home_sort_ll = (LinearLayout) convertView.findViewById(R.id.home_sort_ll);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        holderView.iv_pic.setImageResource(data[position]);
        // setText with an int looks up the string resource rather than showing the number.
        holderView.tv_text.setText(textdata[position]);

        // Only home_sort_ll takes the tap, not the whole cell. The listener field is read when the
        // tap happens, so registering a listener later still reaches cells already built.
        holderView.home_sort_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnClick(position, v, parent);
                }
            }
        });

        return convertView;
    }

    private OnClickItemListener listener;

    public interface OnClickItemListener {

        void OnClick(int position, View v, ViewGroup parent);
    }


    /**
     * Stores the listener; passing null makes taps do nothing.
     */
    public void OnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }


    public class HolderView {
        private ImageView iv_pic;
        private TextView tv_text;
        private LinearLayout home_sort_ll;
    }
}
