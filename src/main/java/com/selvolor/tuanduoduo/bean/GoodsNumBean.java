package com.selvolor.tuanduoduo.bean;

/**
 * Number of goods, shown in the search hint.
 */
public class GoodsNumBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
