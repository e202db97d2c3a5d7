package com.selvolor.tuanduoduo;

/**
 * Constants shared by the screens.
 */
public class Contants {
    /**
     * Page size sent as "limit" / "pageSize" with list requests.
     */
    public static final int LIMIT = 10;
    /**
     * EventBus MessageEvent type that closes the login screens after a WeChat login or a phone
     * binding. It differs from the literal types the code posts (0, 1, 3, 4, 10010, 10011, 10012).
     */
    public static final int EVENTBUS_TYPE_FINISH = 10013;
    /**
     * Values of the "statusTag" extra that opens WXPayEntryActivity without a WeChat payment.
     */
    public static final String ZEROPAY_SUCCESS = "zeropay_success";
    public static final String ZEROPAY_FAIL = "zeropay_fail";
}
