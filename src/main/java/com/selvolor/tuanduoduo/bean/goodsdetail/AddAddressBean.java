package com.selvolor.tuanduoduo.bean.goodsdetail;

/**
 * Address sent to address/save as JSON.
 */
public class AddAddressBean {

    private int id;
    private int userId;
    private String userType;
    private String name;
    private String tel;
    private String province;
    private String city;
    private String county;
    private String areaCode;
    private String addressDetail;
    /**
     * JSON key "isDefault", as AddressBean reads it back; set through setDefault.
     */
    private boolean isDefault;
    private boolean deleted;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
