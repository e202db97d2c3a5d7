package com.selvolor.tuanduoduo.city.model;

import java.util.List;

/**
 * A city of assets/province_data.xml with its districts.
 */
public class CityModel {
    private String name;
    private List<DistrictModel> districtList;

    public CityModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
