/*
 * Wraps a data part holding one list of ListBean rows; ListBean declares no fields, so each row
 * carries nothing readable here.
 */
package com.selvolor.tuanduoduo.mvp.subject.detail;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class CaseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
        }
    }
}
