/*
 * Pairs the screen's view callbacks, which show category data and article-list data, with the
 * presenter requests that fetch them and register a service.
 */
package com.selvolor.tuanduoduo.mvp.avoidingpit;

import com.selvolor.tuanduoduo.mvp.IBaseView;

public interface HomeImAvPitContract {

    interface View extends IBaseView {
        void showHomeImAvPitCategoryData(HomeImAvPitCategoryBean.DataBean data);
        void showHomeImAvPitListData(HomeImAvPitDetailBean.DataBean data);
    }

    interface Presenter {

        void getHomeImAvPitCategoryData(int isShow);
        /**
         * id and pId select the category and its parent, and pageNo is the page to fetch.
         */
        void getHomeImAvPitDetailData(int id,int pId,int pageNo);
        void addService(int isShow,int serviceId);


    }
}
