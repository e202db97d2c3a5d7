/*
 * Finds child views of a parent, either directly or through a SparseArray cache kept in the
 * parent's tag, so repeated lookups of one id skip findViewById.
 */
package com.selvolor.tuanduoduo.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 对findViewById的一种封装，用于在某些场景下减少findViewById的调用，从而提高性能
 */

public class ViewFindUtils {
    /**
     * A parent tag of another type makes the cast fail. A null lookup result is stored, but it
     * reads back as null, so it is searched again next time.
     */
    public static <T extends View> T hold(View parent, int viewId) {
        SparseArray<View> viewHolder = (SparseArray<View>) parent.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            parent.setTag(viewHolder);
        }
        View childView = viewHolder.get(viewId);
        if (childView == null) {
            childView = parent.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        return (T) childView;
    }

    public static <T extends View> T find(View parent, int viewId) {
        return parent.findViewById(viewId);
    }
}
