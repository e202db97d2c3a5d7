package com.selvolor.tuanduoduo.city;

import com.selvolor.tuanduoduo.city.model.CityModel;
import com.selvolor.tuanduoduo.city.model.DistrictModel;
import com.selvolor.tuanduoduo.city.model.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for assets/province_data.xml:
 * <pre>
 * &lt;root&gt;
 *   &lt;province name="..."&gt;
 *     &lt;city name="..."&gt;
 *       &lt;district name="..." zipcode="..."/&gt;
 *     &lt;/city&gt;
 *   &lt;/province&gt;
 * &lt;/root&gt;
 * </pre>
 */
public class XmlParserHandler extends DefaultHandler {

    private final List<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel provinceModel;
    private CityModel cityModel;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        String name = elementName(localName, qName);
        if ("province".equals(name)) {
            provinceModel = new ProvinceModel();
            provinceModel.setName(attributes.getValue("name"));
            provinceModel.setCityList(new ArrayList<CityModel>());
        } else if ("city".equals(name)) {
            cityModel = new CityModel();
            cityModel.setName(attributes.getValue("name"));
            cityModel.setDistrictList(new ArrayList<DistrictModel>());
        } else if ("district".equals(name)) {
            DistrictModel districtModel = new DistrictModel();
            districtModel.setName(attributes.getValue("name"));
            districtModel.setZipcode(attributes.getValue("zipcode"));
            if (cityModel != null) {
                cityModel.getDistrictList().add(districtModel);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String name = elementName(localName, qName);
        if ("city".equals(name)) {
            if (provinceModel != null && cityModel != null) {
                provinceModel.getCityList().add(cityModel);
            }
            cityModel = null;
        } else if ("province".equals(name)) {
            if (provinceModel != null) {
                provinceList.add(provinceModel);
            }
            provinceModel = null;
        }
    }

    /**
     * Without namespace awareness the name comes in qName, with it in localName.
     */
    private static String elementName(String localName, String qName) {
        return localName == null || localName.isEmpty() ? qName : localName;
    }
}
