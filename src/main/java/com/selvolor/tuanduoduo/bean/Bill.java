package com.selvolor.tuanduoduo.bean;

import java.util.List;

/**
 * Group-coin bill page; data.list holds the bill lines.
 */
public class Bill extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * What the line was for, as text to show.
             */
            private String typeView;
            private String addTime;
            /**
             * 1 money coming in, anything else money going out.
             */
            private int io;
            private double amount;
            /**
             * Balance after this line.
             */
            private double balance;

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
        }
    }
}
