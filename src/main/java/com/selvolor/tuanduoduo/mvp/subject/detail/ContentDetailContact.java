/*
 * Contract between the content-detail screen and its presenter. The presenter fetches detail and
 * list data and posts service, view and share records; the View receives a detail bean, a case
 * list or a share id.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import com.selvolor.tuanduoduo.mvp.IBaseView;

import java.util.List;

public interface ContentDetailContact {

    interface View extends IBaseView {

        void showRealCaseList(ContentRealCaseDetailBean.DataBean data);

        void showCaseList(List<CaseBean.DataBean.ListBean> data);

        void showShareId(int message);
    }

    interface Preaenter {
        void getContentListData(String type);

        void getDccaesDetail(String type, String id);

        void addService(int type, String targetId, String targetType);

        void addLook(String type, String id);

        void addShare(int type, int categoryId, String detailId);
    }

}
