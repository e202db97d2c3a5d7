/*
 * Pairs the goods-detail presenter's requests with the callbacks its view uses to show the
 * results. The presenter takes goods ids and a session key. View extends IBaseView, adds one
 * display method per kind of result, and restates the empty and error page methods it inherits.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.mvp.IBaseView;

public interface GoodsDetailContract {

    interface Presenter {

        void getGoodsDetailData(int goodsId,String sessionKey);

        void getTjData(String sessionKey);

        void getGoodsTypeData(String goodsId);

        void setCollection(int goodsId,String sessionKey);

        /**
         * Takes the whole coupon bean, the same type GoodsDetailCouponAdapter hands to its receive
         * listener.
         */
        void rceriveCoupon(int goodsId, GoodsDetailBean.DataBean.CouponListBean bean);

        void uploadContactNumber(int number,String name, String phone);

        void addShare(int goodsId, int isPicture, String contantType);

        void getBoundCode(int id, String code);

        void goodsOnline(String sessionKey);
    }

    interface View extends IBaseView {

        void showGoodsDetailView(GoodsDetailBean goodsDetailBean);

        void showGoodsTypeView(GoodsDetailTypeBean goodsDetailBean);

        void showTjView(GoodsDetailRecommendBean data);

        void showCollectionView(BaseBean data);

        void showRceriveCouponView(BaseBean data);

        void showShareId(int shareId);

        @Override
        void showEmptyPage();

        @Override
        void hideErrorPage();

        @Override
        void showErrorPage();
    }
}
