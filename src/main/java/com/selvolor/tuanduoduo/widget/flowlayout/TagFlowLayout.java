/*
 * Builds one checkable holder per adapter item and keeps the set of selected positions in step
 * with the holders' checked flags. setAdapter and onChanged (reached through the adapter's
 * notifyDataChanged) both clear that set and rebuild every child in changeAdapter, which re-checks
 * the positions the adapter pre-marked or that were selected while the children were being built.
 * Taps go from each holder to doSelect and then to the click listener. Positions index the
 * children, so they stay valid only until the next rebuild.
 */
package com.selvolor.tuanduoduo.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.selvolor.tuanduoduo.R;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout whose tags come from a TagAdapter and can be selected by tapping. A tap toggles the
 * tag; with a max select count of 1 a tap on another tag moves the selection to it, with a larger
 * count further taps are ignored once the count is reached, and -1 (the default, or
 * app:max_select in the layout) allows any number. Each tag sits in a checkable frame, so
 * state_checked selectors of the tag views follow the selection.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    /**
     * Holds checked positions, plus positions given to setSelectView before their holder existed;
     * setChildChecked adds to it, and every uncheck path removes the position itself.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();

    private OnTagClickListener mOnTagClickListener;
    private OnLongClickListener mOnLongClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
            try {
                // -1 when max_select is absent; the TypedArray is recycled even if reading fails.
                mSelectedMax = array.getInt(R.styleable.TagFlowLayout_max_select, -1);
            } finally {
                array.recycle();
            }
        }
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter must not be null; from here on, its notifyDataChanged rebuilds this layout.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // The old holders go first, so child index i is item position i during the loop and for
        // every later lookup by position.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView may itself mark this position through setSelectView or setSelected.
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            // The tag view takes its drawable state from the holder, so its state_checked
            // selectors follow the holder's checked flag.
            tagView.setDuplicateParentStateEnabled(true);
            // The layout params getView gave the tag view are converted for the holder, and the
            // tag view then fills the holder.
            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(generateLayoutParams(tagView.getLayoutParams()));
            } else {
                tagViewContainer.setLayoutParams(generateDefaultLayoutParams());
            }
            tagView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);

            // Done after addView, so a setSelectView call made from getView, which could only
            // record the position, takes effect here; adapter.onSelected fires for these positions
            // on every rebuild.
            if (adapter.getPreCheckedList().contains(i) || mSelectedView.contains(i)) {
                setChildChecked(i, tagViewContainer);
            }
            // Keeps the tag view from taking the tap, so the holder's listener gets it.
            tagView.setClickable(false);
            final int position = i;
            tagViewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect((TagView) v, position);
                    // Runs after doSelect, whether or not that changed anything, so
                    // getSelectedList in the callback already reflects the tap; the listener gets
                    // the tag view, not its holder.
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(((TagView) v).getTagView(), position, TagFlowLayout.this);
                    }
                }
            });
            tagViewContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(((TagView) v).getTagView(), position);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Selects the tag at position; when its view is not built yet (getView running), it is
     * selected once added.
     */
    public void setSelectView(int position) {
        if (position < 0) {
            return;
        }
        // Only a built holder can be checked now; with max 1, the earlier selection is unchecked
        // and dropped first, and it may have no holder yet.
        if (mTagAdapter != null && position < getChildCount()) {
            TagView tagView = (TagView) getChildAt(position);
            if (!tagView.isChecked()) {
                if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                    Integer previous = mSelectedView.iterator().next();
                    if (previous < getChildCount()) {
                        setChildUnChecked(previous, (TagView) getChildAt(previous));
                    }
                    mSelectedView.remove(previous);
                }
                setChildChecked(position, tagView);
            }
        }
        // Recorded even with no holder or adapter, so changeAdapter checks it once that child is
        // built; setAdapter and onChanged clear the set first, so a call made before them is lost.
        mSelectedView.add(position);
    }

    /**
     * Most tags that can be selected at once; -1 for any number. Takes effect for the next taps.
     */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    /**
     * Positions of the selected tags.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        mSelectedView.add(position);
        mTagAdapter.onSelected(position, view.getTagView());
    }

    @SuppressWarnings("unchecked")
    private void setChildUnChecked(int position, TagView view) {
        // Leaves the position in mSelectedView; each caller removes it right after.
        view.setChecked(false);
        mTagAdapter.unSelected(position, view.getTagView());
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            // With max 1 and {2} selected, a tap on 5 unchecks 2, removes it and checks 5, leaving
            // {5}.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer previous = mSelectedView.iterator().next();
                if (previous < getChildCount()) {
                    setChildUnChecked(previous, (TagView) getChildAt(previous));
                }
                mSelectedView.remove(previous);
                setChildChecked(position, child);
            } else {
                // With max 3 and {0, 1, 2} selected, a tap on 4 is ignored; a max of 0 or below,
                // such as the default -1, skips this limit.
                if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                    return;
                }
                setChildChecked(position, child);
            }
        } else {
            setChildUnChecked(position, child);
            // position is boxed, so the value is removed; Set has no removal by index.
            mSelectedView.remove(position);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }
}
