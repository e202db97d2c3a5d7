/*
 * Mutable holder for orderSn, totalFee, goodsName and orderAssembleId, each set and read on its
 * own through plain setters and getters; unlike the response classes here, it doesn't extend
 * BaseBean.
 */
package com.selvolor.tuanduoduo.mvp.createorder;

public class PrePayBean {

    private String orderSn;
    /**
     * A String rather than a number, so no arithmetic is done on it here; it is passed through as
     * text.
     */
    private String totalFee;
    private String goodsName;
    private int orderAssembleId;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getOrderAssembleId() {
        return orderAssembleId;
    }

    public void setOrderAssembleId(int orderAssembleId) {
        this.orderAssembleId = orderAssembleId;
    }
}
