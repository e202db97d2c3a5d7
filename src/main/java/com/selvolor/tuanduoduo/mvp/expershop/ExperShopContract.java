/*
 * Pairs the shop list screen's view, which receives one page of data, with a presenter that loads
 * pages filtered by style and area code.
 */
package com.selvolor.tuanduoduo.mvp.expershop;

import com.selvolor.tuanduoduo.mvp.IBaseView;

public interface ExperShopContract {

    interface View extends IBaseView {
        void showExperShopList(ExperShopBean.DataBean data);
    }

    interface Presenter {
        void getExperShopData(int page, String style, String arear);
        void addService(int isShow,int type);
    }
}
