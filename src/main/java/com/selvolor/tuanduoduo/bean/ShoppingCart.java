package com.selvolor.tuanduoduo.bean;

/**
 * Cart line; MyPurizeAdapter binds nothing from it yet.
 */
public class ShoppingCart {

}
