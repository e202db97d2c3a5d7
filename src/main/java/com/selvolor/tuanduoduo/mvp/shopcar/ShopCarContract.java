/*
 * Declares the two sides of the shopping-cart screen. The View side is told what to render: cart
 * lists, unavailable items, coupon lists, totals and navigation. The Presenter side holds the
 * requests the screen makes to load, edit, select, delete and check out cart entries. Both sides
 * pass the nested ShopCarBean types rather than raw responses.
 */
package com.selvolor.tuanduoduo.mvp.shopcar;

import com.selvolor.tuanduoduo.bean.category.CategoryCompreBean;
import com.selvolor.tuanduoduo.mvp.IBaseView;

import java.util.List;

public interface ShopCarContract {
    /**
     * Display callbacks driven by a Presenter; besides the cart lists they cover the empty-cart
     * state, recommended goods and the coupon lists and dialog.
     */
    interface View extends IBaseView {
        void saveNalmalProduct(List<ShopCarBean.DataBean.UserCartProductVoListBean> list);

        void showDownProductPage();

        void showDownListView(List<ShopCarBean.DataBean.UserCartProductVoListBean> list);

        void showNoDownProduct();

        void changeBottomInfo(ShopCarBean.DataBean.UserCartProductVoListBean bean);

        void goToCreatOrderPage(String str);

        void showNoGoods();

        void setGoodsData(List<CategoryCompreBean.DataBean.ListBean> listBeans);

        void showListView(List<ShopCarBean.DataBean.UserCartProductVoListBean> list);

        void refreshDataShowLoading(int type);

        void showCouponTitle(List<ShopCarBean.DataBean.AllCouponListBean> list, List<ShopCarBean.DataBean.AllCouponListBean> list2);

        void showShopCarTitle(int origin, int freight);

        void showCouponDialog(List<ShopCarBean.DataBean.AllCouponListBean> list);

        @Override
        void goToLogin();
    }

    /**
     * Every method returns void, so results reach the screen only through View callbacks, never as
     * return values.
     */
    interface Presenter {

        void getGoodsData();

        void getAllData(int type);

        void getProductFormat(ShopCarBean.DataBean.UserCartProductVoListBean bean);

        void deleteCartByCartid(ShopCarBean.DataBean.UserCartProductVoListBean data, String productFormatId, int productId,int marketingType);

        void updataShopCarForAll(int flagID, int checked);

        void changeProductInfo(ShopCarBean.DataBean.UserCartProductVoListBean data, int num, int cartId, int marketingType, int index);

        void changeStatusRequest(int productId, String marketingId, int status);

        void commitOrder(String cartIds, String type);

        void getReductionPriceData(int productId);

        void getCouponData(int type);

        void receivewCoupon(ShopCarBean.DataBean.AllCouponListBean bean, int type);

    }
}
