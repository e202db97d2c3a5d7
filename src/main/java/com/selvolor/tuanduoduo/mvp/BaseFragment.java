package com.selvolor.tuanduoduo.mvp;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.selvolor.tuanduoduo.BaseActivity;

/**
 * Parent of BaseMvpFragment. mContext is the hosting activity, which is a BaseActivity for every
 * screen that holds these fragments.
 */
public abstract class BaseFragment extends Fragment {

    public BaseActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    /**
     * Name of the page, for page statistics.
     */
    public abstract String getPageName();

    /**
     * Closes the activity that holds this fragment.
     */
    public void onCloseCurActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
