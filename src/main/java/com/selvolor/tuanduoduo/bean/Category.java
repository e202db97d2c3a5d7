package com.selvolor.tuanduoduo.bean;

/**
 * One entry of the single-text category list.
 */
public class Category {

    private String name;

    public String getName() {
        return name;
    }
}
