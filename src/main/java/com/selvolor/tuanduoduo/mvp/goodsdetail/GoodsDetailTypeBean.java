/*
 * Response wrapper adding a single string payload, null until filled, to BaseBean.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import com.selvolor.tuanduoduo.bean.BaseBean;

public class GoodsDetailTypeBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
