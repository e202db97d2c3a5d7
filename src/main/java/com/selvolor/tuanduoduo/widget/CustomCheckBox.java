/*
 * Compound check box made of an image and an optional text, both switching between a selected and
 * an unselected image and text colour. The attribute constructor inflates the layout and reads
 * images, colours, initial state and text visibility. It then wires a click on the root that flips
 * isChecked and reports the new state to the listener, while setSelect changes the state without
 * notifying anyone.
 */
package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;

public class CustomCheckBox extends LinearLayout {

    private SelectOnItemLinster selectOnItemLinster;
    private TextView tvRight;
    private ImageView ivCheckbox;
    private LinearLayout root;
    private boolean isChecked = false;

    private int selectPic;
    private int unSelectPic;
    private int selectTextColor;
    private int unSelectTextColor;
    private Context context;

    /**
     * Only the two-argument constructor inflates the layout and sets the click handler; here the
     * child views and images stay unset.
     */
    public CustomCheckBox(Context context) {
        super(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_checkbox_view, this);
        root = findViewById(R.id.root);
        ivCheckbox = findViewById(R.id.checkbox_all);
        tvRight = findViewById(R.id.tv_right);
        // Attributes are read by index in R.styleable.CustomCheckBox: 0 initial checked, 1 show
        // text, 2 and 5 selected and unselected images, 3 and 4 selected and unselected text
        // colours. Each has a fallback resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCheckBox);
        selectPic = typedArray.getResourceId(2, R.drawable.icon_select);
        unSelectPic = typedArray.getResourceId(5, R.drawable.icon_unselect);
        selectTextColor = typedArray.getColor(3, getResources().getColor(R.color.c_ff11111));
        unSelectTextColor = typedArray.getColor(4, getResources().getColor(R.color.c_333));
        isChecked = typedArray.getBoolean(0, false);
        boolean isShowText = typedArray.getBoolean(1, false);
        typedArray.recycle();
        if (isShowText) {
            tvRight.setVisibility(View.VISIBLE);
        }else {
            tvRight.setVisibility(View.GONE);
        }
        // A checked start leaves the image and text colour as the layout defines them; only the
        // unchecked look is applied here.
        if (!isChecked){
            ivCheckbox.setImageResource(unSelectPic);
            tvRight.setTextColor(unSelectTextColor);
        }

        initListener();
    }

    private void initListener() {
        // Each tap toggles the look and isChecked first, then passes the new value to the listener
        // if one is set.
        root.setOnClickListener(view -> {
            if (isChecked){
                ivCheckbox.setImageResource(unSelectPic);
                tvRight.setTextColor(unSelectTextColor);
                isChecked = false;
                if (selectOnItemLinster != null){
                    selectOnItemLinster.select(false);
                }
            }else {
                ivCheckbox.setImageResource(selectPic);
                tvRight.setTextColor(selectTextColor);
                isChecked = true;
                if (selectOnItemLinster != null){
                    selectOnItemLinster.select(true);
                }
            }

        });
    }


    /**
     * Unlike a tap, this never calls the listener, so a caller syncing the box from its own data
     * gets no echo back.
     */
    public void setSelect(boolean isChecked){
        if (isChecked){

            ivCheckbox.setImageResource(selectPic);
            tvRight.setTextColor(selectTextColor);
            this.isChecked = true;
        }else {
            ivCheckbox.setImageResource(unSelectPic);
            tvRight.setTextColor(unSelectTextColor);
            this.isChecked = false;
        }
    }



    public void setSelectOnItemLinster(SelectOnItemLinster selectOnItemLinster) {
        this.selectOnItemLinster = selectOnItemLinster;
    }

    public interface SelectOnItemLinster{
        void select(boolean isChecked);
    }

}
