/*
 * Maps the my-group-buys answer into two lists of the same item shape. AssembleListBean adds
 * nothing to NumberListBean, so Gson fills both from identical keys, including the private fields
 * it inherits. Either list is null when its key is missing.
 */
package com.selvolor.tuanduoduo.bean;

import java.util.List;

/**
 * Group buys of the user: the ones joined (numberList) and the ones opened (assembleList).
 */
public class MyGroupBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both lists hold the same item shape, so code that takes a NumberListBean also takes an
         * AssembleListBean.
         */
        private List<NumberListBean> numberList;
        private List<AssembleListBean> assembleList;

        public List<NumberListBean> getNumberList() {
            return numberList;
        }

        public List<AssembleListBean> getAssembleList() {
            return assembleList;
        }

        public static class NumberListBean {

            private int assembleId;
            private String userName;
            /**
             * assembleNum and number are separate int keys; nothing here relates them, and each is
             * 0 when absent.
             */
            private int assembleNum;
            /**
             * Start and end times stay as raw text from the answer.
             */
            private String startTime;
            private String endTime;
            private String picUrl;
            private String goodsName;
            private int number;
            private double price;
            private String groupTypeStr;
            /**
             * "拼团中" or "拼团成功".
             */
            private String status;

            public int getAssembleId() {
                return assembleId;
            }

            public String getUserName() {
                return userName;
            }

            public int getAssembleNum() {
                return assembleNum;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getNumber() {
                return number;
            }

            public double getPrice() {
                return price;
            }

            public String getGroupTypeStr() {
                return groupTypeStr;
            }

            public String getStatus() {
                return status;
            }
        }

        /** An opened group: the same fields as a joined one. */
        public static class AssembleListBean extends NumberListBean {
        }
    }
}
