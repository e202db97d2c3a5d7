/*
 * Models a paged record list. Besides the data page it carries two top-level double totals. Each
 * list entry describes one movement with a type code and label, a time string, an int io flag, an
 * amount and a balance, and optional links to a cashout or an order.
 */
package com.selvolor.tuanduoduo.mvp.mygroup;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

public class GroupMoneyRecordBean extends BaseBean {

    /**
     * Top-level io is a double, unlike the int io on each entry, so the two getters are not
     * interchangeable.
     */
    private double io;
    private double out;
    private DataBean data;

    public double getIo() {
        return io;
    }

    public double getOut() {
        return out;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {

            private int type;
            private String typeView;
            private String addTime;
            private int io;
            private double amount;
            private double balance;
            private int cashoutId;
            /**
             * Nested object that reads null when an entry carries no cashout data; its only field
             * is read through getAppStatusView.
             */
            private GroupcoinCashoutBean groupcoinCashout;
            /**
             * The order reference is kept both as a string and as an int id.
             */
            private String orderSn;
            private int orderId;

            public int getType() {
                return type;
            }

            public String getTypeView() {
                return typeView;
            }

            public String getAddTime() {
                return addTime;
            }

            public int getIo() {
                return io;
            }

            public double getAmount() {
                return amount;
            }

            public double getBalance() {
                return balance;
            }

            public int getCashoutId() {
                return cashoutId;
            }

            public GroupcoinCashoutBean getGroupcoinCashout() {
                return groupcoinCashout;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public int getOrderId() {
                return orderId;
            }

            public static class GroupcoinCashoutBean {

                private String appStatusView;

                public String getAppStatusView() {
                    return appStatusView;
                }
            }
        }
    }
}
