/*
 * Declares both sides of the class screen: the view receives the current class and a page of past
 * classes, and the presenter starts the matching requests plus service and browse-record
 * submissions.
 */
package com.selvolor.tuanduoduo.mvp.renovaclass;

import com.selvolor.tuanduoduo.mvp.IBaseView;

public interface RenovaClassContract {
    interface View extends IBaseView{
        void showCurrentClassData(RenovaCurrentClassBean.DataBean.ClassVoBean classVo);

        void showPastClassData(RenovaPastClassBean.DataBean.DcListBean dcList);
    }

    interface Presenter {
        void getCurrentClassData(int isShow);

        void getPastClassData(int isShow, int page);

        void addService(int isShow, int type, int id , String url);

        void addLook(String type, String id);
    }
}
