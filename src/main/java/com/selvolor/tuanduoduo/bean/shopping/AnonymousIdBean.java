package com.selvolor.tuanduoduo.bean.shopping;

import com.selvolor.tuanduoduo.bean.BaseBean;

/**
 * Id under which a user who is not logged in keeps a cart.
 */
public class AnonymousIdBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
