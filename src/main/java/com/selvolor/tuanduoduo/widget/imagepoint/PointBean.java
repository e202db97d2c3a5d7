/*
 * Plain data object with a getter and setter for each of its five fields: two double scale values,
 * a name, a good id and a position; it has no logic, and every field keeps its Java default (0,
 * 0.0 or null) until set.
 */
package com.selvolor.tuanduoduo.widget.imagepoint;

public class PointBean {

    private double width_scale;
    private double height_scale;
    private String name;
    private int goodId;
    private int position;

    public double getWidth_scale() {
        return width_scale;
    }

    public void setWidth_scale(double width_scale) {
        this.width_scale = width_scale;
    }

    public double getHeight_scale() {
        return height_scale;
    }

    public void setHeight_scale(double height_scale) {
        this.height_scale = height_scale;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
