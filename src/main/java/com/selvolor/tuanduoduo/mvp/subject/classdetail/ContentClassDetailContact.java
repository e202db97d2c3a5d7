/*
 * Pairs the screen's presenter calls (load the detail, request service, record a view) with the
 * view callback that receives the loaded detail.
 */
package com.selvolor.tuanduoduo.mvp.subject.classdetail;

import com.selvolor.tuanduoduo.mvp.IBaseView;
import com.selvolor.tuanduoduo.mvp.subject.detail.ContentArticleDetailBean;

public interface ContentClassDetailContact {

    interface Preaenter{
        void getClassDetail(String detailId);
        void addService(int offerId, String productId, String type);
        void addLook(String type,String bi_id);
    }
    interface View extends IBaseView {
        void showClassDetailList(ContentArticleDetailBean.DataBean dataBeans);
    }
}
