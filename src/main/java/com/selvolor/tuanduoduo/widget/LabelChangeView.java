package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Small text label on a rounded background. setLabBg sets the label colour; label type 0 fills the
 * background with it and writes white text, type 1 draws only an outline and writes the text in
 * the label colour. Until one of them is called the label keeps the background and text colour of
 * its layout; the label colour starts as the layout's background colour, or else its text colour.
 */
public class LabelChangeView extends AppCompatTextView {

    private int mLabColor;
    private int mLabType = 0;
    private GradientDrawable mBackground;

    public LabelChangeView(Context context) {
        this(context, null);
    }

    public LabelChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LabelChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() instanceof ColorDrawable) {
            mLabColor = ((ColorDrawable) getBackground()).getColor();
        } else {
            mLabColor = getCurrentTextColor();
        }
        mBackground = new GradientDrawable();
        mBackground.setCornerRadius(2 * getResources().getDisplayMetrics().density);
    }

    public void setLabBg(int color) {
        mLabColor = color;
        updateStyle();
    }

    public void setlabType(int type) {
        mLabType = type;
        updateStyle();
    }

    private void updateStyle() {
        int stroke = Math.max(1, (int) (getResources().getDisplayMetrics().density + 0.5f));
        if (mLabType == 1) {
            mBackground.setColor(Color.TRANSPARENT);
            mBackground.setStroke(stroke, mLabColor);
            setTextColor(mLabColor);
        } else {
            mBackground.setColor(mLabColor);
            mBackground.setStroke(stroke, mLabColor);
            setTextColor(Color.WHITE);
        }
        setBackground(mBackground);
    }
}
