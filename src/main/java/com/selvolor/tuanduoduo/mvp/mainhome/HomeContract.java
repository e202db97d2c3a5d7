/*
 * MVP contract for the home screen. The Presenter's calls request home data, the search count, a
 * page of category goods and an upload of a contact number. The View receives each result through
 * its matching show method.
 */
package com.selvolor.tuanduoduo.mvp.mainhome;

import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.GoodsNumBean;
import com.selvolor.tuanduoduo.bean.HomeBean;
import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.mvp.IBaseView;

public interface HomeContract {
    interface View extends IBaseView {
        void showHomeData(HomeBean.DataBean bean);

        void showSearchNum(GoodsNumBean goodsNumBean);

        void showHomeBottomData(CategoryCompreBean categoryCompreBean);

        void showContactNumber(BaseBean baseBean);
    }

    interface Presenter {
        void getHomeData();

        void getSearchNum();

        void getHomeBottomData(String categoryId, String categoryOrderBy, int pageNo, String categorySortBy);

        void uploadContactNumber(String number);
    }
}
