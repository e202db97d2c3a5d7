package com.selvolor.tuanduoduo.mvp;

/**
 * Base of the presenters: holds the view they drive.
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }
}
