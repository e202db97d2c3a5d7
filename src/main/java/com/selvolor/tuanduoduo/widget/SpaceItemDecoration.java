package com.selvolor.tuanduoduo.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for RecyclerView items. In a grid, space (dp) separates the columns and the rows
 * and every column keeps the same width; edgeSpace (dp) is the gap at the left and right edges of
 * the grid. Outside a grid each item gets the edge gap at both sides and space below it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int edgeSpace;

    public SpaceItemDecoration(int space, int edgeSpace) {
        this.space = space;
        this.edgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = parent.getResources().getDisplayMetrics().density;
        int spacePx = (int) (space * density + 0.5f);
        int edgePx = (int) (edgeSpace * density + 0.5f);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        outRect.bottom = spacePx;
        if (layoutManager instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = lp.getSpanIndex();
            if (spanIndex < 0 || lp.getSpanSize() >= spanCount) {
                // A full-width item (or one not laid out yet) only keeps the edge gaps.
                outRect.left = edgePx;
                outRect.right = edgePx;
                return;
            }
            // Each column gives up the same total width: (2 * edge + (n - 1) * space) / n.
            int share = (2 * edgePx + (spanCount - 1) * spacePx) / spanCount;
            outRect.left = edgePx + spanIndex * (spacePx - share);
            outRect.right = share - outRect.left;
        } else {
            outRect.left = edgePx;
            outRect.right = edgePx;
        }
    }
}
