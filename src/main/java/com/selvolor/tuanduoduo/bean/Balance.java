/*
 * Holds the group-coin balance answer as three doubles under data, each 0.0 when its key is
 * missing from the JSON.
 */
package com.selvolor.tuanduoduo.bean;

/**
 * Group-coin balance of the user.
 */
public class Balance extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Amounts are doubles and may not be exact in binary (0.1 has no exact form), so round
         * them when formatting for display.
         */
        private double availableBalance;
        private double cashoutBalance;
        private double intransitBalance;

        public double getAvailableBalance() {
            return availableBalance;
        }

        public double getCashoutBalance() {
            return cashoutBalance;
        }

        public double getIntransitBalance() {
            return intransitBalance;
        }
    }
}
