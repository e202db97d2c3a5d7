/*
 * Draws the normal text view first, then a rounded count badge on top, but only when the count is
 * above zero. The badge is sized from the count's text and placed from the bounds of the top
 * compound drawable, then kept inside the view. setUnreadCount stores the count and triggers that
 * redraw.
 */
package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view (an entry with its icon, e.g. drawableTop) that draws a small red badge with a count
 * at the top right of its icon. A count of 0 shows no badge; counts above 99 show "99+".
 */
public class UnreadRemindView extends AppCompatTextView {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();
    private int mUnreadCount;

    public UnreadRemindView(Context context) {
        this(context, null);
    }

    public UnreadRemindView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UnreadRemindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBadgePaint.setColor(Color.parseColor("#FF3333"));
        mTextPaint.setColor(Color.WHITE);
        // The size is 10 in scaled pixels, so the badge text follows the user's font size setting.
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    public void setUnreadCount(int count) {
        // Negative counts are stored as 0, which hides the badge. invalidate makes onDraw run
        // again with the new value.
        mUnreadCount = Math.max(0, count);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mUnreadCount <= 0) {
            return;
        }
        String text = mUnreadCount > 99 ? "99+" : String.valueOf(mUnreadCount);
        float density = getResources().getDisplayMetrics().density;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // The height is the text's line height plus 1dp above and below. The width is never less
        // than the height, so one digit gives a circle and "99+" a pill, because the corner radius
        // is half the height.
        float height = metrics.descent - metrics.ascent + 2 * density;
        float width = Math.max(height, mTextPaint.measureText(text) + 8 * density);

        // The badge sits on the top right corner of the top icon, or of the view without one.
        float centerX;
        float top;
        Drawable topDrawable = getCompoundDrawables()[1];
        if (topDrawable != null) {
            // The top drawable is centred horizontally, so this is its right edge: in a 200px view
            // with a 48px icon it is 100 + 24 = 124. A third of the badge rises above the top
            // padding.
            centerX = getWidth() / 2f + topDrawable.getBounds().width() / 2f;
            top = getPaddingTop() - height / 3f;
        } else {
            centerX = getWidth() - width / 2f;
            top = 0;
        }
        // These clamps keep the badge inside the view's right and top edges.
        centerX = Math.min(centerX, getWidth() - width / 2f);
        top = Math.max(0, top);
        mBadgeRect.set(centerX - width / 2f, top, centerX + width / 2f, top + height);
        canvas.drawRoundRect(mBadgeRect, height / 2f, height / 2f, mBadgePaint);
        // Shifts the baseline so the text's box from ascent to descent is centred in the badge.
        float baseline = mBadgeRect.centerY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, mBadgeRect.centerX(), baseline, mTextPaint);
    }
}
