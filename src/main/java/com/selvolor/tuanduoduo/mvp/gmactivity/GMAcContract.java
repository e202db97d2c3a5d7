/*
 * Pairs the presenter and view of the group-buying activity screen. The presenter fetches the
 * activity data and records a share; the view receives the data and the new share id.
 */
package com.selvolor.tuanduoduo.mvp.gmactivity;

import com.selvolor.tuanduoduo.mvp.IBaseView;

public interface GMAcContract {
    
    interface Presenter {
        /**
         * 获取拼单活动数据
         * @param shareActivityId
         */
        void getGMAcData(String shareActivityId);
        /**
         * 用户分享
         */
        void addShare(int shareActivityId);
    }

    interface View extends IBaseView {
        /**
         * 显示拼单活动数据
         * @param dataBean
         */
        void showGMAcList(GMAcBean.DataBean dataBean);

        void showShareId(int shareId);
    }
}
