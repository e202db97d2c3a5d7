/*
 * Mutable holder for one banner that, unlike the response wrappers, does not extend BaseBean.
 * bannerLabNum is its own field and setBannerLab leaves it unchanged. A caller that replaces the
 * label list therefore sets the count as well; for example, three labels need setBannerLabNum(3).
 */
package com.selvolor.tuanduoduo.mvp.subject;

import java.util.List;

public class BannerInfoBean {

    private int id;
    private int type;
    private String imgUrl;
    private String bannerTitle;
    private List<String> bannerLab;
    private int bannerLabNum;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public List<String> getBannerLab() {
        return bannerLab;
    }

    public void setBannerLab(List<String> bannerLab) {
        this.bannerLab = bannerLab;
    }

    public int getBannerLabNum() {
        return bannerLabNum;
    }

    public void setBannerLabNum(int bannerLabNum) {
        this.bannerLabNum = bannerLabNum;
    }
}
