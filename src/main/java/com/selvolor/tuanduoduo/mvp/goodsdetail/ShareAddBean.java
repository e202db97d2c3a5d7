/*
 * Response wrapper whose payload is one int, read as 0 until filled.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import com.selvolor.tuanduoduo.bean.BaseBean;

public class ShareAddBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
