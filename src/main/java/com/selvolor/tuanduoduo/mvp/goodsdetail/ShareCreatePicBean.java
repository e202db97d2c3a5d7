/*
 * Response wrapper adding one string payload to BaseBean; getData returns null until filled.
 */
package com.selvolor.tuanduoduo.mvp.goodsdetail;

import com.selvolor.tuanduoduo.bean.BaseBean;

public class ShareCreatePicBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
