package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Frame around a screen's content (the children given in the layout) that can cover it with an
 * empty page or a no-network page, both built here in code. A tap on the no-network page calls the
 * OnRefreshListener so the caller can retry.
 */
public class NetworkStateView extends FrameLayout {

    private static final int STATE_SUCCESS = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_NO_NETWORK = 2;

    private int mState = STATE_SUCCESS;
    private int mEmptyImageId;

    private LinearLayout mEmptyView;
    private ImageView mEmptyImage;
    private LinearLayout mNoNetworkView;

    private OnRefreshListener mOnRefreshListener;

    public NetworkStateView(Context context) {
        this(context, null);
    }

    public NetworkStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Image shown above the text on the empty page. 0 shows the text alone.
     */
    public void setmEmptyImageId(int emptyImageId) {
        mEmptyImageId = emptyImageId;
        if (mEmptyImage != null) {
            updateEmptyImage();
        }
    }

    /**
     * Hides the state pages, so the content shows.
     */
    public void showSuccess() {
        mState = STATE_SUCCESS;
        updateViews();
    }

    /**
     * Shows the empty page over the content.
     */
    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = buildEmptyView();
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mState = STATE_EMPTY;
        updateViews();
    }

    /**
     * Shows the no-network page; tapping it calls the refresh listener.
     */
    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = buildNoNetworkView();
            addView(mNoNetworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mState = STATE_NO_NETWORK;
        updateViews();
    }

    private void updateViews() {
        // The pages are opaque and fill the frame, so the content stays as the caller left it and
        // is simply covered while a page shows.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(mState == STATE_EMPTY ? VISIBLE : GONE);
            if (mState == STATE_EMPTY) {
                mEmptyView.bringToFront();
            }
        }
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(mState == STATE_NO_NETWORK ? VISIBLE : GONE);
            if (mState == STATE_NO_NETWORK) {
                mNoNetworkView.bringToFront();
            }
        }
    }

    private LinearLayout buildEmptyView() {
        LinearLayout layout = buildPage();
        mEmptyImage = new ImageView(getContext());
        layout.addView(mEmptyImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        updateEmptyImage();
        layout.addView(buildText("暂无数据"));
        return layout;
    }

    private LinearLayout buildNoNetworkView() {
        LinearLayout layout = buildPage();
        layout.addView(buildText("网络连接失败"));
        TextView retry = buildText("点击重试");
        retry.setTextColor(Color.parseColor("#FF3333"));
        layout.addView(retry);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });
        return layout;
    }

    private void updateEmptyImage() {
        if (mEmptyImageId != 0) {
            mEmptyImage.setImageResource(mEmptyImageId);
            mEmptyImage.setVisibility(VISIBLE);
        } else {
            mEmptyImage.setImageDrawable(null);
            mEmptyImage.setVisibility(GONE);
        }
    }

    private LinearLayout buildPage() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Opaque and clickable, so the page covers the content below it and keeps its touches.
        layout.setBackgroundColor(Color.WHITE);
        layout.setClickable(true);
        return layout;
    }

    private TextView buildText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, 0);
        return textView;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
