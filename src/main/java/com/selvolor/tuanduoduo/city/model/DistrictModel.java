package com.selvolor.tuanduoduo.city.model;

/**
 * A district of assets/province_data.xml with its zip code.
 */
public class DistrictModel {
    private String name;
    private String zipcode;

    public DistrictModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
