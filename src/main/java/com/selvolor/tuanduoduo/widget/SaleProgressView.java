package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded progress bar of a flash sale: the filled part is sold / total, drawn over a light track.
 */
public class SaleProgressView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mTotalCount;
    private int mCurrentCount;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(Color.parseColor("#FFDDDD"));
        mProgressPaint.setColor(Color.parseColor("#FF3333"));
    }

    /**
     * total: the stock of the sale; current: how many are sold.
     */
    public void setTotalAndCurrentCount(int total, int current) {
        mTotalCount = total;
        mCurrentCount = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = (bottom - top) / 2f;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        float ratio = mTotalCount > 0 ? Math.min(1f, Math.max(0f, (float) mCurrentCount / mTotalCount)) : 0f;
        if (ratio > 0) {
            // At least a full circle wide, so a small share still shows rounded.
            float progressRight = Math.max(left + 2 * radius, left + (right - left) * ratio);
            mRect.set(left, top, Math.min(right, progressRight), bottom);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
