package com.selvolor.tuanduoduo.msg;

import java.io.Serializable;

/**
 * Answer of the address save request: status 1 means saved.
 */
public class BaseRespMsg implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
