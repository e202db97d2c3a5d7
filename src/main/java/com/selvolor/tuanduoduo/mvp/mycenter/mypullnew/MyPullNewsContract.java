/*
 * Contract for the pulled-users screen: the view shows PullNew entries, and the presenter requests
 * them.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.mypullnew;

import com.selvolor.tuanduoduo.bean.PullNew;
import com.selvolor.tuanduoduo.mvp.IBaseView;

import java.util.List;

public interface MyPullNewsContract {
    interface View extends IBaseView {
        void showList(List<PullNew.DataBean> list);
    }

    interface Presenter {
        void requestMyPriesData();
    }
}
