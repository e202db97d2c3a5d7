package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that shows at most COLLAPSED_LINES lines with a "展开" toggle below it; the toggle switches
 * between the full text and the collapsed one ("收起"). The toggle only shows when the text is
 * longer than the collapsed lines.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private TextView mContentView;
    private TextView mToggleView;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        mContentView = new TextView(context);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mContentView.setTextColor(Color.parseColor("#666666"));
        mContentView.setLineSpacing(0, 1.2f);
        mContentView.setMaxLines(COLLAPSED_LINES);
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mToggleView = new TextView(context);
        mToggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mToggleView.setTextColor(Color.parseColor("#FF3333"));
        mToggleView.setGravity(Gravity.END);
        mToggleView.setText("展开");
        mToggleView.setVisibility(GONE);
        addView(mToggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mToggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                mContentView.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                mToggleView.setText(mExpanded ? "收起" : "展开");
            }
        });
    }

    /**
     * Sets the text and collapses it again.
     */
    public void setText(CharSequence text) {
        mExpanded = false;
        mContentView.setMaxLines(Integer.MAX_VALUE);
        mContentView.setText(text);
        mToggleView.setText("展开");
        // The line count is known only after the text has been laid out.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                boolean longer = mContentView.getLineCount() > COLLAPSED_LINES;
                mToggleView.setVisibility(longer ? VISIBLE : GONE);
                if (!mExpanded) {
                    mContentView.setMaxLines(COLLAPSED_LINES);
                }
            }
        });
    }
}
