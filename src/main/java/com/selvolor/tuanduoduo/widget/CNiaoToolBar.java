/*
 * Toolbar that swaps the built-in title for its own inflated layout holding a title TextView, a
 * search TextView and a right-hand Button. The constructors chain to the three-argument one, which
 * inflates that layout, sets insets and then applies the styleable attributes for the right icon,
 * search mode and right button text. Both setTitle overloads go to the custom title view. The show
 * and hide methods toggle title and search visibility, and the search attribute shows the search
 * view while hiding the title.
 */
package com.selvolor.tuanduoduo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvolor.tuanduoduo.R;

public class CNiaoToolBar extends Toolbar {
    private LayoutInflater mInflater;
    private View mView;
    private TextView mTextTitle;
    private TextView mSearchView;
    private Button mRightButton;
    public CNiaoToolBar(Context context) {
        this(context, null);
    }

    public CNiaoToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CNiaoToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        //设置title与边缘的间距
        setContentInsetsRelative(10,10);
        if(attrs != null){
            // Attributes are read by index in R.styleable.CNiaoToolBar (1 right icon, 0 search
            // flag, 2 right button text), so these indices must match that styleable's order.
            // Nothing is applied when attrs is null, as with the one-argument constructor.
            final TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(),attrs, R.styleable.CNiaoToolBar,defStyleAttr,0);
            final Drawable rightIcon = a.getDrawable(1);
            if (rightIcon != null){
                setRightButtonIcon(rightIcon);
            }
            boolean isShowSearch = a.getBoolean(0,false);
            if(isShowSearch){
                showSearchView();
                hideTitleView();
            }
            final CharSequence rightButtonText = a.getText(2);
            if(rightButtonText != null){
                setRightButtonText(rightButtonText);
            }
            a.recycle();
        }
    }

    /**
     * The mView null check lets both the constructor and setTitle call this, whichever runs first,
     * without inflating or adding the layout twice. The layout is inflated with no parent, then
     * added at full width and centred horizontally.
     */
    private void initView(){
        if(mView == null){
            mInflater = LayoutInflater.from(getContext());
            mView = mInflater.inflate(R.layout.toolbar,null);
            mTextTitle = mView.findViewById(R.id.toolbar_title);
            mSearchView = mView.findViewById(R.id.toolbar_searchview);
            mRightButton = mView.findViewById(R.id.toolbar_rightButton);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            addView(mView,layoutParams);
        }
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        initView();
        if(mTextTitle != null){
            mTextTitle.setText(title);
            showTitleView();
        }
    }

    public TextView getTextView(){
        return mSearchView;
    }

    /**
     * The drawable becomes the button's background, not a compound image, and the button is made
     * visible.
     */
    public void setRightButtonIcon(Drawable icon){
        if(mRightButton != null){
            mRightButton.setBackground(icon);
            mRightButton.setVisibility(View.VISIBLE);
        }
    }

    public void setRightButtonIcon(int resId){
        setRightButtonIcon(getResources().getDrawable(resId));
    }

    public void setRightButtonOnClickListener(OnClickListener listener){
        mRightButton.setOnClickListener(listener);
    }

    public void setRightButtonText(CharSequence text){
        mRightButton.setText(text);
        mRightButton.setVisibility(View.VISIBLE);
    }

    public void setRightButtonText(int resId){
        setRightButtonText(getResources().getString(resId));
    }

    public Button getRightButton(){
        return mRightButton;
    }

    public void showSearchView(){
        if(null != mSearchView){
            mSearchView.setVisibility(View.VISIBLE);
        }
    }

    public void hideSearchView(){
        if(null != mSearchView){
            mSearchView.setVisibility(View.GONE);
        }
    }

    public void showTitleView(){
        if(null != mTextTitle){
            mTextTitle.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleView(){
        if(null != mTextTitle){
            mTextTitle.setVisibility(View.GONE);
        }
    }
}
