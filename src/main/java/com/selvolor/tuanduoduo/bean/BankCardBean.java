/*
 * Holds the bank-card answer: three strings under data, each null when the answer omits its key,
 * so callers must handle a missing card.
 */
package com.selvolor.tuanduoduo.bean;

/**
 * The user's bank card for withdrawals.
 */
public class BankCardBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bankcard;
        private String bankcardName;
        private String bankcardNumber;

        public String getBankcard() {
            return bankcard;
        }

        public String getBankcardName() {
            return bankcardName;
        }

        public String getBankcardNumber() {
            return bankcardNumber;
        }
    }
}
