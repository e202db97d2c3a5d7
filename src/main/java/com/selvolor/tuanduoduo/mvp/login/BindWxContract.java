/*
 * Pairs the bind screen's view callbacks with the presenter's requests; the presenter answers a
 * code request or a bind attempt by calling back into the view.
 */
package com.selvolor.tuanduoduo.mvp.login;

import com.selvolor.tuanduoduo.mvp.IBaseView;

public interface BindWxContract {

    interface View extends IBaseView {
        void startCountBack();
        void completeBind(String data);
        void showReBindDialog(String data);
    }

    interface Presenter {
        void getBindWxData();
        void requestCode(String phone);
        void bindWxToPhone(String phone,String cord,int covered,String userId);
    }

}
