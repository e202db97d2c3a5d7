/*
 * Pairs the category screen's view and presenter. The presenter takes a category id, loads the
 * fence sections and a sorted, paged goods list, and hands the results back through the view's
 * callbacks: sections to showList, goods to setBottomList, the page count to setTotalPages and
 * second-level filters to setBottomFilterData.
 */
package com.selvolor.tuanduoduo.mvp.category;

import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.bean.category.CategoryWoodyCustomBean;
import com.selvolor.tuanduoduo.mvp.IBaseView;

import java.util.List;

public interface CategoryContrat {

    interface View extends IBaseView {

        void showList(CategoryWoodyCustomBean bean);

        void setBottomList(List<CategoryCompreBean.DataBean.ListBean> list);

        void setTotalPages(int pages);

        void setBottomFilterData(List<CategoryCompreBean.DataBean.CatL2ListBean> filterCategoryList);
    }

    interface Presenter {
        void requestData(String categoryId);

        /**
         * The fragment passes catL2Ids as comma-joined second-level category ids, or as empty for
         * no filter; page counts from 1.
         */
        void requestBottomData(String sort, String order, int page, String categoryId, String catL2Ids);
    }
}
