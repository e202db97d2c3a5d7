/*
 * Base for the app's fragments: onCreateView asks the subclass for its view, binds the annotated
 * view fields onto it, makes a KfStartHelper for the host activity, then runs initToolBar and
 * init. Both hooks can therefore already use the bound views, and onDestroyView releases the
 * binding again.
 */
package com.selvolor.tuanduoduo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.m7.imkfsdk.KfStartHelper;
import com.selvolor.tuanduoduo.LoginActivity;
import com.selvolor.tuanduoduo.TDDApplication;

public abstract class BaseFragment extends Fragment {
    public KfStartHelper helper;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        helper = new KfStartHelper(getActivity());
        initToolBar();
        init();
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initToolBar() {

    }
    public abstract void init();
    /**
     * With isMustLogin false, or when getUser_2 returns a user, the intent starts directly;
     * otherwise the intent is parked on the application with putIntent and the login screen opens
     * instead.
     */
    public void startActivity(Intent intent, boolean isMustLogin) {
        if (isMustLogin) {
            if (TDDApplication.getInstance().getUser_2() != null) {
                super.startActivity(intent);
            } else {
                TDDApplication.getInstance().putIntent(intent);
                super.startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else
            super.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded so that a second onDestroyView, or one before any bind, does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
