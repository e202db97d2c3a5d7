/*
 * Declares the footprint screen's view callbacks and the presenter's two requests: loading a page
 * of footprint entries and deleting one entry.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.footprint;

import com.selvolor.tuanduoduo.mvp.IBaseView;

public interface MyFootContract {
    interface View extends IBaseView {
        void showList(MyFootPrintBean.DataBean data);
        void hideDialog();
    }

    interface Presenter {
        void requestMyData(int page, int limit);
        void requestDeleteFoorPrint(MyFootPrintBean.DataBean.ListBean bean);
    }
}
