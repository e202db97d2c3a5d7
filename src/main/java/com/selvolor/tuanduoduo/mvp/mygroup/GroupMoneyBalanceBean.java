/*
 * Response wrapper whose data holds two double balances, available and in transit; each reads 0
 * when absent, and getData returns null without a payload.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import com.selvolor.tuanduoduo.bean.BaseBean;

public class GroupMoneyBalanceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double availableBalance;
        private double intransitBalance;

        public double getAvailableBalance() {
            return availableBalance;
        }

        public double getIntransitBalance() {
            return intransitBalance;
        }
    }
}
