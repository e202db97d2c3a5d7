/*
 * Pairs the group money screen's presenter, which issues balance and record requests, with its
 * view, which receives the results; the error page calls that the presenter makes come from
 * IBaseView.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import com.selvolor.tuanduoduo.mvp.IBaseView;

public interface MyGroupMoneyContract {

    interface Presenter{

        void getGroupMoneyBalance();
        /**
         * The presenter forwards type, day and pageNumber unchanged as the type, day and page
         * query parameters.
         */
        void getGroupMoneyRecord(String type,int day,int pageNumber);
    }

    interface View extends IBaseView{

        /**
         * 展示我的团币余额结果
         * @param groupMoneyBalanceBean GroupMoneyBalanceBean.DataBean
         */
        void showGroupMoneyBalance(GroupMoneyBalanceBean.DataBean groupMoneyBalanceBean);

        /**
         * 展示我的团币记录
         * @param groupMoneyRecordBean GroupMoneyRecordBean
         */
        void showGroupMoneyRecord(GroupMoneyRecordBean groupMoneyRecordBean);
    }
}
