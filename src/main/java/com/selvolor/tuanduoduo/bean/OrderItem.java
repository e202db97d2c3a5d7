package com.selvolor.tuanduoduo.bean;

/**
 * One goods line shown in a nine-grid of pictures.
 */
public class OrderItem {

    private long id;
    private Wares wares;

    public long getId() {
        return id;
    }

    public Wares getWares() {
        return wares;
    }

    public static class Wares {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
