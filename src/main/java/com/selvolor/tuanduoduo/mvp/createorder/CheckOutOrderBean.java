/*
 * Wraps a response holding an orderSn string and an int orderAssembleId under data; until
 * populated, data is null and the id reads 0.
 */
package com.selvolor.tuanduoduo.mvp.createorder;

import com.selvolor.tuanduoduo.bean.BaseBean;

public class CheckOutOrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderSn;
        private int orderAssembleId;

        public String getOrderSn() {
            return orderSn;
        }

        public int getOrderAssembleId() {
            return orderAssembleId;
        }
    }
}
