package com.selvolor.tuanduoduo.widget.banner;

/**
 * One page of a Banner: type 0 is an image and type 1 a video, both found at path.
 */
public class BannerImageVideo {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    private String path;
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
