/*
 * Links the brand screen's two requests to the view callbacks that receive the brand header, a
 * page of products and the total page count used for load-more.
 */
package com.selvolor.tuanduoduo.mvp.home;

import com.selvolor.tuanduoduo.bean.BrandDetail;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.mvp.IBaseView;

import java.util.List;

public interface BrandDetailContract {


    interface Presenter {
        void getBrandDetailData(String id);

        /**
         * page counts from 1 in the activity that calls this.
         */
        void getBrandProductList(String id, String sort, String order, int page);

    }

    interface View extends IBaseView {
        void showBrandData(BrandDetail.DataBean data);

        void showBrandProductList(List<CategoryCompreBean.DataBean.ListBean> brandItemList);

        void setTotalPages(int pageCount);


    }
}
