/*
 * Builds the sign fields for two payment requests. Each public gen method fills a TreeMap with the
 * request's fields. It hands the map to sign, which joins the non-empty pairs, appends the key and
 * passes the text to md5 for a hex digest. The fixed fields come from constants shared by both
 * requests, so the two signs use the same app id, merchant id and nonce. beanToJson stands apart
 * from this path.
 */
package com.selvolor.tuanduoduo.utils;

import com.google.gson.Gson;
import com.selvolor.tuanduoduo.BuildConfig;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * WeChat Pay signatures: the MD5 of the parameters sorted by key as key=value&...&key=API_KEY,
 * in upper case. The fixed parameters are the ones the order screens send.
 */
public class MD5Util {

    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String MCH_ID = "YOUR_MCH_ID";
    private static final String API_KEY = "YOUR_WX_API_KEY";
    private static final String NONCE_STR = "ibuaiVcKdpRxkhJA";
    private static final String SPBILL_CREATE_IP = "192.168.1.191";
    private static final String TRADE_TYPE = "APP";

    /**
     * Sign of the unified order request (pay/unifiedorder).
     */
    public static String genPackageSign(String body, String outTradeNo, String totalFee) {
        // A TreeMap iterates its String keys in ascending order, so the signing string comes out
        // sorted whatever order the puts run in, e.g. appid, body, mch_id, nonce_str.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", APP_ID);
        params.put("body", body);
        params.put("mch_id", MCH_ID);
        params.put("nonce_str", NONCE_STR);
        params.put("notify_url", BuildConfig.TDD_MALL_NOTIFY_URL);
        params.put("out_trade_no", outTradeNo);
        params.put("spbill_create_ip", SPBILL_CREATE_IP);
        params.put("total_fee", totalFee);
        params.put("trade_type", TRADE_TYPE);
        return sign(params);
    }

    /**
     * Sign of the PayReq handed to the WeChat app.
     */
    public static String genPackageSign2(String prepayId, String timeStamp) {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", APP_ID);
        params.put("noncestr", NONCE_STR);
        // The package field is a fixed literal in this second sign, not a value from the caller.
        params.put("package", "Sign=WXPay");
        params.put("partnerid", MCH_ID);
        params.put("prepayid", prepayId);
        params.put("timestamp", timeStamp);
        return sign(params);
    }

    public static String beanToJson(Object bean) {
        return new Gson().toJson(bean);
    }

    /**
     * Empty values are left out, as WeChat Pay does.
     */
    private static String sign(Map<String, String> sortedParams) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            // A null or empty value drops the whole pair, so an empty body gives
            // "appid=...&mch_id=..." with no "body=&" in between.
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // The key pair always goes last, after the sorted pairs and the trailing '&' of the last
        // one. If every value is empty, the string is only "key=" plus the key.
        sb.append("key=").append(API_KEY);
        // md5 returns lower-case hex; upper-casing turns it into 32 characters of 0-9 and A-F.
        return md5(sb.toString()).toUpperCase();
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The text is hashed as UTF-8 bytes, so non-ASCII text in body signs by its UTF-8
            // encoding.
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff maps the signed byte to 0..255, so -1 becomes "ff", not a negative
                // number. %02x pads 10 to "0a". 16 digest bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception becomes an unchecked one, so the sign methods need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }
}
