package com.selvolor.tuanduoduo.bean;

/**
 * Answer whose data is read as a plain value (a String in bindMobile) or not at all.
 */
public class BaseDataBean extends BaseBean {

    private Object data;

    public Object getData() {
        return data;
    }
}
