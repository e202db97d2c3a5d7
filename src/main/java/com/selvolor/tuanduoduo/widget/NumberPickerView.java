package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: minus button, number field, plus button. The number stays between
 * MIN_BUY_COUNT and the inventory set by setCurrentInventory. Every accepted change is reported
 * through onInputNum with the new number and the difference to the previous one; a refused step
 * or input is reported through one of the warnings instead:
 * <ul>
 * <li>onWarningMinBuyCnt: minus pressed at the minimum count,</li>
 * <li>onWarningForInventory: plus pressed at the inventory,</li>
 * <li>onWarningMinInput: a typed number below the minimum (the old number is kept),</li>
 * <li>onWarningMaxInput: a typed number above the inventory (the number becomes the inventory).</li>
 * </ul>
 */
public class NumberPickerView extends LinearLayout {

    public static final int MIN_BUY_COUNT = 1;

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");

    private TextView mMinusView;
    private EditText mNumView;
    private TextView mPlusView;

    private int mNum = MIN_BUY_COUNT;
    private int mOldNum = MIN_BUY_COUNT;
    private int mInventory = Integer.MAX_VALUE;

    private OnClickInputListener mOnClickInputListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        initViews(context);
    }

    private void initViews(Context context) {
        float density = getResources().getDisplayMetrics().density;
        int buttonSize = (int) (26 * density);

        GradientDrawable border = new GradientDrawable();
        border.setStroke(Math.max(1, (int) density), Color.parseColor("#DDDDDD"));
        border.setCornerRadius(2 * density);
        setBackground(border);

        mMinusView = buildButton(context, "-");
        addView(mMinusView, new LayoutParams(buttonSize, buttonSize));

        mNumView = new EditText(context);
        mNumView.setBackground(null);
        mNumView.setPadding(0, 0, 0, 0);
        mNumView.setGravity(Gravity.CENTER);
        mNumView.setSingleLine(true);
        mNumView.setInputType(InputType.TYPE_CLASS_NUMBER);
        mNumView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mNumView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        mNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mNumView.setTextColor(COLOR_NORMAL);
        mNumView.setText(String.valueOf(mNum));
        addView(mNumView, new LayoutParams((int) (36 * density), buttonSize));

        mPlusView = buildButton(context, "+");
        addView(mPlusView, new LayoutParams(buttonSize, buttonSize));

        mMinusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMinus();
            }
        });
        mPlusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlus();
            }
        });
        mNumView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onInputDone();
                    mNumView.clearFocus();
                    return true;
                }
                return false;
            }
        });
        mNumView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    onInputDone();
                }
            }
        });
        updateButtons();
    }

    private TextView buildButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(COLOR_NORMAL);
        return button;
    }

    private void onMinus() {
        if (mNum <= MIN_BUY_COUNT) {
            if (mOnClickInputListener != null) {
                mOnClickInputListener.onWarningMinBuyCnt(MIN_BUY_COUNT);
            }
            return;
        }
        changeNum(mNum - 1);
    }

    private void onPlus() {
        if (mNum >= mInventory) {
            if (mOnClickInputListener != null) {
                mOnClickInputListener.onWarningForInventory(mInventory);
            }
            return;
        }
        changeNum(mNum + 1);
    }

    private void onInputDone() {
        String text = mNumView.getText().toString().trim();
        int input;
        try {
            input = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            input = 0;
        }
        if (input == mNum) {
            return;
        }
        if (input < MIN_BUY_COUNT) {
            showNum();
            if (mOnClickInputListener != null) {
                mOnClickInputListener.onWarningMinInput(input);
            }
            return;
        }
        if (input > mInventory) {
            if (mOnClickInputListener != null) {
                mOnClickInputListener.onWarningMaxInput(input);
            }
            input = mInventory;
            if (input == mNum) {
                showNum();
                return;
            }
        }
        changeNum(input);
    }

    private void changeNum(int newNum) {
        mOldNum = mNum;
        mNum = newNum;
        showNum();
        if (mOnClickInputListener != null) {
            mOnClickInputListener.onInputNum(mNum, mNum - mOldNum);
        }
    }

    private void showNum() {
        mNumView.setText(String.valueOf(mNum));
        mNumView.setSelection(mNumView.getText().length());
        updateButtons();
    }

    private void updateButtons() {
        mMinusView.setTextColor(mNum <= MIN_BUY_COUNT ? COLOR_DISABLED : COLOR_NORMAL);
        mPlusView.setTextColor(mNum >= mInventory ? COLOR_DISABLED : COLOR_NORMAL);
    }

    /**
     * Shows the number without reporting a change.
     */
    public void setmNumText(int num) {
        mNum = num;
        mOldNum = num;
        showNum();
    }

    /**
     * Upper bound for the number: the stock the item has.
     */
    public void setCurrentInventory(int inventory) {
        mInventory = inventory;
        updateButtons();
    }

    /**
     * The number before the latest change.
     */
    public int getOldNum() {
        return mOldNum;
    }

    public void setmOnClickInputListener(OnClickInputListener listener) {
        mOnClickInputListener = listener;
    }

    public interface OnClickInputListener {
        /**
         * Plus was pressed with the number already at the inventory.
         */
        void onWarningForInventory(int inventory);

        /**
         * The number changed to inputNum; cartImpact is the difference to the previous number.
         */
        void onInputNum(int inputNum, int cartImpact);

        /**
         * Minus was pressed with the number already at the minimum count min.
         */
        void onWarningMinBuyCnt(int min);

        /**
         * A typed number below the minimum was refused.
         */
        void onWarningMinInput(int newCount);

        /**
         * A typed number above the inventory was cut down to the inventory.
         */
        void onWarningMaxInput(int newCount);
    }
}
