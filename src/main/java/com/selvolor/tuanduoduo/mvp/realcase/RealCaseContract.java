/*
 * Pairs the real-case screen's view, which receives a page of cases plus the IBaseView callbacks,
 * with a presenter that loads a filtered page and sends a service request.
 */
package com.selvolor.tuanduoduo.mvp.realcase;

import com.selvolor.tuanduoduo.mvp.IBaseView;

public interface RealCaseContract {

    interface View extends IBaseView {
        void showRealCaseList(RealCaseBean.DataBean data);

    }

    interface Presenter {

        void getRealCaseData( int page,String caseStyle,String houseType,String acreage);
        void addService( int show,int type);
    }
}
