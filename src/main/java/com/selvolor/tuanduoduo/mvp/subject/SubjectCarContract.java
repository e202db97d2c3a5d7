package com.selvolor.tuanduoduo.mvp.subject;

import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.mvp.IBaseView;

/**
 * Home-decoration page contract: the View shows the decoration home and a page of goods, the
 * Presenter requests them and records service requests.
 */
public interface SubjectCarContract {
    interface View extends IBaseView {
        void showHomeList(SubjectHomeBean.DataBean data);

        void showHomeBottomList(CategoryCompreBean.DataBean data);
    }

    interface Presenter {
        void getSubjectHomeData();

        void getCategoryData(int categoryId, int pageIndex);

        void addService(int type);
    }
}
