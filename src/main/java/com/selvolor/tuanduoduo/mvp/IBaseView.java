/*
 * Declares screen operations: request start, error and empty pages, closing, messages, refresh,
 * hiding errors and login redirect.
 */
package com.selvolor.tuanduoduo.mvp;

public interface IBaseView {
    void onStartRequest();
    void showErrorPage();
    void showEmptyPage();
    void onCloseCurActivity();
    void showErrorMsg(String errorMsg);
    void refreshData(int pulltype);
    void refreshComplete();
    void hideErrorPage();
    void goToLogin();
}
