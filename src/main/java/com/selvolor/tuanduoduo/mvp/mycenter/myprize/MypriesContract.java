/*
 * Contract for the prize list screen: the view shows a list of Prize entries, and the presenter
 * loads them and claims a single prize.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import com.selvolor.tuanduoduo.bean.Prize;
import com.selvolor.tuanduoduo.mvp.IBaseView;

import java.util.List;

public interface MypriesContract {
    interface View extends IBaseView {
        void showList(List<Prize.DataBean> list);
    }

    interface Presenter {
        void requestMyPriesData();

        void receivePrize(Prize.DataBean bean);
    }
}
