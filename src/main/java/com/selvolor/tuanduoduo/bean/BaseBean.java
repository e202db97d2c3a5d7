/*
 * Answer classes extend this, so Gson fills errno and errmsg alongside the subclass's own data
 * field from the same JSON object.
 */
package com.selvolor.tuanduoduo.bean;

/**
 * Common head of every answer: {"errno":0,"errmsg":"...","data":...}.
 */
public class BaseBean {

    private int errno;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
