package com.selvolor.tuanduoduo.bean;

/**
 * Answer to a withdrawal request or a bank card save; only errno and errmsg are read.
 */
public class CashWithdrawalBean extends BaseBean {

}
