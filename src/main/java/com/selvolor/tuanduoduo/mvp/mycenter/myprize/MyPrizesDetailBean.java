/*
 * Models a detail response: data carries one record of prize and contact strings plus a list of
 * express entries. The entry type takes all its fields from OrderDetail's express list entry and
 * only adds a public clone, so an entry can also be passed wherever the parent type is accepted.
 */
package com.selvolor.tuanduoduo.mvp.mycenter.myprize;

import com.selvolor.tuanduoduo.bean.BaseBean;
import com.selvolor.tuanduoduo.bean.OrderDetail;

import java.util.List;

public class MyPrizesDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private RecomDetailsBean recomDetails;
        private List<ExpressInfoBean> expressInfo;

        public RecomDetailsBean getRecomDetails() {
            return recomDetails;
        }

        public List<ExpressInfoBean> getExpressInfo() {
            return expressInfo;
        }

        public static class RecomDetailsBean {

            private String prizePic;
            private String poolName;
            private String contacts;
            private String mobile;
            private String address;

            public String getPrizePic() {
                return prizePic;
            }

            public String getPoolName() {
                return poolName;
            }

            public String getContacts() {
                return contacts;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class ExpressInfoBean extends OrderDetail.DataBean.ExpressInfoListBean implements Cloneable {

            /**
             * Made public so callers outside the class can copy an entry; declaring Cloneable lets
             * Object's clone, if reached through the parent, copy the fields instead of throwing.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
        }
    }
}
