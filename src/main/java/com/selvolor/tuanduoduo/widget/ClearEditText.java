/*
 * Moves the clear icon in and out of the right compound-drawable slot. init takes the icon from
 * that slot once and hides it. The text watcher and the focus change put it back only while the
 * field has focus and text. An up event over that slot clears the text. The touch check reads the
 * slot live, so taps there clear only while the icon shows.
 */
package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text. Tapping the icon
 * empties the field. The icon is the right compound drawable from the layout, or a platform
 * delete icon when none is set.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right slot in the order left, top, right, bottom. It is read before
        // setClearIconVisible(false) empties it.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (mClearDrawable != null) {
            // The cap is 18 dp in pixels, e.g. 54 at density 3.
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            // Each side is capped at size, and a drawable with no intrinsic size takes size. E.g.
            // a 96x96 icon at density 2 gets 36x36. Bounds must be set because
            // setCompoundDrawables draws with the bounds as given.
            int width = mClearDrawable.getIntrinsicWidth() > 0 ? Math.min(mClearDrawable.getIntrinsicWidth(), size) : size;
            int height = mClearDrawable.getIntrinsicHeight() > 0 ? Math.min(mClearDrawable.getIntrinsicHeight(), size) : size;
            mClearDrawable.setBounds(0, 0, width, height);
        }
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Focus loss always hides the icon; focus gain shows it only when text is already there.
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // getTotalPaddingRight covers the right padding plus the icon and its padding, so
            // iconLeft is where the icon area starts.
            int iconLeft = getWidth() - getTotalPaddingRight();
            // E.g. width 400, total right padding 70 and right padding 16: an up event with x
            // between 330 and 384 clears.
            boolean onIcon = event.getX() > iconLeft && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                // The empty text fires onTextChanged, which hides the icon. Returning true keeps
                // the base class from handling this up event.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three slots keep whatever drawables they already hold.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
