/*
 * Form for creating a delivery address, or for editing one passed in the intent under "address",
 * with a three-level province, city and district picker fed from an XML asset. onCreate binds the
 * views before init runs, so init can fill them. init loads the region lists, sets up the picker
 * and, in edit mode, prefills every field and the region values. A picker choice or the prefill
 * sets province, city, county and areaCode, which toClick needs before it calls createAddress.
 * createAddress posts the address as JSON and, when the status is 1, returns RESULT_OK and closes.
 */
package com.selvolor.tuanduoduo;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.squareup.okhttp.Response;
import com.selvolor.tuanduoduo.bean.AddressBean;
import com.selvolor.tuanduoduo.bean.goodsdetail.AddAddressBean;
import com.selvolor.tuanduoduo.city.XmlParserHandler;
import com.selvolor.tuanduoduo.city.model.CityModel;
import com.selvolor.tuanduoduo.city.model.DistrictModel;
import com.selvolor.tuanduoduo.city.model.ProvinceModel;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.msg.BaseRespMsg;
import com.selvolor.tuanduoduo.utils.InputMethodUtils;
import com.selvolor.tuanduoduo.utils.PreferencesUtils;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;
import com.selvolor.tuanduoduo.widget.ClearEditText;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AddressAddActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvCommonTitle;
    ClearEditText mEditConsignee;
    ClearEditText mEditPhone;
    ClearEditText mEditAddr;
    TextView mTxtAddress;
    Button add_address;
    CheckBox set_default;
    private OptionsPickerView mCityPikerView;
    /**
     * Parsed region tree; it stays null if the asset fails to load or parse, which leaves the
     * picker lists empty.
     */
    private List<ProvinceModel> mProvinces;
    /**
     * These three lists line up by index with mProvinces. mCities.get(p) holds the city names of
     * province p, and mDistricts.get(p).get(c) holds the district names of its city c, so picker
     * indices map straight back into the tree.
     */
    private ArrayList<String> mProvincesList = new ArrayList<>();
    private ArrayList<ArrayList<String>> mCities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mDistricts =
            new ArrayList<>();
    private OkHttpHelper mHttpHelper = OkHttpHelper.getInstance();
    private Context mContext;
    private int userId;
    AddressBean.DataBean.ListBean addressBean;
    private String province = "";
    private String city = "";
    private String county = "";
    /**
     * Stays empty until a district is picked or an edited address supplies one; toClick uses it to
     * decide whether a region has been chosen.
     */
    private String areaCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_add_activity);
        mContext = this;
        userId = PreferencesUtils.getInt(mContext, "userId", 0);
        addressBean = (AddressBean.DataBean.ListBean) getIntent().getSerializableExtra("address");
        // Binding must come before init and initView, because both write to the bound views.
        ButterKnife.bind(this);
        init();
        initView();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);

        if (addressBean != null) {
            tvCommonTitle.setText(R.string.addrss_add_edit_address);
        } else {
            tvCommonTitle.setText(R.string.addrss_add_add_address);
        }
    }

    private void init() {
        initProvinceDatas();

        mCityPikerView = new OptionsPickerView(this);
        mCityPikerView.setPicker(mProvincesList, mCities, mDistricts, true);
        mCityPikerView.setTitle(
                mContext.getResources().getString(R.string.addrss_add_select_city));
        // None of the three wheels wraps around from the last item to the first.
        mCityPikerView.setCyclic(false, false, false);
        mCityPikerView.setOnoptionsSelectListener(
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        // Example: picks 0, 1, 2 give the first province's name, its second city
                        // and that city's third district, joined by two spaces. areaCode then
                        // becomes that district's zipcode.
                        String text =
                                mProvinces.get(options1).getName() + "  " + mCities.get(options1).get(
                                        options2) + "  " + mDistricts.get(options1).get(options2).get(
                                        options3);
                        mTxtAddress.setText(text);
                        province = mProvinces.get(options1).getName();
                        city = mCities.get(options1).get(options2);
                        county = mDistricts.get(options1).get(options2).get(options3);

                        areaCode = mProvinces.get(options1)
                                .getCityList()
                                .get(options2)
                                .getDistrictList()
                                .get(options3)
                                .getZipcode();
                    }

                });
        // In edit mode the stored values take the picker's place, so saving without reopening the
        // picker keeps the original region and area code. This label joins the parts with single
        // spaces.
        if (addressBean != null) {
            tvCommonTitle.setText(R.string.addrss_add_edit_address);
            mTxtAddress.setText(addressBean.getProvince() + " " + addressBean.getCity() + " " + addressBean.getCounty());
            mTxtAddress.setTag(addressBean.getAreaCode());
            areaCode = addressBean.getAreaCode();
            mEditConsignee.setText(addressBean.getName());
            mEditPhone.setText(addressBean.getTel());
            mEditAddr.setText(addressBean.getAddressDetail());
            set_default.setChecked(addressBean.isIsDefault());
            province = addressBean.getProvince();
            city = addressBean.getCity();
            county = addressBean.getCounty();
        }
    }

    /**
     * Parses province_data.xml with XmlParserHandler, then flattens the tree into the name lists
     * the picker shows. Any failure is printed and swallowed, so the form still opens, with an
     * empty picker.
     */
    protected void initProvinceDatas() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            mProvinces = handler.getDataList();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mProvinces != null) {
            for (ProvinceModel p : mProvinces) {
                mProvincesList.add(p.getName());
                List<CityModel> cityList = p.getCityList();
                ArrayList<String> cCities = new ArrayList<>(cityList.size());
                ArrayList<ArrayList<String>> areas = new ArrayList<>();
                for (CityModel c : cityList) {
                    cCities.add(c.getName());
                    List<DistrictModel> districtList = c.getDistrictList();
                    ArrayList<String> cDistrics = new ArrayList<>(districtList.size());
                    for (DistrictModel d : districtList) {
                        cDistrics.add(d.getName());
                    }
                    // Each city's district names are appended in the same order as the city names,
                    // which keeps the indices matched.
                    areas.add(cDistrics);
                }
                // Both lists gain one entry per province, so their outer size equals the size of
                // mProvincesList.
                mDistricts.add(areas);
                mCities.add(cCities);
            }
        }
    }

    /**
     * Calls InputMethodUtils.showOrHide on the address label before opening the picker.
     */
    public void showCityPickerView(View view) {
        InputMethodUtils.showOrHide(this, mTxtAddress);
        mCityPikerView.show();
    }

    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.add_address:
                // The values are not trimmed, so a name or detail made only of spaces passes the
                // emptiness checks.
                String name = mEditConsignee.getText().toString();
                String phone = mEditPhone.getText().toString();
                String detail = mEditAddr.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(mContext,
                            mContext.getResources().getString(R.string.addrss_add_input_consignee_hit));
                    return;
                }
                if (!Utils.isMobileNO(phone)) {
                    ToastUtils.show(mContext,
                            mContext.getResources().getString(R.string.addrss_add_input_phone_hit));
                    return;
                }
                // Each check stops at the first failure and shows a toast. The region check looks
                // at areaCode, not at the label text.
                if (TextUtils.isEmpty(areaCode)) {
                    ToastUtils.show(mContext,
                            mContext.getResources().getString(R.string.addrss_add_select_address));
                    return;
                }
                if (TextUtils.isEmpty(detail)) {
                    ToastUtils.show(mContext, mContext.getResources()
                            .getString(R.string.addrss_add_input_address_detail));
                    return;
                }
                createAddress(name, phone, detail);
                break;
        }
    }

    public void createAddress(String name, String phone, String detail) {
        AddAddressBean addressBeanSave = new AddAddressBean();
        addressBeanSave.setAddressDetail(detail);
        addressBeanSave.setAreaCode(areaCode);
        addressBeanSave.setProvince(province);
        addressBeanSave.setCity(city);
        addressBeanSave.setCounty(county);
        addressBeanSave.setDefault(set_default.isChecked());
        addressBeanSave.setDeleted(false);
        addressBeanSave.setName(name);
        addressBeanSave.setTel(phone);
        addressBeanSave.setUserId(userId);
        addressBeanSave.setUserType("ANDROID");
        // Only an edited address carries its id into the saved bean; a new one is sent without an
        // id.
        if (addressBean != null) {
            addressBeanSave.setId(addressBean.getId());
        }
        String jsonStr = Utils.beanToJson(addressBeanSave);
        // The capacity of 1 is only a starting size; the map grows to hold all three entries.
        Map<String, Object> params = new HashMap<>(1);
        params.put("address", jsonStr);
        params.put("userId", userId);
        params.put("userType", "ANDROID");
        mHttpHelper.post("http://api.example:8085/tddmall/app/address/save", params,
                new SpotsCallBack<BaseRespMsg>(this) {
                    @Override
                    public void onSuccess(Response response, BaseRespMsg baseRespMsg) {
                        // Any status other than 1 leaves the screen open and shows nothing.
                        if (baseRespMsg.getStatus() == 1) {
                            // RESULT_OK tells the caller that a save happened; it is set before
                            // finish so the result goes back with it.
                            setResult(Activity.RESULT_OK);
                            if (addressBean != null) {
                                ToastUtils.show(mContext, mContext.getResources()
                                        .getString(R.string.addrss_add_edit_success));
                            } else {
                                ToastUtils.show(mContext, mContext.getResources()
                                        .getString(R.string.addrss_add_add_success));
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // A failed request shows a fixed failure toast and keeps the form open.
                        ToastUtils.show(mContext, "保存失败");
                    }
                }, true);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
