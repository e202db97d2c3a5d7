/*
 * Declares what the mine screen and its presenter exchange: the presenter loads order and money
 * counts and binds invitation codes, and the view shows those counts and the current user.
 */
package com.selvolor.tuanduoduo.mvp.mine;

import com.selvolor.tuanduoduo.mvp.IBaseView;

public interface MineContract {
    interface View extends IBaseView {
        void showMineNumView(MineNumber mineNumber);

        void showUser();
    }


    interface Presenter{
        void getMineNumData(int type);

        /**
         * 绑定邀请码
         * @param inviteCode
         */
        void boundCode(String inviteCode);
    }
}
