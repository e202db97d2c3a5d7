/*
 * Models a nested response: the BaseBean fields, then a data object holding per-status order
 * counts and three double amounts. Every field is private with only a getter, so nothing in these
 * classes sets a value. An unfilled instance reads null for getData and getOrder and 0 for each
 * number.
 */
package com.selvolor.tuanduoduo.mvp.mine;

import com.selvolor.tuanduoduo.bean.BaseBean;

public class MineNumber extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderBean order;
        private double shareCount;
        private double balanceCount;
        private double totalBalance;

        public OrderBean getOrder() {
            return order;
        }

        public double getShareCount() {
            return shareCount;
        }

        public double getBalanceCount() {
            return balanceCount;
        }

        public double getTotalBalance() {
            return totalBalance;
        }

        public static class OrderBean {

            private int unpaid;
            private int unship;
            private int unrecv;

            public int getUnpaid() {
                return unpaid;
            }

            public int getUnship() {
                return unship;
            }

            public int getUnrecv() {
                return unrecv;
            }
        }
    }
}
