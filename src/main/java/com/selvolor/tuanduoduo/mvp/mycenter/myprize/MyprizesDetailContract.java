/*
 * Contract for the prize detail screen: the view shows one prize's details, and the presenter
 * loads them and claims the prize.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import com.selvolor.tuanduoduo.mvp.IBaseView;

public interface MyprizesDetailContract {
    interface View extends IBaseView {
        void showDetailPage(MyPrizesDetailBean.DataBean detailData);
    }

    interface Presenter {
        void requestMyPriesDetailData(String detailsId, String addressId);

        void receivePrize(String id, int addressId, int type);
    }
}
