package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text collapsed to COLLAPSED_LINES lines with a switch icon under it. Tapping the view toggles
 * between the collapsed and the full text; the icon is selected while the text is expanded, so a
 * selector drawable given to setSwitchStyle shows the matching arrow. The icon only shows when the
 * text is longer than the collapsed lines.
 */
public class MoreTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private TextView mContentView;
    private ImageView mSwitchView;
    private boolean mExpanded;

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        mContentView = new TextView(context);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mContentView.setTextColor(Color.parseColor("#666666"));
        mContentView.setLineSpacing(0, 1.2f);
        mContentView.setMaxLines(COLLAPSED_LINES);
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSwitchView = new ImageView(context);
        mSwitchView.setVisibility(GONE);
        LayoutParams switchParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switchParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mSwitchView, switchParams);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwitchView.getVisibility() != VISIBLE) {
                    return;
                }
                mExpanded = !mExpanded;
                mContentView.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                mSwitchView.setSelected(mExpanded);
            }
        });
    }

    /**
     * Sets the text and collapses it again.
     */
    public void setText(CharSequence text) {
        mExpanded = false;
        mSwitchView.setSelected(false);
        mContentView.setMaxLines(Integer.MAX_VALUE);
        mContentView.setText(text);
        // The line count is known only after the text has been laid out.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                boolean longer = mContentView.getLineCount() > COLLAPSED_LINES;
                mSwitchView.setVisibility(longer ? VISIBLE : GONE);
                if (!mExpanded) {
                    mContentView.setMaxLines(COLLAPSED_LINES);
                }
            }
        });
    }

    /**
     * Icon of the switch; selected while expanded.
     */
    public void setSwitchStyle(Drawable drawable) {
        mSwitchView.setImageDrawable(drawable);
    }
}
